/*
 * Drives one pin view over a plan. As an unplaced pin it sits bottom-centred in its parent frame
 * and animates in and out. As a placed or dropped pin it is moved by translation after its frame
 * gravity is switched to top-left, so translations count from the parent's corner. Only one
 * animator is kept, and starting another or placing the pin ends it first, which also runs its end
 * callback. Each chip method hides the other chip, so a number and the new label never show
 * together.
 */
package ch.renlevio.jo.app.masterplan

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AnimatorRes
import androidx.appcompat.widget.AppCompatImageView
import ch.renlevio.jo.R

class HighlightedPinDisplay(
    private val pinView: View,
    private val pinDrawable: Drawable
) {
    val pinViewWidth = pinView.resources.getDimensionPixelSize(R.dimen.highlighted_pin_width)
    private val pinViewHeight = pinView.resources.getDimensionPixelSize(R.dimen.highlighted_pin_height)
    /**
     * The latest animator, ended before a new one starts so two animations do not drive the same
     * view properties.
     */
    private var pinViewAnimator: Animator? = null

    init {
        (pinView.findViewById<AppCompatImageView>(R.id.pin_icon)).setImageDrawable(
            pinDrawable
        )
    }

    val isVisible: Boolean
        get() = pinView.visibility == View.VISIBLE
    val translationX: Float
        get() = pinView.translationX
    val translationY: Float
        get() = pinView.translationY
    val iconLeftOffset: Int
        get() = pinView.findViewById<AppCompatImageView>(R.id.pin_icon).left

    fun showAsUnplacedPinWithAnimation() {
        resetPinView()
        animatePinView(R.animator.show_pin_view)
        // Comes after starting the animation because ending an unfinished hide animation runs its
        // reset, which sets the view to GONE.
        show()
    }

    fun showPlacedPin(position: ViewPinPosition) {
        // Ends any running animation so its final values land now rather than overwriting the
        // position set below. Ending a hide animation also makes the view GONE, which show() then
        // undoes.
        endAnimation()
        cancelPinViewGravity()
        show()
        updatePinPosition(position)
    }

    fun show() {
        pinView.visibility = View.VISIBLE
    }

    fun hide() {
        pinView.visibility = View.GONE
    }

    fun updatePinPositionWhenScrolled(pinPositionInView: ViewPinPosition) {
        updatePinPosition(pinPositionInView)
    }

    fun showChipWithNumber(number: String) {
        pinView.findViewById<TextView>(R.id.pin_chip_new).visibility = View.GONE
        pinView.findViewById<TextView>(R.id.pin_chip_number).visibility = View.VISIBLE
        pinView.findViewById<TextView>(R.id.pin_chip_number).text = number
    }

    fun showChipWithNew() {
        pinView.findViewById<TextView>(R.id.pin_chip_number).visibility = View.GONE
        pinView.findViewById<TextView>(R.id.pin_chip_new).visibility = View.VISIBLE
    }

    fun hideChip() {
        pinView.findViewById<TextView>(R.id.pin_chip_number).visibility = View.GONE
        pinView.findViewById<TextView>(R.id.pin_chip_new).visibility = View.GONE
    }

    fun hideUnplacedPin() {
        // When the hide animation finishes, or is ended early by another call, the view becomes
        // GONE and its scale returns to 1.
        animatePinView(R.animator.hide_pin_view) {
            resetPinWhenHidingAnimationFinished()
        }
    }

    fun showPinWhenDropped(topLeftCornerX: Float, topLeftCornerY: Float) {
        cancelPinViewGravity()
        pinView.translationX = topLeftCornerX
        pinView.translationY = topLeftCornerY
        show()
    }

    fun drawWhileDragged(canvas: Canvas, dragX: Float, dragY: Float) {
        // Moves the canvas origin back from the drag point by half of each pin dimension before
        // drawing. The halves use integer division on the pixel sizes.
        canvas.translate(dragX - pinViewHeight / 2, dragY - pinViewWidth / 2)
        pinView.draw(canvas)
    }

    private fun cancelPinViewGravity() {
        (pinView.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.START or Gravity.TOP
    }

    private fun animatePinView(@AnimatorRes animatorResourcesId: Int, onAnimationFinished: () -> Unit = {}) {
        pinViewAnimator?.end()
        pinViewAnimator = AnimatorInflater.loadAnimator(pinView.context, animatorResourcesId)
        pinViewAnimator?.setTarget(pinView)
        pinViewAnimator?.start()
        addAnimationEndListener(onAnimationFinished)
    }

    private fun endAnimation() {
        pinViewAnimator?.end()
    }

    private fun updatePinPosition(pinPositionInView: ViewPinPosition) {
        val topLeftCornerOfPinFromPosition = getTopLeftCornerOfPinFromPosition(pinPositionInView.x, pinPositionInView.y)
        pinView.translationX = topLeftCornerOfPinFromPosition.x
        pinView.translationY = topLeftCornerOfPinFromPosition.y
    }

    /**
     * Anchors the pin's bottom centre on the given point. For a 40x60 pin at (100, 200), the
     * top-left corner is (80, 140). Because 2.toFloat() binds before the division, an odd width
     * keeps its half pixel.
     */
    private fun getTopLeftCornerOfPinFromPosition(x: Float, y: Float): ViewPinPosition {
        val topLeftCornerX = x - pinViewWidth / 2.toFloat()
        val topLeftCornerY = y - pinViewHeight.toFloat()
        return ViewPinPosition(topLeftCornerX, topLeftCornerY)
    }

    private fun resetPinWhenHidingAnimationFinished() {
        pinView.visibility = View.GONE
        pinView.scaleX = 1f
        pinView.scaleY = 1f
    }

    private fun addAnimationEndListener(onAnimationFinished: () -> Unit) {
        pinViewAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onAnimationFinished()
            }
        })
    }

    /**
     * Restores the unplaced layout: no translation, empty hidden chips, bottom-centre gravity and
     * the light blue default tint.
     */
    private fun resetPinView() {
        pinView.translationX = 0f
        pinView.translationY = 0f
        pinView.findViewById<TextView>(R.id.pin_chip_new).visibility = View.GONE
        pinView.findViewById<TextView>(R.id.pin_chip_number).visibility = View.GONE
        pinView.findViewById<TextView>(R.id.pin_chip_number).text = ""
        (pinView.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        HighlightedPinDrawableHandler.resetDrawable(pinView.context, pinDrawable)
    }
}
