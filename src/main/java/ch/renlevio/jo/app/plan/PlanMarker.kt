/*
 * Marker belonging to a plan cutout at x and y PDF coordinates; active by default.
 */
package ch.renlevio.jo.app.plan

data class PlanMarker(
    var documentId: String? = null,
    var uid: String? = null,
    val isActive: Boolean = true,
    val planCutoutUid: String,
    val markerType: MarkerType,
    val xPdfPosition: Float,
    val yPdfPosition: Float
)
