/*
 * Drives a StubServer over real HTTP with HttpURLConnection and checks its login rules and the
 * journal upload-and-download round trip. Each test gets a fresh server in start() and stops it in
 * stop(). Requests go out through post, which authenticates by cookie and sends JSON, or connect,
 * which authenticates by Bearer token and sends any body; both end in send. Replies are read by
 * json, which first requires status 200, or by bytes for raw payloads. login takes the access
 * token out of the Set-Cookie header, so later calls can send it back either as the at cookie or
 * as a Bearer token.
 */
package stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stub server's rules, by plain HTTP as the app sends it. */
public class StubServerTest {
    /**
     * Replaced before every test, so no server state carries from one test to the next.
     */
    private StubServer server;

    @Before
    public void start() throws IOException {
        // Every request builds its URL from server.url(), so the port given here appears nowhere
        // else in the test.
        server = StubServer.start(0, StubServer.DEFAULT_SEED);
    }

    @After
    public void stop() {
        // Stopped after each test so the next start() does not run beside the previous server.
        server.stop();
    }

    @Test
    public void loginChecksPasswordAndAccessCode() throws IOException {
        // A wrong password still answers HTTP 200, which json asserts, but with success false,
        // state code 1 and no Set-Cookie header.
        HttpURLConnection wrong = post("/pp/ws/jo/login_by_credentials", null, "{\"username\":\"anna\",\"password\":\"wrong\"}");
        JsonObject refused = json(wrong).getAsJsonObject();
        assertFalse(refused.get("success").getAsBoolean());
        assertEquals(1, refused.getAsJsonObject("state").get("code").getAsInt());
        assertNull(wrong.getHeaderField("Set-Cookie"));

        String email = "beat.bauer@bauer-haustechnik.example";
        // A code is tried before any has been requested, so "111111" must be refused.
        assertFalse(json(post("/pp/ws/jo/login_by_access_code", null, "{\"email\":\"" + email + "\",\"access_code\":\"111111\"}"))
                .getAsJsonObject().get("success").getAsBoolean());
        // The email is sent form-urlencoded, with "@" escaped as %40 by hand because no encoder is
        // used; the 204 reply has no JSON, so only the status is checked.
        HttpURLConnection request = connect("POST", "/pp/api/oauth/activation-code", null,
                "application/x-www-form-urlencoded", "email=" + email.replace("@", "%40"));
        assertEquals(204, request.getResponseCode());
        // The code is read from the server's record of codes sent to that address, not from the
        // HTTP reply; get(0) takes the first one.
        String code = server.activationCodesSent(email).get(0);
        JsonObject contractor = json(post("/pp/ws/jo/login_by_access_code", null,
                "{\"email\":\"" + email + "\",\"access_code\":\"" + code + "\"}")).getAsJsonObject();
        assertTrue(contractor.get("success").getAsBoolean());
        // State code 0 on success, against 1 for the refused password above.
        assertEquals(0, contractor.getAsJsonObject("state").get("code").getAsInt());
    }

    @Test
    public void uploadWithAttachmentIsInTheNextDownload() throws IOException {
        String token = login("anna", "Anna#2024");
        // The token goes back as the at cookie, with the Path and HttpOnly attributes left in the
        // Cookie header as they stand.
        String cookie = "at=" + token + "; Path=/; HttpOnly";
        // The transaction id returned here is passed to set_journal_entry, the attachment upload
        // and end_journal_transaction.
        String tx = json(post("/pp/ws/jo/start_journal_transaction", cookie, "{\"definition_uid\":\"d-defects\"}"))
                .getAsJsonObject().get("transaction_id").getAsString();
        // prop-trades carries its choice uids as JSON text inside a string,
        // "c-paint","c-electric", which the download must return as a real array at values[2];
        // prop-due is a dd.MM.yyyy date that must come back typed TYPE_DATE at values[3].
        JsonObject saved = json(post("/pp/ws/jo/set_journal_entry", cookie, "{\"transaction_id\":\"" + tx + "\",\"entry\":{"
                + "\"uid\":null,\"offline_uid\":\"off-77\",\"definition_uid\":\"d-defects\",\"offline_number\":9,\"timestamp\":\"1700000000\","
                + "\"meta_choices\":[{\"property_uid\":\"prop-title\",\"choice\":\"Broken tile\"},"
                + "{\"property_uid\":\"prop-trades\",\"choice\":\"\\\"c-paint\\\",\\\"c-electric\\\"\"},"
                + "{\"property_uid\":\"prop-state\",\"choice\":\"c-open\"},{\"property_uid\":\"prop-due\",\"choice\":\"01.05.2024\"}],"
                + "\"attachments\":[],\"pins\":[{\"masterplan_id\":1,\"x\":5,\"y\":6}]}}")).getAsJsonObject();
        assertTrue(saved.get("success").getAsBoolean());
        // The photo holds a zero byte and CR LF "--", so data that looks like a multipart
        // delimiter must survive the upload byte for byte.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 0, '\r', '\n', '-', '-', 9};
        assertEquals(200, multipart(token, tx, photo).getResponseCode());

        String profile = "/pp/a1/projects/p-seefeld/definitions/d-defects/profiles/prof-defects-open";
        // The profile still lists 3 uids while the transaction is open, so the saved entry must
        // not show before end_journal_transaction.
        assertEquals(3, json(get(profile, token)).getAsJsonObject().getAsJsonArray("uid_list").size());
        assertTrue(json(post("/pp/ws/jo/end_journal_transaction", cookie, "{\"transaction_id\":\"" + tx + "\"}"))
                .getAsJsonObject().get("success").getAsBoolean());
        JsonArray uids = json(get(profile, token)).getAsJsonObject().getAsJsonArray("uid_list");
        // Four uids after the end; index 3 is taken as the new entry, so the new entry is expected
        // last.
        assertEquals(4, uids.size());

        // uids.get(3) is a JsonElement whose toString keeps the quotes, so the body is a JSON
        // array holding one quoted uid.
        HttpURLConnection items = connect("POST", "/pp/api/projects/p-seefeld/definitions/d-defects/items-mobile", token,
                "application/json", "[" + uids.get(3) + "]");
        JsonObject item = json(items).getAsJsonArray().get(0).getAsJsonObject();
        // The item's name is "5", not the offline_number 9 that was sent.
        assertEquals("5", item.get("name").getAsString());
        JsonArray values = item.getAsJsonArray("values");
        assertEquals("Broken tile", values.get(0).getAsJsonObject().get("valueString").getAsString());
        // toString gives compact JSON, so the array is compared without spaces.
        assertEquals("[\"c-paint\",\"c-electric\"]", values.get(2).getAsJsonObject().get("valueChoices").toString());
        assertEquals("TYPE_DATE", values.get(3).getAsJsonObject().get("type").getAsString());
        JsonObject attachment = item.getAsJsonArray("valueAttachments").get(0).getAsJsonObject();
        assertEquals("image/jpeg", attachment.get("mimeType").getAsString());
        // fileSize must equal the 11 bytes sent; the CR LF that closes the part in multipart is
        // not counted.
        assertEquals(photo.length, attachment.get("fileSize").getAsInt());
        assertArrayEquals(photo, bytes(get("/pp/a1/attachments/" + attachment.get("uid").getAsString(), token)));
    }

    /**
     * Asserts success, then returns the bare token taken from the Set-Cookie header.
     */
    private String login(String user, String password) throws IOException {
        HttpURLConnection c = post("/pp/ws/jo/login_by_credentials", null,
                "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}");
        assertTrue(json(c).getAsJsonObject().get("success").getAsBoolean());
        // Keeps what lies between "at=" and the first ";", e.g. "at=abc; Path=/" gives "abc"; a
        // header that does not match is returned unchanged.
        return c.getHeaderField("Set-Cookie").replaceAll("^at=([^;]*);.*$", "$1");
    }

    private HttpURLConnection multipart(String token, String tx, byte[] file) throws IOException {
        // Each part opens with "--" plus this boundary, and the body ends with "--" plus the
        // boundary plus "--".
        String b = "----stubtest";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // entry_number 9 matches the offline_number of the entry saved in the test.
        String[][] fields = {{"transaction_id", tx}, {"entry_number", "9"}, {"offline_uid", "m-off-1"}, {"name", "photo.jpg"}};
        for (String[] f : fields) {
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // The file part comes after the text fields and carries its own Content-Type.
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"photo.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        // The CR LF before the closing delimiter ends the file data and is not part of the file.
        body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return connect("POST", "/pp/ws/jo-attachment", token, "multipart/form-data; boundary=" + b, body.toByteArray());
    }

    private HttpURLConnection post(String path, String cookie, String json) throws IOException {
        // Authenticates by cookie only; no Authorization header is set.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        return send(c, "POST", "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private HttpURLConnection get(String path, String token) throws IOException {
        // A null body makes send skip the output, so the GET goes out with no body and no
        // Content-Type.
        return connect("GET", path, token, null, (byte[]) null);
    }

    private HttpURLConnection connect(String method, String path, String token, String type, String body) throws IOException {
        return connect(method, path, token, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private HttpURLConnection connect(String method, String path, String token, String type, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        return send(c, method, type, body);
    }

    private static HttpURLConnection send(HttpURLConnection c, String method, String type, byte[] body) throws IOException {
        c.setRequestMethod(method);
        // setDoOutput is called only when there is a body, because HttpURLConnection turns a GET
        // with output into a POST.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            // Closing the stream completes the body before callers read the status or the reply.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        return c;
    }

    private static JsonElement json(HttpURLConnection c) throws IOException {
        // A non-200 status fails the test here, before any parsing.
        assertEquals(200, c.getResponseCode());
        return JsonParser.parseString(new String(bytes(c), StandardCharsets.UTF_8));
    }

    private static byte[] bytes(HttpURLConnection c) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            // Copies the reply in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
