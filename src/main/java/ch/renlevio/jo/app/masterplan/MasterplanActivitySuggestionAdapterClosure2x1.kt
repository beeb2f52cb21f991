/*
 * Forwards both strings, in order, to the activity's onSuggestionClick as a plain two-argument
 * function.
 */
package ch.renlevio.jo.app.masterplan

internal class MasterplanActivitySuggestionAdapterClosure2x1(private val activity: MasterplanActivity) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        activity.onSuggestionClick(p1, p2)
    }
}
