/*
 * Closed set of filter events; only FilterComplete carries data, an integer count.
 */
package ch.renlevio.jo.app.filter

sealed class FilterEvent {
    object FilterUpdate : FilterEvent()
    object FilterThresholdNotMet : FilterEvent()
    data class FilterComplete(val count: Int) : FilterEvent()
}
