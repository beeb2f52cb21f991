/*
 * Pairs an exception with a message that defaults to the exception's own message.
 */
package ch.renlevio.jo.app.common

data class ViewModelException(
        val exception: Exception,
        val message: String? = exception.message
)
