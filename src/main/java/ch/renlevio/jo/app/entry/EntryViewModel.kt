/*
 * View model for the entry screen. It exposes the screen's view state, delegate and masterplan
 * dialog state, and forwards pin icon and masterplan selections to EntryPinManager.
 */
package ch.renlevio.jo.app.entry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.renlevio.jo.app.entry.pin.EntryPinManager
import ch.renlevio.jo.app.entry.pin.SelectMasterplanDialogViewState
import ch.renlevio.jo.app.projectinfo.MasterplanListItemModel

class EntryViewModel constructor(
        val entryViewState: EntryViewState,
        val entryViewModelDelegate: EntryViewModelDelegate,
        val masterplanDialogViewState: SelectMasterplanDialogViewState,
        private val pinManager: EntryPinManager
) : ViewModel() {

    /**
     * Gives the delegate and the pin manager this view model's coroutine scope, so their work is
     * cancelled when the view model is cleared.
     */
    init {
        entryViewModelDelegate.viewModelScope = viewModelScope
        pinManager.viewModelScope = viewModelScope
    }

    fun pinIconSelected() {
        pinManager.pinIconSelected()
    }

    internal fun onMasterplanSelected(masterplanListItem: MasterplanListItemModel) {
        pinManager.onMasterplanSelected(masterplanListItem)
    }

}
