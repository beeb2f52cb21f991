package ch.renlevio.jo.app.photoedit.utilities.view

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import ch.renlevio.jo.app.photoedit.utilities.projection.BitmapProjection
import ch.renlevio.jo.app.photoedit.utilities.projection.CropAreaFunctions

/**
 * Touch handler for cropping an image inside a view.
 * The cropping can be moved around, and resized by dragging its corners.
 *
 * The mapping between view and bitmap coordinates is delegated to [BitmapProjection] and [CropAreaFunctions].
 *
 * After a touch event completes, animations are started to move the cropping area to its final position.
 *
 * @param context used for the [ScaleGestureDetector]
 * @param bitmapProjection projection between the bitmap and the view coordinates
 * @param parameters sizes and colors used by the crop handler
 * @param listener informed about invalidation requests, crop area updates and finished crops
 */
class PhotoEditCropHandler(
    context: Context,
    private val bitmapProjection: BitmapProjection,
    private val parameters: CropHandlerParameters,
    private val listener: CropHandlerListener
) : ScaleGestureDetector.OnScaleGestureListener, CropAnimatorListener {

    private val scaleGestureDetector = ScaleGestureDetector(context, this)

    private var touchMovementStartPoint: PointF? = null

    private val cornerHandler = CropCornersHandler(parameters)

    private var touchState: CropHandlerTouchState = CropHandlerTouchState.Idle
    private var animatorInProgress: Animator? = null

    // keep default paint unchanged, and store here the paint to be used for image masking
    private val cropAnimatorFactory = CropAnimatorFactory(this, parameters.imageMaskColorDuringDrag, parameters.imageMaskColorInNormalState)
    private val dragImageMaskPaint = Paint().apply {
        style = Paint.Style.FILL
        color = parameters.imageMaskColorDuringDrag
    }

    private val drawingCanvasInsetHelper = CropHandleInsetHelperImpl(parameters.cropHandleSize)

    var cropModeEnabled: Boolean = false
        private set

    fun enableCropping() {
        cropModeEnabled = true
    }

    fun disableCropping() {
        cropModeEnabled = false
    }

    fun drawCropCornersIfDisplayed(canvas: Canvas) {
        if (cropModeEnabled) {
            if (parameters.isCornerCroppingEnabled) {

                cornerHandler.drawCorners(canvas)
            }
        }
    }

    /**
     * Returns the rectangle to be masked: the dragged corner rectangle in cornerDrag state,
     * otherwise the current view clipping rectangle
     */
    fun getMaskRectangle(): RectF {
        return if (touchState is CropHandlerTouchState.CornerDrag) {
            (touchState as CropHandlerTouchState.CornerDrag).cornerRectangle
        } else bitmapProjection.currentViewClippingRectangle
    }

    /**
     * Returns an updated view paint if mask should be displayed
     */
    fun getMaskPaint(defaultPaint: Paint): Paint = when (touchState) {
        // for animation, use same paint object and update its color
        CropHandlerTouchState.Idle -> defaultPaint
        else -> dragImageMaskPaint
    }

    /**
     * Update the cropping corners in response to the coordinate mapping change.
     */
    fun onProjectionUpdated() {
        cornerHandler.updateCorners(bitmapProjection.currentViewClippingRectangle)
    }

    /**
     * Handle touch events for image cropping.
     */
    fun handleTouchEventForCrop(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouchCrop(event)
            MotionEvent.ACTION_MOVE -> updateTouchCrop(event)
            MotionEvent.ACTION_UP -> finishTouchCrop()
        }
        // The state is updated before the detector sees the event, so onScaleBegin reads the state
        // this gesture set (for example CornerDrag after a down on a corner).
        scaleGestureDetector.onTouchEvent(event)
    }

    fun destroy() {
        animatorInProgress?.end()
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // disable zoom during corner drag
        return touchState !is CropHandlerTouchState.CornerDrag
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // The callback onScaleEnd is only called when onScaleBegin has returned true.
        // no need to cover this, and to check that no CornerDrag is happening
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleFocusX = detector.focusX
        val scaleFocusY = detector.focusY
        val scaleFactor = detector.scaleFactor
        return isGestureHandled(
            CropAreaFunctions.computeCropAreaForScale(
                bitmapProjection,
                scaleFactor,
                scaleFocusX,
                scaleFocusY
            )
        )
    }

    private fun isGestureHandled(newCropRectangle: RectF): Boolean {
        val imageCompletelyZoomedOut = CropAreaFunctions.isImageCompletelyZoomedOut(
            bitmapProjection,
            newCropRectangle
        )
        val imageZoomedInTooMuch = CropAreaFunctions.isImageZoomedInTooMuch(
            bitmapProjection,
            newCropRectangle
        )
        // Returning false makes ScaleGestureDetector keep accumulating the scale factor until a
        // later step is accepted.
        return if (imageCompletelyZoomedOut || imageZoomedInTooMuch) {
            // leave cropping rectangle unchanged
            false
        } else {
            listener.onBitmapCropAreaRectangleUpdateRequested(newCropRectangle)
            true
        }
    }

    /**
     * Update the cropping rectangle to the value provided by the animator
     */
    override fun onZoomImageAnimationStep(cropAreaRectangle: RectF) {
        listener.onBitmapCropAreaRectangleUpdateRequested(cropAreaRectangle)
    }

    /**
     * Update the view coordinates to the value provided by the animator
     */
    override fun onZoomCornersAnimationStep(cornerRectangle: RectF) {
        // The drag rectangle is also updated, so getMaskRectangle follows the corners while they
        // animate.
        updateCornerPathsOnTouchMove(cornerRectangle)
        listener.onRequestInvalidate()
    }

    /**
     * Update the view paint to the value provided by the animator
     */
    override fun onFadeImageMaskAnimationStep(color: Int) {
        // getMaskPaint returns this same object, so changing its color makes the fade visible.
        // resetImageMaskColor restores the color for the next drag.
        dragImageMaskPaint.color = color
        listener.onRequestInvalidate()
    }

    /**
     * Callback on animation end, used to clear the current touch gesture state and
     * inform the listener the crop area has changed
     */
    override fun onAnimationFinished(cropAreaRectangle: RectF?) {
        // This is cleared first so a later end() in startTouchCrop or destroy does not target a
        // finished animator.
        animatorInProgress = null
        // A null result falls back to the crop area that is current now.
        listener.onCropFinished(cropAreaRectangle ?: bitmapProjection.currentBitmapAreaCropRectangle)
        clearCropState()
        listener.onRequestInvalidate()
    }

    private fun startTouchCrop(e: MotionEvent) {
        // end() lets the running animation reach its final state before the new gesture starts
        // from it.
        animatorInProgress?.end() // stop current animation if present

        val selectedCornerIndex = cornerHandler.findCornerOnPosition(e.x, e.y)
        touchMovementStartPoint = PointF(e.x, e.y)
        // A hit on a corner while corner cropping is disabled becomes a pan or zoom.
        if (isCornerSelected(selectedCornerIndex) && parameters.isCornerCroppingEnabled) {
            touchState = CropHandlerTouchState.CornerDrag(
                selectedCornerIndex, RectF(bitmapProjection.currentViewClippingRectangle)
            )
            listener.onRequestInvalidate()
        } else {
            touchState = CropHandlerTouchState.PanZoom
        }
    }

    private fun updateTouchCrop(e: MotionEvent) {
        // The value is read into a local val because a mutable property cannot be smart-cast.
        when (val touchStateCopy = touchState) {
            is CropHandlerTouchState.CornerDrag -> updateCornerDrag(e, touchStateCopy)
            CropHandlerTouchState.PanZoom -> updateMoveImageDrag(e)
            else -> {} // nothing to be done on ACTION_MOVE
        }
    }

    private fun updateMoveImageDrag(e: MotionEvent) {
        // Start minus current, so dragging the finger 10 px to the right gives travelledX = -10.
        val travelledX = (touchMovementStartPoint?.x ?: 0.0f) - e.x
        val travelledY = (touchMovementStartPoint?.y ?: 0.0f) - e.y
        val movedRectangle = CropAreaFunctions.computeCropAreaForMove(bitmapProjection, travelledX, travelledY)
        listener.onBitmapCropAreaRectangleUpdateRequested(movedRectangle)
        // start position for next move is updated from the current position
        touchMovementStartPoint?.x = e.x
        touchMovementStartPoint?.y = e.y
    }

    private fun updateCornerDrag(e: MotionEvent, cornerDragState: CropHandlerTouchState.CornerDrag) {
        updateCropRectOnTouchMove(cornerDragState, e)
        cornerHandler.updateCorners(cornerDragState.cornerRectangle)
        listener.onRequestInvalidate()
    }

    private fun finishTouchCrop() {
        val touchStateCopy = touchState

        // go to animating state already, even if we do not do any animation
        touchState = CropHandlerTouchState.Animating
        when (touchStateCopy) {
            is CropHandlerTouchState.CornerDrag -> finishCornerDrag(touchStateCopy)
            CropHandlerTouchState.PanZoom -> finishGesture()
            else -> {} // no op if idle or animating
        }
    }

    /**
     * Animates the crop view and image back in place.
     */
    private fun finishGesture() {
        animatorInProgress = cropAnimatorFactory.makeMoveFinishAnimator()
        animatorInProgress?.start()
    }

    /**
     * Handle end of dragging one of the corners
     */
    private fun finishCornerDrag(cornerDrag: CropHandlerTouchState.CornerDrag) {
        startEndCropAnimation(cornerDrag.cornerRectangle)
    }

    /**
     * Starts the animation from the selected crop rectangle to the crop area
     * it represents in the image.
     */
    private fun startEndCropAnimation(cropSelectionRectangle: RectF) {
        animatorInProgress?.end()
        // This is a copy because removeCropHandleInset changes the rectangle in place, and the
        // uninset rectangle is still the animation start for the corners.
        val insetRectangle =
            RectF(cropSelectionRectangle).also { rectangle ->
                drawingCanvasInsetHelper.removeCropHandleInset(rectangle)
            }

        val cropArea =
            CropAreaFunctions.computeCropAreaFromSelectedCropRectangle(
                bitmapProjection,
                insetRectangle
            )

        // the listener is informed of the new crop area in the onAnimationFinished callback
        animatorInProgress = cropAnimatorFactory.makeCropFinishAnimator(
            CropAnimationEndpoints(
                currentBitmapCropAreaRectangle = bitmapProjection.currentBitmapAreaCropRectangle,
                targetBitmapCropAreaRectangle = cropArea,
                currentCornerRectangle = cropSelectionRectangle,
                targetCornerRectangle = bitmapProjection.currentViewClippingRectangle
            )
        )
        animatorInProgress?.start()
    }

    private fun updateCropRectOnTouchMove(
        cornerDragState: CropHandlerTouchState.CornerDrag,
        e: MotionEvent
    ) {
        val selectedCornerIndex = cornerDragState.selectedCornerIndex
        val cornerRectangle = cornerDragState.cornerRectangle
        // The offset is measured from the down point, which is never moved during a corner drag.
        // It is applied to the clipping rectangle, not to the last dragged one. Example: down at
        // (100,100), move to (130,90), corner 0, clipping left 50 and top 40 gives left 80 and top
        // 30.
        val translatedX = e.x - (touchMovementStartPoint?.x ?: 0.0f)
        val translatedY = e.y - (touchMovementStartPoint?.y ?: 0.0f)

        // This is a candidate copy. The drag state rectangle changes only in enforceMaximalZoom,
        // so a rejected step keeps the last accepted rectangle.
        val newRect = RectF(cornerRectangle)
        updateCropRectCornerCoordinates(selectedCornerIndex, newRect, translatedX, translatedY)
        // The side length is clamped first, so the zoom check sees the clamped rectangle. Each
        // axis reverts to the last accepted rectangle on its own.
        enforceMinimalSideLength(newRect, cornerRectangle)
        enforceMaximalZoom(newRect, cornerRectangle)
    }

    private fun enforceMaximalZoom(
        newRect: RectF,
        cropRect: RectF
    ) {
        // Compute the crop rectangle without the insets
        val insetRectangle = RectF(newRect).also { rectangle ->
            drawingCanvasInsetHelper.removeCropHandleInset(rectangle)
        }
        val cropArea =
            CropAreaFunctions.computeCropAreaFromSelectedCropRectangle(bitmapProjection, insetRectangle)
        val isImageZoomedInTooMuch = CropAreaFunctions.isImageZoomedInTooMuch(
            bitmapProjection,
            cropArea
        )
        if (!isImageZoomedInTooMuch) {
            // This is the only write to the drag rectangle during a move. A step that zooms in too
            // far is dropped as a whole.
            cropRect.set(newRect)
        }
    }

    private fun updateCropRectCornerCoordinates(
        selectedCornerIndex: Int,
        newRect: RectF,
        translatedX: Float,
        translatedY: Float
    ) {
        val initialCropRectangleCoordinates = bitmapProjection.currentViewClippingRectangle
        // Corners are numbered clockwise from the top left. Any other index leaves the rectangle
        // unchanged.
        when (selectedCornerIndex) {
            // top left
            0 -> {
                newRect.left = initialCropRectangleCoordinates.left + translatedX
                newRect.top = initialCropRectangleCoordinates.top + translatedY
            }

            // top right
            1 -> {
                newRect.right = initialCropRectangleCoordinates.right + translatedX
                newRect.top = initialCropRectangleCoordinates.top + translatedY
            }

            // bottom right
            2 -> {
                newRect.right = initialCropRectangleCoordinates.right + translatedX
                newRect.bottom = initialCropRectangleCoordinates.bottom + translatedY
            }

            // bottom left
            3 -> {
                newRect.left = initialCropRectangleCoordinates.left + translatedX
                newRect.bottom = initialCropRectangleCoordinates.bottom + translatedY
            }
        }
    }

    private fun enforceMinimalSideLength(newCropRect: RectF, originalCropRect: RectF) {
        if (newCropRect.width() < parameters.cropRectangleMinimalSideLength) {
            newCropRect.left = originalCropRect.left
            newCropRect.right = originalCropRect.right
        }
        if (newCropRect.height() < parameters.cropRectangleMinimalSideLength) {
            newCropRect.top = originalCropRect.top
            newCropRect.bottom = originalCropRect.bottom
        }
    }

    private fun clearCropState() {
        resetImageMaskColor()
        touchState = CropHandlerTouchState.Idle
        // The corners are resynced to the clipping rectangle that results from the finished crop.
        cornerHandler.updateCorners(bitmapProjection.currentViewClippingRectangle)
    }

    // CROP HANDLER UTILS
    private fun resetImageMaskColor() {
        dragImageMaskPaint.color = parameters.imageMaskColorDuringDrag
    }

    private fun updateCornerPathsOnTouchMove(cornersRectangle: RectF) {
        (touchState as? CropHandlerTouchState.CornerDrag)?.cornerRectangle?.set(cornersRectangle)
        cornerHandler.updateCorners(cornersRectangle)
    }

    // -1 means that no corner is at the touched position
    private fun isCornerSelected(selectedCornerIndex: Int): Boolean {
        // findCornerOnPosition returns -1 when no corner is at the touched position.
        return selectedCornerIndex != -1
    }
}
