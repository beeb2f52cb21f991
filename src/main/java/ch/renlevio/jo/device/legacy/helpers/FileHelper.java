/*
 * File utilities that format byte counts as readable sizes and copy bytes from a file or stream
 * into a destination file.
 */
package ch.renlevio.jo.device.legacy.helpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public abstract class FileHelper {
    public static String getSizeHR(File file) {
        return getSizeHR(file.length());
    }

    /**
     * Values below 1024 print as whole bytes. Larger values use exp = floor(log base 1024) to pick
     * a prefix from "kMGTPE", so 1536 gives exp 1 and prints "1.5 kB" with the default locale's
     * decimal mark.
     */
    public static String getSizeHR(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        char pre = ("kMGTPE").charAt(exp - 1);
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(1024, exp), pre);
    }

    /**
     * Overwrites the destination. Both streams are closed in the finally block, and errors thrown
     * while closing are ignored.
     */
    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {

            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Closes the caller's input stream as well as the output once copying finishes.
     */
    public static void copyFile(InputStream in, File dst) throws IOException {
        OutputStream out = new FileOutputStream(dst);

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }
}
