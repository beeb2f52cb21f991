/*
 * Runs an entry's attachment tab: a swipeable list of media, an add button that offers camera,
 * gallery and voice recording, and the dialogs and screens the view model asks for. User actions
 * go to entryAttachmentViewModelDelegate, and the LiveData streams of entryAttachmentViewState
 * drive the list, the recording and processing dialogs, errors and navigation back in this
 * fragment. A photo first needs camera permission, then asks for fine location unless that was
 * stored as always denied, and goes on to the camera whatever the location answer is. Permission
 * codes 1, 2 and 3 and activity request codes 5 and 8 tie each request to its result handler
 * further down.
 */
package ch.renlevio.jo.app.entry.attachments

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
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
import ch.renlevio.jo.app.common.permission.PermissionUtils
import ch.renlevio.jo.app.common.permission.checkHasPermission
import ch.renlevio.jo.app.common.permission.fragmentRequestPermission
import ch.renlevio.jo.app.common.permission.PermissionsDelegate
import ch.renlevio.jo.app.common.permission.PermissionsHandler
import ch.renlevio.jo.app.common.swipe.SwipeableItemTouchHelperCallback
import ch.renlevio.jo.app.common.swipe.SwipeableItemsAdapter
import ch.renlevio.jo.app.entries.legacydialog.PictureProcessingDialog
import ch.renlevio.jo.app.entry.EntryTabFragment
import ch.renlevio.jo.app.entry.MoreOptionsMenuOwner
import ch.renlevio.jo.app.photoedit.PhotoEditActivity
import ch.renlevio.jo.app.photoview.PhotoViewActivity
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler
import ch.renlevio.jo.device.legacy.helpers.ImageLoader
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.sharedpreferences.AppPreferences

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.File

import javax.inject.Inject

/**
 * Implements PermissionsHandler so the permission delegate and the rationale dialogs can check,
 * request and ask about rationale through this fragment; the overrides near the end forward to the
 * fragment or its activity.
 */
class EntryAttachmentsFragment : EntryTabFragment(), PermissionsHandler {

    @Inject
    lateinit var captureImageFileHandler: CaptureImageFileHandler

    @Inject
    lateinit var mediaIntentProvider: MediaIntentProvider

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var permissionsDelegate: PermissionsDelegate

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var entryAttachmentViewModelFactory: ViewModelFactory<EntryAttachmentViewModel>

    /**
     * Set in setupList; the list-state observer calls updateItems on it, so setupList has to run
     * before connectViewModel or the lateinit read throws.
     */
    private lateinit var adapter: EntryAttachmentsAdapter

    /**
     * Non-null only while a recording dialog exists; showRecordingDialog reuses it so amplitude
     * updates reach the same dialog instead of opening another one.
     */
    private var recordingDialog: AlertDialog? = null
    /**
     * Keeps the latest processing dialog so the next state change or onStop can dismiss it.
     */
    private var pictureProcessingDialog: PictureProcessingDialog? = null

    /**
     * Built once per fragment instance; each makeDialog call below produces a new dialog from
     * them.
     */
    private val locationRationaleDialogFactory = LocationRationaleDialogFactory()
    private val audioRationaleDialogFactory = AudioRationaleDialogFactory()
    private val audioRequiredDialogFactory = AudioRequiredDialogFactory()
    private val cameraRationaleDialogFactory = CameraRationaleDialogFactory()
    private val cameraRequiredDialogFactory = CameraRequiredDialogFactory()

    /**
     * Resolved on first access from the injected factory, so it must not be read before
     * entryAttachmentViewModelFactory is set; every later read returns the same instance.
     */
    private val entryAttachmentViewModel by lazy { entryAttachmentViewModelFactory.get(this) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.tab_entry_attachments, container, false)
        // Keeps this fragment instance, with its view model reference and dialog fields, across
        // configuration changes while the view itself is rebuilt.
        retainInstance = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the adapter must exist before the observers are registered, because the
        // list observer writes into it.
        setupList()
        connectViewModel()

        requireView().findViewById<FloatingActionButton>(R.id.add_attachment_floating_action_button)
                .setOnClickListener { showAddAttachmentDialog() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this tab disables the host's more-options menu
        // again; the cast throws if the activity is not a MoreOptionsMenuOwner.
        initMoreOptionsMenu()
        // List observation is active only between onResume and onPause, paired with
        // stopObservingListChanges below.
        entryAttachmentViewModel.entryAttachmentViewModelDelegate.startObservingListChanges()
    }

    override fun onPause() {
        super.onPause()
        entryAttachmentViewModel.entryAttachmentViewModelDelegate.stopObservingListChanges()
    }

    override fun onStop() {
        // The processing dialog is closed when the fragment stops; a later true value from
        // mediaProcessingDialogState shows a new one.
        pictureProcessingDialog?.dismiss()
        super.onStop()
    }

    override fun onDestroyView() {
        // Dismissing and clearing the field with the view means a rebuilt view creates a new
        // recording dialog on the next Visible state.
        dismissRecordingDialog()
        super.onDestroyView()
    }

    private fun initMoreOptionsMenu() {
        (requireActivity() as MoreOptionsMenuOwner).disableMenu()
    }

    // region Add Attachment
    // //////////////////////
    private fun showAddAttachmentDialog() {
        // The camera and voice options lead through permission checks first; the gallery option
        // starts its chooser at once.
        val dialog = AddAttachmentDialog()
        dialog.onCameraOptionSelected = this::addNewPhotoAttachment
        dialog.onMediaLibraryOptionSelected = this::onMediaLibraryPhotoOptionSelected
        dialog.showVoiceRecording = true
        dialog.onVoiceRecordingOptionSelected = this::onNewAudioOptionSelected
        dialog.show(requireActivity().supportFragmentManager, AddAttachmentDialog.TAG)
    }

    private fun onMediaLibraryPhotoOptionSelected() {
        // Each gallery pick creates a new temporary file for the chooser intent; the result
        // returns to onActivityResult under request code 5.
        startActivityForResult(mediaIntentProvider.createGalleryOnlyChooserIntent(
                captureImageFileHandler.createNewTemporaryFile()), 5)
    }

    private fun onNewAudioOptionSelected() {
        // Recording starts at once when the microphone permission is held; otherwise a request
        // under code 1 follows and its answer is handled in onRequestVoicePermissionResult.
        if (permissionsDelegate.hasPermission(this, RECORD_AUDIO)) {
            entryAttachmentViewModel.entryAttachmentViewModelDelegate.startNewAudioRecording()
        } else {
            requestAudioPermission()
        }
    }

    private fun requestAudioPermission() {
        // Code 1 and the rationale callback go to the delegate together;
        // onRequestPermissionsResult maps code 1 back to the voice handler.
        permissionsDelegate.requestPermission(this, RECORD_AUDIO,
                1,
                this::showAudioRationaleDialog)
    }

    private fun showAudioRationaleDialog() {
        val dialog = audioRationaleDialogFactory.makeDialog(requireContext(), this, permissionsDelegate)
        dialog.show(requireActivity().supportFragmentManager, PermissionDialog.TAG)
    }

    /**
     * Shown when the audio permission is denied, in place of starting a recording.
     */
    private fun showAudioRequiredDialog() {
        val dialog = audioRequiredDialogFactory.makeDialog(requireContext())
        dialog.show(requireActivity().supportFragmentManager, PermissionDialog.TAG)
    }

    private fun addNewPhotoAttachment() {
        // Camera comes first; location is considered only once the camera permission is held.
        if (permissionsDelegate.hasPermission(this, CAMERA)) {
            checkLocationPermissionAndTakePhoto()
        } else {
            requestCameraPermission()
        }
    }

    private fun checkLocationPermissionAndTakePhoto() {
        // Fine location is asked for before the camera opens, but each shown outcome of the
        // location request still reaches takePhoto, so location decides only whether the
        // permission is held, not whether a photo is taken.
        if (permissionsDelegate.hasPermission(this, ACCESS_FINE_LOCATION)) {
            takePhoto()
        } else {
            requestLocationPermission()
        }
    }

    private fun requestCameraPermission() {
        // Code 2 is routed to onRequestCameraPermissionResult.
        permissionsDelegate.requestPermission(this, CAMERA,
                2, this::showCameraRationaleDialog)
    }

    private fun requestLocationPermission() {
        // Once the user declines location in the rationale dialog, this flag makes each later
        // photo skip the location request and go straight to the camera.
        if (!appPreferences.isLocationAlwaysDenied) {
            permissionsDelegate.requestPermission(this, ACCESS_FINE_LOCATION,
                    3, this::showLocationRationaleDialog)
        } else {
            takePhoto()
        }
    }

    /**
     * Called through PermissionsHandler; results are matched by code in onRequestPermissionsResult
     * below.
     */
    override fun requestPermission(permission: String, requestCode: Int) {
        fragmentRequestPermission(permission, requestCode)
    }

    private fun showCameraRationaleDialog() {
        val dialog = cameraRationaleDialogFactory.makeDialog(requireContext(), this, permissionsDelegate)
        dialog.show(requireActivity().supportFragmentManager, PermissionDialog.TAG)
    }

    private fun showLocationRationaleDialog() {
        // onLocationPermissionDenied is handed to the dialog as the callback for declining.
        val dialog = locationRationaleDialogFactory.makeDialog(requireContext(), this, permissionsDelegate,
                this::onLocationPermissionDenied)
        dialog.show(requireActivity().supportFragmentManager, PermissionDialog.TAG)
    }

    private fun onLocationPermissionDenied() {
        // Example: the user declines in the location rationale dialog; the flag is stored,
        // addNewPhotoAttachment runs again, the camera is still granted, requestLocationPermission
        // sees the flag and calls takePhoto.
        appPreferences.isLocationAlwaysDenied = true
        addNewPhotoAttachment()
    }

    private fun showCameraRequiredDialog() {
        val dialog = cameraRequiredDialogFactory.makeDialog(requireContext())
        dialog.show(requireActivity().supportFragmentManager, PermissionDialog.TAG)
    }
    // //////////////////////
    // endregion

    // region onActivityResult
    // /////////////////////
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results are handled; a cancelled gallery pick or capture, and any other
        // request code, do nothing here.
        if (resultCode == RESULT_OK && requestCode == 5) {
            // Process multiple images picked from the gallery
            entryAttachmentViewModel.entryAttachmentViewModelDelegate.processMultiplePictures(
                    captureImageFileHandler.handlePickMultipleImagesResult(data))
        } else if (resultCode == RESULT_OK && requestCode == 8) {
            // Process multiples images captured from ImageCaptureActivity
            entryAttachmentViewModel.entryAttachmentViewModelDelegate.processMultiplePictures(
                    captureImageFileHandler.handleCaptureMultipleImagesResult(data))
        }
    }
    // /////////////////////
    // endregion

    // region Entry Attachment List
    // ///////////////////////////
    private fun setupList() {
        // Setup adapter
        adapter = EntryAttachmentsAdapter(imageLoader,
                this::onAttachmentItemClick,
                SetupListMediaHandler(entryAttachmentViewModel.entryAttachmentViewModelDelegate))

        requireView().findViewById<RecyclerView>(R.id.entry_attachment_list).adapter = adapter

        // Setup dividers
        val itemDecoration = DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.entry_attachment_list).context, DividerItemDecoration.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.entry_attachment_list).addItemDecoration(itemDecoration)


        // Runs after the adapter is created, because the swipe callback takes the adapter.
        initTouchHelperToEnableSwiping()
    }

    private fun initTouchHelperToEnableSwiping() {
        val confirmStateOffsetInPx = resources
                .getDimensionPixelSize(R.dimen.list_swipe_action_confirm_state_peek)
        // The cast throws ClassCastException if the adapter is not a SwipeableItemsAdapter; the
        // offset is the dimension resource converted to whole pixels.
        val swipeCallback = SwipeableItemTouchHelperCallback(adapter as SwipeableItemsAdapter<*>,
                confirmStateOffsetInPx)
        val touchHelper = ItemTouchHelper(swipeCallback)
        touchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.entry_attachment_list))
    }
    // ///////////////////////////
    // endregion

    // region ViewModel Connection
    // /////////////////////////
    private fun connectViewModel() {
        entryAttachmentViewModel.entryAttachmentViewModelDelegate.updateEntryObserver()
        connectDialogsAndErrors()
        connectList()
        connectNavigationEvents()
    }

    private fun connectList() {
        // Observers are bound to viewLifecycleOwner, so they end with the view and are registered
        // again each time onViewCreated runs after a rebuild.
        entryAttachmentViewModel.entryAttachmentViewState.attachmentListState
                .observe(viewLifecycleOwner, LiveDataObserver(this::onAttachmentListStateChanged))
    }

    // region onChange
    // //////////////
    private fun onRecordingDialogStateChanged(recordingDialogState: AudioRecordingDialogState) {
        // Any other AudioRecordingDialogState is ignored.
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
        // The dialog is created and shown only on the first Visible state; later Visible states
        // just update the amplitude on the existing dialog.
        if (recordingDialog == null) {
            recordingDialog = createRecordingDialog()
            recordingDialog?.show()
        }
        // If the dialog has no microphone view, the lookup yields null and the amplitude is
        // dropped.
        recordingDialog?.findViewById<Microphone>(R.id.microphone)?.setAmplitude(recordingDialogState.amplitude)
    }

    private fun onPictureProcessingDialogStateChanged(visible: Boolean) {
        // Any earlier dialog is dismissed first, so repeated true values replace the dialog
        // instead of stacking it, and false just closes it.
        pictureProcessingDialog?.dismiss()

        if (visible) {
            pictureProcessingDialog = PictureProcessingDialog()
            pictureProcessingDialog?.setMessage(getString(R.string.please_wait))
            pictureProcessingDialog?.show(requireActivity().supportFragmentManager, PictureProcessingDialog.TAG)
        }
    }

    private fun onAttachmentListStateChanged(attachmentListState: AttachmentListState) {
        // Empty and Loading are matched by equality, DataAvailable by type because it carries
        // data; other states are ignored.
        if (attachmentListState is AttachmentListState.DataAvailable) {
            onAttachmentListDataAvailable(attachmentListState)
        } else if (attachmentListState == AttachmentListState.Empty) {
            onAttachmentListDataEmpty()
        } else if (attachmentListState == AttachmentListState.Loading) {
            onAttachmentListDataLoading()
        }
    }

    private fun onAttachmentListDataLoading() {
        // Loading only hides the empty view and leaves the current items on screen.
        requireView().findViewById<TextView>(R.id.emptyView).setVisibility(View.GONE)
    }

    private fun onAttachmentListDataEmpty() {
        requireView().findViewById<TextView>(R.id.emptyView).setVisibility(View.VISIBLE)
        // Clearing the adapter keeps earlier items from showing behind the empty view.
        adapter.updateItems(emptyList())
    }

    private fun onAttachmentListDataAvailable(attachmentListState: AttachmentListState.DataAvailable) {
        requireView().findViewById<TextView>(R.id.emptyView).setVisibility(View.GONE)
        adapter.updateItems(attachmentListState.data)
    }

    private fun createRecordingDialog(): AlertDialog {

        // OK saves the recording; Cancel and cancelling with back both discard it through
        // cancelNewAudioRecording.
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
                .setView(layoutInflater.inflate(R.layout.amplitude, null))
                .setPositiveButton(R.string.ok) { dialog, which -> entryAttachmentViewModel.entryAttachmentViewModelDelegate.saveNewAudioRecording() }
                .setNegativeButton(R.string.cancel) { dialog, id -> entryAttachmentViewModel.entryAttachmentViewModelDelegate.cancelNewAudioRecording() }
                .setOnCancelListener { entryAttachmentViewModel.entryAttachmentViewModelDelegate.cancelNewAudioRecording() }
                .setTitle(getString(R.string.new_audio_recording_text))

        val alertDialog = alertDialogBuilder.create()
        // Touches outside the dialog don't cancel it, so a recording ends only through the buttons
        // or back.
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }


    private fun takePhoto() {
        // The capture result comes back to onActivityResult under request code 8 and is then
        // processed as multiple pictures.
        startActivityForResult(ImageCaptureActivity.getIntentForAttachmentPhotoCapture(requireContext()),
                8)
    }

    private fun onAddAttachmentButtonVisibilityChange(shouldShowAddAttachmentButton: Boolean) {
        // getVisibility turns the view model's flag into the value passed to setVisibility.
        requireView().findViewById<FloatingActionButton>(R.id.add_attachment_floating_action_button)
                .setVisibility(getVisibility(shouldShowAddAttachmentButton))
    }
    // //////////////
    // endregion

    // region Dialogs and Errors
    // //////////////////////////
    private fun connectDialogsAndErrors() {
        entryAttachmentViewModel.entryAttachmentViewState.recordingDialogState
                .observe(viewLifecycleOwner, LiveDataObserver(this::onRecordingDialogStateChanged))

        entryAttachmentViewModel.entryAttachmentViewState.mediaProcessingDialogState
                .observe(viewLifecycleOwner, LiveDataObserver(this::onPictureProcessingDialogStateChanged))

        entryAttachmentViewModel.entryAttachmentViewState.displayUnknownFileTypeError
                .observe(viewLifecycleOwner, LiveDataEventObserver { v -> onDisplayUnknownFileTypeError() })

        entryAttachmentViewModel.entryAttachmentViewState.mediaErrorEvent
                .observe(viewLifecycleOwner, LiveDataEventObserver(this::onMediaError))

        entryAttachmentViewModel.entryAttachmentViewState.displayAddAttachmentButton
                .observe(viewLifecycleOwner, LiveDataObserver(this::onAddAttachmentButtonVisibilityChange))
    }
    // //////////////////////////
    // endregion

    // region Navigation Events
    // //////////////////////////
    private fun connectNavigationEvents() {
        // Each navigation stream starts an activity: displayOtherMedia an external viewer,
        // displayPhotoEditor the photo editor, displayImageRequest the photo viewer.
        entryAttachmentViewModel.entryAttachmentViewState.displayOtherMedia
                .observe(viewLifecycleOwner, LiveDataEventObserver(this::onDisplayOtherMediaEvent))

        entryAttachmentViewModel.entryAttachmentViewState.displayPhotoEditor
                .observe(viewLifecycleOwner, LiveDataEventObserver(this::onDisplayPhotoEditor))

        entryAttachmentViewModel.entryAttachmentViewState.displayImageRequest
                .observe(viewLifecycleOwner, LiveDataEventObserver(this::onDisplayImageEvent))
    }

    private fun onAttachmentItemClick(item: AttachmentListItem) {
        entryAttachmentViewModel.entryAttachmentViewModelDelegate.onAttachmentClicked(item.media)
    }

    private fun onMediaError(error: ViewModelException) {
        // Only the wrapped exception reaches showException.
        showException(error.exception)
    }


    private fun onDisplayImageEvent(mediaModel: MediaModel) {
        startActivity(PhotoViewActivity.getIntent(requireContext(), mediaModel))
    }

    private fun onDisplayOtherMediaEvent(displayMediaRequest: DisplayMediaRequest) {
        // If no installed app handles the URI and MIME type, startActivity throws
        // ActivityNotFoundException and the unknown file type toast is shown instead.
        try {
            startActivity(getOtherMediaIntent(displayMediaRequest))
        } catch (activityNotFound: ActivityNotFoundException) {
            onDisplayUnknownFileTypeError()
        }

    }

    private fun onDisplayUnknownFileTypeError() {
        Toast.makeText(activity, getString(R.string.unknown_filetype), Toast.LENGTH_LONG).show()
    }

    private fun getOtherMediaIntent(displayMediaRequest: DisplayMediaRequest): Intent {
        val intent = Intent()
        // The stored path is turned into a content URI under the app's file provider authority,
        // and the read grant flag lets the receiving app read that URI.
        val uri = FileProvider.getUriForFile(requireContext(),
                "ch.renlevio.jo.fileprovider", File(displayMediaRequest.path ?: ""))

        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(uri, displayMediaRequest.mimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    private fun onDisplayPhotoEditor(request: EditNewPhotoRequest) {
        // Passes all files of one capture result to the editor, with the entry uid and the source
        // of the photos.
        startActivity(PhotoEditActivity.getIntentForMultipleMedias(requireContext(),
                request.imageCaptureResult.photoFiles,
                request.entryUid,
                request.imageCaptureResult.photosSource))
    }
    // //////////////////////////
    // endregion
    // /////////////////////////
    // endregion

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The codes match those used by the request methods above; any other code is ignored.
        when (requestCode) {
            1 -> {
                onRequestVoicePermissionResult(grantResults)
            }
            2 -> {
                onRequestCameraPermissionResult(requestCode, grantResults)
            }
            3 -> {
                onRequestLocationPermissionResult(requestCode, grantResults)
            }
        }
    }

    private fun onRequestCameraPermissionResult(requestCode: Int, grantResults: IntArray) {
        // requestCode is always 2 on this path, because only that case reaches this method;
        // granted continues to the location check, denied shows the camera-required dialog and no
        // photo is taken.
        if (permissionsDelegate.isPermissionGranted(
                        2,
                        requestCode,
                        grantResults)) {
            checkLocationPermissionAndTakePhoto()
        } else {
            showCameraRequiredDialog()
        }
    }

    private fun onRequestLocationPermissionResult(requestCode: Int, grantResults: IntArray) {
        if (permissionsDelegate.isPermissionGranted(3, requestCode, grantResults)) {
            // A grant restarts the whole chain, which now passes both checks and reaches
            // takePhoto; a denial still takes the photo, only without location.
            addNewPhotoAttachment()
        } else {
            takePhoto()
        }
    }

    override fun checkHasPermission(permission: String): Boolean {
        // Answered by the activity-level checkHasPermission extension rather than by the fragment.
        return requireActivity().checkHasPermission(permission)
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        // Exposes the fragment's own rationale check through PermissionsHandler.
        return super.shouldShowRequestPermissionRationale(permission)
    }

    private fun onRequestVoicePermissionResult(grantResults: IntArray) {
        // Unlike camera and location, the voice result is judged by PermissionUtils on the grant
        // results alone, without the request code.
        if (PermissionUtils.wasPermissionGranted(grantResults)) {
            entryAttachmentViewModel.entryAttachmentViewModelDelegate.startNewAudioRecording()
        } else {
            showAudioRequiredDialog()
        }
    }
}
