/*
 * Builds a new SheetCutoutsTab each time it is invoked. It ties the tab to the activity's
 * masterplan coordinator layout, resources, image loader and view model, plus six callback
 * objects. Five of the callbacks capture the activity, and the sixth captures this factory.
 */
package ch.renlevio.jo.app.masterplan

import androidx.coordinatorlayout.widget.CoordinatorLayout
import ch.renlevio.jo.R
import ch.renlevio.jo.app.entry.MoreOptionsMenuOwner

internal class MasterplanActivitySheetCutoutsTabClosure2(val activity: MasterplanActivity) : () -> SheetCutoutsTab {
    override fun invoke(): SheetCutoutsTab {
        // The cast to MoreOptionsMenuOwner throws ClassCastException if the activity does not
        // implement that interface. The last callback receives this factory object rather than the
        // activity.
        return SheetCutoutsTab(
            activity.findViewById<CoordinatorLayout>(R.id.view_masterplan),
            activity as MoreOptionsMenuOwner,
            activity.resources,
            activity.imageLoader,
            activity.masterplanViewModel,
            MasterplanActivitySheetCutoutsTabClosure2x1(activity),
            MasterplanActivitySheetCutoutsTabClosure2x2(activity),
            MasterplanActivitySheetCutoutsTabClosure2x3(activity),
            MasterplanActivitySheetCutoutsTabClosure2x4(activity),
            MasterplanActivitySheetCutoutsTabClosure2x5(activity),
            MasterplanActivitySheetCutoutsTabClosure2x6(this)
        )
    }
}
