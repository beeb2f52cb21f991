/*
 * Forwards each connectivity query and each listener registration to the ConnectivityUtils
 * helpers, using the application context it was built with.
 */
package ch.renlevio.jo.device

import android.content.Context
import android.net.ConnectivityManager

import ch.renlevio.jo.device.legacy.helpers.ConnectivityUtils
import ch.renlevio.jo.device.legacy.listeners.OnConnectionChangedListener

class ConnectivityMonitorImpl(private val applicationContext: Context) : ConnectivityMonitor {
    override fun hasInternet(): Boolean {
        return ConnectivityUtils.hasInternetConnection(applicationContext)
    }

    override fun hasWifiConnection(): Boolean {
        // Same check as hasInternet, but limited to the Wi-Fi network type.
        return ConnectivityUtils.hasInternetConnection(applicationContext, ConnectivityManager.TYPE_WIFI)
    }

    override fun startListeningInternetConnectionState(listener: OnConnectionChangedListener) {
        ConnectivityUtils.getHolderInstance().addOnConnectionChangedListener(listener)
    }

    /**
     * Listeners are held by the object from getHolderInstance, not by this instance, so stopping
     * should pass the same listener object that was used to start.
     */
    override fun stopListeningInternetConnectionState(listener: OnConnectionChangedListener) {
        ConnectivityUtils.getHolderInstance().removeOnConnectionChangedListener(listener)
    }
}
