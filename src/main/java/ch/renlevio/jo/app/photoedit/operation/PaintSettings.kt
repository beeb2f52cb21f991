/*
 * Holds the stroke width in display pixels and the ARGB colour for drawing paint.
 */
package ch.renlevio.jo.app.photoedit.operation

data class PaintSettings(val strokeWidthOnDisplayPx: Float, val colorArgb: Int)
