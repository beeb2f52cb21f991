/*
 * Shows an expanded menu next to a highlighted pin. It chooses between a view that opens to the
 * left and one that opens to the right, and places the chosen view from the pin's translation,
 * width and icon offset. Only the last chosen view is tracked: expand hides it before choosing
 * again, and updatePositionWhenScrolled moves it without rechecking the side. Clicks on the
 * new-entry and link-entry items in either view go to the two optional callbacks.
 */
package ch.renlevio.jo.app.masterplan

import android.view.View
import android.widget.FrameLayout

import ch.renlevio.jo.R

class ExpandedPinDisplay(
        val expandedToLeftView: FrameLayout,
        val expandedToRightView: FrameLayout) {

  private var pinViewExpanded: View? = null

  var onNewEntryClickListener: (() -> Unit)? = null
  var onLinkEntryClickListener: (() -> Unit)? = null

  init {
    attachExpandedPinListeners(expandedToLeftView)
    attachExpandedPinListeners(expandedToRightView)
  }

  fun expand(highlightedPinDisplay: HighlightedPinDisplay) {
    hide()

    pinViewExpanded = chooseExpandedView(highlightedPinDisplay)
    pinViewExpanded?.visibility = View.VISIBLE
    pinViewExpanded?.apply {
      translationX = getExpandedPinViewX(highlightedPinDisplay)
      translationY = highlightedPinDisplay.translationY
    }
  }

  fun updatePositionWhenScrolled(highlightedPinDisplay: HighlightedPinDisplay) {
    pinViewExpanded?.apply {
      translationX = getExpandedPinViewX(highlightedPinDisplay)
      translationY = highlightedPinDisplay.translationY
    }
  }

  fun hide() {
    // The reference is kept, so a later scroll update still moves the now invisible view.
    pinViewExpanded?.visibility = View.INVISIBLE
  }

  private fun chooseExpandedView(highlightedPinDisplay: HighlightedPinDisplay): FrameLayout {
    return if (canPinExpandToLeft(highlightedPinDisplay)) {
      expandedToLeftView
    } else {
      expandedToRightView
    }
  }

  private fun canPinExpandToLeft(highlightedPinDisplay: HighlightedPinDisplay): Boolean {
    val rightEdge = highlightedPinDisplay.pinViewWidth + highlightedPinDisplay.translationX
    // Example: a pin 40 wide at translationX 100 has its right edge at 140; a left view 120 wide
    // fits because 140 - 120 = 20 is not negative.
    return rightEdge - expandedToLeftView.width >= 0
  }

  private fun getExpandedPinViewX(highlightedPinDisplay: HighlightedPinDisplay): Float {
    // The left view ends iconLeftOffset before the pin's right edge; the right view starts
    // iconLeftOffset after the pin's left edge.
    return if (pinViewExpanded == expandedToLeftView) {
      val width = highlightedPinDisplay.pinViewWidth + highlightedPinDisplay.translationX
      val offsetFromLeft = highlightedPinDisplay.iconLeftOffset + expandedToLeftView.width
      width - offsetFromLeft
    } else {
      highlightedPinDisplay.translationX + highlightedPinDisplay.iconLeftOffset
    }
  }

  private fun attachExpandedPinListeners(expandedPinView: FrameLayout?) {
    expandedPinView?.findViewById<View>(R.id.pin_new_entry)?.setOnClickListener {
      onNewEntryClickListener?.invoke()
    }
    expandedPinView?.findViewById<View>(R.id.pin_link_entry)?.setOnClickListener {
      onLinkEntryClickListener?.invoke()
    }
  }
}
