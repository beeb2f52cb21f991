/*
 * Declares the operations for rendering cutout images as media of an entry and for deleting,
 * checking or reconciling an entry's cutouts, each addressed by entry uid.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.graphics.Bitmap
import ch.renlevio.jo.app.plan.PlanMarker
import ch.renlevio.jo.data.models.MediaModel
import java.io.IOException

interface CutoutStorage {
    /**
     * The three save methods can fail with IOException, and only the two plan variants return the
     * stored media model.
     */
    @Throws(IOException::class)
    fun saveCutout(entryUid: String, cutoutBitmap: Bitmap, viewSize: Size)
    @Throws(IOException::class)
    fun savePlanCutoutNewMarkers(entryUid: String, cutoutBitmap: Bitmap, viewSize: Size, currentCutout: PdfRegion, markers: List<PlanMarker>): MediaModel
    @Throws(IOException::class)
    fun savePlanCutoutOldMarkers(entryUid: String, cutoutBitmap: Bitmap, viewSize: Size, currentCutout: PdfRegion, markers: List<PlanMarker>): MediaModel
    fun deleteCutouts(entryUid: String)
    fun deleteOldCutouts(entryUid: String)
    fun hasPinCutouts(entryUid: String): Boolean
    fun keepLocalCutoutsAndRemoveRemote(entryUid: String)
    fun keepRemoteCutoutsAndRemoveLocal(entryUid: String)
}
