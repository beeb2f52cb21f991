/*
 * Reads the rotation and size from the window manager's default display on every access.
 */
package ch.renlevio.jo.device.camera

import android.graphics.Point
import android.util.Size
import android.view.WindowManager

class WindowInformationImpl(private val windowManager: WindowManager) : WindowInformation {
    override val surfaceRotationConstant: Int
        get() {
            val display = windowManager.defaultDisplay
            return display.rotation
        }

    /**
     * For example, a 1080x1920 portrait display yields Size(1920, 1080), so width holds the
     * screen's vertical extent.
     */
    override val size: Size
        get() {
            val screenSize = Point()
            windowManager.defaultDisplay.getSize(screenSize)

            // width and height are swapped on purpose
            return Size(screenSize.y, screenSize.x)
        }
}
