/*
 * Integer storage form of a pin position: PDF coordinates are multiplied by 100000 and rounded,
 * and divided back when read.
 */
package ch.renlevio.jo.app.masterplan

import kotlin.math.roundToInt

data class PersistentPinPosition(val x: Int, val y: Int) {

    /**
     * Rounding keeps five decimals; for example (0.123456, 0.5) becomes (12346, 50000) and reads
     * back as (0.12346, 0.5).
     */
    constructor(pdfPinPosition: PdfPinPosition) : this(
        (pdfPinPosition.x * BACKEND_COORDINATE_TO_PDF_COORDINATE_RATIO).roundToInt(),
        (pdfPinPosition.y * BACKEND_COORDINATE_TO_PDF_COORDINATE_RATIO).roundToInt()
    )

    companion object {
        // conversion ratio from our custom pdf coordinates to our databases coordinates.
        const val BACKEND_COORDINATE_TO_PDF_COORDINATE_RATIO = 100000.0f
    }

    fun toPdfPinPosition(): PdfPinPosition = PdfPinPosition(
        x.toFloat() / BACKEND_COORDINATE_TO_PDF_COORDINATE_RATIO,
        y.toFloat() / BACKEND_COORDINATE_TO_PDF_COORDINATE_RATIO
    )
}
