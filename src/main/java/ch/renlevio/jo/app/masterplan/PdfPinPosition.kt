/*
 * Point in PDF coordinates, used for pin positions and page size.
 */
package ch.renlevio.jo.app.masterplan

data class PdfPinPosition(val x: Float, val y: Float)
