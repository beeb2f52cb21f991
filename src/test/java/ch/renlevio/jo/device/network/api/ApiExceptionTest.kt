/*
 * Checks the factory methods of ApiException: building one from a Retrofit Response, wrapping
 * other throwables, and describing a State payload. The compared messages show each format: status
 * line plus error body, status line alone, the wrapped throwable's own message, and the state code
 * with optional text.
 */
package ch.renlevio.jo.device.network.api

import ch.renlevio.jo.device.network.data.State
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ApiExceptionTest {

    @Test
    fun fromResponseKeepsStatusCodeAndErrorBody() {
        // A 404 error response with a text body; the exception is expected to wrap an
        // HttpException and to end its message with the body after a colon.
        val response = Response.error<List<String>>(404, ResponseBody.create(MediaType.get("text/plain"), "no such project"))

        val exception = ApiException.fromResponse(response)

        assertEquals(404, (exception.cause as HttpException).code())
        assertTrue(exception.message!!.startsWith("HTTP 404"))
        assertTrue(exception.message!!.endsWith(": no such project"))
    }

    @Test
    fun fromResponseOfSuccessWithoutBodyHasOnlyTheStatus() {
        // A success with a null body still yields an exception, whose message holds only the
        // status line.
        val exception = ApiException.fromResponse(Response.success<List<String>>(null))

        assertEquals("HTTP 200 OK", exception.message)
    }

    @Test
    fun getApiExceptionWrapsOnlyOtherExceptions() {
        val apiException = ApiException(null, "failed")
        val ioException = java.io.IOException("timeout")

        // An existing ApiException comes back unchanged, while any other throwable becomes the
        // cause of a new one that takes over its message.
        assertSame(apiException, ApiException.getApiException(apiException))
        val wrapped = ApiException.getApiException(ioException)
        assertSame(ioException, wrapped.cause)
        assertEquals("timeout", wrapped.message)
    }

    @Test
    fun fromStatePayloadDescribesTheState() {
        assertEquals("Response state 1: no access", ApiException.fromStatePayload(State(1, "no access")).message)
        assertEquals("Response state 100", ApiException.fromStatePayload(State(100, null)).message)
        // A null state still yields an exception, and it has no cause.
        val withoutState = ApiException.fromStatePayload(null)
        assertEquals("Response without state", withoutState.message)
        assertNull(withoutState.cause)
    }
}
