/*
 * Degree constants for the four display rotations, in right-angle steps.
 */
package ch.renlevio.jo.device.camera

object Rotations {
    const val DEGREES_270 = 270

    const val DEGREES_180 = 180

    const val DEGREES_90 = 90

    const val DEGREES_0 = 0
}
