/*
 * Keeps a swipeable row's peek state and shows it by moving the `row_content` view along the x
 * axis. The action background behind that view stays fixed and receives taps that revert. bind()
 * puts a recycled row back to Normal and sets up its listeners and background. The peek setters
 * snap the content to a position, while the reset methods animate it back to zero. Subclasses opt
 * into swipe directions, pick their background with the protected bind helpers, and react through
 * the open hooks.
 */
package ch.renlevio.jo.app.common.swipe

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R
import ch.renlevio.jo.device.common.DebounceClickListener

/**
 * An abstract view holder that encapsulates drawing, provides click listeners and
 * all the logic required to draw and handle [RowState].
 *
 * The item layout must contain a `row_content` FrameLayout, a `swipe_action_background`
 * FrameLayout and the `swipe_to_action_icon` and `swipe_to_secondary_action_icon` ImageViews.
 */
abstract class SwipeableItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * This is the negative of the peek dimension. For a 64px dimension, RightPeek moves the
     * content to -64 (to the left) and LeftPeek moves it to +64.
     */
    private val rightPeekTranslationX: Float
    open var rowState: RowState = RowState.Normal

    init {
        rightPeekTranslationX =
            -view.context.resources.getDimensionPixelSize(R.dimen.list_swipe_action_confirm_state_peek).toFloat()
    }

    fun bind() {
        // A recycled holder may still carry a peek state from an earlier item, so the state is
        // reset before the translation is reapplied.
        rowState = RowState.Normal
        // Returning false leaves long presses unconsumed.
        itemView.setOnLongClickListener { false }

        itemView.findViewById<FrameLayout>(R.id.swipe_action_background)
            .setOnClickListener {
                onRevertActionClicked()
            }

        itemView.findViewById<FrameLayout>(R.id.row_content)
            .setOnClickListener(DebounceClickListener(onClickListener = { onRowContentClick() }))


        // Only the right-hand background is bound here. The left one is bound only if a subclass
        // or caller does it.
        bindRightActionSwipeBackground()
        // This snaps the content to the state's position with no animation.
        applyRowState()
    }

    fun setRightPeekState() {
        rowState = RowState.RightPeek
        applyRowState()
    }
    fun setLeftPeekState() {
        rowState = RowState.LeftPeek
        applyRowState()
    }

    /**
     * This resets any non-Normal state, including LeftPeek, and animates back. It does nothing
     * when the row is already Normal.
     */
    fun resetRightPeekState() {
        if (rowState != RowState.Normal) {
            rowState = RowState.Normal
            animateToNormalPosition()
        }
    }

    fun resetPeekStateFromGivenDeltaX(deltaX: Float) {
        val layout = itemView.findViewById<FrameLayout>(R.id.row_content)
        // Placing the content at deltaX first makes the reset animation start from there. If the
        // row is already Normal, the content stays at deltaX.
        layout.translationX = deltaX

        resetRightPeekState()
    }

    /**
     * This resets the row and calls onRevertAction even when the row is already Normal.
     */
    private fun onRevertActionClicked() {
        rowState = RowState.Normal
        animateToNormalPosition()
        onRevertAction()
    }

    private fun onRowContentClick() {
        // A tap on a peeking row only closes it. onRowClick fires only from the Normal state.
        if (rowState == RowState.Normal) {
            onRowClick()
        } else {
            resetRightPeekState()
        }
    }

    private fun applyRowState() {
        when (rowState) {
            RowState.Normal -> {
                val layout = itemView.findViewById<FrameLayout>(R.id.row_content)
                layout.translationX = NO_TRANSLATION
            }

            RowState.RightPeek -> {
                val layout = itemView.findViewById<FrameLayout>(R.id.row_content)
                layout.translationX = rightPeekTranslationX
            }

            RowState.LeftPeek -> {
                val layout = itemView.findViewById<FrameLayout>(R.id.row_content)
                layout.translationX = -rightPeekTranslationX
            }
        }
    }

    protected fun bindRevertSwipeAction() {
        val accentColor = ContextCompat.getColor(itemView.context, R.color.swipe_to_revert_background)
        val actionDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.icon_revert_swipe)

        itemView.findViewById<FrameLayout>(R.id.swipe_action_background)
            .setBackgroundColor(accentColor)

        itemView.findViewById<ImageView>(R.id.swipe_to_action_icon)
            .setImageDrawable(actionDrawable)

        itemView.findViewById<ImageView>(R.id.swipe_to_action_icon)
            .visibility = View.VISIBLE

        itemView.findViewById<ImageView>(R.id.swipe_to_secondary_action_icon)
            .visibility = View.GONE
    }

    /**
     * Like the revert variant, this shows the primary action icon and hides the secondary one.
     * Only the color and the drawable differ.
     */
    protected fun bindDeleteSwipeAction() {
        val accentColor = ContextCompat.getColor(itemView.context, R.color.swipe_to_delete_background)
        val actionDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.icon_delete_swipe)

        itemView.findViewById<FrameLayout>(R.id.swipe_action_background)
            .setBackgroundColor(accentColor)

        itemView.findViewById<ImageView>(R.id.swipe_to_action_icon)
            .setImageDrawable(actionDrawable)

        itemView.findViewById<ImageView>(R.id.swipe_to_action_icon)
            .visibility = View.VISIBLE

        itemView.findViewById<ImageView>(R.id.swipe_to_secondary_action_icon)
            .visibility = View.GONE
    }

    /**
     * This reverses the icon visibility of the other helpers. The secondary icon is shown and gets
     * its own click action, while the primary icon is hidden.
     */
    protected fun bindFavoriteSwipeAction(actionDrawable: Drawable, action: () -> Unit) {
        val accentColor = ContextCompat.getColor(itemView.context, R.color.favorite_background)

        itemView.findViewById<FrameLayout>(R.id.swipe_action_background)
            .setBackgroundColor(accentColor)

        itemView.findViewById<ImageView>(R.id.swipe_to_secondary_action_icon)
            .setImageDrawable(actionDrawable)

        itemView.findViewById<ImageView>(R.id.swipe_to_secondary_action_icon)
            .setOnClickListener {
                action()
            }

        itemView.findViewById<ImageView>(R.id.swipe_to_action_icon)
            .visibility = View.GONE

        itemView.findViewById<ImageView>(R.id.swipe_to_secondary_action_icon)
            .visibility = View.VISIBLE
    }

    /**
     * Both directions are off by default, and a subclass must override these to allow a swipe.
     */
    open fun isLeftActionEnabled(): Boolean = false
    open fun isRightActionEnabled(): Boolean = false

    open fun bindLeftActionSwipeBackground() {}
    open fun bindRightActionSwipeBackground() {}

    open fun onRowClick() {}
    open fun onRevertAction() {}

    open fun onItemSwipedToLeft() {
    }

    open fun onItemSwipedToRight() {
    }

    /**
     * ANIMATION_DURATION is in milliseconds, so the return takes 100 ms.
     */
    private fun animateToNormalPosition() {
        itemView.findViewById<FrameLayout>(R.id.row_content)
            .animate()
            .setDuration(ANIMATION_DURATION)
            .translationX(NO_TRANSLATION)
            .start()
    }

    enum class RowState {
        Normal,
        RightPeek,
        LeftPeek
    }

    private companion object {
        private const val NO_TRANSLATION = 0f
        private const val ANIMATION_DURATION = 100L
    }
}
