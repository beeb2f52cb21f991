package ch.renlevio.jo.app.common.livedata

/**
 * Use this wrapper for events with one-time consumption.
 */
class LiveDataEvent<T>(private val content: T) {
    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Set the flag before returning, so every later call gets null instead of the same
            // event again.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
