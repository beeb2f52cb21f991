/*
 * Custom activity result codes, distinct from one another and from Android's built-in result
 * constants.
 */
package ch.renlevio.jo.device.legacy

object IntentResult {
    const val INTENT_RESULT_LOGOUT = 100001

    const val INTENT_RESULT_LOGIN = 100002

    const val INTENT_RESULT_OK = 100003

    const val INTENT_RESULT_RELOAD = 100005
}
