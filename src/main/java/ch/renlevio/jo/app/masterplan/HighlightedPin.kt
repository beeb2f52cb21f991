/*
 * Models which pin, if any, is highlighted: none, one not yet placed, or a visible one with its
 * position, chip, active state and color.
 */
package ch.renlevio.jo.app.masterplan

sealed class HighlightedPin {
    object None : HighlightedPin()
    object Unplaced : HighlightedPin()
    data class Visible(
        val position: PersistentPinPosition,
        val expanded: Boolean = false,
        val chipNew: Boolean = false,
        val chipText: String? = null,
        val displayAsActive: Boolean = true,
        val color: PinColor = PinColor(DEFAULT_PIN_COLOR)
    ) : HighlightedPin() {
        private companion object {
            /**
             * Color given to a visible pin when none is passed in.
             */
            private const val DEFAULT_PIN_COLOR = "#6890b3"
        }
    }
}
