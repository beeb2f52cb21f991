/*
 * A lifecycle owner that also exposes the TextureView used as the camera output.
 */
package ch.renlevio.jo.device.camera

import android.view.TextureView

import androidx.lifecycle.LifecycleOwner

interface CameraOwner : LifecycleOwner {
    val outputTextureView: TextureView
}
