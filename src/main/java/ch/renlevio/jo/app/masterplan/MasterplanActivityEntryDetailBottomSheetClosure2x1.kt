/*
 * Takes a layer and a pin position and passes both, unchanged, to
 * MasterplanActivity.updateVisibleMasterplanArea.
 */
package ch.renlevio.jo.app.masterplan

internal class MasterplanActivityEntryDetailBottomSheetClosure2x1(
    private val activity: MasterplanActivity
) : (Int, PdfPinPosition) -> Unit {

    override operator fun invoke(layer: Int, pinPosition: PdfPinPosition) {
        activity.updateVisibleMasterplanArea(layer, pinPosition)
    }
}
