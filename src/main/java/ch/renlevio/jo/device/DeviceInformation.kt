/*
 * Contract for classifying the device screen as small, based on an activity's display.
 */
package ch.renlevio.jo.device

import android.app.Activity

interface DeviceInformation {
    fun isSmallScreenSize(activity: Activity): Boolean
}
