/*
 * Mutable map linking each pin drawable to the pin it shows.
 */
package ch.renlevio.jo.app.masterplan.utilities.pdf

import ch.renlevio.jo.app.masterplan.DisplayedPin

class PdfPinsHolder {

    var displayPinToDrawable: Map<PinPdfDrawable, DisplayedPin> = emptyMap()
}
