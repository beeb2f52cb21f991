/*
 * Exception type for API failures, with factories for an unsuccessful HTTP response, for any other
 * exception, and for a state payload.
 */
package ch.renlevio.jo.device.network.api

import ch.renlevio.jo.device.network.data.State
import retrofit2.HttpException
import retrofit2.Response

class ApiException(cause: Throwable?, message: String? = cause?.message) : Exception(message, cause) {

    companion object {
        // The HttpException cause keeps the status code; the error body goes into the message
        fun fromResponse(response: Response<*>): ApiException {
            // A body that cannot be read counts as absent. For example, 404 "Not Found" with a
            // body gives the message "HTTP 404 Not Found: " followed by the body.
            val errorBody = response.errorBody()?.let { body -> runCatching { body.string() }.getOrNull() }
            val message = "HTTP ${response.code()} ${response.message()}" +
                    if (errorBody.isNullOrBlank()) "" else ": $errorBody"
            return ApiException(HttpException(response), message)
        }

        /**
         * An existing ApiException is returned as it is, so wrapping twice does not nest causes.
         */
        fun getApiException(e: Exception): ApiException = e as? ApiException ?: ApiException(e)

        fun fromStatePayload(state: State?): ApiException {
            val message = if (state == null) {
                "Response without state"
            } else {
                "Response state ${state.code}" + (state.message?.let { ": $it" } ?: "")
            }
            return ApiException(null, message)
        }
    }
}
