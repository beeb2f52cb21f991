/*
 * Shows one fast-scroll letter and turns its touches into click or touch callbacks. ACTION_DOWN
 * records the time in startLastTouch, and ACTION_UP performs a click, which calls onLetterClicked.
 * Any other action, such as a move, calls onLetterTouched only once the press has lasted longer
 * than the system tap timeout.
 */
package ch.renlevio.jo.app.contact

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R

class FastScrollLetterViewHolder(
    view: View,
    private val onLetterClicked: (letter: FastScrollLetter) -> Unit,
    private val onLetterTouched: (letter: FastScrollLetter) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Reset on each ACTION_DOWN, so the initial value only matters if other events arrive before
     * any down event.
     */
    private var startLastTouch = System.currentTimeMillis()

    fun bind(fastScrollLetter: FastScrollLetter) {
        itemView.findViewById<AppCompatTextView>(R.id.fast_scroll_letter)
            .text = fastScrollLetter.letter.toString()
        itemView.setOnClickListener {
            onLetterClicked(fastScrollLetter)
        }
        // Returning true for ACTION_DOWN keeps this view receiving the rest of the gesture.
        itemView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> handleDownEvent()
                MotionEvent.ACTION_UP -> itemView.performClick()
                else -> handleTouchEventIfRequired(fastScrollLetter)
            }
        }
    }

    private fun handleDownEvent(): Boolean {
        startLastTouch = System.currentTimeMillis()
        return true
    }

    private fun handleTouchEventIfRequired(fastScrollLetter: FastScrollLetter): Boolean {
        val now = System.currentTimeMillis()
        // Only a touch held longer than a tap counts as touching the letter
        if (now - startLastTouch > ViewConfiguration.getTapTimeout()) {
            onLetterTouched(fastScrollLetter)
            return true
        }
        return false
    }
}
