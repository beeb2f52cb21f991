/*
 * Every request goes to one handler, run on a cached pool of daemon threads. handle reads the
 * whole body, and route matches the path against regular expressions in a fixed order and calls
 * the in-memory Store. A Store.Failure becomes a JSON error with its own status, and any other
 * exception becomes a 500. The caller is taken from a Bearer token, then Basic credentials, then
 * the cookie "at". Journal functions, attachment uploads, plan images, OAuth and phone-home are
 * routed before that check. Other /pp/api, /pp/a1, /contacts and /property-meta paths answer 401
 * without a caller, and any other path answers 404.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (journal API /pp/ws/jo, REST API /pp/api, legacy API /pp/a1, mobile API),
 * listening on 127.0.0.1 only, with its data in memory, loaded from a seed file.
 * Standalone: {@code StubServer [port] [seed.json]}; in tests: {@link #start(int, String)} with port 0.
 */
public final class StubServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private static final String JSON = "application/json; charset=UTF-8";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StubServer(HttpServer http, ExecutorService executor, Store store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with the data of the seed file. */
    public static StubServer start(int port, String seedPath) throws IOException {
        Store store = new Store(new File(seedPath));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, executor, store);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : DEFAULT_SEED;
        StubServer server = start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Store.log("listening on " + server.url() + " with " + seed + "; point the app at it with -Djo.server.url=" + server.url());
        new CountDownLatch(1).await();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's setting jo.server.url. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The activation codes "e-mailed" to a contractor so far. */
    public List<String> activationCodesSent(String email) {
        return store.activationCodesSent(email);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private static final class Response {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Response r;
        try {
            r = route(ex, ex.getRequestMethod(), path, readAll(ex.getRequestBody()));
        } catch (Store.Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("status", f.status);
            error.addProperty("error", f.getMessage());
            r = json(f.status, error);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("status", 500);
            error.addProperty("error", String.valueOf(e));
            r = json(500, error);
        }
        Store.log(ex.getRequestMethod() + " " + path + " -> " + r.status);
        for (Map.Entry<String, String> h : r.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        if (r.type != null) ex.getResponseHeaders().set("Content-Type", r.type);
        boolean empty = r.body == null || r.body.length == 0;
        ex.sendResponseHeaders(r.status, empty ? -1 : r.body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(r.body);
            }
        }
        ex.close();
    }

    private Response route(HttpExchange ex, String method, String path, byte[] body) throws Exception {
        String self = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + port());
        Store.Principal p = principal(ex);
        Matcher m;

        // journal API and legacy JSON functions: HTTP 200, errors in "state"
        if ((m = match("/pp/ws/jo/([a-z_]+)", path)) != null) {
            String function = m.group(1);
            if (function.equals("get_contractor_entries")) {
                expect(method, "GET");
                return json(200, store.contractorEntries(p, query(ex).get("definition_uid")));
            }
            expect(method, "POST");
            JsonObject in = object(body);
            switch (function) {
                case "check_app_version":
                    return json(200, store.checkAppVersion(self));
                case "login_by_credentials": {
                    Object[] login = store.loginByCredentials(in);
                    Response r = json(200, (JsonElement) login[0]);
                    // not HttpOnly: once a CookieHandler is set, the JDK's HttpURLConnection hides such cookies from
                    // the app, which Android's does not
                    if (login[1] != null) r.headers.put("Set-Cookie", "at=" + login[1] + "; Path=/");
                    return r;
                }
                case "login_by_access_code":
                    return json(200, store.loginByAccessCode(in));
                case "get_journal_data":
                    return json(200, store.journalData(p, in, false, self));
                case "get_contractor_journal_data":
                    return json(200, store.journalData(p, in, true, self));
                case "get_choices":
                    return json(200, store.choices(p, in));
                case "get_offline_map":
                    return json(200, store.offlineMapWithTiles(p, in, self));
                case "get_offline_map_marker":
                    return json(200, store.offlineMapMarkerImages(p, in));
                case "start_journal_transaction":
                    return json(200, store.startTransaction(p, in));
                case "check_transaction":
                    return json(200, store.checkTransaction(p, in));
                case "set_journal_entry":
                    return json(200, store.setJournalEntry(p, in));
                case "set_journal_entry_map":
                    return json(200, store.setJournalEntryMap(p, in));
                case "end_journal_transaction":
                    return json(200, store.endTransaction(p, in));
                default:
                    throw new Store.Failure(404, "Unknown function " + function);
            }
        }
        if (path.equals("/pp/ws/jo-attachment")) {
            expect(method, "POST");
            Map<String, String> fields = new HashMap<>();
            String fileName = null, fileType = null;
            byte[] file = null;
            for (Part part : multipart(body, ex.getRequestHeaders().getFirst("Content-Type"))) {
                if (part.fileName != null || "file".equals(part.name)) {
                    fileName = part.fileName;
                    fileType = part.contentType;
                    file = part.data;
                } else {
                    fields.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            }
            return json(200, store.uploadAttachment(p, fields, fileName, fileType, file));
        }

        // plan images: no authentication (the app sends none)
        if ((m = match("/pp/ws/jo-map/([^/]+)/map\\.png", path)) != null) {
            return new Response(200, "image/png", store.planImage(m.group(1), null, null, null));
        }
        if ((m = match("/pp/ws/jo-map/([^/]+)/tiles/(\\d+)/(\\d+)\\.png", path)) != null) {
            return new Response(200, "image/png", store.planImage(m.group(1), null,
                    Integer.valueOf(m.group(2)), Integer.valueOf(m.group(3))));
        }
        if ((m = match("/entrymap/i/([^/]+)/d/([^/]+)", path)) != null) {
            expect(method, "GET");
            return new Response(200, "image/png", store.planImage(m.group(1), m.group(2), null, null));
        }

        // OAuth
        if (path.equals("/pp/api/oauth/activation-code")) {
            expect(method, "POST");
            store.requestActivationCode(form(body).get("email"));
            return new Response(204, null, null);
        }
        if (path.equals("/pp/api/oauth/token")) {
            expect(method, "POST");
            Map<String, String> form = form(body);
            if (body.length > 0 && body[0] == '{') {
                for (Map.Entry<String, JsonElement> e : object(body).entrySet()) form.put(e.getKey(), e.getValue().getAsString());
            }
            try {
                return json(200, store.oauthToken(form));
            } catch (Store.Failure f) {
                JsonObject error = new JsonObject();
                error.addProperty("error", f.getMessage());
                error.addProperty("error_description", "Bad credentials");
                return json(400, error);
            }
        }
        if ((m = match("/pp/(a1|api)/phone-home", path)) != null) {
            expect(method, "POST");
            return json(200, store.phoneHome(object(body)));
        }

        // everything below needs a token
        boolean authenticated = path.startsWith("/pp/api/") || path.startsWith("/pp/a1/")
                || path.equals("/contacts") || path.equals("/property-meta");
        if (!authenticated) throw new Store.Failure(404, "No such resource " + path);
        if (p == null) {
            Response r = json(401, error(401, "Full authentication is required"));
            r.headers.put("WWW-Authenticate", "Bearer realm=\"jo\"");
            return r;
        }
        if ((m = match("/pp/api/projects/([^/]+)/masterplans", path)) != null) {
            expect(method, "GET");
            Map<String, String> q = query(ex);
            return json(200, store.masterplans(p, m.group(1), intParam(q, "page", 0), intParam(q, "size", 20), q.get("sort")));
        }
        if ((m = match("/pp/api/files/([^/]+)", path)) != null) {
            expect(method, "GET");
            return new Response(200, "application/pdf", store.masterplanPdf(p, m.group(1)));
        }
        if ((m = match("/pp/api/projects/([^/]+)/definitions/([^/]+)/items-mobile", path)) != null) {
            expect(method, "POST");
            return json(200, store.items(p, m.group(1), m.group(2), element(body)));
        }
        if ((m = match("/pp/(?:a1|api)/projects/([^/]+)/definitions/([^/]+)/profiles", path)) != null) {
            expect(method, "GET");
            return json(200, store.profiles(p, m.group(1), m.group(2)));
        }
        if ((m = match("/pp/(?:a1|api)/projects/([^/]+)/definitions/([^/]+)/profiles/([^/]+)", path)) != null) {
            expect(method, "GET");
            return json(200, store.profile(p, m.group(1), m.group(2), m.group(3)));
        }
        if ((m = match("/pp/(?:a1|api)/projects/([^/]+)/definitions/([^/]+)/profiles/([^/]+)/sizes", path)) != null) {
            expect(method, "POST");
            return json(200, store.profileSizes(p, m.group(1), m.group(2), m.group(3)));
        }
        if ((m = match("/pp/(?:a1|api)/projects/([^/]+)/definitions/([^/]+)/items-by-numbers", path)) != null) {
            expect(method, "POST");
            return json(200, store.itemsByNumbers(p, m.group(1), m.group(2), element(body)));
        }
        if ((m = match("/pp/(?:a1|api)/attachments/([^/]+)", path)) != null) {
            expect(method, "GET");
            Object[] a = store.attachment(p, m.group(1));
            return new Response(200, (String) a[0], (byte[]) a[1]);
        }
        if (path.equals("/contacts")) {
            expect(method, "GET");
            return json(200, store.contacts(p));
        }
        if (path.equals("/property-meta")) {
            expect(method, "GET");
            return json(200, store.propertyMeta(p));
        }
        throw new Store.Failure(404, "No such resource " + path);
    }

    /** The caller: Bearer token, Basic user:password, or the journal cookie "at". */
    private Store.Principal principal(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            Store.Principal p = store.principalForToken(auth.substring(7));
            if (p != null) return p;
        }
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            String[] up = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            Store.Principal p = up.length == 2 ? store.principalForPassword(up[0], up[1]) : null;
            if (p != null) return p;
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split("[;,]")) {
                    String[] nv = cookie.trim().split("=", 2);
                    if (nv.length == 2 && nv[0].trim().equals("at")) {
                        Store.Principal p = store.principalForToken(nv[1].trim().replace("\"", ""));
                        if (p != null) return p;
                    }
                }
            }
        }
        return null;
    }

    private Response json(int status, JsonElement body) {
        return new Response(status, JSON, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("error", message);
        return error;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static void expect(String method, String expected) throws Store.Failure {
        if (!expected.equals(method)) throw new Store.Failure(405, method + " not allowed, use " + expected);
    }

    private static JsonElement element(byte[] body) throws Store.Failure {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new Store.Failure(400, "Body is not JSON: " + e.getMessage());
        }
    }

    private static JsonObject object(byte[] body) throws Store.Failure {
        if (body.length == 0) return new JsonObject();
        JsonElement e = element(body);
        if (!e.isJsonObject()) throw new Store.Failure(400, "Body is not a JSON object");
        return e.getAsJsonObject();
    }

    private static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
        String q = ex.getRequestURI().getRawQuery();
        return form(q == null ? new byte[0] : q.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(byte[] body) throws UnsupportedEncodingException {
        Map<String, String> r = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.startsWith("{")) return r;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] nv = pair.split("=", 2);
            r.put(URLDecoder.decode(nv[0], "UTF-8"), nv.length > 1 ? URLDecoder.decode(nv[1], "UTF-8") : "");
        }
        return r;
    }

    private static int intParam(Map<String, String> q, String name, int fallback) throws Store.Failure {
        try {
            return q.containsKey(name) ? Integer.parseInt(q.get(name)) : fallback;
        } catch (NumberFormatException e) {
            throw new Store.Failure(400, "Bad parameter " + name);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;
    }

    /** Parts of a multipart/form-data body (CRLF line ends; bare LF accepted). */
    static List<Part> multipart(byte[] body, String contentType) throws Store.Failure {
        Matcher b = contentType == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (b == null || !b.find() || !contentType.toLowerCase().startsWith("multipart/form-data")) {
            throw new Store.Failure(400, "Expected multipart/form-data");
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLineEnd(body, start);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int dataStart = headersEnd + 4;
            if (headersEnd < 0) {
                headersEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                dataStart = headersEnd + 2;
            }
            if (headersEnd < 0) throw new Store.Failure(400, "Malformed multipart body");
            int next = indexOf(body, delimiter, dataStart);
            if (next < 0) throw new Store.Failure(400, "Unterminated multipart body");
            int dataEnd = next;
            if (dataEnd > dataStart && body[dataEnd - 1] == '\n') dataEnd--;
            if (dataEnd > dataStart && body[dataEnd - 1] == '\r') dataEnd--;
            Part part = new Part();
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r?\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(line);
                    if (n.find()) part.name = n.group(1);
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                    if (f.find()) part.fileName = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            part.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static int skipLineEnd(byte[] body, int i) {
        if (i < body.length && body[i] == '\r') i++;
        if (i < body.length && body[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
