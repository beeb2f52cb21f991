/*
 * Drives a masterplan screen: it loads a plan's title and PDF path, listens to a live query of the
 * plan's entry pins, and turns those pins into displayed markers with chips and colors that depend
 * on the search results. The pin list is cached in allLoadedPins, which the query listener fills
 * and the search handler reads. Every redraw goes through refreshVisiblePins, which leaves out the
 * pin at the highlighted position. Three pieces of private state switch the screen between its
 * modes: isAlreadyAddingPin for adding a pin, existingPinUnderEdit for dragging a pin, and
 * isPinAlreadyLinkedToEntry for the bottom sheet. loadMasterplan must run before any pins appear.
 */
package ch.renlevio.jo.app.masterplan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.renlevio.jo.app.common.ViewModelException
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.entry.EntryViewModelDelegate
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModelDelegate
import ch.renlevio.jo.app.entry.data.EntryDataViewModelDelegate
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate
import ch.renlevio.jo.app.masterplan.bottomsheet.BottomSheetMode
import ch.renlevio.jo.app.masterplan.minimap.MinimapDelegate
import ch.renlevio.jo.app.masterplan.search.MasterplanSearchHandler
import ch.renlevio.jo.app.masterplan.search.ToolbarState
import ch.renlevio.jo.app.projectinfo.DefinitionsViewModelDelegate
import ch.renlevio.jo.data.dataquery.DataListQuery
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.masterplan.EntryPinModel
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.device.common.PdfHandler
import ch.renlevio.jo.device.common.session.UserSessionInformation

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import timber.log.Timber

/**
 * Storage lookups run on coroutineContext, which defaults to Dispatchers.Default. The pin refresh
 * runs on ioCoroutineContext, which defaults to Dispatchers.IO. Both can be swapped through the
 * constructor.
 */
class MasterplanViewModel(
    val masterplanViewState: MasterplanViewState,
    val linkEntryViewModelDelegate: LinkEntryViewModelDelegate,
    val definitionsViewModelDelegate: DefinitionsViewModelDelegate,
    val entryViewModelDelegate: EntryViewModelDelegate,
    val entryDataViewModelDelegate: EntryDataViewModelDelegate,
    val entryAttachmentViewModelDelegate: EntryAttachmentViewModelDelegate,
    val entryMapListViewModelDelegate: EntryMapListViewModelDelegate,
    val minimapDelegate: MinimapDelegate,
    val masterplanSearchHandler: MasterplanSearchHandler,
    private val pinColorProvider: PinColorProvider,
    private val masterplanStorage: MasterplanStorage,
    private val entryPinStorage: EntryPinStorage,
    private val entryStorage: EntryStorageLegacy,
    private val entryPinEditor: EntryPinEditor,
    private val pdfHandler: PdfHandler,
    private val userSessionInformation: UserSessionInformation,
    private val coroutineContext: CoroutineContext = Dispatchers.Default,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    /**
     * Holds the first orientation passed to initializeOrientation. Because a ViewModel outlives
     * configuration changes, later calls made after a rotation leave this value unchanged.
     */
    var initialOrientation: Int? = null
        private set
    /**
     * Set once in setupStateForUser. It is false for contractors.
     */
    var pinDragAllowed = false
        private set

    private var masterplanUid: String? = null
    /**
     * Holds the latest refresh so that a new refresh can cancel a stale one before it posts an
     * outdated pin list.
     */
    private var refreshVisiblePinsJob: Job? = null
    /**
     * True from startAddPinOperation or showHighlightedPinForCancelledNewEntry until
     * cancelAddPinOperation. It decides whether the add button and the back button start a pin or
     * cancel one.
     */
    private var isAlreadyAddingPin = false
    /**
     * Set when an entry gets linked or edited. hideBottomSheet reads it to decide whether to drop
     * the highlighted pin, and then resets it to false.
     */
    private var isPinAlreadyLinkedToEntry = false
    /**
     * Non-null only while the user drags a pin, from dragPin until resetStateWhenPinEditFinished.
     * While set, onPinPlaced moves this pin instead of creating a new one.
     */
    private var existingPinUnderEdit: DisplayedPin? = null

    /**
     * The live pin query for the current masterplan. startListeningToPinChanges replaces it, and
     * onCleared stops it.
     */
    private var pinsQuery: DataListQuery<EntryPinModel>? = null

    /**
     * Every delegate gets this view model's scope, so its coroutines are cancelled when the view
     * model is cleared.
     */
    init {
        linkEntryViewModelDelegate.viewModelScope = viewModelScope
        definitionsViewModelDelegate.viewModelScope = viewModelScope
        entryViewModelDelegate.viewModelScope = viewModelScope
        entryDataViewModelDelegate.viewModelScope = viewModelScope
        entryAttachmentViewModelDelegate.viewModelScope = viewModelScope
        entryMapListViewModelDelegate.viewModelScope = viewModelScope
        initMasterplanSearchHandler()
        setupStateForUser()
    }

    /**
     * Contractors lose the add button, the delete and cutout options, and pin dragging. Every
     * other user gets all four. For example, isContractor = true gives canEdit = false for all
     * four settings.
     */
    private fun setupStateForUser() {
        val canEdit = !userSessionInformation.isContractor
        masterplanViewState.showAddPinButton.value = canEdit
        masterplanViewState.pinDeleteOptionVisible = canEdit
        masterplanViewState.createPinCutoutOptionVisible = canEdit
        pinDragAllowed = canEdit
    }

    /**
     * The lambda reads allLoadedPins each time it is called, so the search handler always sees the
     * latest query result rather than a copy taken at startup.
     */
    private fun initMasterplanSearchHandler() {
        masterplanSearchHandler.viewModelScope = viewModelScope
        masterplanSearchHandler.getAllLoadedPins = { allLoadedPins }
        masterplanSearchHandler.refreshVisiblePins = ::refreshVisiblePins
    }

    /**
     * Runs off the main thread, so the LiveData values are posted rather than set. If no
     * masterplan exists for the uid, the title and PDF path stay unset, but pin listening and the
     * minimap still start.
     */
    fun loadMasterplan(masterplanUid: String) {
        viewModelScope.launch(coroutineContext) {
            this@MasterplanViewModel.masterplanUid = masterplanUid
            val masterplan = masterplanStorage.getByUid(masterplanUid)
            if (masterplan != null) {
                masterplanViewState.run {
                    pageTitle.postValue(masterplan.getTitle())
                    pdfFilePath.postValue(pdfHandler.getPdfFilePath(masterplan.masterplan.file.uid))
                }
            }
            startListeningToPinChanges(masterplanUid)
            minimapDelegate.loadMinimap(masterplanUid)
        }
    }

    /**
     * Stopping the query keeps pinQueryListener from firing after the scope is gone. Only these
     * three delegates are told to clear.
     */
    override fun onCleared() {
        pinsQuery?.stop()
        entryDataViewModelDelegate.onCleared()
        entryAttachmentViewModelDelegate.onCleared()
        entryMapListViewModelDelegate.onCleared()
    }

    /**
     * Only the first call sets the value. Later calls keep the orientation that was stored first.
     */
    fun initializeOrientation(initialOrientation: Int) {
        if (this.initialOrientation == null) {
            this.initialOrientation = initialOrientation
        }
    }

    /**
     * This method is also used when the user cancels the new pin creation.
     */
    fun onAddPinButtonClicked() {
        // The same button toggles the mode: a second press while adding cancels the operation.
        if (isAlreadyAddingPin) {
            cancelAddPinOperation()
        } else {
            startAddPinOperation()
        }
    }

    /**
     * Callback for when a pin gets placed by the user. Note that this
     * method also gets called while adding a new pin.
     */
    fun onPinPlaced(position: PersistentPinPosition) {
        // While dragging, the dragged pin keeps its chip and color and only changes position.
        // While adding, an expanded new pin appears at the position. Otherwise the highlight is
        // cleared.
        val existingPin = existingPinUnderEdit
        val newHighlightedPin = getHighlightedPinWhenPinDroppedOnPosition(existingPin, position)
        masterplanViewState.highlightedPin.postValue(newHighlightedPin)
    }

    /**
     * Throws IllegalStateException if no pin is highlighted. The pin's position is stored for the
     * link sheet, and the pin is collapsed so the sheet can take the screen.
     */
    fun onLinkEntryClicked() {
        val visiblePin = requireVisiblePin()
        masterplanViewState.run {
            masterplanSearchState.toolbarState.value = ToolbarState.Disabled()
            bottomSheetState.currentPinPosition = visiblePin.position
            bottomSheetState.bottomSheetMode.value = BottomSheetMode.LinkEntry()
            highlightedPin.value = visiblePin.copy(expanded = false)
        }
    }

    /**
     * Works like onLinkEntryClicked, but also marks the pin's chip as new, because the entry it
     * will hold does not exist yet.
     */
    fun onNewEntryClicked() {
        val currentHighlightedPin = requireVisiblePin()
        masterplanViewState.run {
            masterplanSearchState.toolbarState.value = ToolbarState.Disabled()
            bottomSheetState.currentPinPosition = currentHighlightedPin.position
            bottomSheetState.bottomSheetMode.value = BottomSheetMode.NewEntry()
            highlightedPin.value = currentHighlightedPin.copy(
                expanded = false,
                chipNew = true
            )
        }
    }

    /**
     * The entry is looked up in the background. If it is missing, nothing changes and the pin is
     * not marked as linked. If it is found, the chip of the currently visible pin is updated,
     * which requires a visible highlighted pin.
     */
    fun onEntryLinkedToPin(entryUid: String) {
        Timber.d("onEntryLinkedToPin $entryUid")
        viewModelScope.launch(coroutineContext) {
            val linkedEntry = entryStorage.getByUid(entryUid)
            if (linkedEntry != null) {
                updateChipInVisiblePin(linkedEntry)
                isPinAlreadyLinkedToEntry = true
            }
        }
    }

    /**
     * Marks the pin as linked, so that the next hideBottomSheet clears the highlight instead of
     * re-expanding the pin.
     */
    fun onEntryEditFinished() {
        Timber.w("onEntryEditFinished")
        isPinAlreadyLinkedToEntry = true
        refreshVisiblePins()
    }

    /**
     * The steps run in order. Search is restored, the sheet is closed, and the highlighted pin is
     * updated before refreshVisiblePins. That order matters because the refresh hides whichever
     * pin sits at the highlighted position. The linked flag is reset last, after
     * updateVisiblePinWhenBottomSheetHides has read it.
     */
    fun hideBottomSheet() {
        Timber.i("hideBottomSheet")

        masterplanSearchHandler.showSearchIfRequired()
        masterplanViewState.bottomSheetState.bottomSheetMode.value = BottomSheetMode.None()

        val currentHighlightedPin = masterplanViewState.highlightedPin.value as?
                HighlightedPin.Visible
        if (currentHighlightedPin != null) {
            updateVisiblePinWhenBottomSheetHides(currentHighlightedPin)
        }
        refreshVisiblePins()
        isPinAlreadyLinkedToEntry = false
    }

    /**
     * The highlighted pin is set synchronously so that the refresh below already hides the plain
     * marker at that position. The entry details for the bottom sheet load in the background.
     */
    fun selectPin(displayedPin: DisplayedPin) {
        Timber.i("selectPin $displayedPin")

        masterplanViewState.run {
            masterplanSearchState.toolbarState.postValue(ToolbarState.Disabled())
            masterplanSearchState.closeKeyboardEvent.postValue(LiveDataEvent(Unit))
        }
        viewModelScope.launch(coroutineContext) {
            loadEntryForPinAndUpdateBottomSheet(displayedPin)
        }

        masterplanViewState.highlightedPin.value = getHighlightedPinForExistingPin(displayedPin)
        Timber.d("highlightedPin set to ${getHighlightedPinForExistingPin(displayedPin)}")

        refreshVisiblePins()
    }

    /**
     * Runs inside a background coroutine, so the sheet mode is posted. If no entry exists for the
     * pin's entryUid, the bottom sheet is left unchanged.
     */
    private fun loadEntryForPinAndUpdateBottomSheet(displayedPin: DisplayedPin) {
        val entryUid = displayedPin.entryUid
        val entry = entryStorage.getByUid(entryUid)
        if (entry != null) {
            masterplanViewState.bottomSheetState.run {
                currentPinPosition = displayedPin.position
                definition = null
                definitionUid = entry.definitionUid
                this.entryUid = displayedPin.entryUid
                bottomSheetMode.postValue(BottomSheetMode.ExistingEntryDetails())
            }
        }
    }

    /**
     * Returns the job so the caller can wait for the sheet state or cancel it. Only the first pin
     * stored for the entry is used. If the entry or its pin is missing, the sheet is not opened.
     */
    fun showCutouts(entryUid: String): Job {
        val job = viewModelScope.launch(coroutineContext) {
            val entry = entryStorage.getByUid(entryUid)
            val pin = entryPinStorage.getByEntryUid(entryUid).firstOrNull()

            if (entry != null && pin != null) {
                masterplanViewState.bottomSheetState.run {
                    currentPinPosition = PersistentPinPosition(pin.positionX, pin.positionY)
                    definition = null
                    definitionUid = entry.definitionUid
                    this.entryUid = entryUid
                    bottomSheetMode.postValue(BottomSheetMode.CutoutsForEntry())
                }
            }
        }
        return job
    }

    /**
     * Returns to add mode after a new entry is cancelled: the pin at the position is expanded
     * again, and the add button acts as cancel.
     */
    fun showHighlightedPinForCancelledNewEntry(position: PersistentPinPosition) {
        isAlreadyAddingPin = true
        masterplanViewState.run {
            highlightedPin.postValue(HighlightedPin.Visible(
                position = position,
                expanded = true
            ))
            showAddPinButtonAsCancel.postValue(true)
        }
    }

    /**
     * The callback is stored before the cutouts sheet opens, so finishMapEdit fires only once the
     * sheet reports that its expansion has finished.
     */
    fun finishMapEdit(entryUid: String) {
        masterplanViewState.run {
            bottomSheetState.onExpansionFinished = {
                finishMapEdit.postValue(LiveDataEvent(Unit))
            }
        }
        showCutouts(entryUid)
    }

    /**
     * Uses the entry uid that the view state holds for attachments. The pin lookup is skipped when
     * the entry is missing, and the sheet opens only when both the entry and a pin are found.
     */
    fun showAttachments(): Job {
        val job = viewModelScope.launch(coroutineContext) {
            val entry = entryStorage.getByUid(masterplanViewState.entryUidToUseForAttachments)
            val pin = entry?.let { entryPinStorage.getByEntryUid(it.uid).firstOrNull() }

            if (entry != null && pin != null) {
                masterplanViewState.bottomSheetState.run {
                    currentPinPosition = PersistentPinPosition(pin.positionX, pin.positionY)
                    definition = null
                    definitionUid = entry.definitionUid
                    entryUid = entry.uid
                    bottomSheetMode.postValue(BottomSheetMode.AttachmentsForEntry())
                }
            }
        }
        return job
    }

    /**
     * Enters drag mode. Setting the highlighted pin before the refresh hides the original marker,
     * so the pin is not drawn twice. The add button is swapped for the finish-edit button.
     */
    fun dragPin(displayedPin: DisplayedPin) {
        masterplanSearchHandler.closeSearch()

        existingPinUnderEdit = displayedPin

        masterplanViewState.highlightedPin.value = getHighlightedPinForExistingPin(displayedPin)
        refreshVisiblePins()

        masterplanViewState.run {
            showAddPinButton.postValue(false)
            showFinishEditButton.postValue(true)
        }
    }

    /**
     * Requires drag mode and a visible highlighted pin. Otherwise it throws IllegalStateException.
     * The new position is applied to the cached pins first. The edit state is reset next, and only
     * then is the confirmEdit event emitted with the dragged pin's entryUid.
     */
    fun onConfirmEditClicked() {
        val pinToUpdate = existingPinUnderEdit
        if (pinToUpdate == null) {
            throw IllegalStateException("No pin to update")
        } else {
            val highlightedPin = masterplanViewState.highlightedPin.value as?
                    HighlightedPin.Visible
            if (highlightedPin != null && highlightedPin.position != null) {
                val newPosition = highlightedPin.position
                updatePinPosition(pinToUpdate, newPosition)
                resetStateWhenPinEditFinished()
                masterplanViewState.confirmEdit.postValue(LiveDataEvent(pinToUpdate.entryUid))
            } else {
                throw IllegalStateException("No placed pin")
            }
        }
    }

    /**
     * Leaves drag mode without applying the new position, so the cached pins keep their old
     * coordinates.
     */
    fun onCancelPinEditClicked() {
        resetStateWhenPinEditFinished()
    }

    /**
     * An active add operation is cancelled first, then drag mode is left. Returning false lets the
     * caller handle back normally.
     */
    fun onBackPressed(): Boolean {
        return when {
            isAlreadyAddingPin -> {
                cancelAddPinOperation()
                true
            }
            existingPinUnderEdit != null -> {
                resetStateWhenPinEditFinished()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * refreshVisiblePins starts its own job, so the color update that follows does not wait for
     * the new list.
     */
    fun onEntryChanged() {
        viewModelScope.launch(coroutineContext) {
            refreshVisiblePins()
            updateColorOfHighlightedPinIfRequired()
        }
    }

    /**
     * The highlight is cleared before the refresh, so the refreshed list draws the pin at its
     * position again. The add button comes back only for non-contractors.
     */
    private fun resetStateWhenPinEditFinished() {
        masterplanViewState.run {
            highlightedPin.value = HighlightedPin.None
            refreshVisiblePins()
            showAddPinButton.postValue(!userSessionInformation.isContractor)
            showFinishEditButton.postValue(false)
        }
        existingPinUnderEdit = null
    }

    /**
     * The latest pin list from the query. onPinsQueryUpdated replaces it, updatePinPosition
     * rewrites it, and the search handler reads it through a lambda.
     */
    private var allLoadedPins: List<EntryPinModel> = emptyList()

    /**
     * Rebuilds the cached list instead of changing it in place. Every pin whose entryUid matches
     * the dragged pin gets the new position.
     */
    private fun updatePinPosition(pinToUpdate: DisplayedPin, newPosition: PersistentPinPosition) {
        allLoadedPins = allLoadedPins.map { pin ->
            updatePositionIfRequired(pin, pinToUpdate, newPosition)
        }
    }

    /**
     * Pins are matched by entryUid, not by position. Pins that do not match are returned
     * unchanged.
     */
    private fun updatePositionIfRequired(
        entryPinModel: EntryPinModel,
        pinToUpdate: DisplayedPin,
        newPosition: PersistentPinPosition
    ): EntryPinModel {
        return if (entryPinModel.entryUid == pinToUpdate.entryUid) {
            entryPinEditor.updatePinPosition(entryPinModel, newPosition)
        } else {
            entryPinModel
        }
    }

    /**
     * The dragged pin takes precedence over add mode. For example, with a pin under edit and
     * isAlreadyAddingPin also true, the first branch still wins.
     */
    private fun getHighlightedPinWhenPinDroppedOnPosition(existingPin: DisplayedPin?, position: PersistentPinPosition): HighlightedPin {
        return if (existingPin != null) {
            // only update the position of an existing pin
            getHighlightedPinForExistingPin(existingPin).copy(position = position)
        } else if (isAlreadyAddingPin) {
            // When adding a new pin, the position is set
            HighlightedPin.Visible(
                position = position,
                expanded = true
            )
        } else {
            HighlightedPin.None
        }
    }

    /**
     * Builds a collapsed highlight that copies the pin's position, color and chip. It is active
     * only when the search results allow it.
     */
    private fun getHighlightedPinForExistingPin(displayedPin: DisplayedPin): HighlightedPin.Visible {
        return HighlightedPin.Visible(
            position = displayedPin.position,
            expanded = false,
            chipNew = displayedPin.hasNewChip,
            chipText = getChipTextForPin(displayedPin),
            displayAsActive = displayPinAsActive(displayedPin.entryUid),
            color = displayedPin.color
        )
    }

    /**
     * With no search results, every pin counts as active. Otherwise only listed entries do. For
     * example, results holding only "a" make a pin for "b" inactive.
     */
    private fun displayPinAsActive(entryUid: String): Boolean {
        val visibleEntryUids = masterplanSearchHandler.searchResults?.entryUids
        return visibleEntryUids?.contains(entryUid) ?: true
    }

    /**
     * A new chip shows no text. A pin without a chip number also gives null.
     */
    private fun getChipTextForPin(displayedPin: DisplayedPin): String? {
        return if (displayedPin.hasNewChip) {
            null
        } else {
            displayedPin.chipNumber?.toString()
        }
    }

    /**
     * The old listener is removed and the old query stopped before the new one starts. Switching
     * plans therefore never leaves two queries writing into allLoadedPins.
     */
    private fun startListeningToPinChanges(masterplanUid: String) {
        pinsQuery?.removeChangeListener(pinQueryListener)
        pinsQuery?.stop()
        val query = entryPinStorage.getDataQueryByMasterplanUid(masterplanUid)
        query.addChangeListener(pinQueryListener)
        query.start()
        pinsQuery = query
    }

    /**
     * Runs on the IO context. Search suggestion errors are reported rather than stopping the
     * refresh. For example, with the highlight at (10, 20) and cached pins at (10, 20) and (5, 5),
     * only the pin at (5, 5) is posted.
     */
    private fun refreshVisiblePins() {
        refreshVisiblePinsJob?.cancel()
        refreshVisiblePinsJob = viewModelScope.launch(ioCoroutineContext) {
            loadSearchSuggestions()
            val filteredPins = allLoadedPins
                .filterNot(::hasSamePositionAsHighlightedPin)
            masterplanViewState.pins.postValue(createDisplayedPins(filteredPins))
        }
    }

    /**
     * Finds the cached pin at the highlighted position, reloads its entry, and recolors the
     * highlight. Nothing happens when no pin or no visible highlight matches.
     */
    private fun updateColorOfHighlightedPinIfRequired() {
        val updatedEntryPin = allLoadedPins.find(::hasSamePositionAsHighlightedPin)
        val currentHighlightedPin = masterplanViewState.highlightedPin.value as?
                HighlightedPin.Visible
        if (updatedEntryPin != null && currentHighlightedPin != null) {
            val updatedEntry = entryStorage.getByUid(updatedEntryPin.entryUid)
            val updatedHighlightedPin = currentHighlightedPin.copy(color = getPinColor(updatedEntry))
            masterplanViewState.highlightedPin.postValue(updatedHighlightedPin)
        }
    }

    /**
     * Exceptions are caught so that a failing suggestion load still lets the pin list be posted.
     */
    private suspend fun loadSearchSuggestions() {
        try {
            masterplanSearchHandler.loadSearchSuggestions()
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /**
     * A cancelled coroutine is only logged. Any other exception is wrapped and posted once as an
     * event for the screen to show.
     */
    private fun handleException(thrownException: Exception) {
        if (thrownException is CancellationException) {
            Timber.i("Cancelling job")
        } else {
            val exception = ViewModelException(thrownException)
            masterplanViewState.exception.postValue(LiveDataEvent(exception))
        }
    }

    /**
     * Throws IllegalStateException when the highlight is None or Unplaced.
     */
    private fun requireVisiblePin(): HighlightedPin.Visible {
        val pin = masterplanViewState.highlightedPin.value as? HighlightedPin.Visible
        return pin ?: throw IllegalStateException("Visible pin required")
    }

    private fun updateChipInVisiblePin(entry: EntryModel) {
        val currentVisiblePin = requireVisiblePin()
        val newVisiblePin = getNewVisiblePinForEntry(entry, currentVisiblePin)
        masterplanViewState.highlightedPin.postValue(newVisiblePin)
    }

    /**
     * An entry whose syncState equals 1 shows the new chip. Any other entry shows its number. For
     * example, number 7 gives chipText "7".
     */
    private fun getNewVisiblePinForEntry(entry: EntryModel, visiblePin: HighlightedPin.Visible): HighlightedPin.Visible {
        return if (entry.syncState == 1) {
            visiblePin.copy(chipNew = true)
        } else {
            visiblePin.copy(chipNew = false, chipText = entry.number.toString())
        }
    }

    /**
     * A linked pin ends add mode and clears the highlight. An unlinked pin stays on screen,
     * expanded and without a chip, so the user can still choose what to do with it.
     */
    private fun updateVisiblePinWhenBottomSheetHides(currentHighlightedPin: HighlightedPin.Visible) {
        if (isPinAlreadyLinkedToEntry) {
            Timber.d("updateVisiblePinWhenBottomSheetHides while linked to entry")
            cancelAddPinOperation()
            masterplanViewState.highlightedPin.value = HighlightedPin.None
        } else {
            Timber.d("updateVisiblePinWhenBottomSheetHides while not linked to entry")
            masterplanViewState.highlightedPin.value = currentHighlightedPin
                .copy(expanded = true, chipNew = false, chipText = null)
        }
    }

    /**
     * The same instance is passed to addChangeListener and removeChangeListener, so removal
     * matches the registration.
     */
    private val pinQueryListener = object :
        DataListQuery.ChangeListener<DataListQuery.ChangeEvent<EntryPinModel>> {
        override fun onChange(change: DataListQuery.ChangeEvent<EntryPinModel>) {
            onPinsQueryUpdated(change)
        }
    }

    /**
     * Only Values events update the cache. Any other event is ignored and does not refresh the
     * pins.
     */
    private fun onPinsQueryUpdated(queryChange: DataListQuery.ChangeEvent<EntryPinModel>) {
        viewModelScope.launch(coroutineContext) {
            if (queryChange is DataListQuery.ChangeEvent.Values) {
                allLoadedPins = queryChange.data
                Timber.d("onPinsQueryUpdated # ${allLoadedPins.size} $allLoadedPins")
                refreshVisiblePins()
            }
        }
    }

    /**
     * Positions must match exactly on both x and y. When no pin is visibly highlighted, the result
     * is false, so nothing is filtered out.
     */
    private fun hasSamePositionAsHighlightedPin(pinModel: EntryPinModel): Boolean {
        val highlightedPin = (masterplanViewState.highlightedPin.value as? HighlightedPin.Visible)
        return highlightedPin?.let {
            pinModel.positionX == highlightedPin.position.x && pinModel.positionY == highlightedPin.position.y
        } ?: false
    }

    /**
     * A pin whose entry cannot be found is dropped from the displayed list instead of failing the
     * refresh.
     */
    private fun createDisplayedPins(entryPins: List<EntryPinModel>): List<DisplayedPin> {
        return entryPins.mapNotNull { pin ->
            val entry = entryStorage.getByUid(pin.entryUid)
            entry?.let { createDisplayedPin(pin, entry) }
        }
    }

    /**
     * An entry whose syncState equals 1 gets the new chip. Its number still goes into chipNumber.
     */
    private fun createDisplayedPin(pin: EntryPinModel, entry: EntryModel): DisplayedPin {
        val pinColor = getPinColor(entry)
        return DisplayedPin(
            position = PersistentPinPosition(pin.positionX, pin.positionY),
            entryUid = entry.uid,
            chipNumber = entry.number,
            hasNewChip = entry.syncState == 1,
            color = pinColor
        )
    }

    /**
     * Without search results, every entry gets its provided color. With results, entries outside
     * them are grayed out.
     */
    private fun getPinColor(entry: EntryModel) : PinColor {
        val includedInSearchResult = masterplanSearchHandler.searchResults?.entryUids?.contains(entry.uid) ?: true
        return if (includedInSearchResult) {
            pinColorProvider.getColorForPin(
                projectUid = entry.projectUid,
                definitionUid = entry.definitionUid,
                entryUid = entry.uid
            )
        } else {
            GRAY_PIN_COLOR
        }
    }

    /**
     * Starting the "add pin operation" will display the unplaced highlighted
     * pin. We also want to display the "cancel" option instead of the
     * "add pin" option, so that the operation can be canceled.
     */
    private fun startAddPinOperation() {
        // The pin starts unplaced. onPinPlaced turns it into an expanded visible pin once the user
        // drops it.
        isAlreadyAddingPin = true
        masterplanViewState.run {
            highlightedPin.postValue(HighlightedPin.Unplaced)
            showAddPinButtonAsCancel.postValue(true)
        }
    }

    /**
     * Canceling the "add pin operation" will hide the highlighted pin.
     * We also want to display the "add pin" option instead of the
     * "cancel" option.
     */
    private fun cancelAddPinOperation() {
        // Called from the add button toggle, from back, and from hideBottomSheet when the pin is
        // already linked.
        isAlreadyAddingPin = false
        masterplanViewState.run {
            highlightedPin.postValue(HighlightedPin.None)
            showAddPinButtonAsCancel.postValue(false)
        }
    }

    /**
     * Holds the fixed color for pins that the current search does not match.
     */
    private companion object {
        /**
         * Pins are displayed a bit lighter if they are not included in the
         * search because the entry does not match the search criteria.
         */
        private val GRAY_PIN_COLOR = PinColor("#c2c2c2")
    }
}
