/*
 * Loads a media record, follows its chain of edits to the newest version, and publishes that
 * version's bitmap, subject and edit permissions through LiveData. Loading runs in a GlobalScope
 * coroutine on the injected context, Dispatchers.Default unless given, so results are sent with
 * postValue. The edit flags start false, and each completed load posts true for enableEditOption.
 */
package ch.renlevio.jo.app.photoview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.legacy.helpers.PhotoBitmapProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

 class PhotoViewModel(private val mediaStorage: MediaStorage, private val photoBitmapProvider: PhotoBitmapProvider,
                           private val userSessionInformation: UserSessionInformation, private val coroutineContext: CoroutineContext = Dispatchers.Default) : ViewModel() {

    val showEditOption = MutableLiveData<Boolean>().apply { value = false }
    val enableEditOption = MutableLiveData<Boolean>().apply { value = false }
    val imageLoadedEvent = MutableLiveData<LiveDataEvent<ImageLoadedEvent>>()


    fun loadMedia(mediaUid: String?) {
        // Launched in GlobalScope, so the coroutine is not cancelled when this view model is
        // cleared.
        GlobalScope.launch(coroutineContext) {
            loadMediaModel(mediaUid)
        }
    }

    fun editOptionSelected() {
        // Set directly rather than posted, so it must be called on the main thread.
        enableEditOption.value = false
    }

    // Follows the chain of edits until the latest version of the media is reached
    private fun loadMediaModel(mediaUid: String?) {
        val mediaModel: MediaModel = mediaStorage.getByUid(mediaUid)
        if (mediaModel.mediaHasEdit()) {
            // Recurses until it reaches a model with no edit, one call per link in the chain.
            loadMediaModel(mediaModel.uidOfEditedMediaModel)
        } else {
            actualMediaModelLoaded(mediaModel)
        }
    }

    private fun actualMediaModelLoaded(mediaModel: MediaModel) {
        val bitmap = photoBitmapProvider.provideBitmap(mediaModel)
        // A null subject becomes an empty string before it is published.
        val subject = getSubjectForMedia(mediaModel) ?: ""

        imageLoadedEvent.postValue(LiveDataEvent(ImageLoadedEvent(bitmap, subject)))
        showEditOption.postValue(isPhotoEditEnabled(mediaModel))
        enableEditOption.postValue(true)
    }

    private fun isPhotoEditEnabled(mediaModel: MediaModel): Boolean {
        when {
            // Plan cutouts are never editable; contractors may edit only when status equals 1, and
            // other users unless status equals 3.
            userSessionInformation.isContractor -> {
                if (mediaStorage.isPlanCutout(mediaModel)) {
                    return false
                }

                if (mediaModel.status != 1) {
                    return false
                }
            }
            else -> {
                if (mediaStorage.isPlanCutout(mediaModel)) {
                    return false
                }

                if (mediaModel.status == 3) {
                    return false
                }
            }
        }
        return true
    }

    private fun getSubjectForMedia(mediaModel: MediaModel?): String? {
        // Uses the name when it is set, and the filename when the name is null or empty.
        return when {
            (mediaModel?.name.isNullOrEmpty()) -> mediaModel?.filename
            else -> mediaModel?.name
        }
    }
}
