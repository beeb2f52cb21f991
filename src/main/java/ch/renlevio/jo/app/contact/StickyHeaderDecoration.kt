package ch.renlevio.jo.app.contact

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Only one header view is inflated, then rebound for every section. A different getHeaderLayout
 * result after the first inflation is ignored, so all headers must share one layout.
 */
internal class StickyHeaderDecoration(private val stickyHeaderManager: StickyHeaderManager) : RecyclerView.ItemDecoration() {
    private lateinit var header: View
    private var stickyHeaderHeight: Int = 0

    /*
       We use onDrawOver instead of onDraw so our header maintains priority over the
       rest of the content and appears on top of it.
    */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        /*
           Important limitation:
           Because we are essentially drawing to the Canvas directly, user interactions
           such as click events aren't passed through to our header views (just as they
           aren't when using ItemDecorations like dividers).
         */
        val currentHeader = getCurrentHeader(parent)
        if (currentHeader != null) {
            // The header must be measured and laid out before its bottom and height are read. It
            // is laid out at 0,0, so its bottom equals its measured height.
            layOutStickyHeader(parent, currentHeader)

            var bottomOfCurrentHeader = currentHeader.bottom
            var nextHeader = getChildInContact(parent, bottomOfCurrentHeader)
            if (nextHeader == null) {
                // There's a scroll in progress, the header contact might hide in a small, divider-sized space
                // Try looking 5 pixels further (the space between two min-height list items must be great enough
                // so that there's at least 5 pixels between the headers)
                val bottomOfDivider = bottomOfCurrentHeader + 5
                nextHeader = getChildInContact(parent, bottomOfDivider)
            }

            val isHeaderInContact = nextHeader != null
                    && stickyHeaderManager.isHeader(parent.getChildAdapterPosition(nextHeader))
            if (isHeaderInContact) {
                // The header is drawn at nextHeader.top minus its height. With the next header at
                // top 30 and a height of 48, it is drawn at -18, so its bottom touches the next
                // header.
                moveHeader(canvas, currentHeader, nextHeader!!)
            } else {
                drawHeader(canvas, currentHeader)
            }
        }
    }

    /*
        Retrieves the header of the first visible item
    */
    private fun getCurrentHeader(parent: RecyclerView): View? {
        // The topmost laid-out child decides the header. An empty list draws nothing.
        val firstChild = parent.getChildAt(0) ?: return null
        val adapterPosition = parent.getChildAdapterPosition(firstChild)
        // A child being removed has no adapter position, so no header is drawn for that frame.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            return getHeaderViewForItem(adapterPosition, parent)
        }

        return null
    }

    /*
        Returns the header view, bound to the header of the given item
    */

    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View {
        val headerPosition = stickyHeaderManager.getHeaderPositionForItem(itemPosition)
        val layoutResId = stickyHeaderManager.getHeaderLayout(headerPosition)

        if (!::header.isInitialized) {
            header = LayoutInflater.from(parent.context)
                    .inflate(layoutResId, parent, false)
        }

        stickyHeaderManager.bindHeaderData(header, headerPosition)

        return header
    }

    /*
        Draws the header at the top
    */
    private fun drawHeader(canvas: Canvas, header: View) {
        canvas.save()
        canvas.translate(0f, 0f)
        header.draw(canvas)
        canvas.restore()
    }

    /*
        Draws the current header pushed up by the next header
    */
    private fun moveHeader(canvas: Canvas, currentHeader: View, nextHeader: View) {
        canvas.save()
        canvas.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(canvas)
        canvas.restore()
    }

    /*
        Returns the first child whose vertical bounds contain the given contact point, if one exists
    */
    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        var childInContact: View? = null

        for (i in 0..parent.childCount - 1) {
            val child = parent.getChildAt(i)

            // Top is inclusive and bottom exclusive, so a point on a boundary belongs to the lower
            // child.
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                childInContact = child
                break
            }
        }

        return childInContact
    }

    /*
        Properly measures and lays out the top sticky header.
    */
    private fun layOutStickyHeader(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Width is the parent's width minus horizontal padding. Height is unconstrained, so the
        // header takes its own wrap_content height.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)

        view.measure(childWidthSpec, childHeightSpec)

        stickyHeaderHeight = view.measuredHeight
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }


    private companion object {
        private const val DIVIDER_OFFSET = 5
    }
}
