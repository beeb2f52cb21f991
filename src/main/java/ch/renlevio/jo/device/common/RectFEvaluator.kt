/*
 * Linearly interpolates all four edges of a rectangle for property animations.
 */
package ch.renlevio.jo.device.common

import android.animation.TypeEvaluator
import android.graphics.RectF

class RectFEvaluator : TypeEvaluator<RectF> {

    /**
     * Every call returns this same instance, so a caller that keeps a result must copy it before
     * the next evaluation.
     */
    private val reuseRect: RectF = RectF()

    override fun evaluate(fraction: Float, startValue: RectF, endValue: RectF): RectF {
        // For example, left going from 0 to 100 at fraction 0.25 gives 25.
        val left = startValue.left + (endValue.left - startValue.left) * fraction
        val top = startValue.top + (endValue.top - startValue.top) * fraction
        val right = startValue.right + (endValue.right - startValue.right) * fraction
        val bottom = startValue.bottom + (endValue.bottom - startValue.bottom) * fraction
        reuseRect.set(left, top, right, bottom)
        return reuseRect
    }
}
