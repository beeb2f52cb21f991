/*
 * Renders a photo with its edit operations and a crop mask, and turns touches into drawing strokes
 * or crop changes. The bitmap handler, projection handler, crop handler and paint conversion all
 * work from one shared projection: when the operations, view size, aspect ratio or crop area
 * change, the projection is updated, the bitmap and paint paths are derived again from it, and the
 * view is redrawn. Setup finishes only once a bitmap has been set and the view has a nonzero size,
 * in either order; until then, operation updates are only stored. Finished strokes and crops are
 * not applied here but reported to operationFinishedListener.
 */
package ch.renlevio.jo.app.photoedit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.photoedit.dependencies.PhotoEditViewDependencies
import ch.renlevio.jo.app.photoedit.dependencies.PhotoEditViewDependenciesWithCornerCropping
import ch.renlevio.jo.app.photoedit.dependencies.PhotoEditViewDependenciesWithoutCornerCropping
import ch.renlevio.jo.app.photoedit.operation.PaintOperation
import ch.renlevio.jo.app.photoedit.operation.PaintSettings
import ch.renlevio.jo.app.photoedit.operation.PaintSettingsForToolProvider
import ch.renlevio.jo.app.photoedit.operation.model.DrawingTool
import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.utilities.projection.BitmapProjection
import ch.renlevio.jo.app.photoedit.utilities.view.BitmapHandler
import ch.renlevio.jo.app.photoedit.utilities.view.CropHandlerListener
import ch.renlevio.jo.app.photoedit.utilities.view.DrawingCanvasSizeProvider
import ch.renlevio.jo.app.photoedit.utilities.view.OperationFinishedListener
import ch.renlevio.jo.app.photoedit.utilities.view.PhotoEditDrawingHandler
import ch.renlevio.jo.device.common.AspectRatio

import kotlin.math.max

/**
 * This View is used for PhotoEdit.
 */
class PhotoEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr), CropHandlerListener, DrawingCanvasSizeProvider {

    /**
     * These getters read photoEditDependencies on every access, so replacing it in
     * disableCornerCropping switches all of these helpers at once.
     */
    private val cropHandlerParameters get() = photoEditDependencies.cropHandlerParameters
    private val cropHandleInsetHelper get() = photoEditDependencies.cropHandleInsetHelper
    private val bitmapProjectionHandler get() = photoEditDependencies.bitmapProjectionHandler
    private val cropHandler get() = photoEditDependencies.cropHandler
    private val drawingOperationsConverter get() = photoEditDependencies.drawingOperationsConverter
    var paintSettingsForToolProvider: PaintSettingsForToolProvider? = null

    var operationFinishedListener: OperationFinishedListener? = null

    private val bitmapProjection: BitmapProjection get() = bitmapProjectionHandler.bitmapProjection
    val targetAspectRatio get() = bitmapProjectionHandler.getTargetAspectRatio()

    private var initialised = false
    /**
     * Declared before the init block, so it is already set when processXmlAttributes may replace
     * it with the variant without corner cropping.
     */
    private var photoEditDependencies: PhotoEditViewDependencies = PhotoEditViewDependenciesWithCornerCropping(this)

    private var photoEditOperations = listOf<PhotoEditOperation>()
    private var operationPathsWithPaint = listOf<PaintOperation>()

    private val bitmapHandler = BitmapHandler(this)
    /**
     * The drawing handler calls back for finished strokes, redraws and paint settings;
     * getPaintSettings throws if no provider has been set.
     */
    private val drawingHandler = PhotoEditDrawingHandler(this::onDrawingFinished, this::invalidate, this::getPaintSettings)

    private val normalImageMaskPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.photo_edit_normal_mask)
    }

    private val circularMaskPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.photo_edit_translucent_mask)
    }

    private val circularMaskPath = Path()

    init {
        processXmlAttributes(context, attrs)
    }

    /**
     * Space left after one crop handle on each side, floored at zero; e.g. height 1000 with
     * cropHandleSize 40.7 truncates to 40, giving 1000 - 80 = 920.
     */
    override val heightWithinCropHandles get() = max(0, height - cropHandlerParameters.cropHandleSize.toInt() * 2)
    override val widthWithinCropHandles get() = max(0, width - cropHandlerParameters.cropHandleSize.toInt() * 2)

    private fun processXmlAttributes(context: Context?, attrs: AttributeSet?) {
        context?.theme?.obtainStyledAttributes(
                attrs,
                R.styleable.PhotoEditView,
                0, 0)?.apply {

            try {
                // first attribute of the PhotoEditView styleable: corner cropping enabled
                val cornerCroppingEnabled = getBoolean(0, false)
                if (!cornerCroppingEnabled) disableCornerCropping()
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                recycle()
            }
        }
    }

    private fun disableCornerCropping() {
        photoEditDependencies = PhotoEditViewDependenciesWithoutCornerCropping(this)
        invalidate()
    }

    fun setBitmapAndOperations(bitmap: Bitmap, operations: List<PhotoEditOperation>) {
        bitmapHandler.initializeWithBitmap(bitmap)
        photoEditOperations = operations
        // If the view has no size yet, onSizeChanged performs the setup later with the stored
        // bitmap and operations.
        if (shouldInitialise()) {
            initialise()
        }
    }

    fun resetPhotoBitmap() {
        // Clearing the flag makes the next bitmap go through initialise again, so the aspect ratio
        // is set up from the new bitmap's size.
        initialised = false
        bitmapHandler.clear()
    }

    fun disableEditing() {
        drawingHandler.disableDrawing()
        cropHandler.disableCropping()
    }

    fun enableDrawing(tool: DrawingTool, color: Int) {
        // Any active mode is switched off first, so switching tools never leaves both drawing and
        // cropping on.
        disableEditing()
        drawingHandler.setDrawingColor(color)
        drawingHandler.enableDrawing(tool)
        invalidate()
    }

    fun enableCropping() {
        disableEditing()
        cropHandler.enableCropping()
        invalidate()
    }

    fun updateDrawingOperationList(operations: List<PhotoEditOperation>) {
        photoEditOperations = operations
        // Before setup the list is only stored; initialise later applies it.
        if (initialised) {
            updateAndApplyProjection()
        }
    }

    fun rotateImage() {
        if (initialised) {
            // Only reports the rotated crop info to the listener; the projection shown here is not
            // changed by this call.
            val rotatableCutInfo = bitmapProjectionHandler.computeCropInfoForCounterClockwiseRotation()
            operationFinishedListener?.onCropOperationFinished(bitmapProjectionHandler.getTargetAspectRatio(), rotatableCutInfo)
        }
    }

    fun onAspectRatioChange(aspectRatio: AspectRatio) {
        bitmapProjectionHandler.updateAspectRatio(aspectRatio)
        applyBitmapProjection()
        operationFinishedListener?.onCropOperationFinished(bitmapProjectionHandler.getTargetAspectRatio(), bitmapProjectionHandler.getCurrentCropInfo())
    }

    private fun updateAndApplyProjection() {
        // Called only while initialised, which is set only after a bitmap was loaded.
        val bitmapSize = bitmapHandler.requireBitmapSize()
        bitmapProjectionHandler.updateBitmapProjection(bitmapSize, photoEditOperations)
        applyBitmapProjection()
    }

    private fun applyBitmapProjection() {
        // The bitmap is updated before the paint paths are converted, so both use the same new
        // projection; the crop handler then syncs with it, and the view is redrawn last.
        bitmapHandler.applyBitmapProjection(bitmapProjection)
        updateOperationsWithPaint()

        cropHandler.onProjectionUpdated()

        invalidate()
    }

    private fun shouldInitialise(): Boolean {
        // Both a loaded bitmap and a positive size are needed, since the projection is computed
        // from the bitmap size and the view dimensions.
        return !initialised && bitmapHandler.hasLoadedBitmap && width > 0 && height > 0
    }

    override fun onDetachedFromWindow() {
        cropHandler.destroy()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The first usable size triggers setup; every later size change only recomputes the
        // projection for the new dimensions.
        if (shouldInitialise()) {
            initialise()
        } else if (initialised) {
            updateAndApplyProjection()
        }
    }

    private fun initialise() {
        // The aspect ratio is set from the bitmap size before the first projection is computed
        // from it.
        initialised = true
        bitmapProjectionHandler.initialiseAspectRatio(bitmapHandler.requireBitmapSize())
        updateAndApplyProjection()
    }

    private fun updateOperationsWithPaint() {
        // Operations are stored in bitmap terms and must be converted again whenever the
        // projection changes, or strokes would be drawn in the wrong place.
        operationPathsWithPaint = drawingOperationsConverter.convertOperationsToPaintOperations(photoEditOperations, bitmapProjection)
    }

    override fun onDraw(canvas: Canvas) {
        // The layers are drawn in order: bitmap, then committed and in-progress strokes, then the
        // mask over them, with the crop corners on top.
        bitmapHandler.drawToCanvas(canvas, cropHandlerParameters.cropHandleSize)
        drawPainting(canvas)
        drawImageCropMask(canvas)
        cropHandler.drawCropCornersIfDisplayed(canvas)
    }

    private fun drawPainting(canvas: Canvas) {
        // Each PaintOperation is destructured into its path and its paint.
        operationPathsWithPaint.forEach { (path, paint) ->
            canvas.drawPath(path, paint)
        }
        drawingHandler.drawInProgressDrawing(canvas)
    }

    private fun drawImageCropMask(canvas: Canvas) {
        if (cropHandlerParameters.isCornerCroppingEnabled) {
            drawCornerCroppingCropMask(canvas)
        } else {
            drawCircularCropMask(canvas)
        }
    }

    private fun drawCornerCroppingCropMask(canvas: Canvas) {
        canvas.save()
        // DIFFERENCE clipping limits the fill below to the area outside the mask rectangle,
        // leaving the crop area uncovered.
        canvas.clipRect(cropHandler.getMaskRectangle(), Region.Op.DIFFERENCE)

        val paint = cropHandler.getMaskPaint(normalImageMaskPaint)

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        canvas.restore()
    }

    private fun drawCircularCropMask(canvas: Canvas) {
        canvas.save()
        updateCircularMaskPath()
        // Only the area outside the circle is filled with the translucent mask.
        canvas.clipPath(circularMaskPath, Region.Op.DIFFERENCE)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), circularMaskPaint)
        canvas.restore()
    }

    private fun updateCircularMaskPath() {
        val visibleImage = bitmapProjection.currentViewClippingRectangle
        // A circle as large as the visible image's shorter side, centred in the view; e.g. an
        // 800x600 visible image in a 1080x1200 view gives diameter 600, left 240, top 300 and
        // corner radius 300.
        val diameter = Math.min(visibleImage.width(), visibleImage.height())
        val left = (width - diameter) / 2f
        val top = (height - diameter) / 2f

        circularMaskPath.reset()
        circularMaskPath.addRoundRect(
                left, top,
                left + diameter, top + diameter,
                diameter / 2f, diameter / 2f,
                Path.Direction.CW)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when {
            // Drawing takes precedence over cropping; when neither mode is on, false lets the
            // event pass to other handlers.
            drawingHandler.drawingEnabled -> {
                drawingHandler.handleTouchEventForDrawing(event)
                true
            }
            cropHandler.cropModeEnabled -> {
                cropHandler.handleTouchEventForCrop(event)
                true
            }
            else -> false
        }
    }

    override fun onRequestInvalidate() {
        invalidate()
    }

    /**
     * Called while the crop area changes; it updates the projection, bitmap and strokes but does
     * not notify the listener.
     */
    override fun onBitmapCropAreaRectangleUpdateRequested(bitmapCropAreaRectangle: RectF) {
        bitmapProjectionHandler.updateBitmapCropAreaRect(bitmapCropAreaRectangle)

        bitmapHandler.rescaleBitmapOnCropAreaRectangleUpdate(bitmapProjection)

        updateOperationsWithPaint()
        invalidate()
    }

    override fun onCropFinished(bitmapCropAreaRectangle: RectF) {
        // The same live update is applied first, then the final crop info is reported once.
        onBitmapCropAreaRectangleUpdateRequested(bitmapCropAreaRectangle)

        operationFinishedListener?.onCropOperationFinished(bitmapProjectionHandler.getTargetAspectRatio(), bitmapProjectionHandler.getCurrentCropInfo())
    }

    private fun onDrawingFinished(drawnPoints: List<PointF>) {
        // An empty stroke is ignored and never reported.
        if (drawnPoints.isEmpty()) return

        // The crop handle inset is removed from the points before they are reported.
        cropHandleInsetHelper.removeCropHandleInset(drawnPoints)

        // Before setup there is no scaling info, so the stroke is dropped.
        if (initialised) {
            val scalingInfo = bitmapProjectionHandler.getCurrentScalingInfo()
            operationFinishedListener?.onPaintOperationFinished(drawnPoints, scalingInfo)
        }
    }

    fun getPaintSettings(tool: DrawingTool, color: Int): PaintSettings = paintSettingsForToolProvider?.getPaintSettingsForToolAndColor(tool, color)
            ?: throw IllegalStateException("Missing PaintSettingsForToolProvider")

}
