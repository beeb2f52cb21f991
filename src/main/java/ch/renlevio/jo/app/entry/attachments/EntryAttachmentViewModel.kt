/*
 * Holds the attachment view state and a delegate, handing the delegate this ViewModel's coroutine
 * scope at construction and forwarding onCleared to it.
 */
package ch.renlevio.jo.app.entry.attachments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class EntryAttachmentViewModel(val entryAttachmentViewState: EntryAttachmentViewState, val entryAttachmentViewModelDelegate: EntryAttachmentViewModelDelegate) : ViewModel() {

    init {
        entryAttachmentViewModelDelegate.viewModelScope = viewModelScope
    }

    override fun onCleared() {
        super.onCleared()
        entryAttachmentViewModelDelegate.onCleared()
    }
}
