/*
 * Pairs a numeric status code with an optional message. The named codes live in the companion.
 */
package ch.renlevio.jo.device.network.data

data class State(val code: Int,
                 val message: String?) {
    companion object {
        const val CODE_OK = 0
        const val CODE_NO_ACCESS = 1
        const val CODE_ERROR = 100
    }
}
