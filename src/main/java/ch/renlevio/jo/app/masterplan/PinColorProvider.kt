/*
 * Resolves a pin's color from its project, definition and entry identifiers.
 */
package ch.renlevio.jo.app.masterplan

interface PinColorProvider {
    fun getColorForPin(
        projectUid: String,
        definitionUid: String,
        entryUid: String
    ): PinColor
}
