/*
 * Converts a pin position from PDF coordinates to view coordinates by delegating to the given
 * provider. It can be passed wherever a (PdfPinPosition) -> ViewPinPosition function is expected.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfInformationProvider

internal class MasterplanActivityTranslationChoreographerClosure2x1(private val provider: PdfInformationProvider) : (PdfPinPosition) -> ViewPinPosition {
    override fun invoke(p1: PdfPinPosition): ViewPinPosition {
        return provider.pdfToViewCoordinates(p1)
    }
}
