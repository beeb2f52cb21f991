/*
 * Two-argument function object that hands both strings, in order, to receiver.onSuggestionClick.
 */
package ch.renlevio.jo.app.entries

internal class EntriesActivitySuggestionAdapterClosure2x1(private val receiver: EntriesActivity) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = receiver.onSuggestionClick(p1, p2)
}
