package ch.renlevio.jo.app.masterplan.cutout

/**
 * Size of an object, e.g. the view dimensions or an image dimensions.
 */
data class Size(val width: Float, val height: Float)
