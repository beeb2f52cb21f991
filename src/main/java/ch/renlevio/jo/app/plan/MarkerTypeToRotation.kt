/*
 * Maps each marker direction to a clockwise canvas rotation in quarter turns, starting with
 * RightArrow at 0 degrees.
 */
package ch.renlevio.jo.app.plan

object MarkerTypeToRotation {
    private const val DEGREES_0 = 0.0f
    private const val DEGREES_90 = 90.0f
    private const val DEGREES_180 = 180.0f
    private const val DEGREES_270 = 270.0f

    /**
     * The when is exhaustive, so a new MarkerType does not compile until it is given an angle
     * here.
     */
    fun apply(markerType: MarkerType): Float =
        when (markerType) {
            MarkerType.RightArrow -> DEGREES_0
            MarkerType.DownArrow -> DEGREES_90
            MarkerType.LeftArrow -> DEGREES_180
            MarkerType.UpArrow -> DEGREES_270
        }
}
