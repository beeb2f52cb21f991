package ch.renlevio.jo.device.network.api.http

import ch.renlevio.jo.apilegacy.client.common.LegacyApiException
import ch.renlevio.jo.device.network.RenlevioApiOauthHelper
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

/**
 * Retries a request (authenticate) with a different token if the request was unauthorized (401)
 * and adds a valid token as Authorization header to the request before it is executed.
 */
class RenlevioOauthAuthenticator(
    private val renlevioApiOauthHelper: RenlevioApiOauthHelper
) : Authenticator, Interceptor {

    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
        const val STATUS_UNAUTHORIZED = 401
        const val PP_API_PATH_PREFIX = "/pp/api"
        const val PP_API_OAUTH_PATH_PREFIX = "/pp/api/oauth"
        const val CONTACTS = "/contacts"
        const val PROPERTY_META = "/property-meta"
    }

    /**
     * Register this class as authentication and interceptor on the given [okHttpClientBuilder].
     */
    fun attachToClient(okHttpClientBuilder: OkHttpClient.Builder) {
        // The interceptor adds the bearer header before each call, and the authenticator replaces
        // it when OkHttp gets a 401, so one instance must serve both roles.
        okHttpClientBuilder.authenticator(this)
        okHttpClientBuilder.addInterceptor(this)
    }

    /**
     * Returns a request that includes a new authorization header, or null to give up.
     */
    override fun authenticate(route: Route?, response: Response): Request? {

        // Returning null makes OkHttp hand the original response to the caller without retrying.
        if (response.code() != STATUS_UNAUTHORIZED) {
            // do not authenticate if we didn't get an unauthorized response
            return null
        }

        val request = response.request()
        // Only requests that got a token from intercept are retried with a new one.
        if (!apiSupportsOauthToken(request)) {
            return null
        }

        return try {
            tryToAuthenticateWithNewToken(response)
        } catch (e: LegacyApiException) {
            Timber.e(e, "Token refresh failed")
            null
        }
    }

    private fun tryToAuthenticateWithNewToken(response: Response): Request? {
        Timber.i("handling 401 for path ${response.request().url().encodedPath()}")

        val request = response.request()
        val oauthTokenForRetry = getOauthTokenForRetry(request)
        return if (oauthTokenForRetry != null) {
            updateRequestWithNewToken(response, oauthTokenForRetry)
        } else {
            null
        }
    }

    private fun getOauthTokenForRetry(request: Request): String? {
        val currentAuthorizationHeaderValue = request.header(HEADER_AUTHORIZATION)
        val currentToken = renlevioApiOauthHelper.provideOauthToken()

        // If the failed request carried the current token, that token is stale and must be
        // refreshed. If not, another call already refreshed it, so retry with the stored token and
        // skip a second refresh.
        return if (currentAuthorizationHeaderValue == gotAuthorizationHeaderValue(currentToken)) {
            getRefreshedToken(currentToken)
        } else {
            // Someone else already updated the header, use that instead
            currentToken
        }
    }

    private fun getRefreshedToken(currentToken: String?): String? {
        val newToken = renlevioApiOauthHelper.refreshOauthToken()
        // When refresh yields the same token, returning null stops OkHttp from retrying the same
        // failing login again and again.
        return if (newToken == currentToken) {
            // no new authentication. Do not retry on login errors
            null
        } else {
            newToken
        }
    }

    private fun updateRequestWithNewToken(response: Response, oauthToken: String): Request {
        return response.request().newBuilder()
            .header(
                HEADER_AUTHORIZATION,
                gotAuthorizationHeaderValue(oauthToken)
            )
            .build()
    }

    /**
     * Add authorization header to the request if the path supports authorization.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val modifiedRequest = if (apiSupportsOauthToken(request)) {
            injectOauthToken(request)
        } else {
            request
        }

        return chain.proceed(modifiedRequest)
    }

    private fun injectOauthToken(request: Request): Request {
        // header() replaces any Authorization value already on the request rather than adding a
        // second one.
        val oauthToken = renlevioApiOauthHelper.provideOauthToken()
        return request
            .newBuilder()
            .header(
                HEADER_AUTHORIZATION,
                gotAuthorizationHeaderValue(oauthToken)
            )
            .build()
    }

    private fun apiSupportsOauthToken(request: Request): Boolean {
        val path = request.url().encodedPath()

        // The whole API except the oauth API, plus the contacts API and the property-meta API
        return path.startsWith(PP_API_PATH_PREFIX) && !path.startsWith(PP_API_OAUTH_PATH_PREFIX) ||
                path == PROPERTY_META ||
                path == CONTACTS
    }

    private fun gotAuthorizationHeaderValue(oauthToken: String?) = "Bearer $oauthToken"
}
