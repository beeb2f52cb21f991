/*
 * Computes the largest rectangle with the target aspect ratio that fits inside a width by height
 * area, centred within it. getClippingRectangle checks the size first. It then compares the height
 * the full width would need with the height that is available, and uses that to choose which side
 * fills the area.
 */
package ch.renlevio.jo.app.photoedit.utilities.projection

import android.graphics.RectF
import ch.renlevio.jo.device.common.AspectRatio

object ClippingRectangleProvider {

    fun getClippingRectangle(targetAspectRatio: AspectRatio, width: Float, height: Float): RectF {
        verifyThatParametersArePositive(width, height)
        val availableWidth = width
        val aspectRatioHeightForAvailableWidth = (availableWidth / targetAspectRatio.width) * targetAspectRatio.height
        // Example: with a 4:3 ratio in a 1000×600 area, the full width needs a height of 750,
        // which is more than 600. The full height is used instead, so the width is 800 and the
        // result is (100, 0, 900, 600).
        return if (aspectRatioHeightForAvailableWidth > height)
            getClippingRectangleForLandscape(targetAspectRatio, width, height)
        else
            getClippingRectangleForPortrait(targetAspectRatio, width, height)
    }

    private fun verifyThatParametersArePositive(width: Float, height: Float) {
        // Zero sizes pass this check and give an empty rectangle.
        if (width < 0f || height < 0f) {
            throw IllegalArgumentException("Cannot get clipping rectangle for negative size: ($width, $height)")
        }
    }

    /**
     * Example: with a 1:1 ratio in an 800×1000 area, the height is 800, so the top is 100 and the
     * result is (0, 100, 800, 900).
     */
    private fun getClippingRectangleForPortrait(targetAspectRatio: AspectRatio, width: Float, height: Float): RectF {
        val newHeight = (width / targetAspectRatio.width) * targetAspectRatio.height
        val top = (height - newHeight) / 2f
        val bottom = top + newHeight
        return RectF(0f, top, width, bottom)
    }

    private fun getClippingRectangleForLandscape(targetAspectRatio: AspectRatio, width: Float, height: Float): RectF {
        val availableWidth = (height / targetAspectRatio.height) * targetAspectRatio.width
        val left = (width - availableWidth) / 2f
        val right = left + availableWidth
        return RectF(left, 0f, right, height)
    }
}
