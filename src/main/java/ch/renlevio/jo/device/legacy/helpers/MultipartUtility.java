/*
 * Builds a multipart/form-data POST over one HttpURLConnection, created in the constructor and
 * disconnected at the end of finish. Header fields go straight onto the connection, while form
 * fields and files add entries to a list of byte arrays and File objects. finish adds up their
 * sizes for a fixed content length, writes everything in the order it was added, and counts
 * progress over file bytes only. An instance serves a single request, since finish ends its
 * connection.
 */
package ch.renlevio.jo.device.legacy.helpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Sends a multipart/form-data POST request: header fields, form fields and file parts.
 * The parts are written on {@link #finish()}, the files streamed with progress reports.
 */
public class MultipartUtility {

    /**
     * uploadedSize is the running total over all file parts and totalSize the sum of their
     * lengths; boundary and form bytes are not counted.
     */
    public interface ProgressListener {
        void transferred(long uploadedSize, long totalSize);
    }

    /**
     * CRLF, the line ending the multipart format requires.
     */
    private static final String LINE_FEED = "\r\n";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * A random UUID framed by "===", so it is unlikely to appear inside any part's content.
     */
    private final String boundary;
    private final HttpURLConnection httpConn;
    /**
     * Holds only byte arrays and Files, in sending order; finish casts each entry to one of the
     * two.
     */
    private final List<Object> parts = new ArrayList<>();
    private ProgressListener progressListener;

    public MultipartUtility(String requestURL) throws IOException {
        boundary = "===" + UUID.randomUUID().toString() + "===";
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        httpConn.setConnectTimeout(HttpURLConnectionClient.CONNECT_TIMEOUT);
        httpConn.setReadTimeout(HttpURLConnectionClient.READ_TIMEOUT);
        httpConn.setUseCaches(false);
        // doOutput is needed for the connection to send a request body.
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Must come before finish, because request properties cannot be set once the connection is
     * open.
     */
    public void addHeaderField(String name, String value) {
        httpConn.setRequestProperty(name, value);
    }

    /**
     * Each field is a boundary line, its disposition and content type, a blank line, the value and
     * a closing CRLF.
     */
    public void addFormField(String name, String value) {
        String part = "--" + boundary + LINE_FEED
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_FEED
                + "Content-Type: text/plain; charset=UTF-8" + LINE_FEED
                + LINE_FEED
                + value + LINE_FEED;
        parts.add(part.getBytes(UTF_8));
    }

    /**
     * The file is not read here; only its reference is kept, so its content and length are taken
     * at finish time.
     */
    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        if (!uploadFile.isFile()) {
            throw new IOException("no file to upload: " + uploadFile);
        }
        String fileName = uploadFile.getName();
        // An extension the platform does not recognise gives null, which falls back to
        // application/octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        String header = "--" + boundary + LINE_FEED
                + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_FEED
                + "Content-Type: " + (contentType != null ? contentType : "application/octet-stream") + LINE_FEED
                + "Content-Transfer-Encoding: binary" + LINE_FEED
                + LINE_FEED;
        parts.add(header.getBytes(UTF_8));
        // The file body sits between its header bytes and a trailing CRLF.
        parts.add(uploadFile);
        parts.add(LINE_FEED.getBytes(UTF_8));
    }

    /**
     * Sends the request.
     *
     * @throws IOException if sending fails or the server answers with another status than 2xx
     */
    public void finish() throws IOException {
        // The final delimiter is the boundary followed by "--".
        byte[] closing = ("--" + boundary + "--" + LINE_FEED).getBytes(UTF_8);
        long totalLength = closing.length;
        long totalFileSize = 0;
        for (Object part : parts) {
            if (part instanceof File) {
                totalFileSize += ((File) part).length();
            } else {
                // Example: form parts of 100 and 50 bytes, a 45-byte closing line and a 1000-byte
                // file give 1195.
                totalLength += ((byte[]) part).length;
            }
        }
        totalLength += totalFileSize;
        // Sends that exact Content-Length and streams without buffering the whole body, so files
        // must not change size between this sum and their upload.
        httpConn.setFixedLengthStreamingMode(totalLength);

        try {
            // Getting the output stream opens the connection.
            OutputStream out = httpConn.getOutputStream();
            long uploaded = 0;
            byte[] buffer = new byte[8192];
            for (Object part : parts) {
                if (part instanceof File) {
                    InputStream in = new FileInputStream((File) part);
                    try {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            uploaded += n;
                            if (progressListener != null) {
                                // Reported after each buffer: a 20000-byte file reports 8192,
                                // 16384 and 20000.
                                progressListener.transferred(uploaded, totalFileSize);
                            }
                        }
                    } finally {
                        // Closes the file even when writing to the server fails.
                        in.close();
                    }
                } else {
                    out.write((byte[]) part);
                }
            }
            out.write(closing);
            // The body is closed before the response code is read.
            out.close();

            int status = httpConn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("Server returned non-OK status: " + status + " " + httpConn.getResponseMessage());
            }
        } finally {
            // Disconnects in every outcome, including a failed status.
            httpConn.disconnect();
        }
    }
}
