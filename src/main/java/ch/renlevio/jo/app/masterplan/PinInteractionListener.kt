/*
 * Callbacks for pin lookup, drag, drop and click at x, y coordinates.
 */
package ch.renlevio.jo.app.masterplan

interface PinInteractionListener {
    fun hasExistingPinAt(x: Float, y: Float): Boolean
    fun dragPinAt(x: Float, y: Float)
    fun pinDroppedAt(x: Float, y: Float)
    fun clickOnPinAt(x: Float, y: Float)

}
