package ch.renlevio.jo.app.contractor.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class ContractorEntryFilterViewModel(filterOptionLabelProvider: FilterOptionLabelProvider,
                                     private val definitionStorage: DefinitionStorage,
                                     private val filterMapperUpdateHandler: FilterMapperUpdateHandler,
                                     private val coroutineContext: CoroutineContext = Dispatchers.Default) : ViewModel() {

    private var definition: DefinitionModel? = null
    val filterOptions = MutableLiveData<List<ContractorFilterOption>>()

    /**
     * The list order is the stored value: index 0 is all entries, 1 editable only, 2 non-editable
     * only. Reordering changes what saved contractorFilter values mean. Index 0 starts checked.
     */
    private val filterOptionsList =
        listOf(
            ContractorFilterOption(filterOptionLabelProvider.allEntriesLabel, true),
            ContractorFilterOption(filterOptionLabelProvider.onlyEditableLabel, false),
            ContractorFilterOption(filterOptionLabelProvider.onlyNonEditableLabel, false)
        )

    /**
     * This runs on coroutineContext, Dispatchers.Default unless injected, so LiveData updates
     * below use postValue.
     */
    fun initialize(definitionUid: String) = viewModelScope.launch(coroutineContext) {
        definition = definitionStorage.getByUid(definitionUid)

        definition?.also {
            // read from settings and set currently selected
            val contractorFilterIndex = it.contractorFilter
            // A stored value outside 0..2 throws IndexOutOfBoundsException here, and the listener
            // is then never started.
            val chosenFilterOption = filterOptionsList[contractorFilterIndex]

            // Index 0 is already checked, so selecting it again would only post a redundant
            // update.
            if (!chosenFilterOption.checked) {
                selectEntryFilterOption(chosenFilterOption)
            }

            // The listener starts only when the definition exists, matching stopListeners, which
            // ends it by that definition's uid.
            filterMapperUpdateHandler.startChangeListener(it, FilterType.List)
        }

        // This is posted even when no definition is found, so the view still gets the default
        // list.
        filterOptions.postValue(filterOptionsList)
    }

    fun stopListeners() {
        definition?.also {
            filterMapperUpdateHandler.endChangeListener(it.uid, FilterType.List)
        }
    }

    /**
     * If the user selects a filter type, save it to storage and select it in the view
     */
    fun onEntryFilterOptionClicked(item: ContractorFilterOption) {
        // Clicking the option that is already selected neither re-posts nor saves.
        if (!item.checked) {
            // set selected filter in view
            selectEntryFilterOption(item)

            // save selected filter
            persistSelectedFilter(item)
        }
    }

    /**
     * Only one filter option should be selected at a time
     *
     * @param item the option which was chosen / selected
     */
    private fun selectEntryFilterOption(item: ContractorFilterOption) {
        // set selected
        filterOptionsList.forEach { it.checked = it == item }
        // The same list instance is mutated and posted again.
        filterOptions.postValue(filterOptionsList)
    }

    /**
     * If any filter option is selected, persist that option
     *
     * @param item the option which was chosen / selected
     */
    private fun persistSelectedFilter(item: ContractorFilterOption) = viewModelScope.launch(coroutineContext) {
        definition?.also {
            // set integer value
            it.contractorFilter = filterOptionsList.indexOf(item)

            Timber.w("updating ${it.contractorFilter} $item")

            // actually save
            definition = definitionStorage.saveModel(it)
        }
    }
}
