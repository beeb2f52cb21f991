/*
 * Switches a floating action button between its add and cancel looks by running an inflated
 * animator resource on it, one animator at a time.
 */
package ch.renlevio.jo.app.masterplan

import android.animation.Animator
import android.animation.AnimatorInflater

import androidx.annotation.AnimatorRes

import ch.renlevio.jo.R

import com.google.android.material.floatingactionbutton.FloatingActionButton

class AddPinButtonHelper(private val button: FloatingActionButton) {
    private var addPinButtonStateAnimator: Animator? = null

    fun showCancelStateForAddPinButton() {
        animateAddPinButton(R.animator.rotate_add_pin_button_to_cancel_state)
    }

    fun showAddStateForAddPinButton() {
        animateAddPinButton(R.animator.rotate_add_pin_button_from_cancel_state)
    }

    private fun animateAddPinButton(@AnimatorRes animatorResourcesId: Int) {
        // Ending the previous animator first snaps it to its final state, so two rotations never
        // overlap on the button.
        addPinButtonStateAnimator?.end()
        addPinButtonStateAnimator = AnimatorInflater.loadAnimator(button.context, animatorResourcesId)
        addPinButtonStateAnimator?.setTarget(button)
        addPinButtonStateAnimator?.start()
    }
}
