package ch.renlevio.jo.app.photoedit.operation

internal data class PaintSettings(val strokeWidthOnDisplayPx: Float, val colorArgb: Int)
