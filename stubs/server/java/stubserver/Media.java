/*
 * Generates the binary files the stub serves without shipping them. It builds RGBA PNGs pixel by
 * pixel from a Pixels function: plans, plan cutouts and tiles, round markers and gradient
 * pictures. It also builds one-page A4 landscape PDFs with a frame and title, SHA-256 hex digests,
 * and a MIME type chosen from the file extension. Each picture method hands its Pixels function to
 * png, which deflates rows that start with a zero filter byte and writes the IHDR, IDAT and IEND
 * chunks, each with its CRC.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Files the stub serves that the seed does not ship: PNG plans, markers and photos, one-page PDF masterplans. */
final class Media {
    static final int TILE_SIZE = 512;

    private Media() {
    }

    interface Pixels {
        /** ARGB colour of pixel (x, y). */
        int at(int x, int y);
    }

    /** Encodes width x height pixels as an RGBA PNG. */
    static byte[] png(int width, int height, Pixels pixels) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 4];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int c = pixels.at(x, y);
                        row[1 + x * 4] = (byte) (c >> 16);
                        row[2 + x * 4] = (byte) (c >> 8);
                        row[3 + x * 4] = (byte) c;
                        row[4 + x * 4] = (byte) (c >>> 24);
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(width);
            d.writeInt(height);
            d.write(new byte[]{8, 6, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** A floor plan: light paper, a 64 px grid, outer walls and one inner wall, tinted by the plan's seed. */
    static Pixels plan(final int width, final int height, final int seed) {
        final int tint = 0xFF000000 | (0x40 + (seed & 0x3F)) << 16 | (0x60 + (seed >> 6 & 0x3F)) << 8 | 0xA0;
        return new Pixels() {
            @Override
            public int at(int x, int y) {
                if (x < 8 || y < 8 || x >= width - 8 || y >= height - 8) return 0xFF303030;
                if (x >= width / 2 - 3 && x <= width / 2 + 3 && y < height * 2 / 3) return 0xFF303030;
                if (x % 64 == 0 || y % 64 == 0) return tint;
                return 0xFFF8F6F0;
            }
        };
    }

    /** The part of a plan from (left, top), width x height, clamped to the plan. */
    static byte[] cutout(int planWidth, int planHeight, int seed, int left, int top, int width, int height) {
        final int l = clamp(left, 0, planWidth - 1);
        final int t = clamp(top, 0, planHeight - 1);
        int w = clamp(width, 1, planWidth - l);
        int h = clamp(height, 1, planHeight - t);
        final Pixels plan = plan(planWidth, planHeight, seed);
        return png(w, h, new Pixels() {
            @Override
            public int at(int x, int y) {
                return plan.at(l + x, t + y);
            }
        });
    }

    /** A round map marker of the given colour on a transparent square. */
    static byte[] marker(final int size, final int argb) {
        final double r = size / 2.0;
        return png(size, size, new Pixels() {
            @Override
            public int at(int x, int y) {
                double dx = x + 0.5 - r, dy = y + 0.5 - r;
                double dist = Math.sqrt(dx * dx + dy * dy);
                if (dist > r - 1) return 0;
                return dist > r - 1 - Math.max(2, size / 16) ? 0xFFFFFFFF : argb;
            }
        });
    }

    /** A photo-like picture: a colour gradient. */
    static byte[] picture(final int width, final int height, final int seed) {
        return png(width, height, new Pixels() {
            @Override
            public int at(int x, int y) {
                int r = (x * 255 / width + seed) & 0xFF;
                int g = (y * 255 / height) & 0xFF;
                int b = (seed * 7) & 0xFF;
                return 0xFF000000 | r << 16 | g << 8 | b;
            }
        });
    }

    /** A valid one-page PDF (A4 landscape) with a frame and the title. */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "2 w 36 36 770 523 re S\n0.5 w 36 297 m 806 297 l S 421 36 m 421 559 l S\n"
                + "BT /F1 28 Tf 60 520 Td (" + text + ") Tj ET\n";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 842 595] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String mimeType(String name, String declared) {
        String n = name == null ? "" : name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt")) return "text/plain";
        return declared != null && !declared.isEmpty() ? declared : "application/octet-stream";
    }

    static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
