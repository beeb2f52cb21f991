/*
 * Models a progress bar as showing a given value, running indeterminately, or hidden.
 */
package ch.renlevio.jo.app.entries

sealed class ProgressBarState {
    data class Determinate(val value: Int) : ProgressBarState()
    object Indeterminate : ProgressBarState()
    object Hidden : ProgressBarState()
}
