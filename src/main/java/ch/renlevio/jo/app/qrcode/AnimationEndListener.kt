/*
 * Adapts a plain callback to an animator listener that runs the callback each time the animation
 * ends.
 */
package ch.renlevio.jo.app.qrcode

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = onEnd()
}
