/*
 * Runs a camera screen in one of two modes read from the launching intent: attachment mode (square
 * by default, with thumbnail, format chooser and confirm button) or profile mode (portrait, with a
 * selfie toggle and a destination file). Clicks go to ImageCaptureViewModel or
 * AspectRatioViewModel. Those view models answer through LiveData streams observed in
 * connectViewModel, whose handlers drive imageCaptureCamera or update views. The camera reports
 * saves, failures and zoom through the ImageCaptureCameraOwner callbacks, which re-enable the
 * capture buttons disabled when a shot starts. The camera is started in each onResume and stopped
 * in onStop, and results return in the activity's own intent.
 */
package ch.renlevio.jo.app.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.TextViewCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.AspectRatioSelectionDialog
import ch.renlevio.jo.app.common.DefaultActivity
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.common.permission.checkHasPermission
import ch.renlevio.jo.device.common.AspectRatio
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.photoview.FlashMode
import ch.renlevio.jo.device.photoview.ImageCaptureCamera
import ch.renlevio.jo.device.photoview.ImageCaptureCameraOwner

import com.bumptech.glide.Glide

import java.io.File

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements ImageCaptureCameraOwner so the camera can supply callbacks and read the preview
 * surface from this activity.
 */
class ImageCaptureActivity : DefaultActivity(), ImageCaptureCameraOwner {

    @Inject
    lateinit var aspectRatioViewModelFactory: ViewModelFactory<AspectRatioViewModel>

    @Inject
    lateinit var cameraPreviewScaleGestureDetector: ScaleGestureDetector

    @Inject
    lateinit var imageCaptureCamera: ImageCaptureCamera

    @Inject
    lateinit var imageCaptureViewModelFactory: ViewModelFactory<ImageCaptureViewModel>

    private val imageCaptureViewModel by lazy { imageCaptureViewModelFactory.get(this) }
    private val aspectRatioViewModel by lazy { aspectRatioViewModelFactory.get(this) }

    /**
     * A missing capture-mode extra counts as attachment mode, because captureMode defaults to
     * ATTACHMENT_CAPTURE_MODE.
     */
    private val isInAttachmentCaptureMode: Boolean get() = captureMode == ATTACHMENT_CAPTURE_MODE
    private val captureMode get() = intent.getIntExtra(EXTRA_CAPTURE_MODE, ATTACHMENT_CAPTURE_MODE)
    /**
     * Null when the extra is absent or not a File; the attachment intent factory never sets it.
     */
    private val photoDestination get() = intent.getSerializableExtra(EXTRA_DESTINATION) as? File

    /**
     * Looked up on every access, so it only resolves after setContentView has run.
     */
    override val outputTextureView: TextureView get() = findViewById(R.id.camera_preview_texture_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_image_capture)
        setOrientation()
        // Runs before initCaptureModeDependantViews, whose confirm-button setup asks the view
        // model for the button's visibility.
        imageCaptureViewModel.initialize(isInAttachmentCaptureMode, photoDestination)

        findViewById<TextView>(R.id.flash_button).setOnClickListener { imageCaptureViewModel.toggleFlashOptions() }
        findViewById<TextView>(R.id.flash_auto_button).setOnClickListener { setFlashMode(FlashMode.AUTO) }
        findViewById<TextView>(R.id.flash_on_button).setOnClickListener { setFlashMode(FlashMode.ON) }
        findViewById<TextView>(R.id.flash_off_button).setOnClickListener { setFlashMode(FlashMode.OFF) }
        findViewById<ImageButton>(R.id.cancel_capture_button).setOnClickListener { finish() }
        findViewById<ImageButton>(R.id.take_photo_button).setOnClickListener { takePicture() }

        initCaptureModeDependantViews()

        // The detector's return value decides whether the touch is consumed; onCameraZoom is not
        // called from here.
        outputTextureView.setOnTouchListener { _, event -> cameraPreviewScaleGestureDetector.onTouchEvent(event) }

        // Observers are attached last, after every view they update has its listener and initial
        // state.
        connectViewModel()
    }

    /**
     * Picks the default aspect ratio by assigning the property rather than calling
     * updateAspectRatio; openCamera later hands it to the camera through setInitialAspectRatio.
     */
    private fun initCaptureModeDependantViews() {
        if (isInAttachmentCaptureMode) {
            aspectRatioViewModel.selectedAspectRatio = AspectRatio.SQUARE
            initConfirmPhotoCaptureButton()
            initPhotoThumbnail()
            initChooseFormatButton()
        } else {
            aspectRatioViewModel.selectedAspectRatio = AspectRatio.PORTRAIT
            findViewById<ImageButton>(R.id.toggle_selfie_mode_button).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.toggle_selfie_mode_button).setOnClickListener { toggleSelfieMode() }
        }
    }

    private fun initPhotoThumbnail() {
        findViewById<AppCompatImageView>(R.id.photo_thumbnail).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.photo_thumbnail).setOnClickListener { imageCaptureViewModel.selectThumbnail() }
    }

    private fun initConfirmPhotoCaptureButton() {
        // The view model decides the initial visibility, and enableCaptureRelatedUserInteraction
        // calls this again, so the visibility is recomputed after each shot.
        findViewById<ImageButton>(R.id.confirm_photo_capture).visibility = getVisibility(imageCaptureViewModel.isConfirmPhotoCaptureButtonVisible())
        findViewById<ImageButton>(R.id.confirm_photo_capture).setOnClickListener {
            imageCaptureViewModel.confirmPhotoCapture()
        }
    }

    /**
     * Writes the view model's paths into the same intent that started the activity and returns it
     * as the result; callers read them back with getPhotoPaths.
     */
    private fun finishForMultiplePhotos() {
        setPhotoPaths(intent, imageCaptureViewModel.photoPaths)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun finishForSinglePhoto() {
        runOnUiThread{
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initChooseFormatButton() {
        findViewById<ImageButton>(R.id.choose_format_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.choose_format_button).setOnClickListener { showAspectRatioDialog() }
    }

    private fun toggleSelfieMode() {
        imageCaptureCamera.toggleSelfieMode()
    }

    /**
     * Listeners are cleared before the capture starts, so repeated taps cannot start a second shot
     * until onImageSaved or onImageCaptureFailed restores them.
     */
    private fun takePicture() {
        disableCaptureRelatedUserInteraction()
        imageCaptureViewModel.takePicture()
    }

    /**
     * The destination comes from takePictureEvent; the location-tagged capture is used only when
     * fine-location permission is already granted.
     */
    private fun onTakePicture(destination: File) {
        if (checkHasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            imageCaptureCamera.takePictureWithLocation(destination)
        } else {
            imageCaptureCamera.takePicture(destination)
        }
    }

    /**
     * A selection flows setAspectRatio → updateAspectRatio → updateAspectRatioEvent →
     * onNewAspectRatio → camera, so the camera is changed only through the view model.
     */
    private fun showAspectRatioDialog() {
        AspectRatioSelectionDialog().apply {
            onAspectRatioSelected = this@ImageCaptureActivity::setAspectRatio
            currentAspectRatio = aspectRatioViewModel.selectedAspectRatio
        }.show(supportFragmentManager, AspectRatioSelectionDialog.TAG)
    }

    private fun onNewAspectRatio(aspectRatio: AspectRatio) {
        imageCaptureCamera.updateAspectRatio(aspectRatio)
    }

    private fun onNewFlashMode(flashMode: FlashMode) {
        imageCaptureCamera.setFlashMode(flashMode)
    }

    /**
     * Flash panel flow: flash_button calls toggleFlashOptions, the view model publishes
     * isFlashOptionsVisible, and this method shows or hides the panel.
     */
    private fun onFlashOptionsVisibilityChange(isVisible: Boolean) {
        if (isVisible) {
            showFlashModes()
        } else {
            hideFlashModes()
        }
    }

    /**
     * While the panel is closed, the main flash button carries the selected mode's label;
     * showFlashModes clears that text while the panel is open.
     */
    private fun hideFlashModes() {
        findViewById<LinearLayout>(R.id.flash_options).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.flash_button).text = getLabelForCurrentFlashMode()
    }

    private fun getLabelForCurrentFlashMode(): String {
        return when (imageCaptureViewModel.selectedFlashMode) {
            FlashMode.OFF -> getString(R.string.flash_mode_off)
            FlashMode.ON -> getString(R.string.flash_mode_on)
            FlashMode.AUTO -> getString(R.string.flash_mode_auto)
        }
    }

    private fun showFlashModes() {
        // Every button is reset to its plain style first, so only the current mode stays
        // highlighted after a change; the ON button uses the Middle style variants.
        clearFlashModeButtons()
        highlightCurrentFlashMode()
        findViewById<LinearLayout>(R.id.flash_options).visibility = View.VISIBLE
        findViewById<TextView>(R.id.flash_button).text = ""
    }

    private fun highlightCurrentFlashMode() {
        when (imageCaptureViewModel.selectedFlashMode) {
            FlashMode.AUTO -> TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.flash_auto_button), R.style.FlashModeSelectionButtonSelected)
            FlashMode.ON -> TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.flash_on_button), R.style.FlashModeSelectionButtonMiddleSelected)
            FlashMode.OFF -> TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.flash_off_button), R.style.FlashModeSelectionButtonSelected)
        }
    }

    private fun clearFlashModeButtons() {
        TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.flash_auto_button), R.style.FlashModeSelectionButton)
        TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.flash_on_button), R.style.FlashModeSelectionButtonMiddle)
        TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.flash_off_button), R.style.FlashModeSelectionButton)
    }

    private fun setAspectRatio(aspectRatio: AspectRatio) {
        aspectRatioViewModel.updateAspectRatio(aspectRatio)
    }

    override fun onResume() {
        super.onResume()

        openCamera()
    }

    /**
     * Stopped before the superclass runs its own stop handling.
     */
    override fun onStop() {
        imageCaptureCamera.stop()
        super.onStop()
    }

    /**
     * The aspect ratio is set before start, and flash is applied after start from the view model,
     * so the chosen mode is restored after each stop and resume.
     */
    private fun openCamera() {
        imageCaptureCamera.setInitialAspectRatio(aspectRatioViewModel.selectedAspectRatio)
        imageCaptureCamera.start()
        imageCaptureCamera.setFlashMode(imageCaptureViewModel.selectedFlashMode)
    }

    /**
     * The view model is told first, which may publish a new thumbnailPath; then the disabled
     * controls are restored.
     */
    override fun onImageSaved() {
        imageCaptureViewModel.onImageSaved()
        enableCaptureRelatedUserInteraction()
    }

    /**
     * Shows the error and restores the controls on the UI thread, so the user can try again.
     */
    override fun onImageCaptureFailed() {
        runOnUiThread {
            Toast.makeText(this, R.string.general_unexpected_exception, Toast.LENGTH_LONG).show()
            enableCaptureRelatedUserInteraction()
        }
    }

    /**
     * A missing location is only logged.
     */
    override fun onLocationNotAvailable() {
        Timber.d("Location was not available when capturing an image. (Ignore)")
    }

    override fun onCameraZoom(scaleFactor: Float) {
        imageCaptureCamera.zoom(scaleFactor)
    }

    /**
     * Choosing a mode also toggles the panel; when it closes, hideFlashModes shows the new label.
     */
    private fun setFlashMode(flashMode: FlashMode) {
        imageCaptureViewModel.updateFlashMode(flashMode)
        imageCaptureViewModel.toggleFlashOptions()
    }

    /**
     * The confirm button becomes visible on any new thumbnail, whatever its initial visibility.
     * Glide loads the file into the thumbnail view.
     */
    private fun updatePhotoThumbnail(filePath: String) {
        findViewById<ImageButton>(R.id.confirm_photo_capture).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.photo_thumbnail)?.clipToOutline = true
        Glide.with(this)
            .load(filePath)
            .into(findViewById<AppCompatImageView>(R.id.photo_thumbnail))
    }

    /**
     * All observers are bound to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    private fun connectViewModel() {
        aspectRatioViewModel.updateAspectRatioEvent.observe(this, LiveDataEventObserver { onNewAspectRatio(it) })
        imageCaptureViewModel.updateFlashModeEvent.observe(this, LiveDataEventObserver { onNewFlashMode(it) })
        imageCaptureViewModel.takePictureEvent.observe(this, LiveDataEventObserver { onTakePicture(it) })
        imageCaptureViewModel.finishForSinglePhoto.observe(this, LiveDataEventObserver { finishForSinglePhoto() })
        imageCaptureViewModel.finishForMultiplePhotos.observe(this, LiveDataObserver { finishForMultiplePhotos() })
        imageCaptureViewModel.thumbnailPath.observe(this, LiveDataObserver { updatePhotoThumbnail(it) })
        imageCaptureViewModel.isFlashOptionsVisible.observe(this, LiveDataObserver { onFlashOptionsVisibilityChange(it) })
    }

    /**
     * Only the three capture-related listeners are removed; the flash, cancel and format controls
     * stay active during a capture.
     */
    private fun disableCaptureRelatedUserInteraction() {
        findViewById<ImageButton>(R.id.take_photo_button).setOnClickListener(null)
        findViewById<AppCompatImageView>(R.id.photo_thumbnail).setOnClickListener(null)
        findViewById<ImageButton>(R.id.confirm_photo_capture).setOnClickListener(null)
    }

    /**
     * Restores the same listeners that onCreate and the init methods set, and recomputes the
     * confirm button's visibility.
     */
    private fun enableCaptureRelatedUserInteraction() {
        findViewById<ImageButton>(R.id.take_photo_button).setOnClickListener { takePicture() }
        initPhotoThumbnail()
        initConfirmPhotoCaptureButton()
    }

    companion object {
        /**
         * Values stored in EXTRA_CAPTURE_MODE; captureMode compares the extra against them.
         */
        const val PROFILE_CAPTURE_MODE = 2
        const val ATTACHMENT_CAPTURE_MODE = 1
        const val EXTRA_DESTINATION = "ch.renlevio.jo.extras.EXTRA_DESTINATION"
        const val EXTRA_CAPTURE_MODE = "ch.renlevio.jo.extras.EXTRA_CAPTURE_MODE"
        const val EXTRA_PHOTO_PATHS = "ch.renlevio.jo.extras.EXTRA.PHOTO_PATHS"

        /**
         * The profile intent carries the destination file that becomes photoDestination; the
         * attachment intent below carries only the mode.
         */
        fun getIntentForProfilePhotoCapture(context: Context, destination: File) =
            Intent(context, ImageCaptureActivity::class.java).apply {
                putExtra(EXTRA_DESTINATION, destination)
                putExtra(EXTRA_CAPTURE_MODE, PROFILE_CAPTURE_MODE)
            }

        fun getIntentForAttachmentPhotoCapture(context: Context) =
            Intent(context, ImageCaptureActivity::class.java).apply {
                putExtra(EXTRA_CAPTURE_MODE, ATTACHMENT_CAPTURE_MODE)
            }

        /**
         * The list is copied into an ArrayList because putStringArrayListExtra takes that type.
         */
        fun setPhotoPaths(intent: Intent, photoPaths: List<String>) {
            intent.putStringArrayListExtra(EXTRA_PHOTO_PATHS, ArrayList(photoPaths))
        }

        /**
         * Returns an empty list when the intent is null or has no paths extra, for example after a
         * cancel that returns no data.
         */
        fun getPhotoPaths(intent: Intent?): List<String> = intent?.getStringArrayListExtra(EXTRA_PHOTO_PATHS) ?: listOf()
    }

}
