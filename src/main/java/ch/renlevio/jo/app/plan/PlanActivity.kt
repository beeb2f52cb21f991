/*
 * Runs a screen where the user frames a cutout of a plan image, places directional markers on it
 * by drag and drop, picks an aspect ratio, and saves or cancels. Control runs through the view
 * model's LiveData streams. The container's laid-out size goes to the view model. The size it
 * sends back resizes the map container and triggers the plan load. The loaded bitmap installs zoom
 * and pan listeners and asks for the initial cutout region. Marker lists rebuild the marker views.
 * Back or cancel returns RESULT_CANCELED and a created cutout returns RESULT_OK, both with the
 * launching intent as data.
 */
package ch.renlevio.jo.app.plan

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.children
import androidx.fragment.app.DialogFragment

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.AspectRatioSelectionDialog
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.dialog.ErrorDialog
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.masterplan.cutout.Size
import ch.renlevio.jo.device.common.AspectRatio
import ch.renlevio.jo.device.common.DebounceClickListener
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson

import javax.inject.Inject

class PlanActivity : DefaultHeaderActivity() {
    @Inject lateinit var planViewModelFactory: ViewModelFactory<PlanViewModel>
    private val planViewModel by lazy { planViewModelFactory.get(this) }
    /**
     * These getters read the intent on every access and throw IllegalStateException when the extra
     * is absent. The first read happens in loadPlan, so a missing extra fails only once a view
     * size has arrived, not in onCreate.
     */
    private val entryUid: String get() = intent.getStringExtra(ENTRY_UID) ?: throw IllegalStateException("Entry uid required")
    private val mapUid: String get() = intent.getStringExtra(MAP_UID) ?: throw IllegalStateException("Map uid required")
    /**
     * Optional: null is passed through to loadPlan unchanged.
     */
    private val planCutoutUid: String? get() = intent.getStringExtra(PLAN_CUTOUT_UID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan)

        // Observers are registered first, with this activity as lifecycle owner. LiveData then
        // delivers values only while the activity is at least started, including any value the
        // view model emitted before observation.
        connectPlanViewModel()
        initTitle()
        initCutoutOptions()
        initMapContainer()
        initMarkerButtons()
        initMarkerDragListener()
    }

    /**
     * Back mirrors the cancel button: RESULT_CANCELED with the launching intent, then finish.
     */
    override fun onBackPressed() {
        setCanceledResult()
        finish()
    }

    private fun initCutoutOptions() {
        findViewById<ImageButton>(R.id.cancel_plan_cutout)
            .setOnClickListener {
                setCanceledResult()
                finish()
            }

        findViewById<ImageButton>(R.id.format_plan_cutout)
            .setOnClickListener {
                planViewModel.showPlanCutoutFormats()
            }

        // Saving goes through DebounceClickListener with FIVE_SECONDS (5,000 ms). The activity
        // does not finish here; it finishes only when planCutoutCreated is observed.
        findViewById<ImageButton>(R.id.save_plan_cutout)
            .setOnClickListener(DebounceClickListener(FIVE_SECONDS) { planViewModel.createPlanCutout() })
    }

    private fun initMapContainer() {
        // The post queues the size read behind the pending layout pass. Reading width and height
        // directly in onCreate would give 0 before the first layout.
        findViewById<ImageView>(R.id.map_bitmap_container)
            .post { onMapContainerLaidOut() }
    }

    private fun onMapContainerLaidOut() {
        initializeMapViewSize()
    }

    private fun initMarkerButtons() {
        findViewById<ImageButton>(R.id.marker_right)
            .setOnTouchListener { view, event ->
                handleMarkerButtonSelection(view, event, MarkerType.RightArrow)
            }

        findViewById<ImageButton>(R.id.marker_down)
            .setOnTouchListener { view, event ->
                handleMarkerButtonSelection(view, event, MarkerType.DownArrow)
            }

        findViewById<ImageButton>(R.id.marker_left)
            .setOnTouchListener { view, event ->
                handleMarkerButtonSelection(view, event, MarkerType.LeftArrow)
            }

        findViewById<ImageButton>(R.id.marker_up)
            .setOnTouchListener { view, event ->
                handleMarkerButtonSelection(view, event, MarkerType.UpArrow)
            }
    }

    /**
     * Returns true for every event, so the button consumes the whole touch stream. A drag starts
     * only on ACTION_DOWN, so each press starts at most one drag.
     */
    private fun handleMarkerButtonSelection(view: View, event: MotionEvent, markerType: MarkerType): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN)
            startDragAndDrop(view, MarkerClipData(markerType))
        return true
    }

    private fun initMarkerDragListener() {
        findViewById<FrameLayout>(R.id.markers_container)
            .setOnDragListener { _, event -> handlePlanMarkerDrag(event) }
    }

    private fun handlePlanMarkerDrag(event: DragEvent): Boolean {
        return when (event.action) {
            // Returning true only when the clip label is MARKER_LABEL makes the container receive
            // the rest of the drag events only for marker drags. For any other drag it gets
            // nothing until it ends.
            DragEvent.ACTION_DRAG_STARTED -> event.clipDescription.label == MARKER_LABEL
            DragEvent.ACTION_DROP -> handleMarkerDrop(event)
            DragEvent.ACTION_DRAG_ENTERED,
            DragEvent.ACTION_DRAG_LOCATION,
            DragEvent.ACTION_DRAG_EXITED -> true
            // Every child of the markers container is made visible again, whether or not the drop
            // landed inside it.
            DragEvent.ACTION_DRAG_ENDED -> {
                findViewById<FrameLayout>(R.id.markers_container).children.forEach { it.visibility = View.VISIBLE }
                true
            }
            else -> false
        }
    }

    private fun handleMarkerDrop(event: DragEvent): Boolean {
        // Only the first clip item is read. It carries the JSON that startDragAndDrop put into the
        // intent extra. A missing extra makes fromJson return null, which ends in the
        // IllegalStateException below. The drop x and y are in the markers container's own
        // coordinates and are truncated to Int.
        val item = event.clipData.getItemAt(0)
        val gson = Gson()
        val data = gson.fromJson(item.intent.getStringExtra(MARKER_CLIP_DATA), MarkerClipData::class.java)
        val markerType = data?.markerType ?: throw IllegalStateException("Marker type required")
        planViewModel.placeMarker(data.markerUid, markerType, event.x.toInt(), event.y.toInt())
        return true
    }

    internal fun startDragAndDrop(view: View, markerClipData: MarkerClipData): Boolean {
        // The ClipDescription has no MIME types; the label alone identifies a marker drag in
        // handlePlanMarkerDrag. Flags 0 keep the drag inside this app's window, and no local state
        // is passed, so all data travels through the clip.
        val description = ClipDescription(MARKER_LABEL, emptyArray())
        val data = Intent()
        data.putExtra(MARKER_CLIP_DATA, Gson().toJson(markerClipData))
        val item = ClipData.Item(data)
        view.startDrag(
            ClipData(description, item),
            MarkerDragShadowBuilder(view, markerClipData.markerType),
            null,
            0
        )
        return true
    }

    /**
     * The measured size of map_container is the starting point the view model uses to decide the
     * size emitted through planViewSize.
     */
    private fun initializeMapViewSize() {
        val size = Size(
            findViewById<MapContainer>(R.id.map_container).width.toFloat(),
            findViewById<MapContainer>(R.id.map_container).height.toFloat()
        )
        planViewModel.initializeViewSize(size)
    }

    /**
     * Assigning layoutParams fields in place does not re-layout by itself, so requestLayout is
     * needed for the new size to apply. Every planViewSize emission also reloads the plan.
     */
    private fun onViewSizeChange(newSize: Size) {
        findViewById<FrameLayout>(R.id.map_with_markers_container).apply {
            layoutParams.width = newSize.width.toInt()
            layoutParams.height = newSize.height.toInt()
        }
        loadPlan()
        refreshPlanLayout()
    }

    private fun refreshPlanLayout() {
        findViewById<FrameLayout>(R.id.map_with_markers_container).requestLayout()
    }

    private fun onPlanTransformUpdated(newTransform: Matrix) {
        findViewById<ImageView>(R.id.map_bitmap_container).imageMatrix = newTransform
    }

    private fun initTitle() {
        initToolbar()
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.entry_tab_map)
    }

    private fun loadPlan() {
        planViewModel.loadPlan(entryUid, mapUid, planCutoutUid)
    }

    /**
     * Each loaded bitmap installs new zoom and pan listener objects that forward gestures to the
     * view model. The initial cutout region is requested only after the bitmap has been handed to
     * the image view.
     */
    private fun onPlanBitmapLoaded(planBitmap: Bitmap) {
        findViewById<MapContainer>(R.id.map_container).setZoomListener(PlanActivityOnPlanBitmapLoadedClosure(planViewModel))
        findViewById<MapContainer>(R.id.map_container).setPanListener(PlanActivityOnPlanBitmapLoadedClosure2(planViewModel))
        displayPlanBitmap(planBitmap)
        planViewModel.setInitialCutoutRegion()
    }

    /**
     * Both Glide caches are off, so each bitmap is shown as passed in. When the view already shows
     * a drawable, the new bitmap itself becomes the placeholder, so the image view shows no empty
     * frame while Glide loads it.
     */
    private fun displayPlanBitmap(planBitmap: Bitmap) {
        Glide.with(this)
            .load(planBitmap)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .dontAnimate()
            .let {
                if (findViewById<ImageView>(R.id.map_bitmap_container).drawable != null)
                    it.placeholder(BitmapDrawable(resources, planBitmap))
                else
                    it
            }
            .into(findViewById<ImageView>(R.id.map_bitmap_container))
    }

    private fun onPlanCutoutCreated() {
        setSuccessResult()
        finish()
    }

    private fun setCanceledResult() {
        // The launching intent goes back unchanged as result data, so the caller gets its own
        // extras back on both paths.
        setResult(Activity.RESULT_CANCELED, intent)
    }

    private fun setSuccessResult() {
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * The dialog receives the current aspect ratio, and its selection callback forwards to
     * selectAspectRatio.
     */
    private fun displayFormatSelectionDialog() {
        AspectRatioSelectionDialog()
            .also { it.onAspectRatioSelected = ::setAspectRatio }
            .also { it.currentAspectRatio = planViewModel.aspectRatio.value }
            .show(supportFragmentManager, AspectRatioSelectionDialog.TAG)
    }

    private fun setAspectRatio(aspectRatio: AspectRatio) {
        planViewModel.selectAspectRatio(aspectRatio)
    }

    /**
     * Any shown dialog is always dismissed first. So repeated true values, for example after
     * recreation, never stack two dialogs, and false only dismisses.
     */
    private fun updateFormatSelectionDialog(displayFormatSelection: Boolean) {
        dismissFormatSelectionDialog()

        if (displayFormatSelection)
            displayFormatSelectionDialog()
    }

    private fun dismissFormatSelectionDialog() {
        (supportFragmentManager.findFragmentByTag(AspectRatioSelectionDialog.TAG) as? DialogFragment)
            ?.dismiss()
    }

    /**
     * A full rebuild: every marker view is removed and recreated from the list, and an empty list
     * leaves the container empty. Each new view gets a long-click listener built from its view,
     * its marker and this activity.
     */
    private fun onMarkersChange(markers: List<MarkerIcon>) {
        findViewById<FrameLayout>(R.id.markers_container).removeAllViews()
        markers.forEach { marker ->
            createImageViewAndLayoutParams(marker).let { (imageView, params) ->
                findViewById<FrameLayout>(R.id.markers_container).addView(imageView, params)
                imageView.isLongClickable = true
                imageView.setOnLongClickListener(PlanActivityOnMarkersChangeInlinedForEachLambda1(imageView, marker, this))
            }
        }
    }

    /**
     * Centres the icon on the marker point and rotates it about its centre. For a 48×48 drawable
     * at (100, 200), the adjustments are 24 and the margins 76 and 176. MATRIX scale type makes
     * the rotation matrix apply.
     */
    private fun createImageViewAndLayoutParams(markerIcon: MarkerIcon): Pair<ImageView, FrameLayout.LayoutParams> {
        val imageView = ImageView(this).apply {
            setImageResource(R.drawable.icon_plan_marker)
            scaleType = ImageView.ScaleType.MATRIX
        }
        val rotation = MarkerTypeToRotation.apply(markerIcon.markerType)
        val xAdjustment = imageView.drawable.intrinsicWidth / 2
        val yAdjustment = imageView.drawable.intrinsicHeight / 2
        val imageMatrix = Matrix()
        imageMatrix.postRotate(rotation, xAdjustment.toFloat(), yAdjustment.toFloat())
        imageView.imageMatrix = imageMatrix

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                markerIcon.xViewPosition.toInt() - xAdjustment,
                markerIcon.yViewPosition.toInt() - yAdjustment,
                0,
                0
            )
        }
        return Pair(imageView, layoutParams)
    }

    /**
     * True shows the error dialog and false dismisses it by tag.
     */
    private fun updateErrorDialog(display: Boolean) {
        if (display)
            displayErrorDialog()
        else
            dismissErrorDialog()
    }

    /**
     * The bold OK action only notifies the view model through dismissError. This activity removes
     * the dialog when displayErrorDialog delivers false.
     */
    private fun displayErrorDialog() {
        ErrorDialog()
            .also { it.setTitle(getString(R.string.error_title)) }
            .also { it.setDescription(getString(R.string.general_error_description)) }
            .also { it.setBoldActionName(getString(R.string.ok)) }
            .also { it.setOnBoldAction { planViewModel.dismissError() } }
            .show(supportFragmentManager, ErrorDialog.TAG)
    }

    private fun dismissErrorDialog() {
        (supportFragmentManager.findFragmentByTag(ErrorDialog.TAG) as? DialogFragment)
            ?.dismiss()
    }

    private fun connectPlanViewModel() {
        // Null bitmaps and transforms are ignored. Cutout creation goes through
        // LiveDataEventObserver, while the other streams use LiveDataObserver.
        planViewModel.planBitmap.observe(this, LiveDataObserver<Bitmap?> { it?.let(::onPlanBitmapLoaded) })
        planViewModel.planTransform.observe(this, LiveDataObserver<Matrix?> { it?.let(::onPlanTransformUpdated) })
        planViewModel.planCutoutCreated.observe(this, LiveDataEventObserver { onPlanCutoutCreated() })
        planViewModel.displayErrorDialog.observe(this, LiveDataObserver(::updateErrorDialog))
        planViewModel.displayFormatSelectionDialog.observe(this, LiveDataObserver(::updateFormatSelectionDialog))
        planViewModel.planViewSize.observe(this, LiveDataObserver(::onViewSizeChange))
        planViewModel.planMarkers.observe(this, LiveDataObserver(::onMarkersChange))
    }

    companion object {
        private const val ENTRY_UID = "ch.renlevio.jo.extras.EXTRA_ENTRY_UID"
        private const val MAP_UID = "ch.renlevio.jo.extras.EXTRA_MAP_UID"
        private const val PLAN_CUTOUT_UID = "ch.renlevio.jo.extras.EXTRA_PLAN_CUTOUT_UID"
        private const val MARKER_CLIP_DATA = "ch.renlevio.jo.extras.MARKER_CLIP_DATA"
        private const val MARKER_LABEL = "marker"
        private const val FIVE_SECONDS = 5_000L

        /**
         * The extras are nullable here, but the entryUid and mapUid getters throw if they are
         * missing, so callers must supply both. planCutoutUid may be null.
         */
        fun getStartIntent(context: Context, entryUid: String?, mapUid: String?, planCutoutUid: String?): Intent {
            return Intent(context, PlanActivity::class.java).apply {
                putExtra(ENTRY_UID, entryUid)
                putExtra(MAP_UID, mapUid)
                putExtra(PLAN_CUTOUT_UID, planCutoutUid)
            }
        }
    }
}
