/*
 * Declares conversion of legacy pixel positions into PDF coordinates, one axis per method, driven
 * by shared transform parameters.
 */
package ch.renlevio.jo.device.legacy.sync.migration

interface CoordinatesMapper {

    fun xPixelPositionToPdfX(
        value: Float,
        parameters: MigrationTransformParameters
    ): Float

    fun yPixelPositionToPdfY(
        value: Float,
        parameters: MigrationTransformParameters
    ): Float
}
