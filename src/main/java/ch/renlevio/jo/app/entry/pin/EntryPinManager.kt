package ch.renlevio.jo.app.entry.pin

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.entry.EntryViewState
import ch.renlevio.jo.app.entry.EntryWithMasterplanSelection
import ch.renlevio.jo.app.projectinfo.MasterplanListItemModel
import ch.renlevio.jo.app.projectinfo.MasterplansListItemStorage
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.storages.ProjectStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Routes pin icon taps to the masterplan dialog or the pin detail screen; every update uses
 * postValue because loading runs off the main thread.
 */
class EntryPinManager(
    private val masterplanDialogViewState: SelectMasterplanDialogViewState,
    private val entryViewState: EntryViewState,
    private val masterplansListItemStorage: MasterplansListItemStorage,
    private val projectStorage: ProjectStorage,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) {

    // must be set by the owner before loading the masterplan selection data
    lateinit var viewModelScope: CoroutineScope

    /**
     * Called when user clicks on the pin icon.
     *
     * Shows a masterplan selection dialog if the entry has no masterplan pin yet, otherwise
     * navigates to the pin details screen.
     */
    fun pinIconSelected() {
        val entry = entryViewState.requireEntry()
        if (shouldDisplayMasterplanSelection(entry)) {
            // The dialog opens before its data exists; the title and list arrive later from the
            // coroutine.
            masterplanDialogViewState.dialogVisible.postValue(true)
            loadDataForMasterplanSelectionDialog(entry.projectUid)
        } else {
            entryViewState.navigateToPinDetail.postValue(LiveDataEvent(entry.uid))
        }
    }

    /**
     * Called when user clicks on a masterplan in the selection dialog.
     */
    internal fun onMasterplanSelected(masterplanListItem: MasterplanListItemModel) {
        val entry = entryViewState.requireEntry()
        masterplanDialogViewState.dialogVisible.postValue(false)
        // The masterplan id is passed on as a string uid together with the entry uid.
        entryViewState.navigateToPinDetailForNewPinEvent.postValue(
            LiveDataEvent(
                EntryWithMasterplanSelection(
                    entryUid = entry.uid,
                    masterplanUid = masterplanListItem.id.toString()
                )
            )
        )
    }

    /**
     * Runs on coroutineContext, Default unless injected, inside viewModelScope, so it is cancelled
     * with that scope and throws if the scope was never set.
     */
    private fun loadDataForMasterplanSelectionDialog(projectUid: String) = viewModelScope.launch(coroutineContext) {
        // The title is posted before the possibly slower list load.
        updateDialogTitle(projectUid)

        val listItems = masterplansListItemStorage.loadMasterplanList(projectUid)
        masterplanDialogViewState.masterplanListItems.postValue(listItems)
    }

    private fun updateDialogTitle(projectUid: String) = masterplanDialogViewState.dialogTitle.postValue(projectStorage.getByUid(projectUid).name)

    private fun shouldDisplayMasterplanSelection(entry: EntryModel) =
        // asks for masterplan if no existing pin is here
        !entry.hasMasterplanPin
}
