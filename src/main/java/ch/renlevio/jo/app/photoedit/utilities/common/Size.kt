package ch.renlevio.jo.app.photoedit.utilities.common

/**
 * Size of a bitmap or a view, in pixels.
 */
data class Size(val width: Float, val height: Float) {
    constructor(widthInPx: Int, heightInPx: Int) : this(widthInPx.toFloat(), heightInPx.toFloat())
}
