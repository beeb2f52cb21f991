/*
 * Keeps one BitmapProjection in step with the edit history and the drawing canvas, mapping the
 * bitmap's crop area into the view. The projection's aspect ratio, bitmap size and rotation come
 * from the last RotatableCut operation, or from the loaded bitmap when there is none. The view
 * clipping rectangle and the bitmap crop rectangle are derived from those fields, and the
 * bitmap-to-view matrix is rebuilt last. Crop and scaling info objects for new operations are read
 * back from the same projection.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.Matrix
import android.graphics.RectF

import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.operation.model.RotatableCutInfo
import ch.renlevio.jo.app.photoedit.operation.model.ScalingInfo
import ch.renlevio.jo.app.photoedit.utilities.common.Size
import ch.renlevio.jo.app.photoedit.utilities.projection.BitmapProjection
import ch.renlevio.jo.app.photoedit.utilities.projection.ClippingRectangleProvider
import ch.renlevio.jo.app.photoedit.utilities.projection.CropAreaScaler
import ch.renlevio.jo.device.common.AspectRatio
import kotlin.math.abs

class BitmapProjectionHandlerImpl(
    private val cropHandleInsetHelper: CropHandleInsetHelper,
    private val drawingCanvasSizeProvider: DrawingCanvasSizeProvider,
) : BitmapProjectionHandler {

    /**
     * Holds the shared state that every update here mutates in place, so holders of this reference
     * see each change.
     */
    override val bitmapProjection = BitmapProjection()

    override fun getTargetAspectRatio(): AspectRatio = bitmapProjection.targetAspectRatio

    /**
     * Used as the aspect ratio whenever no RotatableCut operation exists, until
     * initialiseAspectRatio replaces it.
     */
    private var initialAspectRatio = DEFAULT_ASPECT_RATIO

    override fun initialiseAspectRatio(bitmapSize: Size) {
        val bitmapRatio = bitmapSize.width.toFloat() / bitmapSize.height

        // Picks the enum entry whose width/height ratio is nearest the bitmap's. For example, a
        // 1.33 bitmap against candidates 1.0 and 1.5 differs by 0.33 and 0.17, so 1.5 wins. If the
        // enum were empty, the previous value is kept.
        initialAspectRatio = AspectRatio.values().minByOrNull {
            val aspectRatioValue = it.width.toFloat() / it.height
            abs(bitmapRatio - aspectRatioValue)
        } ?: initialAspectRatio
    }

    override fun updateBitmapProjection(
        bitmapSize: Size,
        photoEditOperations: List<PhotoEditOperation>,
    ) {
        // These three fields must be set first, because the clipping and crop rectangle steps
        // below read them from the projection.
        bitmapProjection.targetAspectRatio = getCurrentAspectRatio(photoEditOperations)
        bitmapProjection.bitmapSize = getCurrentBitmapSize(bitmapSize, photoEditOperations)
        bitmapProjection.bitmapRotationInDegrees = getCurrentRotation(photoEditOperations)

        updateCurrentClippingRectangle()
        updateCurrentBitmapAreaCropRectangle(photoEditOperations)
        // Runs last so the matrix uses the crop rectangle just computed.
        updateTransformation()
    }

    override fun updateAspectRatio(aspectRatio: AspectRatio) {
        bitmapProjection.targetAspectRatio = aspectRatio

        updateCurrentClippingRectangle()
        // Replaces any previous crop with a rectangle of the new ratio, derived from the full
        // bitmap size.
        updateBitmapCropAreaRect(getNewBitmapCropAreaRectangle())
    }

    override fun updateBitmapCropAreaRect(newBitmapAreaCropRectangle: RectF) {
        bitmapProjection.currentBitmapAreaCropRectangle.set(newBitmapAreaCropRectangle)
        updateTransformation()
    }

    override fun computeCropInfoForCounterClockwiseRotation(): RotatableCutInfo {
        val bitmapHeight = bitmapProjection.bitmapSize.height
        val bitmapWidth = bitmapProjection.bitmapSize.width

        // Height and width are passed in the opposite order to getCurrentCropInfo, so the
        // rectangle is fitted to the bitmap as it lies after the quarter turn.
        val clippingRectangle = ClippingRectangleProvider.getClippingRectangle(
            bitmapProjection.targetAspectRatio,
            bitmapHeight,
            bitmapWidth,
        )

        return RotatableCutInfo(
            bitmapHeight,
            bitmapWidth,
            clippingRectangle.left,
            clippingRectangle.top,
            Size(clippingRectangle.width(), clippingRectangle.height()),
            getNewBitmapRotation(),
        )
    }

    /**
     * The matrix is copied, so the caller cannot alter the projection's live transformation.
     */
    override fun getCurrentScalingInfo(): ScalingInfo = ScalingInfo(
        bitmapProjection.bitmapSize.width,
        bitmapProjection.bitmapSize.height,
        Matrix(bitmapProjection.bitmapToViewTransformation),
        bitmapProjection.bitmapRotationInDegrees,
    )

    override fun getCurrentCropInfo(): RotatableCutInfo = RotatableCutInfo(
        bitmapProjection.bitmapSize.width,
        bitmapProjection.bitmapSize.height,
        bitmapProjection.currentBitmapAreaCropRectangle.left,
        bitmapProjection.currentBitmapAreaCropRectangle.top,
        Size(
            width = bitmapProjection.currentBitmapAreaCropRectangle.width(),
            height = bitmapProjection.currentBitmapAreaCropRectangle.height(),
        ),
        bitmapProjection.bitmapRotationInDegrees,
    )

    private fun getNewBitmapCropAreaRectangle(): RectF = ClippingRectangleProvider.getClippingRectangle(
        getTargetAspectRatio(),
        bitmapProjection.bitmapSize.width,
        bitmapProjection.bitmapSize.height,
    )

    private fun updateCurrentClippingRectangle() {
        val clippingRectangle = ClippingRectangleProvider.getClippingRectangle(
            bitmapProjection.targetAspectRatio,
            drawingCanvasSizeProvider.widthWithinCropHandles.toFloat(),
            drawingCanvasSizeProvider.heightWithinCropHandles.toFloat(),
        )

        // The rectangle is stored first and then handed to addCropHandleInset, which works on the
        // stored instance.
        bitmapProjection.currentViewClippingRectangle = clippingRectangle
        cropHandleInsetHelper.addCropHandleInset(bitmapProjection.currentViewClippingRectangle)
    }

    private fun updateTransformation() {
        val transformation = computeBitmapToViewTransform(
            bitmapProjection.bitmapSize,
            bitmapProjection.currentBitmapAreaCropRectangle,
        )

        // Resetting to identity and then post-concatenating copies the new matrix into the
        // existing Matrix object rather than swapping the reference.
        bitmapProjection.bitmapToViewTransformation.reset()
        bitmapProjection.bitmapToViewTransformation.postConcat(transformation)
    }

    private fun computeBitmapToViewTransform(bitmapSize: Size, currentSourceCropRectangle: RectF): Matrix {
        val totalWidth = drawingCanvasSizeProvider.widthWithinCropHandles
        val totalHeight = drawingCanvasSizeProvider.heightWithinCropHandles

        // This is computed again from the handle-bounded canvas size, without the crop handle
        // inset that updateCurrentClippingRectangle applies.
        val clippingRectangle = ClippingRectangleProvider.getClippingRectangle(
            bitmapProjection.targetAspectRatio,
            totalWidth.toFloat(),
            totalHeight.toFloat(),
        )

        val cropTransformParameters = CropTransformParameters(
            bitmapSize = bitmapSize,
            viewSize = Size(totalWidth.toFloat(), totalHeight.toFloat()),
            viewClippingRectangle = clippingRectangle,
            cropAreaClippingRectangle = currentSourceCropRectangle,
        )
        return CropTransformProvider.getCropSelectionToViewTransform(cropTransformParameters)
    }

    // A full counter-clockwise turn wraps back to 0 degrees.
    private fun getNewBitmapRotation(): Int = bitmapProjection.bitmapRotationInDegrees
        .plus(ROTATION_STEP)
        .let {
            // Example: -270 plus -90 gives -360, which becomes 0, while 0 plus -90 stays -90.
            if (abs(it) == 360) 0 else it
        }

    private fun updateCurrentBitmapAreaCropRectangle(photoEditOperations: List<PhotoEditOperation>) {
        val currentBitmapAreaCropRectangle = CropAreaScaler.getScaledCropArea(
            photoEditOperations,
            bitmapProjection.bitmapSize,
            bitmapProjection.targetAspectRatio,
        )
        bitmapProjection.currentBitmapAreaCropRectangle.set(currentBitmapAreaCropRectangle)
    }

    /**
     * Only the last RotatableCut counts, and an empty list falls back to initialAspectRatio. The
     * two helpers below follow the same rule, falling back to 0 degrees and to the loaded bitmap
     * size.
     */
    private fun getCurrentAspectRatio(photoEditOperations: List<PhotoEditOperation>): AspectRatio = photoEditOperations
        .filterIsInstance<PhotoEditOperation.RotatableCut>()
        .map { it.aspectRatio }
        .lastOrNull() ?: initialAspectRatio

    private fun getCurrentRotation(photoEditOperations: List<PhotoEditOperation>): Int = photoEditOperations
        .filterIsInstance<PhotoEditOperation.RotatableCut>()
        .map { it.rotatableCutInfo.bitmapRotationInDegrees }
        .lastOrNull() ?: 0

    private fun getCurrentBitmapSize(
        loadedBitmapSize: Size,
        photoEditOperations: List<PhotoEditOperation>,
    ): Size = photoEditOperations
        .filterIsInstance<PhotoEditOperation.RotatableCut>()
        .map { Size(it.rotatableCutInfo.width, it.rotatableCutInfo.height) }
        .lastOrNull() ?: loadedBitmapSize

    companion object {
        /**
         * Negative, so each step turns counter-clockwise.
         */
        private const val ROTATION_STEP = -90

        private val DEFAULT_ASPECT_RATIO = AspectRatio.SQUARE
    }
}
