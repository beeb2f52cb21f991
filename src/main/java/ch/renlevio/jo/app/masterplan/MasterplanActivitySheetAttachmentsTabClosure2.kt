package ch.renlevio.jo.app.masterplan

import androidx.coordinatorlayout.widget.CoordinatorLayout

import ch.renlevio.jo.R
import ch.renlevio.jo.app.masterplan.cutout.CutoutCreationOptions

internal class MasterplanActivitySheetAttachmentsTabClosure2(
    private val activity: MasterplanActivity
) : () -> SheetAttachmentsTab {

    override operator fun invoke(): SheetAttachmentsTab {
        return SheetAttachmentsTab(
            coordinatorLayout = activity.findViewById<CoordinatorLayout>(R.id.view_masterplan),
            permissionsHandler = activity,
            resources = activity.resources,
            moreOptionsMenuOwner = activity,
            appPreferences = activity.appPreferences,
            permissionsDelegate = activity.permissionsDelegate,
            imageLoader = activity.imageLoader,
            mediaIntentProvider = activity.mediaIntentProvider,
            captureImageFileHandler = activity.captureImageFileHandler,
            masterplanViewModel = activity.masterplanViewModel,
            onStartActivity = { activity.startActivity(it) },
            onStartImageHandling = { intent, path, imageType -> activity.startImageHandling(intent, path, imageType) },
            onViewModelException = { activity.showViewModelException(it) },
            onShowDialog = { fragment, tag -> activity.showDialog(fragment, tag) },
            onDeletePin = { activity.deletePin() },
            onCreateCutout = { activity.showCreateCutoutActivity(CutoutCreationOptions(it), shouldDeletePinIfCanceled = true) }
        )
    }
}
