/*
 * Tests the legacy API client against an in-process JDK HttpServer that answers a login, checks
 * tokens and serves two profile endpoints. handle records each request as method, raw path,
 * Authorization header and body, so tests can assert the exact order of calls. A login whose body
 * carries the expected password sets a cookie token-N, where N counts logins, and every other path
 * needs the Bearer token held in acceptedToken. Tests change acceptedToken between calls to make
 * the server reject a token the client already holds.
 */
package ch.renlevio.jo.apilegacy.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.apilegacy.client.model.ItemAttachmentSize;
import ch.renlevio.jo.apilegacy.client.model.ProfilesIndex;

public class ApiInvokerTest {

    /**
     * Raw, percent-encoded path: the tests pass the project as p 1 with a space, so a match shows
     * the client encodes it as %20.
     */
    private static final String PROFILES = "/pp/a1/projects/p%201/definitions/d1/profiles";

    private HttpServer server;
    /**
     * The handler runs on the server's thread, not the test thread, so the request log is a
     * concurrent list and the two fields below are volatile.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int logins = 0;
    private volatile String acceptedToken = "token-1";

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port; projectsApi reads it back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at / receives every path, so handle does all routing.
        server.createContext("/", this::handle);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String body = read(exchange.getRequestBody());
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // A missing header is recorded as null by string concatenation, which the first test
        // matches on the login request.
        requests.add(exchange.getRequestMethod() + " " + path + " " + authorization + " " + body);
        if (path.equals("/pp/ws/jo/login_by_credentials")) {
            // A wrong password still answers 200, with success false in the body;
            // errorsCarryTheHttpCode expects the client to turn this into an error with code 401.
            if (!body.contains("\"password\":\"secret\"")) {
                respond(exchange, 200, "{\"success\":false}");
                return;
            }
            logins++;
            // The first login hands out token-1 and the second token-2, the values acceptedToken
            // takes in the first test.
            exchange.getResponseHeaders().add("Set-Cookie", "at=token-" + logins + "; Path=/");
            respond(exchange, 200, "{\"success\":true}");
        } else if (!("Bearer " + acceptedToken).equals(authorization)) {
            respond(exchange, 401, "");
        } else if (path.equals(PROFILES)) {
            // The extra unknown field and the snake-case uid_list test how the response is mapped;
            // the test reads the list back through getUidList.
            respond(exchange, 200, "{\"profiles\":[{\"uid\":\"pr1\",\"name\":\"All\",\"unknown\":1,\"uid_list\":[\"e1\"]}]}");
        } else if (path.equals(PROFILES + "/pr1/sizes")) {
            // 3000000000 is above Integer.MAX_VALUE, so the size only fits a Long.
            respond(exchange, 200, "[{\"itemUid\":\"e1\",\"size\":3000000000}]");
        } else {
            // This body is the message errorsCarryTheHttpCode expects on the exception.
            respond(exchange, 404, "project not found");
        }
    }

    @Test
    public void logsInForTheTokenAndLogsInAgainWhenTheServerRejectsIt() {
        ProjectsApi api = projectsApi();
        api.setUser("user-a", "secret");

        ProfilesIndex index = api.getProfilesUsingGET("p 1", "d1");
        assertEquals("pr1", index.getProfiles().get(0).getUid());
        assertEquals("e1", index.getProfiles().get(0).getUidList().get(0));
        // Requests 0 and 1: a login sent without Authorization, then the GET with token-1.
        assertTrue(requests.get(0).startsWith("POST /pp/ws/jo/login_by_credentials null "));
        assertTrue(requests.get(0).contains("\"username\":\"user-a\""));
        assertTrue(requests.get(1).startsWith("GET " + PROFILES + " Bearer token-1"));

        // From here the server rejects token-1. Request 2 is answered 401, request 3 logs in again
        // and gets token-2, and request 4 repeats the POST with it, which gives 5 requests and 2
        // logins.
        acceptedToken = "token-2";
        List<ItemAttachmentSize> sizes = api.getAttachmentSizesUsingPOST("p 1", "d1", "pr1");
        assertEquals(Long.valueOf(3000000000L), sizes.get(0).getSize());
        assertEquals(2, logins);
        assertEquals(5, requests.size());
        assertTrue(requests.get(4).startsWith("POST " + PROFILES + "/pr1/sizes Bearer token-2"));
    }

    @Test
    public void contractorTokenIsSentWithoutLogin() {
        // A single request with no login shows the contractor token is sent straight as the Bearer
        // token.
        acceptedToken = "contractor-token";
        ProjectsApi api = projectsApi();
        api.setContractorUser("contractor-token", "someone@example.com");

        api.getProfilesUsingGET("p 1", "d1");

        assertEquals(0, logins);
        assertEquals(1, requests.size());
    }

    @Test
    public void errorsCarryTheHttpCode() {
        ProjectsApi api = projectsApi();
        api.setUser("user-b", "secret");
        // The project other builds a path no branch of handle matches, giving 404 with its body as
        // message.
        assertError(404, "project not found", () -> api.getProfilesUsingGET("other", "d1"));

        api.setUser("user-b", "wrong");
        // Only the code is checked here, as message null skips the message.
        assertError(401, null, () -> api.getProfilesUsingGET("p 1", "d1"));

        // closedPort gives a port that was bound and then released, so nothing listens there; code
        // 0 stands for a call that got no HTTP status back.
        api.setServer("http://127.0.0.1:" + closedPort());
        api.setContractorUser("contractor-token", "someone@example.com");
        assertError(0, null, () -> api.getProfilesUsingGET("p 1", "d1"));
    }

    private ProjectsApi projectsApi() {
        ProjectsApi api = new ProjectsApi();
        api.setServer("http://127.0.0.1:" + server.getAddress().getPort());
        return api;
    }

    private static int closedPort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * fail throws an AssertionError, which this catch does not take, so a call that returns
     * normally fails the test; exceptions of other types pass through as well.
     */
    private static void assertError(int code, String message, Runnable call) {
        try {
            call.run();
            fail("expected LegacyApiException");
        } catch (LegacyApiException e) {
            assertEquals(code, e.getCode());
            if (message != null) {
                assertEquals(message, e.getMessage());
            }
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        // For HttpServer a length of -1 means no body, while 0 would mean a chunked body of any
        // length, so an empty body must be sent as -1.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
        }
        exchange.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // An empty body gives an empty string.
        return out.toByteArray().length == 0 ? "" : out.toString("UTF-8");
    }
}
