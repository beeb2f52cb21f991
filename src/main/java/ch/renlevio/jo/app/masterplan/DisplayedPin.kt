/*
 * Holds the data for drawing one entry's pin; when no color is given it uses a fixed hex default.
 */
package ch.renlevio.jo.app.masterplan

data class DisplayedPin(
        val position: PersistentPinPosition,
        val entryUid: String,
        val chipNumber: Int?,
        val hasNewChip: Boolean,
        val color: PinColor = PinColor(DEFAULT_PIN_COLOR)) {

  private companion object {
    private const val DEFAULT_PIN_COLOR = "#004986"
  }
}
