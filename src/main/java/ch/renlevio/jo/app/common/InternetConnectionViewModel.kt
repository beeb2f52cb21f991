/*
 * Relays connectivity changes to observers. After startListeningInternetConnectionState registers
 * this view model with the monitor, each callback is wrapped as an InternetStateEvent in
 * internetConnectionState. isConnected asks the monitor directly instead.
 */
package ch.renlevio.jo.app.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.common.livedata.event.InternetStateEvent
import ch.renlevio.jo.device.ConnectivityMonitor
import ch.renlevio.jo.device.legacy.listeners.OnConnectionChangedListener

class InternetConnectionViewModel(
    private val connectivityMonitor: ConnectivityMonitor
) : ViewModel(), OnConnectionChangedListener {

    val internetConnectionState = MutableLiveData<LiveDataEvent<InternetStateEvent>>()

    fun isConnected(): Boolean = connectivityMonitor.hasInternet()

    override fun onChangeInternetConnection(isOnline: Boolean, networkType: Int) {
        // postValue is used because this callback may arrive off the main thread.
        internetConnectionState.postValue(LiveDataEvent(InternetStateEvent(isOnline, networkType)))
    }

    fun startListeningInternetConnectionState() {
        connectivityMonitor.startListeningInternetConnectionState(this)
    }

    fun stopListeningInternetConnectionState() {
        connectivityMonitor.stopListeningInternetConnectionState(this)
    }
}
