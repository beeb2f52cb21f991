/*
 * Holds the entry screen's view state and delegate, and ties the delegate to this ViewModel's
 * coroutine scope and lifetime.
 */
package ch.renlevio.jo.app.entry.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class EntryDataViewModel(
    val entryDataViewState: EntryDataViewState,
    val entryDataViewModelDelegate: EntryDataViewModelDelegate
) : ViewModel() {

    init {
        // The scope is handed over at construction, so the delegate has it before any of its work
        // can start.
        entryDataViewModelDelegate.viewModelScope = viewModelScope
    }

    override fun onCleared() {
        super.onCleared()
        // Lets the delegate release its own resources when the ViewModel is discarded.
        entryDataViewModelDelegate.onCleared()
    }
}
