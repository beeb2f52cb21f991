package ch.renlevio.jo.app.photoedit.operation

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import ch.renlevio.jo.app.photoedit.operation.model.DrawingTool
import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.operation.model.ScalingInfo
import ch.renlevio.jo.app.photoedit.utilities.common.Size
import ch.renlevio.jo.app.photoedit.utilities.projection.BitmapProjection
import ch.renlevio.jo.app.photoedit.utilities.view.CropHandleInsetHelper

import kotlin.math.abs

/**
 * Helper class to convert operations with physical bitmap coordinates
 * and operations with view bitmap projection coordinates.
 * Note that view bitmap projection coordinates are taking rotation into account, i.e. have the same rotation as the
 * bitmap (but are in the same coordinate system otherwise, no mirroring).
 */
internal class DrawingOperationsConverter(
    private val cropHandleInsetHelper: CropHandleInsetHelper,
    private val getPaintSettings: (drawingTool: DrawingTool, colorPaletteIndex: Int) -> PaintSettings
) {
  /**
   * Converts given list of photo edit operations to paint operations.
   * Treat as private. Use [convertOperationsToPaintOperations] for public use instead.
   */
  fun convertOperationsToPaintOperationsForOriginalBitmap(
      operations: List<PhotoEditOperation>,
      bitmapSize: Size,
      bitmapRotation: Int
  ): List<PaintOperation> {
    // Non-drawing operations are dropped, so an empty or drawing-free list gives an empty result.
    return operations
        .filterIsInstance<PhotoEditOperation.Drawing>()
        .map { convertDrawingToPaintOperationForOriginalBitmap(it, getSizeWithoutRotation(bitmapSize, bitmapRotation)) }
  }

  /**
   * Converts given list of photo edit operations to paint operations for a given bitmap projection.
   */
  fun convertOperationsToPaintOperations(operations: List<PhotoEditOperation>, bitmapProjection: BitmapProjection) : List<PaintOperation> {
    // Two stages: first into unrotated original bitmap space, then into view projection space,
    // where the fresh paths and paints from stage one are transformed in place.
    val operationsToOriginalBitmap = convertOperationsToPaintOperationsForOriginalBitmap(operations, bitmapProjection.bitmapSize, bitmapProjection.bitmapRotationInDegrees)
    return operationsToOriginalBitmap.map { paintOp -> convertPaintOperationToBitmapProjection(paintOp, bitmapProjection) }
  }

  /**
   * Each call builds a new Path and Paint, so the in-place transforms later never touch objects
   * shared between operations.
   */
  private fun convertDrawingToPaintOperationForOriginalBitmap(drawingOperation: PhotoEditOperation.Drawing,
                                           unrotatedBitmapSize: Size): PaintOperation {
    val path = drawingOperationToPath(drawingOperation)
    val paint = getPaintForOperation(drawingOperation)

    return computePaintOperationForUnrotatedBitmapOfSize(
        path, paint, drawingOperation.scalingInfo, unrotatedBitmapSize
    )
  }

  /**
   * The first point starts the path, every later one extends it; no points give an empty path, one
   * point only a move.
   */
  private fun drawingOperationToPath(operation: PhotoEditOperation.Drawing): Path {
    val path = Path()
    operation.points.forEachIndexed { i, point ->
      if (i == 0) {
        path.moveTo(point.x, point.y)
      } else {
        path.lineTo(point.x, point.y)
      }
    }
    return path
  }

  /**
   * The matrix operations are post-applied, so this order is the order of application: undo view
   * transform, undo rotation, then rescale.
   */
  private fun computePaintOperationForUnrotatedBitmapOfSize(path: Path, paint: Paint, scalingInfo: ScalingInfo, actualSize: Size): PaintOperation {
    // Transform operation path from view coordinates to bitmap coordinates:
    // 1. Inverse of bitmap to view transformation
    val inverseOfCurrentTransform = getInverseOfCurrentTransform(scalingInfo)
    // 2. Inverse of bitmap rotation to be aligned with actual bitmap rotation
    addInverseBitmapRotationToMatrix(inverseOfCurrentTransform, scalingInfo)
    // 3. Scaling to compensate for a bitmap of different size
    scaleToCompensateForDifferentBitmapSizes(scalingInfo, actualSize, inverseOfCurrentTransform)

    // Stroke width must follow the same scale as the path; a uniform scale of 2 turns width 10
    // into 20.
    paint.strokeWidth = inverseOfCurrentTransform.mapRadius(paint.strokeWidth)
    path.transform(inverseOfCurrentTransform)

    return PaintOperation(path, paint)
  }

  /**
   * The invert result is ignored; a non-invertible transform leaves this matrix as identity.
   */
  private fun getInverseOfCurrentTransform(scalingInfo: ScalingInfo) = Matrix().also { matrix ->
    Matrix(scalingInfo.currentTransform).invert(matrix)
  }

  private fun addInverseBitmapRotationToMatrix(inverse: Matrix, scalingInfo: ScalingInfo) = addBitmapRotationToMatrix(
      inverse, Size(scalingInfo.width, scalingInfo.height),
      -scalingInfo.rotationInDegrees.toFloat()
  )

  private fun scaleToCompensateForDifferentBitmapSizes(scalingInfo: ScalingInfo, actualSize: Size, inverse: Matrix) {
    val sizeWithoutRotation = getSizeWithoutRotation(Size(scalingInfo.width, scalingInfo.height), scalingInfo.rotationInDegrees)
    val width = sizeWithoutRotation.width.toFloat()
    val height = sizeWithoutRotation.height.toFloat()
    // Example: drawn on an unrotated 1000x500 bitmap, applied to 2000x1000, scales by 2 in both
    // axes.
    inverse.postScale(actualSize.width / width, actualSize.height / height)
  }

  private fun convertPaintOperationToBitmapProjection(paintOperation: PaintOperation, bitmapProjection: BitmapProjection): PaintOperation {
    val path = paintOperation.path
    val origPaint = paintOperation.paint

    // Transform operation path from bitmap coordinates to view coordinates
    val matrix = Matrix()
    // Add bitmap rotation if present
    addBitmapRotationToMatrix(matrix, bitmapProjection)
    // Rotation is applied in bitmap space before mapping the rotated bitmap into the view.
    matrix.postConcat(bitmapProjection.bitmapToViewTransformation)
    path.transform(matrix)

    // Consider transformation of lines as well
    origPaint.strokeWidth = bitmapProjection.bitmapToViewTransformation.mapRadius(origPaint.strokeWidth)

    // Add offset for cropping handle size
    cropHandleInsetHelper.addCropHandleInset(path)

    return PaintOperation(path, origPaint)
  }

  private fun addBitmapRotationToMatrix(currentTransform: Matrix, bitmapProjection: BitmapProjection) = addBitmapRotationToMatrix(
      currentTransform,
      getSizeWithoutRotation(bitmapProjection.bitmapSize, bitmapProjection.bitmapRotationInDegrees),
      bitmapProjection.bitmapRotationInDegrees.toFloat()
  )

  private fun getPaintForOperation(operation: PhotoEditOperation.Drawing): Paint {
    val paintSettings = getPaintSettings(operation.tool, operation.color)

    return Paint().apply {
      style = Paint.Style.STROKE
      color = paintSettings.colorArgb
      strokeWidth = paintSettings.strokeWidthOnDisplayPx
    }
  }

  /**
   * Rotating about (0,0) moves the bitmap into negative coordinates. Example: 100x50 rotated 90
   * degrees spans (-50,0)-(0,100), so it is translated by (50,0).
   */
  private fun addBitmapRotationToMatrix(transform: Matrix, originalBitmapSize: Size, angle: Float) {
    // Compute bitmap extent after rotation.
    val originalBounds = RectF(0f, 0f, originalBitmapSize.width.toFloat(), originalBitmapSize.height.toFloat())
    rotateRectangle(originalBounds, angle)
    // Set up rotation matrix around (0,0)
    transform.postRotate(angle)
    // Move bitmap projection back into positive quadrant
    transform.postTranslate(-originalBounds.left, -originalBounds.top)
  }

  private fun rotateRectangle(rect: RectF, angle: Float) {
    Matrix().apply {
      postRotate(angle)
      mapRect(rect)
    }
  }

  /**
   * Only exactly 90 or 270, either sign, swap width and height; 180 or 450 keep them.
   */
  private fun getSizeWithoutRotation(size: Size, rotation: Int) = when (abs(rotation)) {
    90, 270 -> Size(size.height, size.width)
    else -> Size(size.width, size.height)
  }
}
