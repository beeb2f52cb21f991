/*
 * Links an entry to a plan by their uids; it is active by default, and the transform parameters
 * and both media model strings may be null.
 */
package ch.renlevio.jo.app.plan

import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformParameters

data class PlanCutout(
    var documentId: String? = null,
    var uid: String? = null,
    val isActive: Boolean = true,
    val cutoutTransformParameters: CutoutTransformParameters? = null,
    val entryUid: String,
    val planUid: String,
    val mediaModelWithNewMarkers: String?,
    val mediaModelWithOldMarkers: String?,
)
