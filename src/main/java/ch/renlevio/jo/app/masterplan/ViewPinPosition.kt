/*
 * Holds a pin's x and y position as floating-point values.
 */
package ch.renlevio.jo.app.masterplan

data class ViewPinPosition(
    val x: Float,
    val y: Float
)
