/*
 * Selection is either disabled, or enabled with a count.
 */
package ch.renlevio.jo.app.entry

sealed class ListItemSelectionState {
    object Disabled : ListItemSelectionState()
    data class Enabled(val count: Int) : ListItemSelectionState()
}
