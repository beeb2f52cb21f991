/*
 * Applies the rotation and crop of a photo edit to a bitmap. The last rotatable cut's rotation is
 * applied first, then CropAreaScaler computes the crop area in the rotated bitmap's pixels, and
 * the bitmap is cut to that area. The profile variant picks the aspect ratio nearest to the source
 * bitmap's and then shrinks the result so its longer side is at most 512 pixels. Rotation and
 * profile scaling return their input unchanged when they have nothing to do.
 */
package ch.renlevio.jo.app.photoedit.utilities.file

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.utilities.common.Size
import ch.renlevio.jo.app.photoedit.utilities.projection.CropAreaScaler
import ch.renlevio.jo.device.common.AspectRatio
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

class BitmapEditorImpl : BitmapEditor {

    @Throws(ImageProcessingException::class)
    override fun cropAndRotateBitmap(
        bitmap: Bitmap,
        operations: List<PhotoEditOperation>,
        targetAspectRatio: AspectRatio
    ): Bitmap {
        val rotatedBitmap = rotateBitmap(bitmap, getRotation(operations))
        val cropArea = CropAreaScaler.getScaledCropArea(
            operations,
            Size(rotatedBitmap.width, rotatedBitmap.height),
            targetAspectRatio
        )
        return cropBitmap(rotatedBitmap, cropArea)
    }

    /**
     * Like [cropAndRotateBitmap], in the aspect ratio nearest to the bitmap's when there was no cut, and scaled down to
     * the size of a profile picture.
     */
    @Throws(ImageProcessingException::class)
    override fun cropAndRotateBitmapForProfile(bitmap: Bitmap, operations: List<PhotoEditOperation>): Bitmap {
        // The ratio is taken from the input before rotation, so a 90 degree turn does not change
        // which ratio is chosen.
        val cropped = cropAndRotateBitmap(bitmap, operations, getNearestAspectRatio(bitmap))
        val longerSide = max(cropped.width, cropped.height)
        if (longerSide <= PROFILE_IMAGE_MAX_SIZE_PX) {
            return cropped
        }
        // Example: a 2048x1536 crop gives a scale of 0.25 and a 512x384 result. A side never
        // rounds below 1 pixel.
        val scale = PROFILE_IMAGE_MAX_SIZE_PX.toFloat() / longerSide
        return Bitmap.createScaledBitmap(
            cropped,
            max(1, (cropped.width * scale).roundToInt()),
            max(1, (cropped.height * scale).roundToInt()),
            true
        )
    }

    /**
     * Only the last rotatable cut is read. Without one, the bitmap is not rotated.
     */
    private fun getRotation(operations: List<PhotoEditOperation>): Int = operations
        .filterIsInstance<PhotoEditOperation.RotatableCut>()
        .lastOrNull()
        ?.rotatableCutInfo
        ?.bitmapRotationInDegrees ?: 0

    private fun rotateBitmap(bitmap: Bitmap, rotationInDegrees: Int): Bitmap {
        // Multiples of 360, including -360 and 0, keep the bitmap as it is. 450 is still rotated,
        // and Matrix treats it like 90.
        if (rotationInDegrees % FULL_TURN == 0) {
            return bitmap
        }
        val matrix = Matrix().apply { postRotate(rotationInDegrees.toFloat()) }
        // For 90 or 270 degrees the result has width and height swapped. This is why the crop area
        // is computed from the rotated size.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @Throws(ImageProcessingException::class)
    private fun cropBitmap(bitmap: Bitmap, cropArea: RectF): Bitmap {
        // Edges are rounded, then clamped to the bitmap. On a 1024-wide bitmap, a crop from -3.4
        // to 1030.6 becomes 0 to 1024.
        val left = cropArea.left.roundToInt().coerceAtLeast(0)
        val top = cropArea.top.roundToInt().coerceAtLeast(0)
        val right = cropArea.right.roundToInt().coerceAtMost(bitmap.width)
        val bottom = cropArea.bottom.roundToInt().coerceAtMost(bitmap.height)
        // An area lying fully outside the bitmap, or empty after clamping, cannot be cut and
        // raises ImageProcessingException.
        if (right <= left || bottom <= top) {
            throw ImageProcessingException("Crop area $cropArea lies outside of the ${bitmap.width}x${bitmap.height} bitmap")
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }

    private fun getNearestAspectRatio(bitmap: Bitmap): AspectRatio {
        // Example: 4000x3000 gives about 1.333, and the enum value whose width/height is closest
        // wins. On a tie, the first in declaration order wins.
        val bitmapRatio = bitmap.width.toFloat() / bitmap.height
        return AspectRatio.values().minByOrNull { abs(bitmapRatio - it.width.toFloat() / it.height) } ?: AspectRatio.SQUARE
    }

    private companion object {
        const val FULL_TURN = 360
        const val PROFILE_IMAGE_MAX_SIZE_PX = 512
    }
}
