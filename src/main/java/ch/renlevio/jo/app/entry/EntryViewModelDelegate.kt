/*
 * Runs the editing session for one entry and feeds its results into the LiveData fields of
 * EntryViewState. The public beginEditing loads the project and definition on a background
 * context, then either creates a new entry (with an optional masterplan pin) or loads the selected
 * one, and posts header, breadcrumb, title, map-tab and pin-icon state. finishEditing publishes
 * the edit end, saves the entry, deletes it again if it was new and never changed, and may start
 * the pin cutout hint flow. The hint flow either shows a dialog or follows the stored
 * CreateCutoutPreferences; confirm or cancel then opens cutout creation or cleans up cutouts.
 * State shared across calls is entrySelection, project, definition, freshlyCreated and
 * startEditingTimestamp, and viewModelScope must be assigned before any method that launches.
 */
package ch.renlevio.jo.app.entry

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.entry.pin.PinIconState
import ch.renlevio.jo.app.masterplan.PersistentPinPosition
import ch.renlevio.jo.app.masterplan.PinInformation
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences
import ch.renlevio.jo.app.masterplan.cutout.CreatePinCutoutHintState
import ch.renlevio.jo.app.masterplan.cutout.CutoutCreationOptions
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage
import ch.renlevio.jo.app.masterplan.cutout.CutoutsCleanUpMode
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.data.models.masterplan.EntryPinModel
import ch.renlevio.jo.data.models.masterplan.EntryPinSyncState
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MapStorage
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.data.storages.PlanStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.data.storages.TemplateStorage
import ch.renlevio.jo.device.common.EntrySyncStateManager
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.entry.NewEntryStringProvider
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.CutoutAutomationEvent
import ch.renlevio.jo.device.reporting.events.EntryCreatedEvent
import ch.renlevio.jo.device.reporting.events.PinCreatedEvent
import ch.renlevio.jo.device.reporting.events.PinRemovedEvent
import ch.renlevio.jo.device.sync.EntryInEditEventPublisher
import ch.renlevio.jo.feature.FeatureToggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Storage work is launched on coroutineContext (Default by default), and direct LiveData value
 * writes switch to coroutineMainContext (Main by default).
 */
class EntryViewModelDelegate(
    private val entryViewState: EntryViewState,
    private val createCutoutPreferences: CreateCutoutPreferences,
    private val newEntryStringProvider: NewEntryStringProvider,
    private val entryInEditEventPublisher: EntryInEditEventPublisher,
    private val projectStorage: ProjectStorage,
    private val definitionStorage: DefinitionStorage,
    private val entryStorage: EntryStorageLegacy,
    private val entryPinStorage: EntryPinStorage,
    private val templateStorage: TemplateStorage,
    private val cutoutStorage: CutoutStorage,
    private val mapStorage: MapStorage,
    private val planStorage: PlanStorage,
    private val masterplanStorage: MasterplanStorage,
    private val entrySyncStateManager: EntrySyncStateManager,
    private val errorReporter: ErrorReporter,
    private val eventReporter: EventReporter,
    private val userSessionInformation: UserSessionInformation,
    private val featureToggle: FeatureToggle,
    private val coroutineContext: CoroutineContext = Dispatchers.Default,
    private val coroutineMainContext: CoroutineContext = Dispatchers.Main
) {
    /**
     * Must be assigned before beginEditing, onPinEditFinished or finishEditing run, otherwise the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelScope: CoroutineScope

    /**
     * Set by getEntryUnderEdit: true only when the selection had no entry uid and a new entry was
     * created, which lets finishEditing discard an untouched new entry.
     */
    private var freshlyCreated = false

    /**
     * Wall-clock millis taken when editing began; an entry whose lastUpdate is at or below it
     * counts as unmodified, e.g. start 1000 and lastUpdate 1000 is unmodified, lastUpdate 1001 is
     * modified.
     */
    private var startEditingTimestamp = 0L

    /**
     * Set first by the public beginEditing and rewritten by the internal one with the uid of the
     * entry actually being edited, so a created entry's uid replaces the null.
     */
    private lateinit var entrySelection: EntryInDefinitionSelection
    private var project: ProjectModel? = null
    private var definition: DefinitionModel? = null

    /**
     * Both the project and the definition must load; if either is missing, the failure is only
     * reported, and no entry, header or title is posted.
     */
    fun beginEditing(entrySelection: EntryInDefinitionSelection, pinInformation: PinInformation? = null) {
        this.entrySelection = entrySelection
        viewModelScope.launch(coroutineContext) {
            project = projectStorage.getByUid(entrySelection.projectUid)
            definition = definitionStorage.getByUid(entrySelection.definitionUid)

            if (project != null && definition != null) {
                beginEditing(pinInformation)
            } else {
                handleLoadFailure()
            }
        }
    }

    /**
     * Re-reads the entry from storage instead of reusing the in-memory value, so pin flags and
     * conflict state come from what was saved; nothing happens if no entry is loaded or the stored
     * one is gone.
     */
    fun onPinEditFinished(showCutouts: Boolean) {
        viewModelScope.launch(coroutineContext) {
            entryViewState.entry.value?.let {
                entryStorage.getByUid(it.uid)?.let { entry ->
                    entryViewState.showPinConflictMessage.postValue(entry.hasPinConflict)
                    // postValue is used throughout this launch because it runs on the background
                    // context, not the main thread.
                    entryViewState.pinIconState.postValue(getPinIconState(entry))
                    entryViewState.entry.postValue(entry)
                    if (showCutouts) {
                        entryViewState.needsToShowCutouts.postValue(LiveDataEvent(entry.uid))
                    }
                }
            }
        }
    }

    /**
     * Reports an IllegalStateException without throwing it, so the caller's coroutine ends quietly
     * and the view state stays empty.
     */
    private fun handleLoadFailure() {
        val exception =
            IllegalStateException("Unable to load project for uid: ${entrySelection.projectUid} when viewing entry ${entrySelection.entryUid}")
        errorReporter.reportError(exception, this.javaClass.simpleName)
    }

    /**
     * Throws IllegalArgumentException when no entry is loaded, for example after finishEditing has
     * cleared it.
     */
    fun requireUidOfLoadedEntry(): String = requireNotNull(entryViewState.entry.value?.uid) { "Missing entry uid" }

    /**
     * The edit-end event is published right away, and the save and cutout checks run later in a
     * coroutine on the captured entryInEdit. Any exception there is reported, and
     * editingFinishedEvent is still posted, so the screen always gets its finish signal.
     */
    fun finishEditing() {
        Timber.w("finishEditing entry? ${entryViewState.entry.value}")
        val entryInEdit = entryViewState.entry.value
        if (entryInEdit != null) {
            entryInEditEventPublisher.publishEntryEditEnd(entryInEdit.uid)
            viewModelScope.launch(coroutineContext) {
                try {
                    updateEntryStateWhenEditingFinished(entryInEdit)
                    verifyPinCutoutsIfRequired(entryInEdit)
                }catch (e: Exception){
                    errorReporter.reportError(e, "Error while finishing edit")
                }
                entryViewState.editingFinishedEvent.postValue(LiveDataEvent(Unit))
            }
        } else {
            entryViewState.editingFinishedEvent.postValue(LiveDataEvent(Unit))
        }
        // Cleared at once on the caller's thread, before the launched work runs; that work only
        // uses the captured entryInEdit.
        entryViewState.entry.value = null
    }

    /**
     * A null result from the attachments save throws, and finishEditing catches and reports it. A
     * new, unmodified entry is removed together with its pins, while any other entry has its
     * creation reported and its sync state updated.
     */
    private fun updateEntryStateWhenEditingFinished(entryInEdit: EntryModel) {
        val updatedEntryModel = entryStorage.updateHasAttachmentsFlagAndSave(entryInEdit)
            ?: throw IllegalStateException("Failed to load updated EntryModel ")

        Timber.w("updated entry: has attachments? ${updatedEntryModel.hasAttachments}")

        if (isEntryNewAndUnmodified(updatedEntryModel)) {
            // The pin is read before the entry and pins are deleted, because its position is
            // needed afterwards to highlight where the cancelled entry's pin was.
            val tempPinModel = entryPinStorage.getByEntryUid(updatedEntryModel.uid).firstOrNull()
            entryStorage.remove(updatedEntryModel.documentId)
            if (updatedEntryModel.hasMasterplanPin) {
                entryPinStorage.deleteByEntryUids(listOf(updatedEntryModel.uid))
            }
            tempPinModel?.let {
                entryViewState.showHighlightedPinForCancelledNewEntry.postValue(LiveDataEvent(it.position))
            }
        } else {
            reportEntryCreationIfRequired(updatedEntryModel)

            entrySyncStateManager.updateEntrySyncState(updatedEntryModel)
        }
    }

    /**
     * Fires only for an entry created in this session that has a masterplan pin, posting the UI
     * event and a "new" pin event.
     */
    private fun reportEntryCreationIfRequired(updatedEntryModel: EntryModel) {
        if (updatedEntryModel.hasMasterplanPin && freshlyCreated) {
            entryViewState.reportEntryCreation.postValue(LiveDataEvent(Unit))

            reportPinCreated(isNewEntry = true)
        }
    }

    fun reportEntryCreation(creationType: String) = eventReporter.reportEvent(EntryCreatedEvent(creationType))

    fun reportPinCreated(isNewEntry: Boolean) {
        if (isNewEntry) {
            eventReporter.reportEvent(PinCreatedEvent("new"))
        } else {
            eventReporter.reportEvent(PinCreatedEvent("linked"))
        }
    }

    /**
     * Reports the automation event only when the hint's slider was checked.
     */
    fun reportCutoutAutomationIfRequired(cutoutHintSliderIsChecked: Boolean) {
        if (cutoutHintSliderIsChecked) {
            eventReporter.reportEvent(CutoutAutomationEvent())
        }
    }

    /**
     * While the confirmation is not marked as skipped, the hint dialog decides. Once it is
     * skipped, the stored createPinCutout choice is applied without asking.
     */
    fun handlePinCutoutCreationFlow(entryUid: String, deleteOldCutouts: Boolean) {
        if (!createCutoutPreferences.skipCreateCutoutConfirmation) {
            // open hint dialog, user can decide whether to store choice
            showCreateCutoutHint(entryUid, deleteOldCutouts)
        } else {
            autoHandleCreatePinCutout(entryUid, deleteOldCutouts)
        }
    }

    private fun showCreateCutoutHint(entryUid: String, deleteOldCutouts: Boolean) {
        entryViewState.createPinCutoutHintState.postValue(CreatePinCutoutHintState.Displayed(entryUid, deleteOldCutouts))
    }

    /**
     * DeleteAllPinCutouts removes the cutouts without showing anything. KeepOnlyNewestPinCutout
     * prunes older cutouts and then asks the UI to show the rest, and KeepCutoutsAndShowCutouts
     * only asks the UI to show them.
     */
    fun cleanUpPinCutouts(cutoutsCleanUpMode: CutoutsCleanUpMode) {
        when (cutoutsCleanUpMode) {
            is CutoutsCleanUpMode.DeleteAllPinCutouts -> {
                cutoutStorage.deleteCutouts(cutoutsCleanUpMode.entryUid)
            }
            is CutoutsCleanUpMode.KeepOnlyNewestPinCutout -> {
                cutoutStorage.deleteOldCutouts(cutoutsCleanUpMode.entryUid)
                entryViewState.needsToShowCutouts.postValue(LiveDataEvent(cutoutsCleanUpMode.entryUid))
            }
            is CutoutsCleanUpMode.KeepCutoutsAndShowCutouts -> {
                entryViewState.needsToShowCutouts.postValue(LiveDataEvent(cutoutsCleanUpMode.entryUid))
            }
        }
    }

    /**
     * The hint is considered only for non-contractor users, for entries that are kept (not new and
     * untouched), and for entries that have no pin cutouts yet but have a pin not marked DELETED.
     */
    private fun verifyPinCutoutsIfRequired(entryInEdit: EntryModel) {
        if (!userSessionInformation.isContractor && !isEntryNewAndUnmodified(entryInEdit)) {
            if (!hasCutouts(entryInEdit)) {
                if (hasPin(entryInEdit.uid)) {
                    showCreateCutoutHintIfRequired(entryInEdit)
                }
            }
        }
    }

    private fun showCreateCutoutHintIfRequired(entryInEdit: EntryModel) {
        if (!createCutoutPreferences.skipCreateCutoutConfirmation) {
            entryViewState.createPinCutoutHintState.postValue(CreatePinCutoutHintState.Displayed(entryInEdit.uid, false))
        } else {
            autoHandleCreatePinCutout(entryInEdit.uid, false)
        }
    }

    /**
     * Applies the stored choice: open cutout creation, or clean up, which with deleteOldCutouts
     * false uses KeepCutouts.
     */
    private fun autoHandleCreatePinCutout(entryUid: String, deleteOldCutouts: Boolean) {
        if (createCutoutPreferences.createPinCutout) {
            showCreateCutoutActivity(entryUid, deleteOldCutouts)
        } else {
            cleanUpPinCutouts(getCutoutCleanUpModeForHintCancellation(entryUid, deleteOldCutouts))
        }
    }

    /**
     * With savePreference, later hints are skipped and autoHandleCreatePinCutout goes straight to
     * cutout creation.
     */
    fun confirmCutoutCreation(entryUid: String, deleteOldCutouts: Boolean, savePreference: Boolean) {
        if (savePreference) {
            createCutoutPreferences.skipCreateCutoutConfirmation = true
            createCutoutPreferences.createPinCutout = true
        }
        dismissCreatePinCutoutHint()
        showCreateCutoutActivity(entryUid, deleteOldCutouts)
    }

    /**
     * Posted as a one-shot LiveDataEvent, so observers handle each request once.
     */
    private fun showCreateCutoutActivity(entryUid: String, deleteOldCutouts: Boolean) {
        entryViewState.showCreateCutoutActivity.postValue(
            LiveDataEvent(
                CutoutCreationOptions(
                    entryUid,
                    deleteOldCutouts,
                    false
                )
            )
        )
    }

    /**
     * With savePreference, later hints are skipped and the cleanup path is always taken instead of
     * cutout creation.
     */
    fun cancelCutoutCreation(entryUid: String, deleteOldCutouts: Boolean, savePreference: Boolean) {
        if (savePreference) {
            createCutoutPreferences.skipCreateCutoutConfirmation = true
            createCutoutPreferences.createPinCutout = false
        }
        dismissCreatePinCutoutHint()
        cleanUpPinCutouts(getCutoutCleanUpModeForHintCancellation(entryUid, deleteOldCutouts))
    }

    /**
     * Example: deleteOldCutouts true with uid "e1" gives DeleteAllPinCutouts("e1"), and
     * cleanUpPinCutouts then calls cutoutStorage.deleteCutouts("e1").
     */
    private fun getCutoutCleanUpModeForHintCancellation(entryUid: String, deleteOldCutouts: Boolean): CutoutsCleanUpMode =
        if (deleteOldCutouts) {
            CutoutsCleanUpMode.DeleteAllPinCutouts(entryUid)
        } else {
            CutoutsCleanUpMode.KeepCutouts
        }

    /**
     * Only the first pin stored for the entry is checked; no pin, or a first pin marked DELETED,
     * gives false.
     */
    private fun hasPin(entryUid: String) =
        entryPinStorage.getByEntryUid(entryUid).firstOrNull()?.let { pinModel ->
            pinModel.syncState != EntryPinSyncState.DELETED
        } ?: false

    private fun hasCutouts(entryInEdit: EntryModel) = cutoutStorage.hasPinCutouts(entryInEdit.uid)

    fun dismissCreatePinCutoutHint() {
        entryViewState.createPinCutoutHintState.postValue(CreatePinCutoutHintState.Hidden)
    }

    /**
     * Runs on the calling thread. For a new, untouched entry only the cutouts are deleted and the
     * event reported. Otherwise hasMasterplanPin is cleared and saved, each pin is removed or
     * marked deleted, and the saved entry is posted.
     */
    fun removePinFromEntry() {
        Timber.d("removePinFromEntry ${entryViewState.entry.value}")
        entryViewState.entry.value?.let { entry ->
            val updatedEntryModel = entryStorage.updateHasAttachmentsFlagAndSave(entry)
            if (!isEntryNewAndUnmodified(updatedEntryModel)) {
                updatedEntryModel.apply {
                    hasMasterplanPin = false
                }.let { entryStorage.saveModel(it) }.also { savedEntryModel ->
                    entryPinStorage.getByEntryUid(savedEntryModel.uid).forEach {
                        handlePinDeletion(it)
                    }
                    entryViewState.entry.postValue(savedEntryModel)
                }
            }
            cutoutStorage.deleteCutouts(entry.uid)
            eventReporter.reportEvent(PinRemovedEvent())
        }
    }

    /**
     * A NEW pin is deleted outright when it has a uid. Any other pin is kept as a DELETED record,
     * which hasPin then treats as no pin.
     */
    private fun handlePinDeletion(pin: EntryPinModel) {
        when (pin.syncState) {
            EntryPinSyncState.NEW -> pin.uid?.let { entryPinStorage.delete(it) }
            else -> pin.apply {
                syncState = EntryPinSyncState.DELETED
            }.also { entryPinStorage.saveModel(it) }
        }
    }

    /**
     * Both leading ids are null for a fresh pin, the sync state starts as NEW, and the position x
     * and y are each passed twice.
     */
    private fun createAndSavePin(entryUid: String, masterplanUid: String, pinPosition: PersistentPinPosition) {
        EntryPinModel(
            null,
            null,
            entryUid,
            masterplanUid,
            pinPosition.x,
            pinPosition.y,
            EntryPinSyncState.NEW,
            pinPosition.x,
            pinPosition.y
        ).also { entryPinStorage.saveModel(it) }
    }

    /**
     * Both conditions are required: an existing entry opened for edit is never treated as new,
     * even if left unchanged.
     */
    private fun isEntryNewAndUnmodified(entryModel: EntryModel?) = freshlyCreated && wasNotModified(entryModel)

    /**
     * A null entry or a null lastUpdate gives false, so such an entry counts as modified and is
     * kept.
     */
    private fun wasNotModified(entryModel: EntryModel?) =
        entryModel?.lastUpdate?.let { it <= startEditingTimestamp } ?: false

    /**
     * Order matters here. The entry is fetched or created first so entrySelection gets its uid,
     * and the timestamp is taken after getEntryUnderEdit has saved any new entry, since
     * wasNotModified compares lastUpdate against it. Header, breadcrumb and title read project and
     * definition, which the public beginEditing loaded.
     */
    internal suspend fun beginEditing(pinInformation: PinInformation? = null) {
        val entryUnderEdit = getEntryUnderEdit(pinInformation)

        Timber.d("getEntryUnderEdit $entryUnderEdit ${entryUnderEdit?.uid}")
        entrySelection = entrySelection.copy(entryUid = entryUnderEdit?.uid)

        startEditingTimestamp = System.currentTimeMillis()

        updateCutoutsTabVisibility()
        setupHeader(entryUnderEdit)
        setupBreadcrumb(entryUnderEdit)
        setupTitle()

        // The entry, conflict flag and icon are assigned directly, so this part switches to the
        // main context. If no entry was found, none of them are set and no edit start is
        // published.
        withContext(coroutineMainContext) {
            entryUnderEdit?.let {
                Timber.w("getEntryUnderEdit $entryUnderEdit ${entryUnderEdit} ${entryUnderEdit.uid}")
                entryInEditEventPublisher.publishEntryEditStart(it.uid)
                entryViewState.entry.value = it
                entryViewState.showPinConflictMessage.value = it.hasPinConflict
                entryViewState.pinIconState.value = getPinIconState(it)
            }
        }
    }

    /**
     * The checks are ordered. With no masterplans in the project the icon is hidden even on
     * conflict, a conflict outranks an existing pin, and a contractor sees no icon for an entry
     * without a pin.
     */
    private fun getPinIconState(entry: EntryModel) =
        when {
            !masterplanStorage.hasMasterplans(entry.projectUid) -> PinIconState.Hidden
            entry.hasPinConflict -> PinIconState.Conflict
            entry.hasMasterplanPin -> PinIconState.WithPin
            userSessionInformation.isContractor -> PinIconState.Hidden
            else -> PinIconState.WithoutPin
        }

    /**
     * Example: a definition with maps disabled but a project with a masterplan shows the tab,
     * while maps enabled with no platform maps and no masterplans hides it. A missing project or
     * definition also hides it.
     */
    private fun updateCutoutsTabVisibility() {
        val project = this.project
        val definition = this.definition

        if (project != null && definition != null) {
            val containsPlatformMaps = hasPlatformMaps(definition.uid)
            val containsMasterplans = masterplanStorage.hasMasterplans(project.uid)

            // Cutouts are only visible if either platform or masterplans exists!
            val displayCutouts = when {
                definition.isMapEnabled && containsPlatformMaps -> true
                containsMasterplans -> true
                else -> false
            }
            entryViewState.displayMapTab.postValue(displayCutouts)
        } else {
            entryViewState.displayMapTab.postValue(false)
        }
    }

    /**
     * The "noMapTiles" toggle picks the source: plans when it is enabled, map storage otherwise.
     * Either way, any result counts as having maps.
     */
    private fun hasPlatformMaps(definitionUid: String?): Boolean {
        if (definitionUid == null) {
            return false
        }

        val platformMaps = if (featureToggle.isFeatureEnabled("noMapTiles")) {
            planStorage.getPlansByDefinitionUid(definitionUid)
        } else {
            mapStorage.getByDefinitionUid(definitionUid)
        }
        return platformMaps.isNotEmpty()
    }

    /**
     * A null entry uid means a new entry is created and saved together with an optional pin.
     * Otherwise the stored entry is loaded, which can be null if it no longer exists.
     */
    private fun getEntryUnderEdit(pinInformation: PinInformation? = null): EntryModel? =
        if (entrySelection.entryUid == null) {
            freshlyCreated = true
            createAndSaveNewEntry(pinInformation).also {
                savePinForNewEntryIfNeeded(it, pinInformation)
            }
        } else {
            freshlyCreated = false
            entryStorage.getByUid(entrySelection.entryUid)
        }

    /**
     * hasMasterplanPin is set before saving, so the stored entry already matches the pin saved
     * right after it.
     */
    private fun createAndSaveNewEntry(pinInformation: PinInformation? = null): EntryModel =
        entryStorage
            .create(definition, true, getClonedTemplateData())
            .also {
                it.hasMasterplanPin = pinInformation != null
            }
            .let {
                entryStorage.saveModel(it)
            }

    private fun savePinForNewEntryIfNeeded(
        entryModel: EntryModel,
        pinInformation: PinInformation? = null
    ) {
        pinInformation?.let {
            createAndSavePin(
                entryUid = entryModel.uid,
                masterplanUid = it.masterplanUid,
                pinPosition = it.position
            )
        }
    }

    /**
     * Parsing the template's JSON text builds a separate JSONObject, so edits to the new entry's
     * data do not alter the template's object. It is null when the definition has no template.
     */
    private fun getClonedTemplateData(): JSONObject? =
        templateStorage.getByDefinitionUid(definition?.uid)?.let { template ->
            JSONObject(template.data.toString())
        }

    /**
     * A missing entry falls into the Edit header.
     */
    private fun setupHeader(entryUnderEdit: EntryModel?) {
        if (entryUnderEdit != null && entryUnderEdit.isNew()) {
            entryViewState.headerState.postValue(EntryEditHeaderState.New)
        } else {
            entryViewState.headerState.postValue(EntryEditHeaderState.Edit)
        }
    }

    /**
     * Three parts: project name, definition name, and either the new-entry label or the entry
     * number. Missing names become empty strings.
     */
    private fun setupBreadcrumb(entry: EntryModel?) {
        entryViewState.breadcrumb.postValue(
            listOf(
                project?.name ?: "",
                definition?.name ?: "",
                if (entry != null && entry.isNew()) {
                    newEntryStringProvider.newEntryBreadcrumb
                } else {
                    entry?.number.toString()
                }
            )
        )
    }

    /**
     * Falls back to an empty title when no definition was loaded.
     */
    private fun setupTitle() {
        entryViewState.title.postValue(definition?.name ?: "")
    }

    companion object {
        /**
         * Simple class name, usable as a log tag.
         */
        val TAG: String = EntryViewModelDelegate::class.java.simpleName
    }

}
