/*
 * Contract for the display's rotation constant and its size.
 */
package ch.renlevio.jo.device.camera

import android.util.Size

interface WindowInformation {
    val surfaceRotationConstant: Int
    val size: Size
}
