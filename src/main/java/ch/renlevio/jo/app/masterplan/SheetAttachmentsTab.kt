/*
 * Drives the attachments tab of a masterplan sheet by binding an attachment RecyclerView, the
 * add-attachment button and the more-options menu to the entry-attachment state in
 * MasterplanViewModel. show builds the list, drops earlier observers for the given lifecycle
 * owner, re-observes the view state and starts list observation, while hide stops that list
 * observation. User actions pass through permission checks (camera then fine location, or audio)
 * and end in activity launches keyed by the loaded entry's uid. The host forwards permission
 * results back into the onRequest...Result methods. LiveData from the view state drives the list,
 * the recording and processing dialogs, error messages and navigation to a photo viewer, photo
 * editor or external viewer.
 */
package ch.renlevio.jo.app.masterplan

import android.Manifest.permission
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.camera.ImageCaptureActivity
import ch.renlevio.jo.app.common.ViewModelException
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.common.permission.AudioRationaleDialogFactory
import ch.renlevio.jo.app.common.permission.AudioRequiredDialogFactory
import ch.renlevio.jo.app.common.permission.CameraRationaleDialogFactory
import ch.renlevio.jo.app.common.permission.CameraRequiredDialogFactory
import ch.renlevio.jo.app.common.permission.LocationRationaleDialogFactory
import ch.renlevio.jo.app.common.permission.PermissionDialog
import ch.renlevio.jo.app.common.permission.PermissionsDelegate
import ch.renlevio.jo.app.common.permission.PermissionsHandler
import ch.renlevio.jo.app.common.swipe.SwipeableItemTouchHelperCallback
import ch.renlevio.jo.app.common.swipe.SwipeableItemsAdapter
import ch.renlevio.jo.app.entries.legacydialog.PictureProcessingDialog
import ch.renlevio.jo.app.entry.MoreOptionsMenuOwner
import ch.renlevio.jo.app.entry.attachments.AddAttachmentDialog
import ch.renlevio.jo.app.entry.attachments.AttachmentListItem
import ch.renlevio.jo.app.entry.attachments.AttachmentListState
import ch.renlevio.jo.app.entry.attachments.AudioRecordingDialogState
import ch.renlevio.jo.app.entry.attachments.DisplayMediaRequest
import ch.renlevio.jo.app.entry.attachments.EditNewPhotoRequest
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewState
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentsAdapter
import ch.renlevio.jo.app.entry.attachments.Microphone
import ch.renlevio.jo.app.photoedit.PhotoEditActivity
import ch.renlevio.jo.app.photoview.PhotoViewActivity
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler
import ch.renlevio.jo.device.legacy.helpers.ImageLoader
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider
import ch.renlevio.jo.device.sharedpreferences.AppPreferences
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File

/**
 * Holds no Activity or Fragment reference, only the sheet's root view, so every screen change it
 * cannot make itself goes through the host-supplied lambdas: starting activities with or without a
 * result, showing dialogs and view-model errors, deleting the pin and opening the cutout screen.
 */
class SheetAttachmentsTab(private val masterplanView: View, private val permissionsHandler: PermissionsHandler, private val resources: Resources, private val menuOwner: MoreOptionsMenuOwner, private val appPreferences: AppPreferences, private val permissionsDelegate: PermissionsDelegate, private val imageLoader: ImageLoader,
                          private val mediaIntentProvider: MediaIntentProvider,
                          private val captureImageFileHandler: CaptureImageFileHandler, private val masterplanViewModel: MasterplanViewModel, private val startActivityWithIntent: (Intent) -> Unit, private val startActivityForResultWithIntent: (Intent, String, Int) -> Unit, private val showViewModelException: (ViewModelException) -> Unit, private val showDialog: (DialogFragment, String) -> Unit, private val deletePin: () -> Unit, private val showCreateCutoutActivity: (String) -> Unit)  {

    /**
     * The dialog factories are created once per tab and reused for every rationale or
     * required-permission dialog.
     */
    private val locationRationaleDialogFactory = LocationRationaleDialogFactory()
    private val audioRationaleDialogFactory = AudioRationaleDialogFactory()
    private val audioRequiredDialogFactory = AudioRequiredDialogFactory()
    private val cameraRationaleDialogFactory = CameraRationaleDialogFactory()
    private val cameraRequiredDialogFactory = CameraRequiredDialogFactory()

    /**
     * A custom getter, so each access reads the view state currently held by the view model rather
     * than a copy taken at construction.
     */
    private val entryAttachmentViewState: EntryAttachmentViewState
        get() = masterplanViewModel.masterplanViewState.entryAttachmentViewState
    /**
     * Assigned in setupList; show calls setupList before registering the list observer, so the
     * adapter exists before any list state reaches onAttachmentListDataEmpty or
     * onAttachmentListDataAvailable.
     */
    private lateinit var adapter: EntryAttachmentsAdapter
    /**
     * Replaced on every processing-state change and dismissed by cleanUp.
     */
    private var pictureProcessingDialog: PictureProcessingDialog? = null
    /**
     * Null means no recording dialog is on screen; it is created only while null and cleared only
     * when the view model emits Hidden.
     */
    private var recordingDialog: AlertDialog? = null
    /**
     * Kept so that repeated show calls add the divider to the list only once.
     */
    private var dividerDecoration: DividerItemDecoration? = null
    /**
     * Kept so the previous helper can be detached before a new one is attached to the same list.
     */
    private var touchHelper: ItemTouchHelper? = null

    /**
     * Order matters: setupList must come before connectViewModel because list callbacks use the
     * adapter, and removeObservers comes first so a second show with the same owner does not leave
     * two observers on each LiveData.
     */
    fun show(lifecycleOwner: LifecycleOwner) {

        setupList()
        removeObservers(lifecycleOwner)
        connectViewModel(lifecycleOwner)
        masterplanView.findViewById<FloatingActionButton>(R.id.add_attachment_floating_action_button)
            .setOnClickListener{showAddAttachmentDialog()}

        initMoreOptionsMenu()

        masterplanViewModel.entryAttachmentViewModelDelegate.startObservingListChanges()
    }

    /**
     * Only stops list-change observation; the LiveData observers stay until removeObservers runs
     * or the owner's lifecycle ends.
     */
    fun hide() {
        masterplanViewModel.entryAttachmentViewModelDelegate.stopObservingListChanges()
    }

    /**
     * Dismisses only the processing dialog; the recording dialog is left to the
     * recordingDialogState updates.
     */
    fun cleanUp() {
        pictureProcessingDialog?.dismiss()
    }

    fun clearEntryData(){
        masterplanViewModel.entryAttachmentViewModelDelegate.reset()
    }

    /**
     * The two visibility flags are read once from the view state here and are not observed, so
     * they reflect the state at the moment show ran. The menu icon appears when either option is
     * visible, e.g. delete true and cutout false gives a visible icon with only the deletion
     * button shown.
     */
    private fun initMoreOptionsMenu() {
        menuOwner.enableMenu(R.layout.menu_entry_attachments_sheet)
        val moreOptionsMenu = menuOwner.moreOptionsMenu
        val pinDeleteOptionVisible = masterplanViewModel.masterplanViewState.pinDeleteOptionVisible
        val createPinCutoutOptionVisible = masterplanViewModel.masterplanViewState.createPinCutoutOptionVisible

        moreOptionsMenu.findViewById<Button>(R.id.pin_deletion).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            showDeletePinDialog()
        }
        moreOptionsMenu.findViewById<Button>(R.id.pin_deletion).visibility = getVisibility(pinDeleteOptionVisible)

        moreOptionsMenu.findViewById<Button>(R.id.create_pin_cutout).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            // The entry uid is read when the button is clicked, not when the menu is built.
            showCreateCutoutActivity(masterplanViewModel.entryViewModelDelegate.requireUidOfLoadedEntry())
        }
        moreOptionsMenu.findViewById<Button>(R.id.create_pin_cutout).visibility = getVisibility(createPinCutoutOptionVisible)

        moreOptionsMenu.findViewById<Button>(R.id.menu_cancel).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
        }

        menuOwner.setIconVisibility(pinDeleteOptionVisible || createPinCutoutOptionVisible)
    }

    private fun showDeletePinDialog() {
        val deletePinDialog = DeletePinDialog()
        // The dialog receives the host's deletePin callback wrapped in a closure object rather
        // than a lambda.
        deletePinDialog.onDeletePin = SheetAttachmentsTabShowDeletePinDialogClosure(deletePin)
        showDialog(deletePinDialog, DeletePinDialog.TAG)
    }

    /**
     * Voice recording is always offered here; each of the three options maps to its own handler
     * below.
     */
    private fun showAddAttachmentDialog() {
        val dialog = AddAttachmentDialog()
        dialog.onCameraOptionSelected = ::addNewPhotoAttachment
        dialog.onMediaLibraryOptionSelected = ::onMediaLibraryPhotoOptionSelected
        dialog.showVoiceRecording = true
        dialog.onVoiceRecordingOptionSelected = ::onNewAudioOptionSelected
        showDialog(dialog, AddAttachmentDialog.TAG)
    }

    private fun onMediaLibraryPhotoOptionSelected() {
        // A new temporary file is created on every selection and handed to the gallery chooser
        // intent.
        val intent = mediaIntentProvider.createGalleryOnlyChooserIntent(captureImageFileHandler.createNewTemporaryFile())
        // Launched with request code 5 and the loaded entry's uid; the host receives the result.
        startActivityForResultWithIntent(intent,
            masterplanViewModel.entryViewModelDelegate.requireUidOfLoadedEntry(),
            5)
    }

    /**
     * With RECORD_AUDIO already granted the recording starts at once; otherwise the request's
     * answer comes back through onRequestVoicePermissionResult.
     */
    private fun onNewAudioOptionSelected() {
        if (permissionsDelegate.hasPermission(
                permissionsHandler, permission.RECORD_AUDIO)) {
            masterplanViewModel.entryAttachmentViewModelDelegate.startNewAudioRecording()
        } else {
            requestAudioPermission()
        }
    }

    /**
     * Entry point of the photo chain: camera permission first, then fine location, then takePhoto.
     * Both onLocationPermissionDenied and the granted location result re-enter here, so each step
     * is re-checked.
     */
    private fun addNewPhotoAttachment() {
        if (permissionsDelegate.hasPermission(
                permissionsHandler, permission.CAMERA)) {
            checkLocationPermissionAndTakePhoto()
        } else {
            requestCameraPermission()
        }
    }

    /**
     * Location is asked for only after the camera is granted.
     */
    private fun checkLocationPermissionAndTakePhoto() {
        if (permissionsDelegate.hasPermission(permissionsHandler, permission.ACCESS_FINE_LOCATION)) {
            takePhoto()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Request codes 2 (camera), 3 (location) and 1 (audio) must equal the values checked in the
     * matching onRequest...Result methods. The rationale function is passed for the delegate to
     * call when it decides a rationale is needed.
     */
    private fun requestCameraPermission() {
        permissionsDelegate.requestPermission(
            permissionsHandler, permission.CAMERA, 2,  ::showCameraRationaleDialog)
    }

    private fun requestAudioPermission() {
        permissionsDelegate.requestPermission(
            permissionsHandler, permission.RECORD_AUDIO, 1, ::showAudioRationaleDialog)
    }

    /**
     * Once the user has declined location through the rationale dialog, the stored flag skips the
     * request and the photo is taken without location, so location never blocks a photo.
     */
    private fun requestLocationPermission() {
        if(!appPreferences.isLocationAlwaysDenied) {
            permissionsDelegate.requestPermission(
                permissionsHandler,
                permission.ACCESS_FINE_LOCATION,
                3,
                ::showLocationRationaleDialog
            )
        } else {
            takePhoto()
        }
    }

    private fun showAudioRationaleDialog() {
        val context = masterplanView.context
        val dialog = audioRationaleDialogFactory.makeDialog(context, permissionsHandler, permissionsDelegate)
        showDialog(dialog, PermissionDialog.TAG)
    }

    private fun showCameraRationaleDialog() {
        val context = masterplanView.context
        val dialog = cameraRationaleDialogFactory.makeDialog(context, permissionsHandler, permissionsDelegate)
        showDialog(dialog, PermissionDialog.TAG)
    }

    private fun showLocationRationaleDialog() {
        val context = masterplanView.context
        // Only the location rationale dialog gets a denial callback; the audio and camera
        // rationale dialogs receive none.
        val dialog = locationRationaleDialogFactory.makeDialog(context, permissionsHandler, permissionsDelegate, ::onLocationPermissionDenied)
        showDialog(dialog, PermissionDialog.TAG)
    }

    /**
     * The flag persists in AppPreferences. Trace: flag set, then addNewPhotoAttachment finds the
     * camera granted and location missing, requestLocationPermission sees the flag and calls
     * takePhoto directly.
     */
    private fun onLocationPermissionDenied() {
        appPreferences.isLocationAlwaysDenied = true
        addNewPhotoAttachment()
    }

    /**
     * Shown after a denied audio request; it carries no callback, so recording does not start.
     */
    private fun showAudioRequiredDialog() {
        val context = masterplanView.context
        val dialog = audioRequiredDialogFactory.makeDialog(context)
        showDialog(dialog, PermissionDialog.TAG)
    }

    /**
     * Shown after a denied camera request; the photo chain ends here.
     */
    private fun showCameraRequiredDialog() {
        val context = masterplanView.context
        val dialog = cameraRequiredDialogFactory.makeDialog(context)
        showDialog(dialog, PermissionDialog.TAG)
    }

    /**
     * A new adapter is created on every call, with item clicks routed to onAttachmentItemClick and
     * a second callback built from the attachment delegate.
     */
    private fun setupList() {
        adapter = EntryAttachmentsAdapter(imageLoader, ::onAttachmentItemClick,
            SheetAttachmentsTabSetupListClosure2(masterplanViewModel.entryAttachmentViewModelDelegate)
        )

        masterplanView.findViewById<RecyclerView>(R.id.entry_attachment_list).adapter = adapter
        if (dividerDecoration == null) {
            dividerDecoration = DividerItemDecoration(
                masterplanView.findViewById<RecyclerView>(R.id.entry_attachment_list).context,
                DividerItemDecoration.VERTICAL
            ).also { masterplanView.findViewById<RecyclerView>(R.id.entry_attachment_list).addItemDecoration(it) }
        }
        // The touch helper is rebuilt after each new adapter because the swipe callback is bound
        // to that adapter.
        initTouchHelperToEnableSwiping()
    }

    private fun initTouchHelperToEnableSwiping() {
        // The adapter must implement SwipeableItemsAdapter, or this cast throws a
        // ClassCastException.
        val swipableAdapter = adapter as SwipeableItemsAdapter<*>
        // Pixel size of the peek shown in the swipe-confirm state, passed to the swipe callback.
        val peekSize = resources.getDimensionPixelSize(R.dimen.list_swipe_action_confirm_state_peek)
        val swipeTouchHandler = SwipeableItemTouchHelperCallback(swipableAdapter, peekSize)
        // Detaching the old helper first stops two helpers from handling swipes on the same list.
        touchHelper?.attachToRecyclerView(null)
        val touchHelper = ItemTouchHelper(swipeTouchHandler)
        this.touchHelper = touchHelper
        touchHelper.attachToRecyclerView(masterplanView.findViewById<RecyclerView>(R.id.entry_attachment_list))
    }

    /**
     * Any state other than Visible or Hidden leaves the dialog as it is.
     */
    private fun onRecordingDialogStateChanged(recordingDialogState: AudioRecordingDialogState) {
        if (recordingDialogState is AudioRecordingDialogState.Visible) {
            showRecordingDialog(recordingDialogState)
        } else if (recordingDialogState is AudioRecordingDialogState.Hidden) {
            dismissRecordingDialog()
        }
    }

    private fun dismissRecordingDialog() {
        recordingDialog?.dismiss()
        recordingDialog = null
    }

    private fun showRecordingDialog(recordingDialogState: AudioRecordingDialogState.Visible) {
        // The dialog is built and shown once; later Visible updates only refresh the amplitude. It
        // is shown before the lookup below, and the safe calls cover a missing Microphone view.
        if (recordingDialog == null) {
            recordingDialog = createRecordingDialog()
            recordingDialog?.show()
        }
        recordingDialog?.findViewById<Microphone>(R.id.microphone)?.setAmplitude(recordingDialogState.amplitude)
    }

    /**
     * Every change dismisses the current dialog first, so true followed by true replaces it with a
     * fresh one, and false only dismisses.
     */
    private fun onPictureProcessingDialogStateChanged(visible: Boolean) {
        pictureProcessingDialog?.dismiss()
        if (visible) {
            pictureProcessingDialog = PictureProcessingDialog()
            pictureProcessingDialog?.setMessage(resources.getString(R.string.please_wait))
            pictureProcessingDialog?.let { showDialog(it, PictureProcessingDialog.TAG) }
        }
    }

    /**
     * The when covers the DataAvailable, Empty and Loading states of AttachmentListState.
     */
    private fun onAttachmentListStateChanged(state: AttachmentListState) {
        when (state) {
            is AttachmentListState.DataAvailable -> onAttachmentListDataAvailable(state)
            AttachmentListState.Empty -> onAttachmentListDataEmpty()
            AttachmentListState.Loading -> onAttachmentListDataLoading()
        }
    }

    /**
     * During loading only the empty text is hidden; the adapter keeps showing the previous items.
     */
    private fun onAttachmentListDataLoading() {
        masterplanView.findViewById<TextView>(R.id.emptyView).visibility = View.GONE
    }

    private fun onAttachmentListDataEmpty() {
        masterplanView.findViewById<TextView>(R.id.emptyView).visibility = View.VISIBLE
        // Clears the adapter so stale attachments from an earlier entry do not stay visible under
        // the empty text.
        adapter.updateItems(emptyList())
    }

    private fun onAttachmentListDataAvailable(state: AttachmentListState.DataAvailable) {
        masterplanView.findViewById<TextView>(R.id.emptyView).visibility = View.GONE
        adapter.updateItems(state.data)
    }

    /**
     * OK saves the recording; Cancel and back-press cancel it. The dialog's own dismissal does not
     * clear recordingDialog, which happens only when Hidden arrives.
     */
    private fun createRecordingDialog(): AlertDialog {
        val dialog = AlertDialog.Builder(masterplanView.context)
            .setView(View.inflate(masterplanView.context, R.layout.amplitude, null))
            .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int -> masterplanViewModel.entryAttachmentViewModelDelegate.saveNewAudioRecording() }
            .setNegativeButton(R.string.cancel) { _: DialogInterface?, _: Int -> masterplanViewModel.entryAttachmentViewModelDelegate.cancelNewAudioRecording() }
            .setOnCancelListener { masterplanViewModel.entryAttachmentViewModelDelegate.cancelNewAudioRecording() }
            .setTitle(resources.getString(R.string.new_audio_recording_text))
            .create()
        // Disabling outside touches keeps a stray tap from cancelling the recording.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun takePhoto() {
        val context = masterplanView.context
        // Launched with request code 8 and the loaded entry's uid; the host receives the captured
        // photos.
        startActivityForResultWithIntent(ImageCaptureActivity.getIntentForAttachmentPhotoCapture(context),
            masterplanViewModel.entryViewModelDelegate.requireUidOfLoadedEntry(),
            8)
    }

    /**
     * Only the item's media goes to the view model, which decides how it is displayed; this tab
     * acts on the navigation events it observes.
     */
    private fun onAttachmentItemClick(item: AttachmentListItem) {
        masterplanViewModel.entryAttachmentViewModelDelegate.onAttachmentClicked(item.media)
    }

    private fun onDisplayImageEvent(mediaModel: MediaModel) {
        val context = masterplanView.context
        val intent = PhotoViewActivity.getIntent(context, mediaModel)
        startActivityWithIntent(intent)
    }

    /**
     * When no installed app handles the media type, ActivityNotFoundException is turned into the
     * unknown-filetype toast.
     */
    private fun onDisplayOtherMediaEvent(displayMediaRequest: DisplayMediaRequest) {
        try {
            val intent = getOtherMediaIntent(displayMediaRequest)
            startActivityWithIntent(intent)
        } catch (e: ActivityNotFoundException) {
            onDisplayUnknownFileTypeError()
        }
    }

    /**
     * Builds an ACTION_VIEW intent on a FileProvider content uri, typed with the request's mime
     * type. The read-grant flag lets the receiving app open that uri.
     */
    private fun getOtherMediaIntent(displayMediaRequest: DisplayMediaRequest): Intent {
        val intent = Intent()
        val file = File(displayMediaRequest.path ?: "")
        val uri = FileProvider.getUriForFile(masterplanView.context, "ch.renlevio.jo.fileprovider", file)
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(uri, displayMediaRequest.mimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    private fun onDisplayUnknownFileTypeError() {
        Toast.makeText(masterplanView.context, resources.getString(R.string.unknown_filetype), Toast.LENGTH_LONG).show()
    }

    private fun onDisplayPhotoEditor(request: EditNewPhotoRequest) {
        val context = masterplanView.context
        // The editor gets the capture result's files and source together with the entry uid
        // carried in the request.
        val intent = PhotoEditActivity.getIntentForMultipleMedias(context, request.imageCaptureResult.photoFiles, request.entryUid, request.imageCaptureResult.photosSource)
        // Launched with request code 7; the result is keyed by the loaded entry's uid, not by
        // request.entryUid.
        startActivityForResultWithIntent(intent,
            masterplanViewModel.entryViewModelDelegate.requireUidOfLoadedEntry(),
            7)
    }

    /**
     * Called by the host. isPermissionGranted is given the camera code 2 to compare with
     * requestCode; a grant continues with the location check, and anything else shows the
     * camera-required dialog.
     */
    fun onRequestCameraPermissionResult(requestCode: Int, grantResults: IntArray) {
        if (permissionsDelegate.isPermissionGranted(2, requestCode, grantResults)) {
            checkLocationPermissionAndTakePhoto()
        } else {
            showCameraRequiredDialog()
        }
    }

    /**
     * A grant restarts the photo chain from the camera check, which now passes both checks into
     * takePhoto. A denial still takes the photo, only without location.
     */
    fun onRequestLocationPermissionResult(requestCode: Int, grantResults: IntArray) {
        if (permissionsDelegate.isPermissionGranted(3, requestCode, grantResults)) {
            addNewPhotoAttachment()
        } else {
            takePhoto()
        }
    }

    /**
     * Uses audio code 1; a grant starts recording, and anything else shows the audio-required
     * dialog.
     */
    fun onRequestVoicePermissionResult(requestCode: Int, grantResults: IntArray) {
        if (permissionsDelegate.isPermissionGranted(1, requestCode, grantResults)) {
            masterplanViewModel.entryAttachmentViewModelDelegate.startNewAudioRecording()
        } else {
            showAudioRequiredDialog()
        }
    }

    private fun onAddAttachmentButtonVisibilityChange(visible: Boolean) {
        masterplanView.findViewById<FloatingActionButton>(R.id.add_attachment_floating_action_button)
            .visibility = getVisibility(visible)
    }

    /**
     * Must remove from the same nine LiveData that connectList, connectDialogsAndErrors and
     * connectNavigationEvents observe (1 + 5 + 3); a LiveData left out would get a duplicate
     * observer on the next show.
     */
    fun removeObservers(lifecycleOwner: LifecycleOwner) {
        entryAttachmentViewState.attachmentListState.removeObservers(lifecycleOwner)
        entryAttachmentViewState.recordingDialogState.removeObservers(lifecycleOwner)
        entryAttachmentViewState.mediaProcessingDialogState.removeObservers(lifecycleOwner)
        entryAttachmentViewState.displayUnknownFileTypeError.removeObservers(lifecycleOwner)
        entryAttachmentViewState.mediaErrorEvent.removeObservers(lifecycleOwner)
        entryAttachmentViewState.displayOtherMedia.removeObservers(lifecycleOwner)
        entryAttachmentViewState.displayPhotoEditor.removeObservers(lifecycleOwner)
        entryAttachmentViewState.displayImageRequest.removeObservers(lifecycleOwner)
        entryAttachmentViewState.displayAddAttachmentButton.removeObservers(lifecycleOwner)
    }

    /**
     * The entry observer in the delegate is refreshed before the tab's own observers attach to the
     * view state.
     */
    private fun connectViewModel(lifecycleOwner: LifecycleOwner) {
        masterplanViewModel.entryAttachmentViewModelDelegate.updateEntryObserver()

        connectDialogsAndErrors(lifecycleOwner)
        connectList(lifecycleOwner)
        connectNavigationEvents(lifecycleOwner)
    }

    private fun connectList(viewLifecycleOwner: LifecycleOwner) {
        entryAttachmentViewState.attachmentListState.observe(viewLifecycleOwner, LiveDataObserver(::onAttachmentListStateChanged))
    }

    /**
     * The recording, processing and button states use LiveDataObserver, while the unknown-filetype
     * and media-error events use LiveDataEventObserver. Media errors go straight to the host's
     * showViewModelException.
     */
    private fun connectDialogsAndErrors(viewLifecycleOwner: LifecycleOwner) {
        entryAttachmentViewState.recordingDialogState.observe(viewLifecycleOwner, LiveDataObserver(::onRecordingDialogStateChanged))
        entryAttachmentViewState.mediaProcessingDialogState.observe(viewLifecycleOwner, LiveDataObserver(::onPictureProcessingDialogStateChanged))
        entryAttachmentViewState.displayUnknownFileTypeError.observe(viewLifecycleOwner, LiveDataEventObserver { onDisplayUnknownFileTypeError() })
        entryAttachmentViewState.mediaErrorEvent.observe(viewLifecycleOwner, LiveDataEventObserver(showViewModelException))
        entryAttachmentViewState.displayAddAttachmentButton.observe(viewLifecycleOwner, LiveDataObserver(::onAddAttachmentButtonVisibilityChange))
    }

    /**
     * All three navigation events go through LiveDataEventObserver and end in an activity start.
     */
    private fun connectNavigationEvents(viewLifecycleOwner: LifecycleOwner) {
        entryAttachmentViewState.displayOtherMedia.observe(viewLifecycleOwner, LiveDataEventObserver(::onDisplayOtherMediaEvent))
        entryAttachmentViewState.displayPhotoEditor.observe(viewLifecycleOwner, LiveDataEventObserver(::onDisplayPhotoEditor))
        entryAttachmentViewState.displayImageRequest.observe(viewLifecycleOwner, LiveDataEventObserver(::onDisplayImageEvent))
    }
}
