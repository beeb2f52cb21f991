package ch.renlevio.jo.app.masterplan.utilities.pdf

import android.content.Context
import android.graphics.Color
import ch.renlevio.jo.app.masterplan.DisplayedPin
import ch.renlevio.jo.app.masterplan.PinDrawableProvider
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfInformationProviderImpl.Companion.FIRST_PDF_PAGE
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.ui.drawable.PdfDrawableProvider

/**
 * Pin manager responsible for showing all pins for a given page of a pdf
 * It is responsible for creating the drawables to show the pins on the pdf
 */
class PdfPinProvider(private val pinDrawableProvider: PinDrawableProvider, private val newChipLabel: String, private val pinChipStyle: PinChipStyle, private val pdfPinsHolder: PdfPinsHolder): PdfDrawableProvider(), PdfPinRenderer {

    /**
     * Returns the pin drawables to display on the given page.
     */
    override fun getDrawablesForPage(context: Context, pdfDocument: PdfDocument, page: Int): List<PinPdfDrawable> {
        //Pins are only shown on the first page
        return if(page == FIRST_PDF_PAGE) pdfPinsHolder.displayPinToDrawable.keys.toList() else emptyList()
    }

    /**
     * Replaces the whole pin set; any pin missing from the list disappears from the page.
     */
    override fun updateListOfPins(pins: List<DisplayedPin>) {
        val newSetOfDrawables = pins.map { displayedPin ->
            val pdf = displayedPin.position.toPdfPinPosition()
            // Color.parseColor throws IllegalArgumentException for an unparsable hexColor, which
            // aborts the update before the holder is changed.
            val pinDrawable = pinDrawableProvider.providePinDrawable(Color.parseColor(displayedPin.color.hexColor))
            // The drawable is the map key, so when two drawables compare equal, toMap keeps the
            // later pin.
            PinPdfDrawable(pdf.x, pdf.y, getChipText(displayedPin), pinDrawable, pinChipStyle) to displayedPin
        }.toMap()

        pdfPinsHolder.displayPinToDrawable = newSetOfDrawables
        // Makes the PDF view request the drawables again; without this call, the old pins stay on
        // screen.
        notifyDrawablesChanged()

    }

    private fun getChipText(displayedPin: DisplayedPin) =
        if (displayedPin.hasNewChip) newChipLabel else displayedPin.chipNumber.toString()

    override fun hasPinAt(pdfPositionX: Float, pdfPositionY: Float): Boolean {
        // The hit test uses PDF coordinates. When pins overlap, the first match in map iteration
        // order wins.
        val positionInPdfDoc = pdfPinsHolder.displayPinToDrawable.keys.find { it.containsPosition(pdfPositionX, pdfPositionY) }
        return positionInPdfDoc != null
    }

    override fun getPinAt(pdfPositionX: Float, pdfPositionY: Float): DisplayedPin? {
        val positionInPdfDoc = pdfPinsHolder.displayPinToDrawable.keys.find { it.containsPosition(pdfPositionX, pdfPositionY) }
        // Looks up the pin by the drawable that was hit.
        return positionInPdfDoc?.let { pdfPinsHolder.displayPinToDrawable[positionInPdfDoc] }
    }
}
