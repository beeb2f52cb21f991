/*
 * Runs MultipartUtility against a local JDK HttpServer. For each request, the server stores the
 * Content-Type and Authorization headers and the raw body, then answers with the code held in
 * status. The first test uploads a form field and a 20000-byte file, splits the body at its
 * boundary, and checks each part and the progress reports. The second has the server answer 500
 * and expects finish to throw. Binding to port 0 picks a free port, and url reads back the port
 * actually bound.
 */
package ch.renlevio.jo.device.legacy.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MultipartUtilityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    /**
     * The handler runs on the server's thread and the test reads the values after finish, so they
     * are held in atomic references.
     */
    private final AtomicReference<String> contentType = new AtomicReference<>();
    private final AtomicReference<String> authorization = new AtomicReference<>();
    private final AtomicReference<byte[]> body = new AtomicReference<>();
    /**
     * volatile, so a status the test thread sets is seen by the handler thread.
     */
    private volatile int status = 200;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pp/ws/jo-attachment", exchange -> {
            contentType.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            authorization.set(exchange.getRequestHeaders().getFirst("Authorization"));
            body.set(readAll(exchange.getRequestBody()));
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void sendsHeadersFieldsAndFileAsMultipartBodyAndReportsProgress() throws IOException {
        byte[] content = new byte[20000];
        for (int i = 0; i < content.length; i++) {
            // The cast wraps, so 128 becomes -128 and every byte value appears many times; any
            // change the encoding made to the bytes would show up.
            content[i] = (byte) i;
        }
        File file = folder.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        List<long[]> progress = new ArrayList<>();

        MultipartUtility multipart = new MultipartUtility(url());
        // Each callback records the uploaded and total byte counts as one pair.
        multipart.setProgressListener((uploaded, total) -> progress.add(new long[]{uploaded, total}));
        multipart.addHeaderField("Authorization", "Bearer token-1");
        multipart.addFormField("transaction_id", "tr-ä1");
        multipart.addFilePart("file", file);
        multipart.finish();

        assertEquals("Bearer token-1", authorization.get());
        // The boundary is whatever follows "boundary=" in the Content-Type header.
        String boundary = contentType.get().substring(contentType.get().indexOf("boundary=") + "boundary=".length());
        assertTrue(contentType.get().startsWith("multipart/form-data; boundary="));

        // ISO-8859-1 maps each byte to exactly one char, so the binary file bytes survive the
        // string split.
        String text = new String(body.get(), "ISO-8859-1");
        // Limit -1 keeps trailing empty strings. The body splits into an empty prefix, the field
        // part, the file part, and the closing "--\r\n", which makes 4 pieces.
        String[] parts = text.split("--" + boundary, -1);
        assertEquals(4, parts.length);
        assertEquals("", parts[0]);
        assertEquals("--\r\n", parts[3]);
        assertTrue(parts[1].contains("Content-Disposition: form-data; name=\"transaction_id\"\r\n"));
        // The field value is sent as UTF-8. Turning the Latin-1 text back into bytes and decoding
        // them as UTF-8 restores tr-ä1.
        assertTrue(new String(parts[1].getBytes("ISO-8859-1"), "UTF-8").endsWith("\r\n\r\ntr-ä1\r\n"));
        // The file part carries the file's own name and image/jpeg as its type for photo.jpg.
        assertTrue(parts[2].contains("Content-Disposition: form-data; name=\"file\"; filename=\"photo.jpg\"\r\n"));
        assertTrue(parts[2].contains("Content-Type: image/jpeg\r\n"));
        // The file bytes lie between the blank line after the part headers and the CRLF just
        // before the closing boundary.
        String fileBytes = parts[2].substring(parts[2].indexOf("\r\n\r\n") + 4, parts[2].length() - 2);
        assertEquals(new String(content, "ISO-8859-1"), fileBytes);

        long[] last = progress.get(progress.size() - 1);
        // The last report equals the file length for both uploaded and total, so progress counts
        // only the file's bytes, not the form fields.
        assertEquals(content.length, last[0]);
        assertEquals(content.length, last[1]);
        for (int i = 1; i < progress.size(); i++) {
            // The uploaded count strictly increases from one report to the next.
            assertTrue(progress.get(i)[0] > progress.get(i - 1)[0]);
        }
    }

    @Test
    public void statusOtherThanSuccessIsAnIOException() throws IOException {
        // The status is set before the request is sent. finish then throws an IOException whose
        // message contains the code.
        status = 500;
        MultipartUtility multipart = new MultipartUtility(url());
        multipart.addFormField("name", "x");
        try {
            multipart.finish();
            fail("expected IOException");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("500"));
        }
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/pp/ws/jo-attachment";
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and returns every byte read.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
