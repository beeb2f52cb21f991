/*
 * Drives the screen that shows an entry's pin on a masterplan PDF: it loads the pin, lets the user
 * add, move or delete it, resolves conflicts between a local and a remote pin, and then offers to
 * create cutouts. Each action rebuilds a PinDetailContext (pin, entry, masterplan) from storage
 * using the uids that loadData stored, then publishes the result through the LiveData fields of
 * viewState. Private flags for adding, selecting, the placed position and a pending save-and-leave
 * decide what the shared confirm, cancel and back actions mean. loadData must run first, because
 * later lookups throw while the stored entry uid is null. Storage work runs in viewModelScope on
 * the injected context, and the coroutine actions turn an IllegalStateException into an error
 * report plus an errorEvent.
 */
package ch.renlevio.jo.app.pindetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.masterplan.DisplayedPin
import ch.renlevio.jo.app.masterplan.EntryPinEditor
import ch.renlevio.jo.app.masterplan.HighlightedPin
import ch.renlevio.jo.app.masterplan.PersistentPinPosition
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage
import ch.renlevio.jo.app.masterplan.minimap.MinimapDelegate
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.masterplan.EntryPinModel
import ch.renlevio.jo.data.models.masterplan.MasterplanStatus
import ch.renlevio.jo.data.models.masterplan.ProjectMasterplanModel
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.device.common.PdfHandler
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.CutoutAutomationEvent
import ch.renlevio.jo.device.reporting.events.PinCreatedEvent
import ch.renlevio.jo.device.reporting.events.PinRemovedEvent

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The context defaults to Dispatchers.Default, so launched work runs off the main thread, which is
 * why view updates inside coroutines use postValue rather than setting value directly.
 */
class PinDetailViewModel(
        val viewState: PinDetailViewState,
        val minimapDelegate: MinimapDelegate,
        private val masterplanStorage: MasterplanStorage,
        private val pinConflictHandler: PinConflictHandler,
        private val entryPinEditor: EntryPinEditor,
        private val entryStorage: EntryStorageLegacy,
        private val entryPinStorage: EntryPinStorage,
        private val cutoutStorage: CutoutStorage,
        private val pdfHandler: PdfHandler,
        private val eventReporter: EventReporter,
        private val errorReporter: ErrorReporter,
        private val createCutoutPreferences: CreateCutoutPreferences,
        private val userSessionInformation: UserSessionInformation,
        private val context: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Set by loadData and read by every later requirePinDetailContext call; while this is null,
     * loadPinIfAvailable throws.
     */
    private var currentEntryUid: String? = null
    private var currentMasterplanUid: String? = null
    /**
     * Written by loadMasterplan and true only for a non-contractor user on an Active masterplan;
     * dragPin shows the confirm/cancel button only when it is true.
     */
    var pinDragAllowed: Boolean = false
    private var pinAddAllowed: Boolean = false
    /**
     * Depends only on the contractor flag, so contractors can see a pin but selectPin ignores
     * their taps.
     */
    private var pinSelectAllowed: Boolean = false
    /**
     * Add mode: true between startAddPinOperation and cancelAddPinOperation.
     */
    private var isAlreadyAddingPin = false
    private var existingPinIsSelected = false
    /**
     * Last position passed to onPinPlaced; non-null means there is an unsaved placement or move.
     */
    private var pinPlacedOnPosition: PersistentPinPosition? = null
    /**
     * Chooses between LeaveScreenState.CutoutCreated and CutoutNotCreated when the screen is left.
     */
    private var cutoutWasCreated = false
    /**
     * Set by saveChangesAndLeaveScreen so that the save flow ends with a leave event once the
     * cutout step (hint, activity or automatic handling) is done.
     */
    private var leaveScreenOnceChangesSaved = false

    fun loadData(entryUid: String, masterplanForNewPin: String?): Job {
        return viewModelScope.launch(context) {
            try {
                currentEntryUid = entryUid
                currentMasterplanUid = masterplanForNewPin
                pinSelectAllowed = !userSessionInformation.isContractor
                val pinDetailContext = requirePinDetailContext(entryUid, masterplanForNewPin)
                // A conflict takes priority over normal display; a position conflict still loads
                // the masterplan, while a different-plan conflict shows only the dialog and leaves
                // the PDF unloaded.
                if (pinConflictHandler.hasConflict(pinDetailContext)) {
                    val showPinConflictResult = pinConflictHandler.showConflict(pinDetailContext)
                    updateViewForShowConflictResult(showPinConflictResult, pinDetailContext)
                } else {
                    // The masterplan comes from the pin if there is one, otherwise from
                    // masterplanForNewPin.
                    loadMasterplan(pinDetailContext.pin)
                    if (pinDetailContext.pin == null) {
                        viewState.showAddPinButton.postValue(AddPinButtonState.Add)
                    } else {
                        viewState.pin.postValue(pinDetailContext.getPinToBeDisplayed())
                    }
                }
            } catch (e: IllegalStateException) {
                handleError(e, "unable to load data for pin detail screen")
            }
        }
    }

    /**
     * One button toggles between starting and cancelling add mode, matching the Add/Cancel label
     * set by the two operations.
     */
    fun onAddPinButtonClicked() {
        if (isAlreadyAddingPin) {
            cancelAddPinOperation()
        } else {
            startAddPinOperation()
        }
    }

    fun onSelectLocalMasterplanClicked() {
        resolveConflict(acceptLocal = true)
    }

    fun onSelectRemoteMasterplanClicked() {
        resolveConflict(acceptLocal = false)
    }

    /**
     * While adding, the position is stored and the add button is replaced by the confirm/cancel
     * pair; while an existing pin is selected, only the new position is recorded; in any other
     * state the placement is ignored.
     */
    fun onPinPlaced(position: PersistentPinPosition) {
        if (isAlreadyAddingPin) {
            pinPlacedOnPosition = position
            viewState.showDoubleActionFloatingButton.postValue(true)
            viewState.showAddPinButton.postValue(AddPinButtonState.Hidden)
        } else if (existingPinIsSelected) {
            pinPlacedOnPosition = position
        }
    }

    /**
     * Branch order matters: while a remote pin is shown, confirm always accepts the local pin,
     * even if add or select mode is also active.
     */
    fun onConfirmActionClicked() {
        when {
            isResolvingConflict() -> resolveConflict(acceptLocal = true)
            isAlreadyAddingPin -> addPinToEntry()
            existingPinIsSelected -> updatePinIfMoved()
        }
    }

    fun onCancelActionClicked() {
        when {
            isResolvingConflict() -> resolveConflict(acceptLocal = false)
            isAlreadyAddingPin -> cancelAddPinOperation()
            existingPinIsSelected -> cancelPinModification()
        }
    }

    /**
     * Uses value rather than postValue for the first two updates, so it must be called on the main
     * thread; the regular pin is hidden and drawn as a highlighted pin at the same position
     * instead.
     */
    fun dragPin(displayedPin: DisplayedPin) {
        existingPinIsSelected = true
        viewState.pin.value = null
        viewState.highlightedPin.value = HighlightedPin.Visible(displayedPin.position, false, displayedPin.hasNewChip, displayedPin.chipNumber?.toString())
        // Without drag permission the pin is still highlighted and the more-options button still
        // appears (so deleting stays reachable), but there is no confirm/cancel pair.
        if (pinDragAllowed) {
            viewState.showDoubleActionFloatingButton.postValue(true)
        }
        viewState.showMoreOptions.postValue(true)
    }

    fun selectPin(displayedPin: DisplayedPin) {
        if (pinSelectAllowed) {
            dragPin(displayedPin)
        }
    }

    /**
     * Back handling in priority order: close the menu, leave at once if the different-plan dialog
     * is open, close the unsaved-changes dialog, ask about unsaved changes, and only then leave.
     */
    fun leaveScreen() {
        when {
            viewState.showMoreOptionsMenu.value == true -> closeMoreOptionsMenu()
            viewState.showPinOnDifferentMasterplansDialog.value != null -> emitLeaveScreenEvent()
            viewState.showUnsavedChangesDialog.value == true -> dismissUnsavedChangesDialog()
            shouldShowUnsavedChangesDialog() -> viewState.showUnsavedChangesDialog.postValue(true)
            else -> emitLeaveScreenEvent()
        }
    }

    /**
     * If neither add nor select mode is active, only the flag is set and nothing else happens.
     */
    fun saveChangesAndLeaveScreen() {
        leaveScreenOnceChangesSaved = true
        when {
            isAlreadyAddingPin -> addPinToEntry()
            existingPinIsSelected -> updatePinIfMoved()
        }
    }

    fun ignoreChangesAndLeaveScreen() {
        emitLeaveScreenEvent()
    }

    fun dismissUnsavedChangesDialog() {
        viewState.showUnsavedChangesDialog.postValue(false)
    }

    fun onMoreOptionsClicked() {
        // A null value counts as closed, so the first click opens the menu.
        viewState.showMoreOptionsMenu.value = viewState.showMoreOptionsMenu.value != true
    }

    fun closeMoreOptionsMenu() {
        viewState.showMoreOptionsMenu.value = false
    }

    fun onDeletePinSelected() {
        viewState.showMoreOptionsMenu.value = false
        viewState.showDeletePinDialog.value = true
    }

    /**
     * The removal event is reported only when tryToDeletePin finished without throwing.
     */
    fun onDeletePinConfirmed(): Job {
        return viewModelScope.launch(context) {
            try {
                tryToDeletePin()
                eventReporter.reportEvent(PinRemovedEvent())
            } catch (e: IllegalStateException) {
                handleError(e, "unable delete pin")
            }
        }
    }

    fun onDeletePinCancelled() {
        viewState.showDeletePinDialog.value = false
    }

    /**
     * With skipCutoutsHint checked, later saves skip the hint and create cutouts automatically
     * through handleCutoutsAutomatically.
     */
    fun onCreateCutoutConfirmed(skipCutoutsHint: Boolean) {
        if (skipCutoutsHint) {
            createCutoutPreferences.skipCreateCutoutConfirmation = true
            createCutoutPreferences.createPinCutout = true
        }
        val pinDetailContext = requirePinDetailContext(currentEntryUid, currentMasterplanUid)
        viewState.showCreateCutoutHint.postValue(CreateCutoutHintState.Hidden)
        startCreateCutoutActivity(pinDetailContext)
    }

    /**
     * With skipCutoutsHint checked, later saves skip the hint and delete the entry's cutouts
     * instead; a pending save-and-leave finishes here, because no cutout activity follows.
     */
    fun onCreateCutoutCancelled(skipCutoutsHint: Boolean) {
        if (skipCutoutsHint) {
            createCutoutPreferences.skipCreateCutoutConfirmation = true
            createCutoutPreferences.createPinCutout = false
        }
        viewState.showCreateCutoutHint.postValue(CreateCutoutHintState.Hidden)
        if (leaveScreenOnceChangesSaved) {
            emitLeaveScreenEvent()
        }
    }

    fun reportCutoutAutomationIfRequired(cutoutHintSliderIsChecked: Boolean) {
        if (cutoutHintSliderIsChecked) {
            eventReporter.reportEvent(CutoutAutomationEvent())
        }
    }

    /**
     * The leave check sits outside the try block, so a pending save-and-leave still leaves the
     * screen when cleanup fails.
     */
    fun onCreateCutoutActivityReturned(cutoutCreated: Boolean): Job {
        return viewModelScope.launch(context) {
            try {
                cutoutWasCreated = cutoutCreated
                tryToCleanCutouts(cutoutCreated)
            } catch (e: IllegalStateException) {
                handleError(e, "unable to delet cutouts")
            }
            if (leaveScreenOnceChangesSaved) {
                emitLeaveScreenEvent()
            }
        }
    }

    /**
     * Shared by drag and add permission, so both are always equal after loadMasterplan.
     */
    private fun isPinMainpulationAllowed(masterplan: ProjectMasterplanModel) =
            !userSessionInformation.isContractor && masterplan.status == MasterplanStatus.Active

    /**
     * When a cutout was just created, only deleteOldCutouts is called; otherwise all cutouts of
     * the entry are deleted through deleteCutouts.
     */
    private fun tryToCleanCutouts(cutoutCreated: Boolean) {
        val pinDetailContext = requirePinDetailContext(currentEntryUid, currentMasterplanUid)
        if (cutoutCreated) {
            cutoutStorage.deleteOldCutouts(pinDetailContext.entryUid)
        } else {
            cutoutStorage.deleteCutouts(pinDetailContext.entryUid)
        }
    }

    /**
     * requireMasterplanUid must succeed here, so this path needs a context with a known
     * masterplan.
     */
    private fun startCreateCutoutActivity(pinDetailContext: PinDetailContext) {
        viewState.showCreateCutoutActivity.postValue(LiveDataEvent(
                CutoutCreationOptions(
                        entryUid = pinDetailContext.entryUid,
                        masterplanUid = pinDetailContext.requireMasterplanUid(),
                        deleteOldCutouts = false
                )
        ))
    }

    /**
     * After removal, the selection UI is reset and the add button returns only if the masterplan
     * allows adding pins.
     */
    private fun tryToDeletePin() {
        val pinDetailContext = requirePinDetailContext(currentEntryUid, currentMasterplanUid)
        entryPinEditor.removePinFromEntry(pinDetailContext.requirePin())
        viewState.showDeletePinDialog.postValue(false)
        existingPinIsSelected = false
        finishPinSelection()
        if (pinAddAllowed) {
            viewState.showAddPinButton.postValue(AddPinButtonState.Add)
        }
    }

    // A visible remote pin means a position conflict is currently shown.
    private fun isResolvingConflict() =
            viewState.remotePinPosition.value is HighlightedPin.Visible

    /**
     * Example: selecting a pin without dragging it leaves pinPlacedOnPosition null, so leaving
     * shows no dialog.
     */
    private fun shouldShowUnsavedChangesDialog(): Boolean =
            (isAlreadyAddingPin || existingPinIsSelected) && pinPlacedOnPosition != null

    /**
     * finishPinSelection runs after the try block, so the screen leaves move mode even when the
     * update failed.
     */
    private fun updatePinIfMoved(): Job {
        return viewModelScope.launch(context) {
            existingPinIsSelected = false
            try {
                tryToUpdatePinIfMoved()
            } catch (e: IllegalStateException) {
                handleError(e, "unable to load data for pin detail screen")
            }
            finishPinSelection()
        }
    }

    private fun finishPinSelection() {
        pinPlacedOnPosition = null
        viewState.showDoubleActionFloatingButton.postValue(false)
        viewState.highlightedPin.postValue(HighlightedPin.None)
        viewState.showMoreOptions.postValue(false)
    }

    /**
     * Without a new position, the pin from storage is shown again unchanged; with one, the copied
     * context makes the displayed pin use the updated position.
     */
    private fun tryToUpdatePinIfMoved() {
        if (pinPlacedOnPosition != null) {
            val pinDetailContext = requirePinDetailContext(currentEntryUid, currentMasterplanUid)
            val updatedPin = entryPinEditor.updatePinPosition(pinDetailContext.requirePin(), pinPlacedOnPosition!!)
            val updatedPinDetailContext = pinDetailContext.copy(pin = updatedPin)
            viewState.pin.postValue(updatedPinDetailContext.getPinToBeDisplayed())
            handleCutoutCreationOrScreenExit(pinDetailContext, CreateCutoutHintState.ForMovedPin)
        } else {
            val pinDetailContext = requirePinDetailContext(currentEntryUid, currentMasterplanUid)
            viewState.pin.postValue(pinDetailContext.getPinToBeDisplayed())
        }
    }

    /**
     * Reloads the context so that the pin is shown again at its stored, unmoved position.
     */
    private fun cancelPinModification() {
        existingPinIsSelected = false
        pinPlacedOnPosition = null
        val pinDetailContext = requirePinDetailContext(currentEntryUid, currentMasterplanUid)
        viewState.showDoubleActionFloatingButton.postValue(false)
        viewState.highlightedPin.postValue(HighlightedPin.None)
        viewState.pin.postValue(pinDetailContext.getPinToBeDisplayed())
        viewState.showMoreOptions.postValue(false)
    }

    /**
     * Add mode is left before saving; this does not clear pinPlacedOnPosition, which tryToAddPin
     * still needs.
     */
    private fun addPinToEntry(): Job {
        return viewModelScope.launch(context) {
            cancelAddPinOperation()
            try {
                tryToAddPin()
                eventReporter.reportEvent(PinCreatedEvent(creationType = "linked"))
            } catch (e: IllegalStateException) {
                handleError(e, "unable to place pin")
            }
        }
    }

    /**
     * The missing-position case throws IllegalStateException on purpose, so addPinToEntry reports
     * it like a storage failure and skips the creation event.
     */
    private fun tryToAddPin() {
        if (pinPlacedOnPosition == null) {
            throw IllegalStateException("Trying to add pin without position.")
        }
        val pinDetailContext = requirePinDetailContext(currentEntryUid, currentMasterplanUid)
        val pinWithPositionAdded = entryPinEditor.addPinToEntry(
                masterplanUid = pinDetailContext.requireMasterplanUid(),
                entryUid = pinDetailContext.entryUid,
                pinPosition = pinPlacedOnPosition!!
        )
        val updatedPinDetailContext = pinDetailContext.copy(pin = pinWithPositionAdded)
        val newDisplayedPin = updatedPinDetailContext.getPinToBeDisplayed()
        viewState.pin.postValue(newDisplayedPin)
        viewState.showAddPinButton.postValue(AddPinButtonState.Hidden)
        // The hint state ForNewPin, unlike ForMovedPin in the move path, tells the hint which
        // action just happened.
        handleCutoutCreationOrScreenExit(updatedPinDetailContext, CreateCutoutHintState.ForNewPin)
    }

    /**
     * Example: with skip=true and create=false, cutouts are deleted and a pending leave happens
     * here; with skip=true and create=true, the leave waits for onCreateCutoutActivityReturned;
     * with skip=false, it waits for the hint's confirm or cancel callback.
     */
    private fun handleCutoutCreationOrScreenExit(pinDetailContext: PinDetailContext, createCutoutHintState: CreateCutoutHintState) {
        if (createCutoutPreferences.skipCreateCutoutConfirmation) {
            handleCutoutsAutomatically(pinDetailContext)
        } else {
            viewState.showCreateCutoutHint.postValue(createCutoutHintState)
        }
        if (canLeaveScreenAlreadyWhenChangesSaved() && leaveScreenOnceChangesSaved) {
            emitLeaveScreenEvent()
        }
    }

    /**
     * True only when the user chose never to be asked and never to create cutouts, because then no
     * later callback would emit the leave event.
     */
    private fun canLeaveScreenAlreadyWhenChangesSaved() =
            createCutoutPreferences.skipCreateCutoutConfirmation && !createCutoutPreferences.createPinCutout

    private fun handleCutoutsAutomatically(pinDetailContext: PinDetailContext) {
        if (createCutoutPreferences.createPinCutout) {
            startCreateCutoutActivity(pinDetailContext)
        } else {
            cutoutStorage.deleteCutouts(pinDetailContext.entryUid)
        }
    }

    /**
     * Wrapped in LiveDataEvent so that the leave is delivered as a one-shot event.
     */
    private fun emitLeaveScreenEvent() {
        viewState.leaveScreenEvent.postValue(LiveDataEvent(getStateForLeaveScreenEvent()))
    }

    private fun getStateForLeaveScreenEvent(): LeaveScreenState {
        return if (cutoutWasCreated) {
            LeaveScreenState.CutoutCreated
        } else {
            LeaveScreenState.CutoutNotCreated
        }
    }

    /**
     * The Unplaced highlight waits for a tap; onPinPlaced then supplies the position.
     */
    private fun startAddPinOperation() {
        isAlreadyAddingPin = true
        viewState.highlightedPin.postValue(HighlightedPin.Unplaced)
        viewState.showAddPinButton.postValue(AddPinButtonState.Cancel)
    }

    /**
     * Also called at the start of addPinToEntry, so the button shows Add again before the save
     * result is known; tryToAddPin hides it on success.
     */
    private fun cancelAddPinOperation() {
        isAlreadyAddingPin = false
        viewState.showDoubleActionFloatingButton.postValue(false)
        viewState.highlightedPin.postValue(HighlightedPin.None)
        viewState.showAddPinButton.postValue(AddPinButtonState.Add)
    }

    /**
     * The two result kinds lead to different UIs: two pins to pick from, or a dialog naming both
     * masterplans.
     */
    private fun updateViewForShowConflictResult(showPinConflictResult: ShowConflictResult, pinDetailContext: PinDetailContext) {
        when (showPinConflictResult) {
            is ShowConflictResult.ShowPositionConflict -> showPositionConflict(pinDetailContext, showPinConflictResult)
            is ShowConflictResult.ShowDifferentPlanConflictDialog -> showConflictWithDifferentPlans(showPinConflictResult)
        }
    }

    /**
     * Both pins are labelled with the entry number; the visible remote pin is what
     * isResolvingConflict checks.
     */
    private fun showPositionConflict(pinDetailContext: PinDetailContext, showPinConflictResult: ShowConflictResult.ShowPositionConflict) {
        loadMasterplan(pinDetailContext.pin)
        val chipValue = pinDetailContext.entry.number.toString()
        viewState.highlightedPin.postValue(HighlightedPin.Visible(showPinConflictResult.localPinPosition, chipText = chipValue))
        viewState.remotePinPosition.postValue(HighlightedPin.Visible(showPinConflictResult.remotePinPosition, chipText = chipValue))
        viewState.showDoubleActionFloatingButton.postValue(true)
    }

    private fun showConflictWithDifferentPlans(showPinConflictResult: ShowConflictResult.ShowDifferentPlanConflictDialog) {
        viewState.showPinOnDifferentMasterplansDialog.postValue(
                PinOnDifferentMasterplansMessage(
                        localMasterplan = showPinConflictResult.localMasterplanName,
                        remoteMasterplan = showPinConflictResult.remoteMasterplanName
                )
        )
    }

    /**
     * A null PDF path means no plan was loaded yet, as after a different-plan conflict dialog.
     */
    private fun loadMasterplanIfNotLoaded(pin: EntryPinModel?) {
        if (viewState.pdfFilePath.value == null) {
            loadMasterplan(pin)
        }
    }

    private fun requireEntry(entryUid: String): EntryModel {
        return entryStorage.getByUid(entryUid) ?: throw IllegalStateException("Entry not found $entryUid")
    }

    /**
     * The minimap loads only when the masterplan has a uid; a missing file uid throws before any
     * view state is posted.
     */
    private fun loadMasterplan(pin: EntryPinModel?) {
        val masterplan = requireMasterplan(pin, currentMasterplanUid)
        val masterplanFilePath = masterplan.requireMasterplanFilePath()
        pinDragAllowed = isPinMainpulationAllowed(masterplan)
        pinAddAllowed = isPinMainpulationAllowed(masterplan)
        masterplan.uid?.let(minimapDelegate::loadMinimap)
        viewState.pageTitle.postValue(masterplan.getTitle())
        viewState.pdfFilePath.postValue(masterplanFilePath)
    }

    /**
     * Built fresh from storage on every call, so it reflects earlier edits. A null entryUid makes
     * loadPinIfAvailable throw IllegalStateException before the !! is reached.
     */
    private fun requirePinDetailContext(entryUid: String?, masterplanUid: String?): PinDetailContext {
        val pin = loadPinIfAvailable(entryUid)
        val entry = requireEntry(entryUid!!)
        val masterplan = requireMasterplan(pin, masterplanUid)
        return PinDetailContext(pin, entry, masterplan)
    }

    /**
     * Example: a pin stored on plan A with masterplanForNewPin B resolves to A; with no pin and B
     * given, it resolves to B.
     */
    private fun requireMasterplan(pin: EntryPinModel?, masterplanForNewPin: String?): ProjectMasterplanModel {
        val masterplanUid = pin?.masterplanUid ?: masterplanForNewPin
        if (masterplanUid == null) {
            throw IllegalStateException("Unable to get masterplan uid.")
        }
        return requireMasterplanByUid(masterplanUid)
    }

    private fun requireMasterplanByUid(masterplanUid: String) =
            masterplanStorage.getByUid(masterplanUid) ?: throw IllegalStateException("Masterplan $masterplanUid not found.")

    /**
     * Any missing link in the chain (model, masterplan, file or uid) ends in
     * IllegalStateException, and so does a null path returned by the PDF handler.
     */
    private fun ProjectMasterplanModel?.requireMasterplanFilePath() =
            this?.masterplan?.file?.uid?.let { pdfHandler.getPdfFilePath(it) }
                    ?: throw IllegalStateException("Masterplan without file uid")

    /**
     * Both choices go through the same reset, and only the call into pinConflictHandler differs.
     */
    private fun resolveConflict(acceptLocal: Boolean): Job {
        return viewModelScope.launch(context) {
            try {
                val pinDetailContext = requirePinDetailContext(currentEntryUid, currentMasterplanUid)
                val updatedPin: EntryPinModel = if (acceptLocal) {
                    pinConflictHandler.acceptLocal(pinDetailContext)
                } else {
                    pinConflictHandler.rejectLocal(pinDetailContext)
                }
                val newPinDetailContext = updatePinDetailContext(pinDetailContext, updatedPin)
                val newDisplayedPin = newPinDetailContext.getPinToBeDisplayed()
                resetViewWhenConflictResolved(newPinDetailContext, newDisplayedPin)
            } catch (e: IllegalStateException) {
                handleError(e, "unable to resolve conflict (accept local)")
            }
        }
    }

    /**
     * The masterplan is looked up again, because the pin returned by the conflict handler may name
     * a different masterplan than the one loaded before.
     */
    private fun updatePinDetailContext(pinDetailContext: PinDetailContext, updatedPin: EntryPinModel): PinDetailContext {
        return pinDetailContext.copy(
                pin = updatedPin,
                masterplan = requireMasterplan(updatedPin, currentMasterplanUid)
        )
    }

    private fun resetViewWhenConflictResolved(
            pinDetailContext: PinDetailContext,
            updatedPin: DisplayedPin
    ) {
        viewState.highlightedPin.postValue(HighlightedPin.None)
        viewState.remotePinPosition.postValue(HighlightedPin.None)
        viewState.showDoubleActionFloatingButton.postValue(false)
        viewState.showPinOnDifferentMasterplansDialog.postValue(null)
        viewState.pin.postValue(updatedPin)
        loadMasterplanIfNotLoaded(pinDetailContext.requirePin())
    }

    /**
     * Only the first pin stored for the entry is used; an entry without pins yields null, which
     * callers treat as "no pin yet".
     */
    private fun loadPinIfAvailable(entryUid: String?): EntryPinModel? {
        if (entryUid == null) {
            throw IllegalStateException("EntryUid cannot be null.")
        }
        return entryPinStorage.getByEntryUid(entryUid).firstOrNull()
    }

    /**
     * The report comes first, then a one-shot error event for the view.
     */
    private fun handleError(exception: Exception, reportMessage: String) {
        errorReporter.reportError(exception, reportMessage)
        viewState.errorEvent.postValue(LiveDataEvent(Unit))
    }

    /**
     * requirePin throws when the context has no pin; the other fields come from the entry, not
     * from the pin.
     */
    private fun PinDetailContext.getPinToBeDisplayed(): DisplayedPin {
        return DisplayedPin(
                requirePin().position,
                entry.uid,
                entry.number,
                entry.isNew()
        )
    }
}
