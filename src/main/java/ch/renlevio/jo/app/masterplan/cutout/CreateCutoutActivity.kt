/*
 * Shows a plan bitmap inside a cutout frame, lets the user choose an aspect ratio, and asks
 * CutoutViewModel to save the framed region as a cutout. The activity mostly forwards clicks to
 * the view model and reacts to its LiveData. After layout it measures the cutout container and
 * passes that size to the model. When the model emits a view size, the image view is resized and
 * the cutout is loaded; once the bitmap arrives it is shown with Glide and the model's transforms
 * are applied as the image matrix. The launching intent is returned with RESULT_OK or
 * RESULT_CANCELED, and the companion turns that result into a CutoutsCleanUpMode for the caller.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.AspectRatioSelectionDialog
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.dialog.ErrorDialog
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.device.common.AspectRatio
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import javax.inject.Inject

/**
 * Screen to select the part of the plan which will be stored as a cutout.
 */
class CreateCutoutActivity: DefaultHeaderActivity() {

    /**
     * Must be assigned before cutoutViewModel is first read, which happens in onCreate; reading a
     * lateinit property earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cutoutViewModelFactory: ViewModelFactory<CutoutViewModel>
    /**
     * Lazy, so the factory is consulted only on first use, after injection, and the same instance
     * is reused afterwards.
     */
    private val cutoutViewModel: CutoutViewModel by lazy {
        cutoutViewModelFactory.get(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_cutout)
        // Observers are registered before the buttons and the layout callback, so values the model
        // emits in response to those later steps reach this screen.
        connectCutoutViewModel()
        initTitle()
        // Cancel returns the launching intent with RESULT_CANCELED, exactly like the back button.
        findViewById<ImageButton>(R.id.cancel_pin_cutout).setOnClickListener {
            setCanceledResult()
            finish()
        }
        findViewById<ImageButton>(R.id.format_pin_cutout).setOnClickListener { cutoutViewModel.showCutoutFormats() }
        // Saving only asks the model; the screen closes when cutoutCreated fires and
        // onCutoutCreated runs.
        findViewById<ImageButton>(R.id.save_pin_cutout).setOnClickListener { cutoutViewModel.createCutout() }
        initPlanContainer()
    }

    private fun initPlanContainer() {
        // Posting defers the measurement until after the first layout pass; read directly in
        // onCreate, the container's width and height would still be 0.
        findViewById<ImageView>(R.id.plan_bitmap_container).post { onPlanContainerLaidOut() }
    }

    private fun onPlanContainerLaidOut() {
        initializeCutoutViewSize()
        // Runs once, after layout, because the pin's height is only known then.
        centerBottomOfPinVertically()
    }

    private fun initializeCutoutViewSize() {
        // Sizes are in pixels, converted to floats; the model answers through cutoutViewSize,
        // which calls onViewSizeChange.
        val cutoutViewSize = Size(
            findViewById<CutoutContainer>(R.id.cutout_container).width.toFloat(),
            findViewById<CutoutContainer>(R.id.cutout_container).height.toFloat()
        )
        cutoutViewModel.initializeViewSize(cutoutViewSize)
    }

    /**
     * Runs on every cutoutViewSize emission, so each size change also triggers a new loadCutout
     * call.
     */
    private fun onViewSizeChange(newSize: Size) {
        val bitmapViewLayoutParams =
            findViewById<ImageView>(R.id.plan_bitmap_container).layoutParams
        bitmapViewLayoutParams.width = newSize.width.toInt()
        bitmapViewLayoutParams.height = newSize.height.toInt()
        loadCutout()
        // Editing layoutParams fields in place does not re-lay out the view, so a layout pass is
        // requested explicitly.
        refreshCutoutLayout()
    }

    private fun centerBottomOfPinVertically() {
        // Moves the pin up by half its height so its bottom sits where its centre was; with a
        // height of 48 the pin moves up 24 px, and with 47 the Int division gives 23.
        findViewById<AppCompatImageView>(R.id.pin_icon).y =
            findViewById<AppCompatImageView>(R.id.pin_icon).y -
                    findViewById<AppCompatImageView>(R.id.pin_icon).height/2
    }

    private fun refreshCutoutLayout() {
        findViewById<ImageView>(R.id.plan_bitmap_container).requestLayout()
    }

    private fun onCutoutTransformUpdated(newTransform: Matrix) {
        findViewById<ImageView>(R.id.plan_bitmap_container).imageMatrix = newTransform
    }

    private fun initTitle() {
        initToolbar()
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.pin_cutout)
    }

    private fun loadCutout() {
        // getStartIntent always stores both uids, so these throws only fire if the activity is
        // started with a different intent.
        val masterplanUid = intent.getStringExtra(MASTERPLAN_UID)
            ?: throw IllegalArgumentException("Got a null masterplan uid")
        val entryUid = intent.getStringExtra(ENTRY_UID)
            ?: throw IllegalArgumentException("Got a null entry uid")

        cutoutViewModel.loadCutout(masterplanUid, entryUid)
    }

    private fun onCutoutBitmapLoaded(cutoutBitmap: Bitmap) {
        // The zoom listener is attached only once a bitmap exists, and each new bitmap emission
        // replaces it.
        findViewById<CutoutContainer>(R.id.cutout_container).setZoomListener(
            CreateCutoutActivityOnCutoutBitmapLoadedClosure(cutoutViewModel))
        displayCutoutBitmap(cutoutBitmap)
        // Falls back to DEFAULT_PDF_REGION_WIDTH (50f) when the extra is absent.
        val displayedPdfRegionWidth =
            intent.getFloatExtra(WIDTH_DISPLAYED_PDF_REGION, DEFAULT_PDF_REGION_WIDTH)
        cutoutViewModel.setInitialCutoutRegion(displayedPdfRegionWidth)
    }

    private fun displayCutoutBitmap(cutoutBitmap: Bitmap) {
        // Both Glide caches are skipped, so each load uses the bitmap passed in rather than a
        // cached copy.
        var glide = Glide.with(this)
            .load(cutoutBitmap)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .dontAnimate()
        // On the first load the view has no drawable yet, so no placeholder is set.
        if (findViewById<ImageView>(R.id.plan_bitmap_container).drawable != null)  {
            // use the bitmap itself as placeholder when an image is already displayed
            glide = glide.placeholder(BitmapDrawable(
                resources,
                cutoutBitmap
            ))
        }
        glide.into(findViewById<ImageView>(R.id.plan_bitmap_container))
    }

    private fun onCutoutCreated() {
        // Defaults to false when the extra is absent.
        val calledFromMoreOptions = intent.getBooleanExtra(CALLED_FROM_MORE_OPTIONS, false)
        cutoutViewModel.reportCutoutCreated(calledFromMoreOptions)

        setSuccessResult()
        finish()
    }

    override fun onBackPressed() {
        setCanceledResult()
        finish()
    }

    private fun setCanceledResult() {
        // The launching intent is passed back as the result so that getCutoutsCleanUpMode can read
        // the original extras.
        setResult(Activity.RESULT_CANCELED, intent)
    }

    private fun setSuccessResult() {
        setResult(Activity.RESULT_OK, intent)
    }

    private fun displayFormatSelectionDialog() {
        // The selected ratio is passed to the model; the current ratio comes from LiveData and may
        // be null.
        val aspectRatioSelectionDialog = AspectRatioSelectionDialog()
        aspectRatioSelectionDialog.onAspectRatioSelected = this::setAspectRatio
        aspectRatioSelectionDialog.currentAspectRatio = cutoutViewModel.aspectRatio.value
        aspectRatioSelectionDialog.show(supportFragmentManager, AspectRatioSelectionDialog.TAG)
    }

    private fun setAspectRatio(aspectRatio: AspectRatio) {
        cutoutViewModel.selectAspectRatio(aspectRatio)
    }

    private fun updateFormatSelectionDialog(displayFormatSelection: Boolean) {
        // Dismissing first keeps at most one format dialog under this tag, even if true is emitted
        // twice in a row.
        dismissFormatSelectionDialog()
        if (displayFormatSelection) {
            displayFormatSelectionDialog()
        }
    }

    private fun dismissFormatSelectionDialog() {
        (supportFragmentManager.findFragmentByTag(AspectRatioSelectionDialog.TAG) as? DialogFragment)
            ?.dismiss()
    }

    private fun updateErrorDialog(error: Boolean) {
        if (error) {
            displayErrorDialog()
        } else {
            dismissErrorDialog()
        }
    }

    private fun displayErrorDialog() {
        val errorDialog = ErrorDialog()
        errorDialog.title = getString(R.string.error_title)
        errorDialog.description = getString(R.string.general_error_description)
        errorDialog.boldActionName = getString(R.string.ok)
        // OK reports back to the model instead of only closing the dialog, so the model decides
        // whether the error state ends.
        errorDialog.onBoldAction = { cutoutViewModel.dismissError() }
        errorDialog.show(supportFragmentManager, ErrorDialog.TAG)
    }

    private fun dismissErrorDialog() {
        (supportFragmentManager.findFragmentByTag(ErrorDialog.TAG) as? DialogFragment)
            ?.dismiss()
    }

    /**
     * Connects the activity with its view model.
     */
    private fun connectCutoutViewModel() {
        cutoutViewModel.run {
            cutoutBitmap.observe(this@CreateCutoutActivity, LiveDataObserver {
                onCutoutBitmapLoaded(it!!)
            })
            cutoutTransform.observe(this@CreateCutoutActivity, LiveDataObserver {
                onCutoutTransformUpdated(it)
            })
            cutoutCreated.observe(this@CreateCutoutActivity, LiveDataEventObserver {
                onCutoutCreated()
            })
            displayErrorDialog.observe(this@CreateCutoutActivity, LiveDataObserver {
                updateErrorDialog(it!!)
            })
            displayFormatSelectionDialog.observe(this@CreateCutoutActivity, LiveDataObserver {
                updateFormatSelectionDialog(it!!)
            })
            cutoutViewSize.observe(this@CreateCutoutActivity, LiveDataObserver {
                onViewSizeChange(it)
            })
        }
    }

    companion object {
        /**
         * Width used for the initial cutout region when the caller supplied none.
         */
        private const val DEFAULT_PDF_REGION_WIDTH = 50f
        private const val MASTERPLAN_UID = "ch.renlevio.jo.extras.EXTRA_MASTERPLAN_UID"
        /**
         * The public keys are the ones read back from the result intent by callers and by the
         * companion helpers.
         */
        const val ENTRY_UID = "ch.renlevio.jo.extras.EXTRA_ENTRY_UID"
        private const val WIDTH_DISPLAYED_PDF_REGION =
            "ch.renlevio.jo.extras.WIDTH_DISPLAYED_PDF_REGION"
        const val DELETE_OLD_CUTOUTS = "ch.renlevio.jo.extras.EXTRA_DELETE_OLD_CUTOUTS"
        const val SHOW_CUTOUTS_WHEN_CANCELLED = "ch.renlevio.jo.extras.SHOW_CUTOUTS_WHEN_CANCELLED"
        private const val CALLED_FROM_MORE_OPTIONS = "ch.renlevio.jo.extras.EXTRA_CALLED_FROM_MORE_OPTIONS"

        /**
         * calledFromMoreOptions defaults to false; all other extras must be given by the caller.
         */
        fun getStartIntent(
            context: Context,
            masterplanUid: String,
            entryUid: String,
            widthDisplayedPdfRegion: Float,
            deleteOldCutouts: Boolean,
            showCutoutsWhenCancelled: Boolean,
            calledFromMoreOptions: Boolean = false
        ): Intent {
            val intent = Intent(context, CreateCutoutActivity::class.java)
            intent.putExtra(MASTERPLAN_UID, masterplanUid)
            intent.putExtra(ENTRY_UID, entryUid)
            intent.putExtra(WIDTH_DISPLAYED_PDF_REGION, widthDisplayedPdfRegion)
            intent.putExtra(DELETE_OLD_CUTOUTS, deleteOldCutouts)
            intent.putExtra(SHOW_CUTOUTS_WHEN_CANCELLED, showCutoutsWhenCancelled)
            intent.putExtra(CALLED_FROM_MORE_OPTIONS, calledFromMoreOptions)
            return intent
        }

        /**
         * Rules are checked in order. With deleteOldCutouts true, RESULT_OK gives
         * KeepOnlyNewestPinCutout and RESULT_CANCELED gives DeleteAllPinCutouts. With it false,
         * RESULT_OK gives KeepCutoutsAndShowCutouts, and RESULT_CANCELED does the same unless
         * showCutoutsWhenCancelled is false. Every other case, including any other result code,
         * gives KeepCutouts.
         */
        fun getCutoutsCleanUpMode(resultCode: Int, data: Intent?): CutoutsCleanUpMode {
            val deleteOldCutouts = data?.getBooleanExtra(DELETE_OLD_CUTOUTS, false) ?: false
            val showCutoutsWhenCancelled =
                data?.getBooleanExtra(SHOW_CUTOUTS_WHEN_CANCELLED, true) ?: true
            val entryUid = data?.getStringExtra(ENTRY_UID)
                ?: throw IllegalArgumentException("Got a null entry uid")
            return when {
                deleteOldCutouts && resultCode == Activity.RESULT_OK -> {
                    CutoutsCleanUpMode.KeepOnlyNewestPinCutout(entryUid)
                }
                deleteOldCutouts && resultCode == Activity.RESULT_CANCELED -> {
                    CutoutsCleanUpMode.DeleteAllPinCutouts(entryUid)
                }
                resultCode == Activity.RESULT_OK -> {
                    CutoutsCleanUpMode.KeepCutoutsAndShowCutouts(entryUid)
                }
                resultCode == Activity.RESULT_CANCELED && showCutoutsWhenCancelled -> {
                    CutoutsCleanUpMode.KeepCutoutsAndShowCutouts(entryUid)
                }
                else -> {
                    CutoutsCleanUpMode.KeepCutouts
                }
            }
        }

        /**
         * Returns true when data is null or the extra is missing, the same default used in
         * getCutoutsCleanUpMode.
         */
        fun showCutoutsWhenCancelled(data: Intent?): Boolean = data?.getBooleanExtra(
            SHOW_CUTOUTS_WHEN_CANCELLED,
            true
        ) ?: true
    }
}
