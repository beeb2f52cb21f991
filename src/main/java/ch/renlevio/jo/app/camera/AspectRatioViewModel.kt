/*
 * Keeps the selected camera aspect ratio, square by default. Each change posts the new value
 * wrapped in a LiveDataEvent for observers.
 */
package ch.renlevio.jo.app.camera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.device.common.AspectRatio

class AspectRatioViewModel : ViewModel() {
    val updateAspectRatioEvent: MutableLiveData<LiveDataEvent<AspectRatio>> =
        MutableLiveData<LiveDataEvent<AspectRatio>>()
    var selectedAspectRatio: AspectRatio = AspectRatio.SQUARE

    fun updateAspectRatio(aspectRatio: AspectRatio) {
        selectedAspectRatio = aspectRatio
        updateAspectRatioEvent.postValue(LiveDataEvent(aspectRatio))
    }
}
