/*
 * Opens a MediaModel by forwarding it directly to MasterplanActivity.openMedia, without inspecting
 * the media here.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.data.models.MediaModel

internal class MasterplanActivitySheetCutoutsTabClosure2x1(
    private val activity: MasterplanActivity
) : (MediaModel) -> Unit {

    override operator fun invoke(media: MediaModel) {
        activity.openMedia(media)
    }
}
