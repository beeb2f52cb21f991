/*
 * Forwards a map selection and its Boolean flag to MasterplanActivity.openMap, which decides how
 * the selection is opened.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.app.entry.maps.EntryMapSelection

internal class MasterplanActivitySheetCutoutsTabClosure2x2(
    private val activity: MasterplanActivity
) : (EntryMapSelection, Boolean) -> Unit {

    override operator fun invoke(selection: EntryMapSelection, canOpenInEvernote: Boolean) {
        activity.openMap(selection, canOpenInEvernote)
    }
}
