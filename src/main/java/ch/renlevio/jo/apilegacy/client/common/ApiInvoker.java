/*
 * Sends HTTP requests to the configured host with a bearer token, and converts request and
 * response bodies to and from JSON through one shared Jackson mapper. getInstance hands out the
 * single instance; the synchronized methods read and change its host, credentials and cached token
 * under its monitor. invokeAPI and invokeInputStream build the URL and call sendAuthorized, which
 * gets a token from obtainAccessToken, sends through send, and on a 401 asks refreshToken for a
 * new token and sends once more. For a regular user the token comes from login, which posts the
 * credentials and reads the "at" cookie. A contractor token is used as given and never renewed.
 */
package ch.renlevio.jo.apilegacy.client.common;

import ch.renlevio.jo.device.legacy.helpers.AccessToken;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Client of the /pp/a1 API: sends the requests of {@link ch.renlevio.jo.apilegacy.client.api.ProjectsApi}
 * with the bearer token of the configured user or contractor, JSON (Jackson) in and out,
 * and maps every response that is not 2xx to a {@link LegacyApiException} with its HTTP code.
 * The token of a regular user is the "at" cookie set by the login of the journal web service;
 * it is cached until it expires or the server rejects it.
 */
public class ApiInvoker {
	private static final String LOGIN_ENDPOINT = "/pp/ws/jo/login_by_credentials";
	private static final String ACCESS_TOKEN_COOKIE_NAME = "at";
	/**
	 * Milliseconds, used as both the connect and the read timeout, so one request can wait 30 s to
	 * connect and again 30 s for each read.
	 */
	private static final int TIMEOUT = 30000;
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private static final ApiInvoker INSTANCE = new ApiInvoker();
	/**
	 * Shared by all calls: unknown JSON properties are ignored on reading, and null fields are
	 * left out on writing.
	 */
	private static final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
			.setSerializationInclusion(JsonInclude.Include.NON_NULL);

	private String host;
	private String username;
	private String password;
	private String contractorToken;
	/**
	 * Cached login result; it is set to null whenever the host or the user changes, so the next
	 * obtainAccessToken logs in again.
	 */
	private AccessToken accessToken;

	public static ApiInvoker getInstance() {
		return INSTANCE;
	}

	public synchronized void setHost(String host) {
		// A different host drops the token, which came from the old server; setting the same host
		// again keeps it.
		if (this.host == null || !this.host.equals(host)) {
			accessToken = null;
		}
		this.host = host;
	}

	public synchronized String getHost() {
		return host;
	}

	public synchronized void setUser(String user, String password) {
		// The token survives only when the same credentials are set again for a non-contractor
		// user; any difference, or leaving contractor mode, forces a new login.
		if (contractorToken != null || !equal(username, user) || !equal(this.password, password)) {
			accessToken = null;
		}
		this.username = user;
		this.password = password;
		this.contractorToken = null;
	}

	/**
	 * The key is kept as username and the password is cleared, so login would refuse;
	 * obtainAccessToken and refreshToken return the contractor token before they reach login.
	 */
	public synchronized void setContractorUser(String contractorToken, String key) {
		this.username = key;
		this.password = null;
		this.contractorToken = contractorToken;
		this.accessToken = null;
	}

	public String escapeString(String str) {
		try {
			// URLEncoder writes a space as '+' and a literal '+' as %2B, so replacing '+' changes
			// only spaces: "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
			return URLEncoder.encode(str, "UTF-8").replaceAll("\\+", "%20");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	public static Object deserialize(String json, String containerType, Class cls) throws LegacyApiException {
		try {
			// Only "array" yields a List of cls; any other containerType, null included, reads a
			// single cls. Parse errors become code 500.
			if ("array".equals(containerType)) {
				return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, cls));
			}
			return mapper.readValue(json, cls);
		} catch (IOException e) {
			throw new LegacyApiException(500, e.getMessage(), e);
		}
	}

	public static String serialize(Object obj) throws LegacyApiException {
		if (obj == null) {
			return null;
		}
		// Strings pass through unchanged, so a caller can hand in JSON it built itself without
		// having it quoted a second time.
		if (obj instanceof String) {
			return (String) obj;
		}
		try {
			return mapper.writeValueAsString(obj);
		} catch (IOException e) {
			throw new LegacyApiException(500, e.getMessage(), e);
		}
	}

	/**
	 * Token for the bearer authorization, or null when none can be had (no user, login failed).
	 */
	public synchronized String obtainAccessToken() {
		// Contractor mode wins over any cached token and never logs in.
		if (contractorToken != null) {
			return contractorToken;
		}
		if (accessToken == null || accessToken.isExpired()) {
			try {
				// A failed login is only logged; the null return makes the request go out without
				// an Authorization header.
				accessToken = login();
			} catch (LegacyApiException e) {
				Timber.e(e, "could not obtain access token");
				return null;
			}
		}
		return accessToken.token;
	}

	/**
	 * Drops the cached token and logs in again. A contractor token can't be renewed, so it is returned unchanged.
	 */
	public synchronized String refreshToken() throws LegacyApiException {
		if (contractorToken != null) {
			return contractorToken;
		}
		// Cleared first, so that if login throws, no old token is left for the next
		// obtainAccessToken.
		accessToken = null;
		accessToken = login();
		return accessToken.token;
	}

	public String invokeAPI(String path, String method, List<Pair> queryParams, Object body,
			Map<String, String> headerParams, String contentType) throws LegacyApiException {
		String payload = serialize(body);
		// An empty serialized body counts as none: a GET then sends no body, while POST, PUT and
		// PATCH still send zero bytes.
		if ("".equals(payload)) {
			payload = null;
		}
		HttpURLConnection conn = null;
		try {
			conn = sendAuthorized(buildUrl(path, queryParams), method, payload, headerParams, contentType);
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new LegacyApiException(code, readErrorMessage(conn));
			}
			String response = readString(conn.getInputStream());
			return response.isEmpty() ? null : response;
		} catch (IOException e) {
			// Code 0 marks an I/O failure rather than an HTTP status.
			throw new LegacyApiException(0, e.getMessage(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * On success the connection stays open, and the caller reads and closes the returned stream;
	 * only the error path disconnects here.
	 */
	public InputStream invokeInputStream(String path) throws LegacyApiException {
		try {
			HttpURLConnection conn = sendAuthorized(buildUrl(path, null), "GET", null, null, null);
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				String message = readErrorMessage(conn);
				conn.disconnect();
				throw new LegacyApiException(code, message);
			}
			return conn.getInputStream();
		} catch (IOException e) {
			throw new LegacyApiException(0, e.getMessage(), e);
		}
	}

	/**
	 * Sends the request with the current token and, if the server rejects that token, once more with a new one.
	 */
	private HttpURLConnection sendAuthorized(String url, String method, String payload, Map<String, String> headerParams,
			String contentType) throws IOException {
		// A null token sends the request without authorization and skips the retry below, because
		// there is nothing to renew.
		String token = obtainAccessToken();
		HttpURLConnection conn = send(url, method, payload, headerParams, contentType, token);
		if (conn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED && token != null) {
			String newToken = refreshToken();
			// For a contractor, refreshToken returns the same token, so nothing is resent and the
			// 401 reaches the caller. There is at most one retry. If the new login fails, its
			// LegacyApiException propagates instead of the 401.
			if (!token.equals(newToken)) {
				conn.disconnect();
				conn = send(url, method, payload, headerParams, contentType, newToken);
			}
		}
		return conn;
	}

	private HttpURLConnection send(String url, String method, String payload, Map<String, String> headerParams,
			String contentType, String token) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setUseCaches(false);
		conn.setRequestProperty("Accept", "application/json");
		// Set before headerParams, so an Authorization entry in headerParams replaces the bearer
		// header.
		if (token != null) {
			conn.setRequestProperty("Authorization", "Bearer " + token);
		}
		if (headerParams != null) {
			for (Map.Entry<String, String> header : headerParams.entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
		}
		// POST, PUT and PATCH always get a body, empty when there is no payload; other methods
		// send one only when they have a payload.
		boolean hasBody = payload != null || "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method);
		if (hasBody) {
			byte[] bytes = payload != null ? payload.getBytes(UTF_8) : new byte[0];
			conn.setRequestProperty("Content-Type", contentType != null ? contentType : "application/json");
			conn.setDoOutput(true);
			// The length is counted in UTF-8 bytes, not characters: {"a":"bcde"} is 12 bytes, and
			// each "é" counts as 2.
			conn.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
		}
		return conn;
	}

	private String buildUrl(String path, List<Pair> queryParams) {
		StringBuilder url = new StringBuilder(getHost()).append(path);
		if (queryParams != null) {
			// Uses & when the path already has a query, and drops null values. For example, path
			// "/p?x=1" with (a, "b c") and (d, null) gives host + "/p?x=1&a=b%20c".
			String separator = path.contains("?") ? "&" : "?";
			for (Pair param : queryParams) {
				if (param.getValue() != null) {
					url.append(separator).append(escapeString(param.getName())).append('=').append(escapeString(param.getValue()));
					separator = "&";
				}
			}
		}
		return url.toString();
	}

	/**
	 * Logs in at the journal web service of the host and takes the "at" cookie of the response as token.
	 */
	private AccessToken login() throws LegacyApiException {
		// Thrown with 401 so that callers see it like a rejected login; obtainAccessToken turns it
		// into a null token.
		if (username == null || password == null || host == null) {
			throw new LegacyApiException(HttpURLConnection.HTTP_UNAUTHORIZED, "no user to log in");
		}
		Map<String, String> credentials = new HashMap<>();
		credentials.put("username", username);
		credentials.put("password", password);
		HttpURLConnection conn = null;
		try {
			// The login goes to the scheme and authority of host, without its path, and carries no
			// token.
			conn = send(serverRoot() + LOGIN_ENDPOINT, "POST", serialize(credentials), null,
					"application/json; charset=UTF-8", null);
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new LegacyApiException(code, readErrorMessage(conn));
			}
			// The status line appears with a null key, which equalsIgnoreCase rejects, so only
			// Set-Cookie headers are scanned, whatever their case.
			for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
				if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) {
					continue;
				}
				for (String value : header.getValue()) {
					for (HttpCookie cookie : HttpCookie.parse(value)) {
						// The first "at" cookie with a non-empty value wins; any later ones are
						// ignored.
						if (ACCESS_TOKEN_COOKIE_NAME.equals(cookie.getName()) && !cookie.getValue().isEmpty()) {
							AccessToken token = new AccessToken();
							token.token = cookie.getValue();
							// Max-Age is a long in seconds, so 3600 gives now plus 3,600,000 ms.
							// Without a lifetime getMaxAge is -1, and the token never expires
							// locally; only a 401 replaces it through refreshToken.
							token.expiration = cookie.getMaxAge() > 0
									? System.currentTimeMillis() + cookie.getMaxAge() * 1000
									: Long.MAX_VALUE;
							return token;
						}
					}
				}
			}
			// A 2xx login without the cookie is treated as a rejected login.
			throw new LegacyApiException(HttpURLConnection.HTTP_UNAUTHORIZED, "login gave no access token");
		} catch (IOException | IllegalArgumentException e) {
			throw new LegacyApiException(0, e.getMessage(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	private String serverRoot() throws MalformedURLException {
		URL url = new URL(host);
		return url.getProtocol() + "://" + url.getAuthority();
	}

	private static String readErrorMessage(HttpURLConnection conn) throws IOException {
		InputStream error = conn.getErrorStream();
		String message = error != null ? readString(error) : "";
		// Falls back to the status text, such as "Not Found", when the server sends no error body.
		return message.isEmpty() ? conn.getResponseMessage() : message;
	}

	private static String readString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) >= 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		// Reads to the end and closes the stream before decoding, so the body is decoded as UTF-8
		// whatever charset the response declares.
		return new String(out.toByteArray(), UTF_8);
	}
}
