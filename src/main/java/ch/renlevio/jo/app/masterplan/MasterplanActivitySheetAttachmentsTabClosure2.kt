/*
 * Builds a SheetAttachmentsTab from a MasterplanActivity. It supplies the activity's views,
 * services and view model, and wraps activity methods as lambdas that the tab calls back into.
 * Each call to invoke creates a new tab. The lambdas call the activity only when they run, so
 * actions use the activity's state at that moment.
 */
package ch.renlevio.jo.app.masterplan

import androidx.coordinatorlayout.widget.CoordinatorLayout

import ch.renlevio.jo.R
import ch.renlevio.jo.app.masterplan.cutout.CutoutCreationOptions

internal class MasterplanActivitySheetAttachmentsTabClosure2(
    private val activity: MasterplanActivity
) : () -> SheetAttachmentsTab {

    /**
     * The activity is passed as both permissionsHandler and menuOwner, so it must fill both roles.
     * The cutout lambda wraps its argument in CutoutCreationOptions and always passes
     * calledFromMoreOptions = true.
     */
    override operator fun invoke(): SheetAttachmentsTab {
        // findViewById looks up R.id.view_masterplan on every call, so invoke expects the
        // activity's content view to be set already.
        return SheetAttachmentsTab(
            masterplanView = activity.findViewById<CoordinatorLayout>(R.id.view_masterplan),
            permissionsHandler = activity,
            resources = activity.resources,
            menuOwner = activity,
            appPreferences = activity.appPreferences,
            permissionsDelegate = activity.permissionsDelegate,
            imageLoader = activity.imageLoader,
            mediaIntentProvider = activity.mediaIntentProvider,
            captureImageFileHandler = activity.captureImageFileHandler,
            masterplanViewModel = activity.masterplanViewModel,
            startActivityWithIntent = { activity.startActivity(it) },
            startActivityForResultWithIntent = { intent, path, imageType -> activity.startImageHandling(intent, path, imageType) },
            showViewModelException = { activity.showViewModelException(it) },
            showDialog = { fragment, tag -> activity.showDialog(fragment, tag) },
            deletePin = { activity.deletePin() },
            showCreateCutoutActivity = { activity.showCreateCutoutActivity(CutoutCreationOptions(it), calledFromMoreOptions = true) }
        )
    }
}
