/*
 * Tracks a Material bottom sheet's mode, behavior state and pin context, and turns changes into
 * LiveData events. Callers pass behavior callbacks to updateState and handleSheetSlide.
 * updateState stores the raw state and remembers the last state that is neither dragging nor
 * settling. After a user drag that ends hidden or collapsed, it posts requestHideEvent. Both paths
 * post updateCoveredAreaEvent with a visible height and the pin's PDF position, but only while
 * currentPinPosition is set.
 */
package ch.renlevio.jo.app.masterplan.bottomsheet

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.masterplan.PdfPinPosition
import ch.renlevio.jo.app.masterplan.PersistentPinPosition
import ch.renlevio.jo.data.models.DefinitionModel
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import timber.log.Timber

class BottomSheetState {

    /**
     * Last state that was neither dragging nor settling; null until the first such update.
     */
    private var lastStableBottomSheetState: Int? = null
    /**
     * Set when a drag starts and cleared at the next stable state, so a hide request follows only
     * user drags.
     */
    private var userDraggedBottomSheet: Boolean = false

    val bottomSheetMode = MutableLiveData<BottomSheetMode>().apply { value = BottomSheetMode.None() }
    private val currentSheetState = MutableLiveData<Int>()

    var lastSelectedTab: SelectedTab = SelectedTab.None

    val requestHideEvent = MutableLiveData<LiveDataEvent<Unit>>()

    val updateCoveredAreaEvent = MutableLiveData<LiveDataEvent<Pair<Int, PdfPinPosition>>>()
    var currentPinPosition: PersistentPinPosition? = null

    var projectName: String = ""

    val bottomSheetTitle: String
        get() {

            // In entries-list mode the title is the cached definition's name, or empty if none is
            // cached; every other mode uses the project name.
            return if (bottomSheetMode.value is BottomSheetMode.EntriesList)
                definition?.name ?: ""
            else
                projectName
        }

    val expansionMode: ExpansionMode?
        get() = bottomSheetMode.value?.expansionMode

    var masterplanUid: String? = null
    var projectUid: String? = null
    var entryUid: String? = null
    var definitionUid: String? = null

    var singleDefinition: DefinitionModel? = null
    /**
     * A null singleDefinition counts as having several definitions.
     */
    fun hasMultipleDefinitions() = singleDefinition == null


    /**
     * Caches the selected definition for later recall.
     */
    var definition : DefinitionModel? = null

    private val isHidden
        get() = isInHiddenState || isHiddenInCollapsedState
    val isDisplayed get() = !isHidden
    /**
     * 1 and 2 are BottomSheetBehavior's STATE_DRAGGING and STATE_SETTLING, so any other state
     * counts as settled, including no state yet.
     */
    val isSettled get() = currentSheetState.value != 2 && currentSheetState.value != 1
    /**
     * 5 is STATE_HIDDEN and 4 below is STATE_COLLAPSED; both count as hidden here.
     */
    private val isInHiddenState: Boolean get() = currentSheetState.value == 5
    private val isHiddenInCollapsedState: Boolean get() = currentSheetState.value == 4

    fun handleSheetSlide(slideOffset: Float, masterplanVisibleHeight: Int) {
        // Example: with fitToContents false and an expanded last stable state, an offset of 0.8
        // posts nothing, while 0.5 posts the visible height.
        if (shouldReportCoveredAreaUpdate(slideOffset) && currentPinPosition != null) {
            updateCoveredAreaEvent.value =
                LiveDataEvent(Pair(masterplanVisibleHeight, requirePdfPinPosition()))
        }
    }

    private fun wasLastStableStateExpandedOrHalfExpanded() = lastStableBottomSheetState == STATE_EXPANDED || lastStableBottomSheetState == STATE_HALF_EXPANDED

    private fun shouldReportCoveredAreaUpdate(slideOffset: Float) =
        !isTransitioningBetweenHalfExpandedStateAndExpandedState(slideOffset)

    /**
     * Detects a sheet that moves between the half-expanded and the fully expanded state, during which the covered
     * area calculations are paused.
     */
    private fun isTransitioningBetweenHalfExpandedStateAndExpandedState(slideOffset: Float) =
        (expansionMode?.fitToContents == false)
                && wasLastStableStateExpandedOrHalfExpanded() && slideOffset >= 0.7f

    /**
     * Throws when no pin is set; both callers check currentPinPosition first.
     */
    private fun requirePdfPinPosition() =
        currentPinPosition?.toPdfPinPosition() ?: throw IllegalStateException("Missing currentPinPosition")

    fun updateState(newState: Int) {
        // Stored first because onStateUpdated reads isHidden from currentSheetState.
        currentSheetState.value = newState
        onStateUpdated(newState)
    }

    /**
     * One-shot callback: expansionFinished runs it, then resets it, so each assignment fires at
     * most once.
     */
    var onExpansionFinished: () -> Unit = NO_ACTION


    fun expansionFinished() {
        onExpansionFinished()

        // clear the callback
        onExpansionFinished = NO_ACTION
    }

    private fun onStateUpdated(newState: Int) {

        if (newState == STATE_DRAGGING) {
            Timber.w("User started dragging -> remember")
            userDraggedBottomSheet = true
        }

        val isTransition = newState == STATE_DRAGGING || newState == STATE_SETTLING
        if (isTransition)
        // Don't overwrite the last stable state while the sheet is dragged or settling.
        else {
            // The drag flag is cleared at the first stable state whether or not the sheet ended
            // hidden.
            if (userDraggedBottomSheet) {
                userDraggedBottomSheet = false
                if (isHidden) {
                    requestHideEvent.value = LiveDataEvent(Unit)
                }
            }

            lastStableBottomSheetState = newState
        }

        // A hidden or collapsed sheet covers nothing, so height 0 is reported.
        if (isHidden && currentPinPosition != null) {
            updateCoveredAreaEvent.value = LiveDataEvent(Pair(0, requirePdfPinPosition()))
        }

    }


    companion object {
        /**
         * Empty lambda that onExpansionFinished starts with and is reset to.
         */
        val NO_ACTION = {}
    }

}
