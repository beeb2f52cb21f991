/*
 * Holds the view state and hands lifecycle to the delegate: the delegate gets viewModelScope at
 * construction and onCleared when this ViewModel is cleared.
 */
package ch.renlevio.jo.app.entry.maps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class EntryMapListViewModel(
        val entryMapListViewState: EntryMapListViewState,
        val entryMapListViewModelDelegate: EntryMapListViewModelDelegate
) : ViewModel() {

    init {
        // The delegate must not use its scope before this init block runs.
        entryMapListViewModelDelegate.viewModelScope = viewModelScope
    }

    override fun onCleared() {
        super.onCleared()
        entryMapListViewModelDelegate.onCleared()
    }
}
