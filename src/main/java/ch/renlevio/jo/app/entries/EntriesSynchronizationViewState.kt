/*
 * Holds the LiveData channels through which synchronization commands, dialog states and events
 * reach the UI, plus one plain mutable blocking flag.
 */
package ch.renlevio.jo.app.entries

import androidx.lifecycle.MutableLiveData

import ch.renlevio.jo.app.common.livedata.LiveDataEvent

class EntriesSynchronizationViewState {
    val showNoInternetToastCommand = MutableLiveData<LiveDataEvent<Unit>>()

    val showSelectUploadModeDialog = MutableLiveData<LiveDataEvent<Unit>>()

    val showProgressDialogCommand = MutableLiveData<LiveDataEvent<Unit>>()

    val cancelProgressDialogCommand = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * Unlike the other commands, this event carries an Int payload rather than Unit.
     */
    val showConflictDialog = MutableLiveData<LiveDataEvent<Int>>()

    /**
     * These hold the dialog state directly, not wrapped in LiveDataEvent, so an observer sees the
     * latest state value.
     */
    val downloadProgressDialogState = MutableLiveData<DownloadProgressDialogState>()

    val uploadProgressDialogState = MutableLiveData<UploadProgressDialogState>()

    val uploadFailedEvent = MutableLiveData<LiveDataEvent<Unit>>()

    val invalidateOptionsMenuEvent = MutableLiveData<LiveDataEvent<Unit>>()

    var isSynchronisationBlocked: Boolean = false
}
