/*
 * Scale, tile offsets and PDF height used to map legacy plan coordinates.
 */
package ch.renlevio.jo.device.legacy.sync.migration

data class MigrationTransformParameters(
    val imageToPdfScale: Float,
    val offsetX: Int,
    val offsetY: Int,
    val pdfHeight: Float,
)
