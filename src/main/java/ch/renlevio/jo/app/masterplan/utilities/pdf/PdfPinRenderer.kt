/*
 * Replaces the displayed pin set and finds the pin, if any, at a PDF-coordinate position.
 */
package ch.renlevio.jo.app.masterplan.utilities.pdf

import ch.renlevio.jo.app.masterplan.DisplayedPin

interface PdfPinRenderer {

    fun updateListOfPins(pins: List<DisplayedPin>)
    fun hasPinAt(pdfPositionX: Float, pdfPositionY: Float): Boolean
    fun getPinAt(pdfPositionX: Float, pdfPositionY: Float): DisplayedPin?
}
