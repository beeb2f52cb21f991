/*
 * Holds the observable state of an entry's attachment screen. Lasting states such as the list, the
 * dialogs and button visibility sit beside one-shot events, wrapped in LiveDataEvent, for errors
 * and display requests. The init block seeds the lasting states so observers get a defined value
 * at once: the list is loading, no processing dialog or add button is shown, and the recording
 * dialog is hidden.
 */
package ch.renlevio.jo.app.entry.attachments

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.app.common.ViewModelException
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.entry.ListItemSelectionState
import ch.renlevio.jo.data.models.MediaModel

class EntryAttachmentViewState {

    val attachmentListState = MutableLiveData<AttachmentListState>()
    val mediaProcessingDialogState = MutableLiveData<Boolean>()
    val mediaErrorEvent = MutableLiveData<LiveDataEvent<ViewModelException>>()
    val selectionModeState = MutableLiveData<ListItemSelectionState>()
    val displayImageRequest = MutableLiveData<LiveDataEvent<MediaModel>>()
    val displayUnknownFileTypeError = MutableLiveData<LiveDataEvent<Unit>>()
    val displayOtherMedia = MutableLiveData<LiveDataEvent<DisplayMediaRequest>>()
    val displayPhotoEditor = MutableLiveData<LiveDataEvent<EditNewPhotoRequest>>()
    val displayAddAttachmentButton = MutableLiveData<Boolean>()
    val recordingDialogState = MutableLiveData<AudioRecordingDialogState>()

    /**
     * Assigning value directly must happen on the main thread, so this object has to be created
     * there.
     */
    init {
        attachmentListState.value = AttachmentListState.Loading
        mediaProcessingDialogState.value = false
        displayAddAttachmentButton.value = false
        recordingDialogState.value = AudioRecordingDialogState.Hidden
    }
}
