/*
 * Decides whether a screen is small by measuring the activity's default display in
 * density-independent pixels.
 */
package ch.renlevio.jo.device

import android.app.Activity
import android.util.DisplayMetrics

class DeviceInformationImpl : DeviceInformation {

    /**
     * Converts the display's pixel size to dp and reports small when either side is under 500 dp.
     * For example, 1080x1920 px at density 3 is 360x640 dp, and 360 < 500 gives true.
     */
    override fun isSmallScreenSize(activity: Activity): Boolean {
        val metrics = DisplayMetrics()
        val windowManager = activity.windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        val density = metrics.density
        val dpWidth = metrics.widthPixels / density
        val dpHeight = metrics.heightPixels / density
        return dpWidth < REQUIRED_DP_HEIGHT_FOR_LANDSCAPE || dpHeight < REQUIRED_DP_HEIGHT_FOR_LANDSCAPE
    }

    companion object {
        private const val REQUIRED_DP_HEIGHT_FOR_LANDSCAPE = 500
    }
}
