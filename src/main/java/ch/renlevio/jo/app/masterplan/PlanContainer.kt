/*
 * A FrameLayout that lays a pin overlay over the plan and runs the touch flow for clicking and
 * dragging pins. onInterceptTouchEvent decides whether this container takes a gesture. A down on
 * an existing pin schedules a long-press check, and if the pin is still selected when it runs, a
 * drag starts and the listener is asked to pick the pin up. onTouchEvent then follows the finger,
 * hides the static pin views and draws the dragged pin in dispatchDraw; on up it places the pin
 * and reports its bottom edge to the listener. The boolean flags carry state between these
 * callbacks.
 */
package ch.renlevio.jo.app.masterplan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import ch.renlevio.jo.R
import kotlin.math.roundToInt

class PlanContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Delay in milliseconds between a down on an existing pin and the checkForLongPress call that
     * may start a drag.
     */
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()

    /**
     * Pin size in pixels: half the size centers the dragged pin on the finger, and half the height
     * locates its bottom edge on drop.
     */
    private val pinViewWidth = context.resources.getDimensionPixelSize(R.dimen.highlighted_pin_width)
    private val pinViewHeight = context.resources.getDimensionPixelSize(R.dimen.highlighted_pin_height)

    /**
     * The three displays are assigned in init from views in the inflated layout, so they are
     * usable once construction finishes.
     */
    private lateinit var expandedPinDisplay: ExpandedPinDisplay
    private lateinit var highlightedPinDisplay: HighlightedPinDisplay
    /**
     * Uses the pin_remote view and the red drawable, so a conflicting pin can be shown next to the
     * highlighted one.
     */
    private lateinit var conflictedPinDisplay: HighlightedPinDisplay

    /**
     * Set by a down on an existing pin. Cleared by the click on up, or by any touch that lands off
     * the pins; checkForLongPress reads it after the timeout.
     */
    private var existingPinSelected = false
    /**
     * Set by the long press; while true, onInterceptTouchEvent takes every event until finishDrag
     * clears it.
     */
    private var pinDragInProgress = false
    /**
     * True from the first down or move handled by onTouchEvent until the up; dispatchDraw draws
     * the dragged pin only while it is set.
     */
    private var renderDraggedPin = false
    /**
     * True while the pin is shown unplaced; it picks how hidePinView hides the pin and keeps
     * scroll updates from moving it.
     */
    private var isUnsetPinViewVisible = false

    /**
     * Point of the down on an existing pin; the drag starts here even if the finger has moved
     * before the timeout.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Latest finger position in this view's coordinates, updated on every event reaching
     * onTouchEvent.
     */
    private var dragX = 0f
    private var dragY = 0f
    /**
     * Bottom-center point of the pin at the last drop, as reported to the listener.
     */
    private var dropX = 0f
    private var dropY = 0f

    /**
     * When false, the long press starts no drag, and onTouchEvent neither draws nor finishes one.
     */
    var allowPinDrag = true

    var pinInteractionListener: PinInteractionListener? = null

    /**
     * The setter forwards to expandedPinDisplay; the backing field only serves the getter.
     */
    var onLinkEntryClickListener: (() -> Unit)? = null
        set(value) {
            expandedPinDisplay.onLinkEntryClickListener = value
            field = value
        }
    var onNewEntryClickListener: (() -> Unit)? = null
        set(value) {
            expandedPinDisplay.onNewEntryClickListener = value
            field = value
        }

    init {
        // Must run before the displays are built, because they take views that are looked up by id
        // in this layout.
        inflate(context, R.layout.plan_container, this)

        expandedPinDisplay = ExpandedPinDisplay(findViewById(R.id.pin_view_expanded_left), findViewById(R.id.pin_view_expanded_right))
        highlightedPinDisplay = HighlightedPinDisplay(findViewById(R.id.pin_view), getHighlightedPinDrawable())
        conflictedPinDisplay = HighlightedPinDisplay(findViewById(R.id.pin_remote), getConflictedPinDrawable())
    }

    private fun getHighlightedPinDrawable(): Drawable = HighlightedPinDrawableHandler.getHighlightedPinDrawable(
        resources,
        context.theme,
        ContextCompat.getColor(context, R.color.pin_light_blue_color)
    )

    private fun getConflictedPinDrawable(): Drawable = HighlightedPinDrawableHandler.getHighlightedPinDrawable(
        resources,
        context.theme,
        ContextCompat.getColor(context, R.color.pin_red_color)
    )

    fun showUnsetPinView() {
        isUnsetPinViewVisible = true

        highlightedPinDisplay.showAsUnplacedPinWithAnimation()
    }

    /**
     * An unplaced pin has its own hide path; otherwise the placed pin and its expanded panels are
     * both hidden.
     */
    fun hidePinView() {
        if (isUnsetPinViewVisible)
            highlightedPinDisplay.hideUnplacedPin()
        else
            hideDroppedPin()
    }

    /**
     * Clears the unplaced flag so that later scroll updates move the pin.
     */
    fun showExpandedPin() {
        isUnsetPinViewVisible = false
        expandedPinDisplay.expand(highlightedPinDisplay)
    }

    fun setPlacedPinPosition(viewPosition: ViewPinPosition) {
        isUnsetPinViewVisible = false
        highlightedPinDisplay.showPlacedPin(viewPosition)
    }

    fun setConflictedPinPosition(viewPosition: ViewPinPosition, chipText: String) {
        conflictedPinDisplay.showPlacedPin(viewPosition)
        conflictedPinDisplay.showChipWithNumber(chipText)
    }

    fun hideConflictedPin() {
        conflictedPinDisplay.hide()
        conflictedPinDisplay.hideChip()
    }

    fun showChipWithNewForUnsetPinView() {
        highlightedPinDisplay.showChipWithNew()
    }

    fun hideChip() {
        highlightedPinDisplay.hideChip()
    }

    fun showChipWithNumberForUnsetPinView(number: String) {
        highlightedPinDisplay.showChipWithNumber(number)
    }

    fun updatePinColor(isActive: Boolean, color: PinColor) {
        HighlightedPinDrawableHandler.updatePinColor(findViewById<AppCompatImageView>(R.id.pin_icon), isActive, color)
    }

    /**
     * Only a visible, placed pin follows scrolling; the expanded panels are repositioned after the
     * highlighted pin moves.
     */
    fun updatePinPositionOnScroll(x: Float, y: Float) {
        if (highlightedPinDisplay.isVisible && !isUnsetPinViewVisible) {
            highlightedPinDisplay.updatePinPositionWhenScrolled(ViewPinPosition(x, y))
            expandedPinDisplay.updatePositionWhenScrolled(highlightedPinDisplay)
        }
    }

    fun updateConflictedPinPositionOnScroll(position: ViewPinPosition) {
        conflictedPinDisplay.updatePinPositionWhenScrolled(position)
    }

    fun translatePlanVertically(translateY: Float) {
        findViewById<FrameLayout>(R.id.plan_container_translation_wrapper).translationY = translateY
    }

    fun hideExpandedPin() {
        expandedPinDisplay.hide()
    }

    /**
     * Children draw first so the dragged pin is painted on top of them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawPinWhenDragging(canvas)
    }

    /**
     * Order matters. A touch on the pin view is always taken so it can be dragged directly, a
     * touch on an expanded panel goes to the child, and a running drag keeps every event. Only
     * after that are existing pins checked; any other touch clears a pending selection, so a
     * queued long-press check does nothing.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when {
            isTouchOnPinView(event) -> true
            isTouchOnExpandedPinView(event) -> false
            pinDragInProgress -> true
            isTouchOnExistingPin(event) -> interceptTouchEventOnExistingPin(event)
            else -> {
                resetExistingPinSelection()
                return false
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Stored first so that startDragIfNeeded and finishDrag see the current point.
        updateCurrentDragPosition(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                startDragIfNeeded()
                true
            }

            MotionEvent.ACTION_UP -> {
                finishDrag()
                true
            }

            else -> super.onTouchEvent(event)
        }
    }

    /**
     * On down, it records the point, marks the selection, queues the long-press check and returns
     * false so the child still gets the down. On a later up while still selected, it reports a
     * click at the up point and takes the event.
     */
    private fun interceptTouchEventOnExistingPin(event: MotionEvent): Boolean =
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y

            existingPinSelected = true

            postDelayed({ checkForLongPress() }, longPressTimeout)

            false
        } else if (existingPinSelected && event.action == MotionEvent.ACTION_UP) {
            pinInteractionListener?.clickOnPinAt(event.x, event.y)

            existingPinSelected = false

            true
        } else {
            false
        }

    private fun resetExistingPinSelection() {
        existingPinSelected = false
    }

    private fun updateCurrentDragPosition(event: MotionEvent) {
        dragX = event.x
        dragY = event.y
    }

    /**
     * Runs after the timeout. It starts a drag only if nothing cleared the selection in the
     * meantime and dragging is allowed.
     */
    private fun checkForLongPress() {
        if (existingPinSelected && allowPinDrag)
            triggerLongPress()
    }

    private fun triggerLongPress() {
        pinDragInProgress = true

        dragX = downX
        dragY = downY

        pinInteractionListener?.dragPinAt(dragX, dragY)
    }

    /**
     * With no listener set, no point counts as an existing pin.
     */
    private fun isTouchOnExistingPin(event: MotionEvent) = pinInteractionListener?.hasExistingPinAt(event.x, event.y) ?: false

    private fun isTouchOnPinView(event: MotionEvent): Boolean {
        return isTouchOnView(findViewById(R.id.pin_view), event)
    }

    private fun isTouchOnExpandedPinView(event: MotionEvent): Boolean {
        return isTouchOnView(expandedPinDisplay.expandedToLeftView, event)
                || isTouchOnView(expandedPinDisplay.expandedToRightView, event)
    }

    /**
     * The hit rect is in the parent's coordinates and is compared with the event point rounded to
     * ints, so 10.6 counts as 11. A view that is not VISIBLE never matches.
     */
    private fun isTouchOnView(view: View, event: MotionEvent): Boolean {
        val isViewVisible = view.visibility == View.VISIBLE

        val rect = Rect()
        view.getHitRect(rect)
        return isViewVisible && rect.contains(event.x.roundToInt(), event.y.roundToInt())
    }

    /**
     * Example with a 41×60 pin and the finger at (200, 300). Integer halving gives a top-left of
     * (180, 270) for the dropped view. The reported drop is (200, 330), the pin's bottom center.
     */
    private fun finishDrag() {
        if (allowPinDrag) {
            getTopLeftCornerOfDraggedPin().apply {
                highlightedPinDisplay.showPinWhenDropped(x, y)
            }

            renderDraggedPin = false
            pinDragInProgress = false

            val bottomEdgeOfDraggedPinX = dragX
            val bottomEdgeOfDraggedPinY = getBottomEdgeOfDraggedPin()

            dropX = bottomEdgeOfDraggedPinX
            dropY = bottomEdgeOfDraggedPinY

            pinInteractionListener?.pinDroppedAt(dropX, dropY)
        }
    }

    /**
     * Only the first down or move hides the pin views and switches to the drawn copy. Every call
     * invalidates, so dispatchDraw redraws at the new finger position.
     */
    private fun startDragIfNeeded() {
        if (!renderDraggedPin && allowPinDrag) {
            renderDraggedPin = true

            isUnsetPinViewVisible = false

            expandedPinDisplay.hide()
            highlightedPinDisplay.hide()
        }
        invalidate()
    }

    private fun hideDroppedPin() {
        highlightedPinDisplay.hide()
        expandedPinDisplay.hide()
    }

    private fun getTopLeftCornerOfDraggedPin(): ViewPinPosition {
        return ViewPinPosition(dragX - (pinViewWidth / 2), dragY - (pinViewHeight / 2))
    }

    private fun getBottomEdgeOfDraggedPin() = dragY + pinViewHeight.toFloat() / 2

    private fun drawPinWhenDragging(canvas: Canvas) {
        if (renderDraggedPin) {
            // save/restore keeps any canvas state changed by drawWhileDragged from affecting later
            // drawing.
            canvas.save()
            highlightedPinDisplay.drawWhileDragged(canvas, dragX, dragY)
            canvas.restore()
        }
    }
}
