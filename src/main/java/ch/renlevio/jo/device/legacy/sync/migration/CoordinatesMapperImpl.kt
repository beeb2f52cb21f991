/*
 * Shifts a pixel position by the axis offset and scales it into PDF units. For y it also subtracts
 * the result from the page height, so the axis counts upward from the bottom.
 */
package ch.renlevio.jo.device.legacy.sync.migration

class CoordinatesMapperImpl : CoordinatesMapper {

    override fun xPixelPositionToPdfX(
        value: Float, parameters: MigrationTransformParameters
    ): Float {
        return (parameters.offsetX + value) * parameters.imageToPdfScale
    }

    override fun yPixelPositionToPdfY(
        value: Float, parameters: MigrationTransformParameters
    ): Float {
        // Example: pdfHeight 800, offsetY 10, value 90 and scale 2 give 800 - 200 = 600.
        return parameters.pdfHeight - (parameters.offsetY + value) * parameters.imageToPdfScale
    }
}
