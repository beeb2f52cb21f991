/*
 * Reports the longer side, in pixels, of the device's default display.
 */
package ch.renlevio.jo.device.common

import android.graphics.Point
import android.view.WindowManager
import kotlin.math.max

class DisplayInformationProvider(private val windowManager: WindowManager) {
    fun getMaxDisplayLengthPx(): Int {
        val defaultDisplay = windowManager.defaultDisplay
        val size = Point()
        defaultDisplay.getRealSize(size)

        // The larger of width and height does not depend on orientation; 1080 by 2340 gives 2340.
        return max(size.x, size.y)
    }
}
