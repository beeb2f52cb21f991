/*
 * Geometry helpers for fitting a camera preview to the screen, driven by the display rotation that
 * WindowInformation reports. The transform scales the preview about the screen centre to undo
 * aspect distortion, then counter-rotates it by the window rotation. The aspect-ratio helper flips
 * the requested ratio depending on orientation. An unknown rotation constant makes the degree
 * lookup throw, and that exception also propagates out of the transform.
 */
package ch.renlevio.jo.device.camera

import android.graphics.Matrix
import android.util.Rational
import android.util.Size
import android.view.Surface
import android.view.ViewGroup

class CameraUtilities(private val windowInformation: WindowInformation) {
    fun getCameraPreviewToScreenViewTransform(camera: Size, screen: Size): Matrix {
        val matrix = Matrix()
        val screenCenterX = screen.width / 2f
        val screenCenterY = screen.height / 2f
        // Compares the screen aspect with the camera aspect, using the camera's sides swapped. For
        // example, camera 1440x1080 on screen 1080x2160 gives 2160*1080/1440/1080 = 1.5, so x is
        // stretched 1.5 times. The first product is computed in Int before the float division.
        // When the result is 1 or less, the other branch stretches y by its reciprocal instead.
        val xScale = screen.height * camera.height / camera.width.toFloat() / screen.width
        if (xScale > 1) {
            matrix.postScale(xScale, 1f, screenCenterX, screenCenterY)
        } else {
            // the camera preview is narrower then the screen, scale him up
            matrix.postScale(
                1f,
                (camera.width * screen.width).toFloat() / camera.height / screen.height,
                screenCenterX,
                screenCenterY
            )
        }
        // Rotates about the screen centre, opposite to the display rotation. Because this is
        // applied after the scale, the scaling acts in unrotated screen axes.
        matrix.postRotate(-windowRotationInDegrees.toFloat(), screenCenterX, screenCenterY)
        return matrix
    }

    val windowRotationInDegrees: Int
        get() {
            val surfaceRotationConstant = windowInformation.surfaceRotationConstant
            // Any value outside the four Surface rotation constants throws.
            when (surfaceRotationConstant) {
                Surface.ROTATION_0 -> return 0
                Surface.ROTATION_90 -> return 90
                Surface.ROTATION_180 -> return 180
                Surface.ROTATION_270 -> return 270
                else -> throw IllegalArgumentException("$surfaceRotationConstant is not a surface constant")
            }
        }

    fun updateTexture(cameraOwner: CameraOwner) {
        val textureView = cameraOwner.outputTextureView
        // The parent must be a non-null ViewGroup, or this cast throws.
        val parent = textureView.parent as ViewGroup
        // Removing the view and re-adding it at index 0 makes the texture the parent's first
        // child, so it is drawn beneath its siblings.
        parent.removeView(textureView)
        parent.addView(textureView, 0)
    }

    fun getTargetAspectRatio(requestedAspectRatio: Size): Rational {
        // At rotation 90 or 270 the ratio is width:height, otherwise height:width. For example,
        // Size(4, 3) at ROTATION_0 gives 3/4.
        return if (windowInformation.surfaceRotationConstant == Surface.ROTATION_90 || windowInformation.surfaceRotationConstant == Surface.ROTATION_270) {
            Rational(requestedAspectRatio.width, requestedAspectRatio.height)
        } else Rational(
            requestedAspectRatio.height, requestedAspectRatio.width
        )
    }

    val surfaceRotationConstant: Int
        get() = windowInformation.surfaceRotationConstant
}
