/*
 * Builds the property animators that finish a crop gesture and passes every frame to a
 * CropAnimatorListener. makeCropFinishAnimator runs the image-area zoom and the corner movement
 * together and then fades the image mask, while makeMoveFinishAnimator runs only the fade. Both
 * report through onAnimationFinished once the returned animator ends. A crop passes the target
 * bitmap crop rectangle and a plain move passes null. Callers must start the returned animator
 * themselves.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.RectF
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import ch.renlevio.jo.device.common.RectFEvaluator

/**
 * startImageMaskColor and endImageMaskColor are the ARGB endpoints of each mask fade this factory
 * builds.
 */
class CropAnimatorFactory(private val listener: CropAnimatorListener, private val startImageMaskColor: Int, private val endImageMaskColor: Int) {
    companion object {
        private const val CROP_FINISH_MOVEMENT_ANIMATION_DURATION: Long = 500
        private const val CROP_FINISH_MASK_FADE_OUT_DURATION: Long = 200
    }

    fun makeCropFinishAnimator(animationEndpoints: CropAnimationEndpoints): Animator {
        val imageZoomAnimator: Animator = getImageZoomAnimator(animationEndpoints)
        val cornersMoveAnimator: Animator = getCornersMoveAnimator(animationEndpoints)
        val allowTouchEventsAtTheEndOfAnimation: Animator = getMaskFadeOutAnimator()
        // Zoom and corners both last 500 ms and start together, and the fade starts after both, so
        // the whole set takes about 700 ms.
        val animatorSet: Animator =
            AnimatorSet().apply {
                play(imageZoomAnimator)
                    .with(cornersMoveAnimator)
                    .before(allowTouchEventsAtTheEndOfAnimation)
            }
        // Android also calls onAnimationEnd after cancel, so the listener gets the same target
        // rectangle when a crop animation is cancelled.
        addOnAnimationEndListener(animatorSet, animationEndpoints.targetBitmapCropAreaRectangle)
        return animatorSet
    }

    fun makeMoveFinishAnimator(): Animator {
        val animatorSet: Animator = getMaskFadeOutAnimator()
        addOnAnimationEndListener(animatorSet, null)
        return animatorSet
    }

    /**
     * The endpoints are copied into new RectF objects so the animator holds its own start and end
     * values, not the caller's rectangles. OvershootInterpolator carries the rectangle past the
     * target before it settles, so listeners briefly receive values beyond the target.
     */
    private fun getImageZoomAnimator(animationEndpoints: CropAnimationEndpoints): ValueAnimator =
        ValueAnimator.ofObject(
            RectFEvaluator(),
            RectF(animationEndpoints.currentBitmapCropAreaRectangle),
            RectF(animationEndpoints.targetBitmapCropAreaRectangle)
        ).apply {
            addUpdateListener { animator ->
                listener.onZoomImageAnimationStep(animator.animatedValue as RectF)
            }
            interpolator = OvershootInterpolator()
            duration = CROP_FINISH_MOVEMENT_ANIMATION_DURATION
        }

    private fun getMaskFadeOutAnimator(): ValueAnimator =
        ValueAnimator.ofArgb(startImageMaskColor, endImageMaskColor).apply {
            interpolator = LinearInterpolator()
            duration = CROP_FINISH_MASK_FADE_OUT_DURATION
            addUpdateListener { animator ->
                listener.onFadeImageMaskAnimationStep(animator.animatedValue as Int)
            }
        }

    private fun getCornersMoveAnimator(cropAnimationEndpoints: CropAnimationEndpoints): ValueAnimator =
        ValueAnimator.ofObject(
            RectFEvaluator(),
            RectF(cropAnimationEndpoints.currentCornerRectangle),
            RectF(cropAnimationEndpoints.targetCornerRectangle)
        ).apply {
            addUpdateListener { animation ->
                listener.onZoomCornersAnimationStep(animation.animatedValue as RectF)
            }
            interpolator = OvershootInterpolator()
            duration = CROP_FINISH_MOVEMENT_ANIMATION_DURATION
        }

    /**
     * The end listener goes on whatever animator is passed: the whole set for a crop, or the
     * single fade for a move.
     */
    private fun addOnAnimationEndListener(animatorSet: Animator, targetSourceCropRect: RectF?) {
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                listener.onAnimationFinished(targetSourceCropRect)
            }
        })
    }
}
