/*
 * Loads the entries of a definition that carry no pin yet, hands the first refreshed list to a
 * shared view state, and links a chosen pin position to an entry. loadEntries builds a query from
 * the definition's list filter, attaches the listener and starts the query. On the first Refresh
 * the listener posts the list and an empty flag, then detaches. All work runs on the given context
 * (Default unless overridden), so values are posted rather than set.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.data.dataquery.DataEnumerationQuery
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorageLegacy
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class LinkEntryViewModelDelegate(
    private val linkEntryViewState: LinkEntryViewState,
    private val entryPinEditor: EntryPinEditor,
    private val entryStorage: EntryStorageLegacy,
    private val entryTitlesProvider: EntryTitlesProvider,
    private val filterStorage: FilterStorageLegacy,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) {
    private var entriesQuery: DataEnumerationQuery? = null
    /**
     * Must be assigned before loadEntries or linkPinToEntry runs, or the lateinit access throws.
     */
    lateinit var viewModelScope: CoroutineScope

    private val entriesQueryListener = object : DataEnumerationQuery.ChangeListener {
        override fun onChange(change: DataEnumerationQuery.ChangeEvent) {
            onEntriesQueryChange(change)
        }
    }

    fun loadEntries(definitionModel: DefinitionModel) {
        viewModelScope.launch(coroutineContext) {
            loadEntriesQuery(definitionModel)
            // The listener is added before start so it is already in place when the query begins.
            entriesQuery?.addChangeListener(entriesQueryListener)
            entriesQuery?.start()
        }
    }

    fun finishLinking() {
        // Posting null clears each value so a later linking starts with no leftover link, warning
        // or list.
        linkEntryViewState.pinIsLinkedToEntry.postValue(null)
        linkEntryViewState.showNoEntriesWarning.postValue(null)
        linkEntryViewState.entriesListUpdate.postValue(null)
    }

    fun linkPinToEntry(
        masterplanUid: String,
        pinPosition: PersistentPinPosition,
        entryUid: String
    ) {
        viewModelScope.launch(coroutineContext) {
            entryPinEditor.addPinToEntry(
                masterplanUid,
                entryUid,
                pinPosition
            )

            // Posted only after addPinToEntry returns; if that call throws, no uid is posted.
            linkEntryViewState.pinIsLinkedToEntry.postValue(entryUid)
        }
    }

    private fun stopObservingEntries() {
        entriesQuery?.let {
            it.removeChangeListener(entriesQueryListener)
            it.stop()
        }
    }


    private fun loadEntriesQuery(definition: DefinitionModel) {
        // Uses the definition's List filter, creating it if it does not exist yet.
        val orCreateByDefinition =
            filterStorage.getOrCreateByDefinition(definition.uid, FilterType.List)
        entriesQuery = entryStorage.getEnumerationQueryByDefinitionWithoutPins(
            definition, orCreateByDefinition,
            entryTitlesProvider
        )
    }

    // Only the first refresh is needed; observation stops after it.
    private fun onEntriesQueryChange(event: DataEnumerationQuery.ChangeEvent) {
        // Other change events are ignored and leave the listener attached.
        if (event is DataEnumerationQuery.ChangeEvent.Refresh) {
            linkEntryViewState.entriesListUpdate.postValue(event.enumeration)
            // For example, 0 items posts true and 5 items posts false.
            linkEntryViewState.showNoEntriesWarning.postValue(event.enumeration.itemCount == 0)
            stopObservingEntries()
        }
    }
}
