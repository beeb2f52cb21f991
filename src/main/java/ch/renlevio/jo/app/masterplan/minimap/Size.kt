/*
 * Holds a width and a height as a pair of floats.
 */
package ch.renlevio.jo.app.masterplan.minimap

data class Size(val width: Float, val height: Float)
