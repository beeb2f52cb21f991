/*
 * Runs the photo editor in one of two modes, chosen by whether the starting intent carries
 * MEDIA_UID: a single existing media, or a multi-edit session over temporary files with a
 * thumbnail strip and add and delete buttons. onCreate builds the views, subscribes to
 * PhotoEditViewModel and AspectRatioViewModel LiveData, and only then asks the view model to load.
 * From there the view model drives the screen through LiveData: a new image path goes through
 * PhotoEditImageLoader into PhotoEditView, and operation lists, editing commands, toolbar state
 * and error flags each update their own views. PhotoEditView reports finished strokes and crops
 * back through OperationFinishedListener, and those reach the view model. The selected aspect
 * ratio is shared through AspectRatioViewModel and copied from the view's targetAspectRatio after
 * each load and each operation-list update.
 */
package ch.renlevio.jo.app.photoedit

import android.animation.AnimatorInflater
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.camera.AspectRatioViewModel
import ch.renlevio.jo.app.camera.ImageCaptureActivity
import ch.renlevio.jo.app.common.AspectRatioSelectionDialog
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.dialog.ErrorDialog
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.entry.attachments.PhotosSource
import ch.renlevio.jo.app.photoedit.operation.PaintSettingsForToolProvider
import ch.renlevio.jo.app.photoedit.operation.model.DrawingPoint
import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.operation.model.RotatableCutInfo
import ch.renlevio.jo.app.photoedit.operation.model.ScalingInfo
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoader
import ch.renlevio.jo.app.photoedit.utilities.toolbar.EditingCommand
import ch.renlevio.jo.app.photoedit.utilities.toolbar.ToolbarViewState
import ch.renlevio.jo.app.photoedit.utilities.view.OperationFinishedListener
import ch.renlevio.jo.device.common.AspectRatio
import ch.renlevio.jo.device.common.DebounceClickListener
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.feature.FeatureToggle
import java.io.File
import javax.inject.Inject

/**
 * This activity is used to edit already existing media or multiple captured medias (from the camera or media library).
 */
class PhotoEditActivity : DefaultHeaderActivity(), OperationFinishedListener {

    @Inject
    lateinit var photoEditImageLoader: PhotoEditImageLoader
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<PhotoEditViewModel>
    @Inject
    lateinit var aspectRatioViewModelFactory: ViewModelFactory<AspectRatioViewModel>
    @Inject
    lateinit var paintSettingsForToolProvider: PaintSettingsForToolProvider
    @Inject
    lateinit var featureToggle: FeatureToggle
    @Inject
    lateinit var captureImageFileHandler: CaptureImageFileHandler
    @Inject
    lateinit var mediaIntentProvider: MediaIntentProvider

    /**
     * Resolved on first access; reading it before viewModelFactory is injected would throw
     * UninitializedPropertyAccessException, as for any lateinit property.
     */
    private val viewModel: PhotoEditViewModel by lazy { viewModelFactory.get(this) }
    private val aspectRatioViewModel: AspectRatioViewModel by lazy { aspectRatioViewModelFactory.get(this) }
    /**
     * Created on first access, which only happens when multi-edit is enabled or thumbnails are
     * delivered.
     */
    private val thumbnailsAdapter: ThumbnailsAdapter by lazy { ThumbnailsAdapter(PhotoEditActivityThumbnailsAdapterClosure2x1(this)) }
    /**
     * Filled once by initDrawingColorButtons; each button's tag holds its color Int, which
     * onToolbarViewStateChanged compares with selectedColorButton.
     */
    private val colorButtons = mutableListOf<AppCompatImageButton>()

    /**
     * Holds the last dialog shown, so the next error-flag change can dismiss it before showing
     * another.
     */
    private var errorDialog: ErrorDialog? = null

    /**
     * getIntentForExistingMedia sets MEDIA_UID and getIntentForMultipleMedias does not, so an
     * intent from the latter gives true.
     */
    private val multiEditIsRequired get() = !intent.hasExtra(MEDIA_UID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_edit)

        // Views and listeners are set up before observers attach, and loading is requested last,
        // so every observer callback finds its views ready; initButtons must come before
        // connectViewModel because toolbar updates iterate colorButtons.
        initToolbar()
        setToolbarTitle()
        setOrientation()
        initializeMultiEditIfRequired()
        initButtons()
        initEditView()
        connectViewModel()
        connectAspectRatioViewModel()

        initViewModel()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the loader started in onLoadImagePathUpdated when the activity is destroyed.
        photoEditImageLoader.cancel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.photo_edit_menu, menu)
        // The undo icon is tinted white after inflation.
        tintMenuIcon(menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Undo is delegated to the view model, and the call still falls through to the
            // superclass result.
            R.id.undo -> viewModel.undoLastOperation()
        }

        return super.onOptionsItemSelected(menuItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The OK branch does not check requestCode; PHOTOS_SOURCE decides which handler parses the
        // result, and an unknown or missing source gives null, so nothing is added.
        if (resultCode == Activity.RESULT_OK) {
            val result = when(intent.getSerializableExtra(PHOTOS_SOURCE)) {
                PhotosSource.Camera -> captureImageFileHandler.handleCaptureMultipleImagesResult(data)
                PhotosSource.MediaLibrary -> captureImageFileHandler.handlePickMultipleImagesResult(data)
                else -> null
            }

            if(result != null) {
                // Appends the new photos to the entry using the aspect ratio currently selected.
                viewModel.addAdditionalPhotos(intent.getStringExtra(ENTRY_UID), result.photoFiles,
                    aspectRatioViewModel.selectedAspectRatio)
            }
        } else if (requestCode != 5) {
            finish()
        }
    }

    private fun initEditView() {
        // Both properties are set once here, before any bitmap is loaded into the view.
        findViewById<PhotoEditView>(R.id.image_edit_view).paintSettingsForToolProvider = paintSettingsForToolProvider
        findViewById<PhotoEditView>(R.id.image_edit_view).operationFinishedListener = this
    }

    override fun onPaintOperationFinished(points: List<PointF>, scalingInfo: ScalingInfo) {
        // Converts the view's PointF list to DrawingPoint values and hands them on with the
        // scaling info.
        viewModel.newDrawingFinished(points.map { DrawingPoint(it.x, it.y) }, scalingInfo)
    }

    override fun onCropOperationFinished(aspectRatio: AspectRatio, rotatableCutInfo: RotatableCutInfo) {
        viewModel.addRotatableCutOperation(aspectRatio, rotatableCutInfo)
    }

    override fun onBackPressed() {
        // The superclass handles back first, and the view model is then told which mode is active.
        super.onBackPressed()
        viewModel.handleBackPress(multiEditIsRequired)
    }

    private fun initializeMultiEditIfRequired() {
        // Thumbnails and the add and delete buttons are only made visible here, so single-media
        // mode never shows them.
        if (multiEditIsRequired) enableMultiEdit()
    }

    private fun enableMultiEdit() {
        initPhotoThumbnails()
        initAddAdditionalPhotosButton()
        initDeleteCurrentPhoto()
    }

    private fun initPhotoThumbnails() {
        findViewById<RecyclerView>(R.id.photo_thumbnails).apply {
            visibility = View.VISIBLE
            adapter = thumbnailsAdapter
        }
    }

    private fun initAddAdditionalPhotosButton() {
        findViewById<AppCompatImageButton>(R.id.add_additional_photos).setOnClickListener { startImageCapture() }
        findViewById<AppCompatImageButton>(R.id.add_additional_photos).visibility = View.VISIBLE
    }

    /**
     * Called from the add button and from the view model's startImageCapture event; both launches
     * use request code 5, which onActivityResult checks.
     */
    private fun startImageCapture() {
        when(intent.getSerializableExtra(PHOTOS_SOURCE)) {
            PhotosSource.Camera -> startActivityForResult(ImageCaptureActivity.getIntentForAttachmentPhotoCapture(this), 5)
            // The gallery chooser gets a fresh temporary file from captureImageFileHandler.
            PhotosSource.MediaLibrary -> startActivityForResult(mediaIntentProvider.createGalleryOnlyChooserIntent(captureImageFileHandler.createNewTemporaryFile()), 5)
            else -> throw IllegalStateException("Captured images have no source.")
        }
    }

    private fun initDeleteCurrentPhoto() {
        findViewById<AppCompatImageButton>(R.id.delete_current_photo).visibility = View.VISIBLE
        findViewById<AppCompatImageButton>(R.id.delete_current_photo).setOnClickListener { viewModel.deleteCurrentPhoto() }
    }

    private fun onThumbnailsChange(thumbnails: List<ImageThumbnail>) {
        thumbnailsAdapter.updateThumbnails(thumbnails)
    }

    internal fun onThumbnailClicked(thumbnail: ImageThumbnail) {
        // Switches the edited photo to the tapped thumbnail and passes the current aspect ratio
        // along.
        viewModel.changeSelectedPhoto(thumbnail, aspectRatioViewModel.selectedAspectRatio)
    }

    private fun initButtons() {
        findViewById<ImageButton>(R.id.edit_close).setOnClickListener { viewModel.cancelEditing(multiEditIsRequired) }
        // The save click is wrapped in DebounceClickListener with a 2000 ms interval.
        findViewById<ImageButton>(R.id.edit_save).setOnClickListener(DebounceClickListener(TWO_SECONDS) { onSaveIconClicked() })
        findViewById<ImageButton>(R.id.edit_draw_pencil).setOnClickListener { viewModel.selectPencilTool() }
        findViewById<ImageButton>(R.id.edit_draw_brush).setOnClickListener { viewModel.selectBrushTool() }
        findViewById<ImageButton>(R.id.edit_crop_options).setOnClickListener { viewModel.selectCropOptions() }
        findViewById<ImageButton>(R.id.edit_format_image).setOnClickListener { showAspectRatioDialog() }
        // Rotation goes straight to PhotoEditView rather than through the view model.
        findViewById<ImageButton>(R.id.edit_rotate_image).setOnClickListener { onRotateClicked() }

        initToolButtonAnimation()
        initDrawingColorButtons()
    }

    private fun onRotateClicked() {
        findViewById<PhotoEditView>(R.id.image_edit_view).rotateImage()
    }

    private fun initDrawingColorButtons() {
        // The empty check stops a second call from adding duplicate buttons; one button per value
        // in drawing_colors, so five colors give five buttons appended to tools_container.
        if (colorButtons.isEmpty()) {
            val drawingColorValues = resources.getIntArray(R.array.drawing_colors).toList()
            colorButtons.addAll(drawingColorValues.map { initDrawingColorButton(it) })
        }
    }

    private fun initDrawingColorButton(colorValue: Int): AppCompatImageButton {
        return getColorButtonView(colorValue).apply {
            tintDrawable(this, colorValue)
            // Buttons start hidden; onToolbarViewStateChanged sets their real visibility.
            visibility = View.GONE
            // The tag set in getColorButtonView is read back as the color Int.
            setOnClickListener { onDrawingColorButtonClicked(it.tag as Int) }
        }
    }

    private fun onDrawingColorButtonClicked(color: Int) {
        viewModel.selectColor(color)
    }

    private fun tintDrawable(button: AppCompatImageButton, color: Int) {
        ImageViewCompat.setImageTintList(button, ColorStateList.valueOf(color))
    }

    private fun getColorButtonView(colorValue: Int): AppCompatImageButton {
        // The ContextThemeWrapper overlay, with defStyleAttr 0, gives each button its tool-color
        // style.
        val colorButton = AppCompatImageButton(ContextThemeWrapper(this, R.style.PhotoEditIconButton_Tool_Color), null, 0)
        val buttonParams = getColorButtonLayoutParams()
        // Adding to tools_container is a side effect of building the button, placing it after the
        // existing tools.
        findViewById<LinearLayout>(R.id.tools_container).addView(colorButton, buttonParams)

        colorButton.setImageResource(R.drawable.button_select_drawing_color)
        colorButton.tag = colorValue
        colorButton.scaleType = ImageView.ScaleType.CENTER

        return colorButton
    }

    private fun getColorButtonLayoutParams(): LinearLayout.LayoutParams {
        val size = resources.getDimensionPixelSize(R.dimen.icon_button_size)
        return LinearLayout.LayoutParams(size, size)
    }

    /**
     * The loaded animators run in tools_container's layout transition whenever a child appears or
     * disappears, such as color buttons toggled by toolbar state.
     */
    private fun initToolButtonAnimation() {
        val appearingAnimator = AnimatorInflater.loadAnimator(this, R.animator.photo_edit_appearing_button_animator)
        val disappearingtAnimator = AnimatorInflater.loadAnimator(this, R.animator.photo_edit_disappearing_button_animator)

        findViewById<LinearLayout>(R.id.tools_container).layoutTransition
            .setAnimator(LayoutTransition.APPEARING, appearingAnimator)
        findViewById<LinearLayout>(R.id.tools_container).layoutTransition
            .setAnimator(LayoutTransition.DISAPPEARING, disappearingtAnimator)
    }

    private fun showAspectRatioDialog() {
        // The dialog opens on the current ratio; a choice goes to aspectRatioViewModel, and the
        // view itself is updated in onNewAspectRatio when updateAspectRatioEvent fires.
        val dialog = AspectRatioSelectionDialog()
        dialog.onAspectRatioSelected = this::setAspectRatio
        dialog.currentAspectRatio = aspectRatioViewModel.selectedAspectRatio
        dialog.show(supportFragmentManager, AspectRatioSelectionDialog.TAG)
    }

    private fun setAspectRatio(aspectRatio: AspectRatio) {
        aspectRatioViewModel.updateAspectRatio(aspectRatio)
    }

    private fun onSaveIconClicked() {
        viewModel.saveImageAttachments(multiEditIsRequired, aspectRatioViewModel.selectedAspectRatio)
    }

    private fun initViewModel() {
        // getStringExtra returns null for any extra the starting intent does not carry.
        if(multiEditIsRequired) {
            viewModel.loadMultipleMedias(intent.getStringExtra(ENTRY_UID), intent.getStringArrayListExtra(TEMPORARY_FILES))
        } else {
            viewModel.loadMedia(intent.getStringExtra(MEDIA_UID), intent.getStringExtra(ENTRY_UID), intent.getStringExtra(TEMPORARY_FILE))
        }

    }

    private fun onLoadImagePathUpdated(imagePath: String) {
        // Cancels a load still in progress before starting one for the new path; success goes to
        // onImageLoaded, and the fourth argument is built from viewModel.
        photoEditImageLoader.cancel()
        findViewById<PhotoEditView>(R.id.image_edit_view).also {
            photoEditImageLoader.load(imagePath, it, this::onImageLoaded, PhotoEditActivityOnLoadImagePathUpdatedClosure2(viewModel))
        }
    }

    private fun onImageLoaded(bitmap: Bitmap) {
        // drawingOperations must already hold a value, otherwise error throws
        // IllegalStateException; the aspect ratio view model is then synced from the view.
        findViewById<PhotoEditView>(R.id.image_edit_view).setBitmapAndOperations(bitmap, viewModel.drawingOperations.value ?: error("Drawing operations list must not be null"))
        aspectRatioViewModel.selectedAspectRatio = findViewById<PhotoEditView>(R.id.image_edit_view).targetAspectRatio
    }

    private fun onFinishEditEvent() {
        finish()
    }

    private fun onEditingCommandUpdated(editingCommand: EditingCommand) {
        // The when covers the EditingCommand cases; the drawing case carries the tool and color to
        // use.
        when (editingCommand) {
            EditingCommand.DisableEditingCommand -> findViewById<PhotoEditView>(R.id.image_edit_view).disableEditing()
            EditingCommand.EnableCroppingCommand -> findViewById<PhotoEditView>(R.id.image_edit_view).enableCropping()
            is EditingCommand.EnableDrawingCommand -> findViewById<PhotoEditView>(R.id.image_edit_view).enableDrawing(editingCommand.drawingTool, editingCommand.color)
        }
    }

    private fun onDrawingOperationListUpdated(operations: List<PhotoEditOperation>) {
        findViewById<PhotoEditView>(R.id.image_edit_view).updateDrawingOperationList(operations)
        // Resyncs the shared aspect ratio, since an operation list, for example after a crop or an
        // undo, can change the view's target ratio.
        aspectRatioViewModel.selectedAspectRatio = findViewById<PhotoEditView>(R.id.image_edit_view).targetAspectRatio
    }

    private fun onToolbarViewStateChanged(toolbarViewState: ToolbarViewState) {
        findViewById<ImageButton>(R.id.edit_close).setViewVisibility(toolbarViewState.closeButtonVisible)
        findViewById<ImageButton>(R.id.edit_save).setViewVisibility(toolbarViewState.saveButtonVisible)
        findViewById<ImageButton>(R.id.edit_draw_pencil).setViewVisibility(toolbarViewState.pencilButtonVisible)
        findViewById<ImageButton>(R.id.edit_draw_brush).setViewVisibility(toolbarViewState.brushButtonVisible)
        // Rotate and format both follow cropOptionsVisible.
        findViewById<ImageButton>(R.id.edit_rotate_image).setViewVisibility(toolbarViewState.cropOptionsVisible)
        findViewById<ImageButton>(R.id.edit_format_image).setViewVisibility(toolbarViewState.cropOptionsVisible)

        // A button is activated when its tag equals selectedColorButton, and shown when all
        // buttons are visible or it is the activated one; with allColorButtonsVisible false and
        // one color selected, only that button shows.
        colorButtons.forEach {
            it.isActivated = it.tag == toolbarViewState.selectedColorButton
            it.visibility = getColorButtonVisibility(toolbarViewState.allColorButtonsVisible, it)
        }
    }

    private fun View.setViewVisibility(isVisible: Boolean) {
        this.visibility = getVisibility(isVisible)
    }

    private fun getColorButtonVisibility(allColorButtonsVisible: Boolean, colorButton: AppCompatImageButton): Int {
        return getVisibility(allColorButtonsVisible || colorButton.isActivated)
    }

    private fun setToolbarTitle() {
        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.edit)
    }

    private fun tintMenuIcon(menu: Menu) {
        val item = menu.findItem(R.id.undo)

        val drawable = DrawableCompat.wrap(item.icon)

        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, android.R.color.white))
        item.icon = drawable
    }

    /**
     * A save error uses quitOnDismiss false, so the editor stays open; an earlier dialog is
     * dismissed first and false only hides it.
     */
    private fun onShowErrorDialogChanged(showErrorDialog: Boolean) {
        errorDialog?.dismiss()
        if (showErrorDialog) {
            displayErrorDialog(false)
        }
    }

    /**
     * A load error uses quitOnDismiss true, since there is no image to edit.
     */
    private fun onShowLoadDialogChanged(showLoadErrorDialog: Boolean) {
        errorDialog?.dismiss()
        if (showLoadErrorDialog) {
            displayErrorDialog(true)
        }
    }

    private fun displayErrorDialog(quitOnDismiss: Boolean) {
        val errorDialog = ErrorDialog()
        errorDialog.apply {
            setTitle(this@PhotoEditActivity.getString(R.string.error_title))
            setDescription(this@PhotoEditActivity.getString(R.string.general_error_description))
            setBoldActionName(this@PhotoEditActivity.getString(R.string.ok))
            setQuitOnDismiss(quitOnDismiss)
            // Both the OK action and a cancel clear the error in the view model.
            setOnBoldAction { viewModel.clearError() }
            setOnDialogCancel { viewModel.clearError() }
            show(supportFragmentManager, ErrorDialog.TAG)
        }
        // Stored so the next flag change can dismiss this dialog.
        this.errorDialog = errorDialog
    }

    private fun onNewAspectRatio(aspectRatio: AspectRatio) {
        findViewById<PhotoEditView>(R.id.image_edit_view).onAspectRatioChange(aspectRatio)
    }

    private fun connectViewModel() {
        // Observers are bound to this activity's lifecycle, so LiveData stops delivering after
        // destroy; the two event streams use LiveDataEventObserver, the rest LiveDataObserver.
        viewModel.loadImagePath.observe(this, LiveDataObserver(this::onLoadImagePathUpdated))
        viewModel.finishEditEvent.observe(this, LiveDataEventObserver { onFinishEditEvent() })
        viewModel.drawingOperations.observe(this, LiveDataObserver(this::onDrawingOperationListUpdated))
        viewModel.editingCommand.observe(this, LiveDataObserver(this::onEditingCommandUpdated))
        viewModel.showSaveErrorDialog.observe(this, LiveDataObserver(this::onShowErrorDialogChanged))
        viewModel.showLoadErrorDialog.observe(this, LiveDataObserver(this::onShowLoadDialogChanged))
        viewModel.toolbarViewState.observe(this, LiveDataObserver(this::onToolbarViewStateChanged))
        viewModel.imageThumbnails.observe(this, LiveDataObserver(this::onThumbnailsChange))
        viewModel.startImageCapture.observe(this, LiveDataEventObserver { startImageCapture() })
    }

    private fun connectAspectRatioViewModel() {
        // Feeds aspect ratio changes from the dialog into PhotoEditView through onNewAspectRatio.
        aspectRatioViewModel.updateAspectRatioEvent.observe(this, LiveDataEventObserver { onNewAspectRatio(it) })
    }

    companion object {
        /**
         * Intent extra keys; ENTRY_UID, TEMPORARY_FILES and PHOTOS_SOURCE are set only by
         * getIntentForMultipleMedias, and TEMPORARY_FILE by neither factory.
         */
        private const val ENTRY_UID = "entry_uid"
        private const val MEDIA_UID = "media_uid"
        private const val TEMPORARY_FILE = "file"
        private const val PHOTOS_SOURCE = "photos_source"
        private const val TEMPORARY_FILES = "files"

        /**
         * Interval in milliseconds for the save button's DebounceClickListener.
         */
        private const val TWO_SECONDS = 2000L

        /**
         * Carries only MEDIA_UID, which selects single-media mode.
         */
        fun getIntentForExistingMedia(context: Context, mediaUid: String): Intent {
            return Intent(context, PhotoEditActivity::class.java).apply {
                putExtra(MEDIA_UID, mediaUid)
            }
        }

        /**
         * Files are passed as absolute path strings in an ArrayList, which putStringArrayListExtra
         * requires; photosSource is read back with getSerializableExtra in onActivityResult and
         * startImageCapture.
         */
        fun getIntentForMultipleMedias(context: Context, temporaryFiles: List<File>, entryUid: String, photosSource: PhotosSource): Intent {
            val temporaryFilePaths = temporaryFiles.map { it.absolutePath }
            return Intent(context, PhotoEditActivity::class.java).apply {
                putExtra(ENTRY_UID, entryUid)
                putStringArrayListExtra(TEMPORARY_FILES, ArrayList(temporaryFilePaths))
                putExtra(PHOTOS_SOURCE, photosSource)
            }
        }
    }
}
