/*
 * getItemOffsets and onDraw both ask hasDivider, so the space a row gets and the line drawn under
 * it follow the same rule. Untagged rows get neither space nor a line.
 */
package ch.renlevio.jo.app.contact

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A [DividerItemDecoration] that draws dividers only below rows tagged "withDivider" by their view holder
 * (contacts followed by another contact), not after headers nor before the next header.
 */
class ContactsDividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    /**
     * Scratch rectangle filled by getDecoratedBoundsWithMargins for each child and reused on every
     * draw.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(view)) {
            super.getItemOffsets(outRect, view, parent, state)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a divider drawable, nothing is drawn.
        val divider = drawable ?: return
        canvas.save()
        // Dividers span the list's width inside its left and right padding.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (hasDivider(child)) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // translationY is added so that the line moves with its row while items animate.
                val bottom = bounds.bottom + Math.round(child.translationY)
                // The divider fills the bottom intrinsicHeight pixels of the row's decorated
                // bounds; for example, bottom 500 and height 2 give 498 to 500.
                divider.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }

    /**
     * Kotlin == compares by equals, so any String equal to "withDivider" matches.
     */
    private fun hasDivider(view: View) = view.tag == WITH_DIVIDER_TAG

    private companion object {
        private const val WITH_DIVIDER_TAG = "withDivider"
    }
}
