/*
 * Carries whether the device is online together with an integer network type.
 */
package ch.renlevio.jo.app.common.livedata.event

data class InternetStateEvent(
        val isOnline: Boolean,
        val networkType: Int)
