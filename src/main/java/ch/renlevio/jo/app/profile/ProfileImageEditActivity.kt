/*
 * Lets the user rotate and crop a profile photo read from a file path carried in the start intent,
 * then asks the view model to save it from that same path. onCreate sends the edit view's crop
 * results to the view model, subscribes to the view model's LiveData, and only then starts loading
 * the image. Once the bitmap arrives, it is shown together with any operations the view model
 * already holds. From then on, view model events drive the screen: a new operation list redraws
 * the view, a saved event shows a success dialog, a close event finishes the activity, and an I/O
 * error shows a dialog whose dismissal clears the error.
 */
package ch.renlevio.jo.app.profile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.dialog.ErrorDialog
import ch.renlevio.jo.app.common.dialog.SuccessDialog
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.photoedit.PhotoEditView
import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoader
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_profile_image_edit.*

class ProfileImageEditActivity : DefaultHeaderActivity() {

    @Inject
    lateinit var photoEditImageLoader: PhotoEditImageLoader

    @Inject
    lateinit var profileImageViewModelFactory: ViewModelFactory<ProfileImageViewModel>
    // Created on first access, which happens in initImageView during onCreate, so the injected
    // factory must already be set by then or the lateinit access throws.
    private val profileImageViewModel by lazy { profileImageViewModelFactory.get(this) }

    // Holds the last error dialog shown; it is assigned only in showErrorDialog.
    private var errorDialog: ErrorDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile_image_edit)

        initTitle()
        setOrientation()
        initImageView()
        initButtons()
        // Listener and observers are attached before loading starts, so a load failure or early
        // operation update has somewhere to go.
        connectProfileImageViewModel()

        loadProfilePhoto()
    }

    private fun initButtons() {
        findViewById<ImageButton>(R.id.rotate_button).setOnClickListener {
            image_edit_view.rotateImage()
        }
        findViewById<ImageButton>(R.id.cancel_capture_button).setOnClickListener {
            finish()
        }
        findViewById<ImageButton>(R.id.confirm_profile_photo_button).setOnClickListener {
            // The view model saves from the source path together with the operations it has
            // recorded, not from the bitmap in the view.
            profileImageViewModel.saveNewProfilePhoto(getProfileFilePath())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        
        // Cancels the loader started in loadProfilePhoto once the activity is being destroyed.
        photoEditImageLoader.cancel()
    }

    private fun initTitle() {
        initToolbar()
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.profile_photo)
    }

    private fun initImageView() {
        findViewById<PhotoEditView>(R.id.image_edit_view)
            .operationFinishedListener = profileImageViewModel
    }

    private fun loadProfilePhoto() {
        val profileFilePath = getProfileFilePath()
        // A load failure goes to the view model, which posts photoIoError; the observer then opens
        // the error dialog.
        val errorCallback = profileImageViewModel::imageFailedToLoad
        photoEditImageLoader.load(
            profileFilePath,
            image_edit_view,
            this::onImageLoaded,
            errorCallback
        )
    }

    // If the extra is missing, this gives an empty path instead of null.
    private fun getProfileFilePath() = intent.getStringExtra(EXTRA_PROFILE_FILE).orEmpty()

    private fun onImageLoaded(bitmap: Bitmap) {
        // Operations the view model already holds are applied to the fresh bitmap; if nothing has
        // been posted yet, the list is empty.
        val actionExecutionInfoList = profileImageViewModel.operationsChanged.value.orEmpty()
        image_edit_view.setBitmapAndOperations(bitmap, actionExecutionInfoList)
        // Cropping is turned on only after the bitmap and operations are in place.
        image_edit_view.enableCropping()
    }

    private fun showSavedSuccessfulDialog() {
        val successDialog = SuccessDialog().apply {
            title = this@ProfileImageEditActivity.getString(R.string.image_saved_title)
            description = this@ProfileImageEditActivity.getString(R.string.image_saved_description)
        }
        successDialog.show(supportFragmentManager, SuccessDialog.TAG)
    }

    private fun showErrorDialog() {
        val errorDialog = ErrorDialog().apply {
            title = this@ProfileImageEditActivity.getString(R.string.error_title)
            description = this@ProfileImageEditActivity.getString(R.string.general_error_description)
            boldActionName = this@ProfileImageEditActivity.getString(R.string.ok)
            // Both confirming and cancelling reset photoIoError to null in the view model.
            setQuitOnDismiss(false)
            setOnBoldAction {
                profileImageViewModel.clearError()
            }
            setOnDialogCancel {
                profileImageViewModel.clearError()
            }
        }
        errorDialog.show(supportFragmentManager, ErrorDialog.TAG)
        // Keeps a reference to the dialog just shown.
        this.errorDialog = errorDialog
    }

    private fun onOperationsListUpdated(operations: List<PhotoEditOperation>) {
        image_edit_view.updateDrawingOperationList(operations)
    }

    private fun connectProfileImageViewModel() {
        profileImageViewModel.operationsChanged.observe(this, LiveDataObserver {
            onOperationsListUpdated(it)
        })
        profileImageViewModel.showImageSavedDialog.observe(this, LiveDataObserver {
            showSavedSuccessfulDialog()
        })
        // The view model posts this only after a successful save and the success-dialog pause.
        profileImageViewModel.closeScreen.observe(this, LiveDataObserver {
            finish()
        })
        profileImageViewModel.photoIoError.observe(this, LiveDataObserver {
            showErrorDialog()
        })
    }

    companion object {
        private const val EXTRA_PROFILE_FILE = "ch.renlevio.jo.extras.EXTRA_PROFILE_FILE"

        /**
         * Builds the intent carrying the absolute path of the image file to edit.
         */
        fun getStartIntent(context: Context, temporaryImageFile: File): Intent {
            return Intent(context, ProfileImageEditActivity::class.java).apply {
                putExtra(EXTRA_PROFILE_FILE, temporaryImageFile.absolutePath)
            }
        }
    }
}
