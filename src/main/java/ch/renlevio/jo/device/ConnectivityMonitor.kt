/*
 * Contract for checking internet and Wi-Fi reachability and for subscribing listeners to changes
 * in connection state.
 */
package ch.renlevio.jo.device

import ch.renlevio.jo.device.legacy.listeners.OnConnectionChangedListener

interface ConnectivityMonitor {
    fun hasInternet(): Boolean
    fun hasWifiConnection(): Boolean
    fun startListeningInternetConnectionState(listener: OnConnectionChangedListener)
    fun stopListeningInternetConnectionState(listener: OnConnectionChangedListener)
}
