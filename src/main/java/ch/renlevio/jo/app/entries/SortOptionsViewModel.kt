/*
 * Builds the sort dialog's items for a definition on the IO dispatcher and posts them as a
 * one-shot event, then maps the index the user checks back to a sort key. requestShowDialog stores
 * the definition's properties, which getSortPropertyUid later reads, so the dialog must have been
 * requested before an index is resolved. Indices 0 and 1 are the fixed number and date options,
 * and the rest map onto the stored properties in order.
 */
package ch.renlevio.jo.app.entries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.LwPropertyModel
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.device.entries.sort.SortDialogParameters
import ch.renlevio.jo.device.entries.sort.SortOptionsProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sort dialog items: entry number, entry date, then the definition's properties.
 */
class SortOptionsViewModel(
    private val sortOptionsProvider: SortOptionsProvider,
    private val propertyStorage: PropertyStorage
) : ViewModel() {

    /**
     * Written by the IO coroutine and read from the caller's thread, so writes must be visible
     * across threads.
     */
    @Volatile
    private var properties: List<LwPropertyModel> = emptyList()

    private val _showSortDialogCommand = MutableLiveData<LiveDataEvent<SortDialogParameters>>()
    val showSortDialogCommand: LiveData<LiveDataEvent<SortDialogParameters>> = _showSortDialogCommand

    fun requestShowDialog(definition: DefinitionModel) = viewModelScope.launch(Dispatchers.IO) {
        // A null result from storage counts as a definition without properties, which leaves only
        // the two fixed options.
        val definitionProperties = propertyStorage.getLwByDefinition(definition.uid) ?: emptyList()
        properties = definitionProperties
        _showSortDialogCommand.postValue(
            LiveDataEvent(
                SortDialogParameters(
                    sortOptionsProvider.getItemsForSortDialog(definition, definitionProperties),
                    sortOptionsProvider.getIndexOfCheckedItem(definition, definitionProperties)
                )
            )
        )
    }

    /**
     * Example: with properties [a, b], index 3 gives b's uid. Index 5, a negative index or a
     * property without a uid falls back to sorting by number.
     */
    fun getSortPropertyUid(checkedItemIndex: Int): String =
        when (checkedItemIndex) {
            INDEX_OF_NUMBER -> SORT_BY_NUMBER
            INDEX_OF_DATE -> SORT_BY_DATE
            else -> properties.getOrNull(checkedItemIndex - INDEX_OF_FIRST_PROPERTY)?.uid ?: SORT_BY_NUMBER
        }

    /**
     * These positions must match the order in which the sort dialog lists its items.
     */
    companion object {
        private const val INDEX_OF_NUMBER = 0
        private const val INDEX_OF_DATE = 1
        private const val INDEX_OF_FIRST_PROPERTY = 2
        private const val SORT_BY_NUMBER = "system-filter-number"
        private const val SORT_BY_DATE = "system-filter-date"
    }
}
