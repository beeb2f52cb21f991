/*
 * Builds a SheetDataTab on each invocation. It passes the masterplan layout, resources and view
 * model, and hands over row selection, dialog display and pin deletion as bound method references
 * to the activity.
 */
package ch.renlevio.jo.app.masterplan

import androidx.coordinatorlayout.widget.CoordinatorLayout
import ch.renlevio.jo.R
import ch.renlevio.jo.app.entry.MoreOptionsMenuOwner
import ch.renlevio.jo.app.masterplan.cutout.CutoutCreationOptions

internal class MasterplanActivitySheetDataTabClosure2(private val activity: MasterplanActivity) : () -> SheetDataTab {
    override fun invoke(): SheetDataTab {
        // The trailing lambda takes an entry uid and opens cutout creation for that entry only,
        // always with the flag set to true.
        return SheetDataTab(
            activity.findViewById<CoordinatorLayout>(R.id.view_masterplan),
            activity as MoreOptionsMenuOwner,
            activity.resources,
            activity.masterplanViewModel,
            activity::selectEntryDataRow,
            activity::showDialog,
            activity::deletePin
        ) { entryUid -> activity.showCreateCutoutActivity(CutoutCreationOptions(entryUid), true) }
    }
}
