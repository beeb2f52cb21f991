/*
 * Sends JSON requests to a service. sendRequest writes params as the request body to
 * serviceUrl/requestMethodName with the headers held in propertyMap, retries reading the status on
 * timeouts, and parses the reply into a JSONObject. Cookies, including the access token cookie
 * that injectAccessToken stores and getAccessToken reads, live in one static CookieManager shared
 * by every instance and installed as the process-wide default handler, so HttpURLConnection
 * attaches them to requests. setUserAgent and setInstallationId change headers only for requests
 * sent after they are called.
 */
package ch.renlevio.jo.device.legacy.helpers;

import ch.renlevio.jo.apilegacy.common.Client;
import ch.renlevio.jo.apilegacy.common.ServiceException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class HttpURLConnectionClient implements Client {

    public static final String TAG = "HttpURLConnectionClient";
    /**
     * Values are in milliseconds; both start at 30 s and sendRequest doubles them on each
     * timed-out attempt.
     */
    public static final int READ_TIMEOUT = 30000;
    public static final int CONNECT_TIMEOUT = 30000;
    private static final String ACCESS_TOKEN_COOKIE_NAME = "at";
    /**
     * Static, so a token injected through one client is seen by every client.
     */
    private static CookieManager cookieManager = new CookieManager();
    private String serviceUrl;
    private Map<String, String> propertyMap;

    public HttpURLConnectionClient(String serviceUrl) {
        this.serviceUrl = serviceUrl;

        // Default headers copied onto every connection; the setters below add to this map.
        propertyMap = new HashMap<>();
        propertyMap.put("Content-Type", "application/json; charset=UTF-8");
        propertyMap.put("Accept", "application/json");

        // set the default cookie manager
        CookieHandler.setDefault(cookieManager);
    }

    public void injectAccessToken(String host, String accessToken) {
        URI uri = URI.create(host);
        HttpCookie accessTokenCookie = createAccessTokenCookie(accessToken, uri);
        // Once the cookie is in the shared store, the default cookie handler sends it on later
        // requests to that host.
        cookieManager.getCookieStore().add(uri, accessTokenCookie);
    }

    public String getAccessToken(String host) {
        // return the value of the access token cookie for this host
        List<HttpCookie> httpCookies = cookieManager.getCookieStore().get(URI.create(host));
        // Returns the first cookie named "at", or null when no such cookie is stored for the host.
        for (HttpCookie cookie : httpCookies) {
            Timber.d("cookie : %s", cookie.getName());
            if ( cookie.getName().equals(ACCESS_TOKEN_COOKIE_NAME) ) {
                return cookie.getValue();
            }
        }
        return null;
    }

    private HttpCookie createAccessTokenCookie(String accessToken, URI uri) {
        HttpCookie accessTokenCookie = new HttpCookie(ACCESS_TOKEN_COOKIE_NAME, accessToken);
        // A version 0 cookie scoped to the host with path "/", so it matches every path on that
        // host.
        accessTokenCookie.setVersion(0);
        accessTokenCookie.setDomain(uri.getHost());
        accessTokenCookie.setPath("/");
        return accessTokenCookie;
    }

    @Override
    public JSONObject sendRequest(String requestMethodName, JSONObject params) throws ServiceException {
        try {
            URL url = new URL(serviceUrl + "/" + requestMethodName);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Writing the body through getOutputStream turns the default GET into a POST.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);

            for (Map.Entry<String, String> entry : propertyMap.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }


            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(params.toString());
            wr.flush();

            // Makes up to three attempts to read the status. Each timeout doubles both timeouts,
            // from 30 s to 60 s to 120 s, and a third timeout ends in ServiceException; any status
            // other than 200 throws at once without a retry.
            for(int i=0;i<3;i++){
                try {
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        ServiceException serviceException = new ServiceException(conn.getResponseMessage());
                        ErrorHandlingUtils.reportError(serviceException, getClass().toString(), "response did not match HTTP_OK");
                        throw serviceException;
                    } else {
                        if (i>0){
                            // succeeded after a retry, so restore the default timeouts
                            conn.setConnectTimeout(CONNECT_TIMEOUT);
                            conn.setReadTimeout(READ_TIMEOUT);
                        }
                        break;
                    }
                } catch (SocketTimeoutException e) {
                    if ( i==2 ) {
                        ErrorHandlingUtils.reportError(e, getClass().toString(), "retries 2 reached in sendRequest");
                        throw new ServiceException(e);
                    }
                    conn.setConnectTimeout(conn.getConnectTimeout()*2);
                    conn.setReadTimeout(conn.getReadTimeout()*2);
                    ErrorHandlingUtils.reportError(e, getClass().toString(), "getResponseCode() try "+i+"failed");
                }
            }


            StringBuilder sb = new StringBuilder();
            // Each line is rejoined with a trailing newline, which JSON parsing ignores.
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
            br.close();
            conn.disconnect();

            // A body that is not a JSON object ends in the catch below and is rethrown as a
            // ServiceException.
            JSONObject resultObject = new JSONObject(sb.toString());


            return resultObject;
        } catch (IOException | JSONException e) {
            ErrorHandlingUtils.reportError(e, getClass().toString(), "sendRequest failed");
            throw new ServiceException(e);
        }
    }

    public void setUserAgent(String userAgent) {
        propertyMap.put("User-Agent", userAgent);
    }

    public void setInstallationId(String installationId) {
        propertyMap.put("Installation-ID", installationId);
    }
}
