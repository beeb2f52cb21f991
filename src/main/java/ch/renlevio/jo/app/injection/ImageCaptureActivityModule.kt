/*
 * Builds the camera object graph for ImageCaptureActivity. Two chains start from the activity: its
 * window manager becomes WindowInformation and then CameraUtilities, while its camera system
 * service becomes a CameraInformationProvider and then a CameraZoomRectProvider. Both chains feed
 * ImageCaptureCamera, together with location, event and error reporting. A separate pair wraps a
 * scale listener built on the activity in a ScaleGestureDetector, and two ViewModel factories
 * cover image capture and aspect ratio. Dagger derives the construction order from the parameter
 * types, and every binding is scoped, so consumers within one component share a single instance of
 * each dependency.
 */
package ch.renlevio.jo.app.injection

import android.content.Context
import android.hardware.camera2.CameraManager
import android.view.ScaleGestureDetector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.app.camera.AspectRatioViewModel
import ch.renlevio.jo.app.camera.CameraPreviewScaleListener
import ch.renlevio.jo.app.camera.ImageCaptureActivity
import ch.renlevio.jo.app.camera.ImageCaptureViewModel
import ch.renlevio.jo.app.injection.annotations.ImageCaptureActivityScope
import ch.renlevio.jo.device.camera.CameraInformationProvider
import ch.renlevio.jo.device.camera.CameraInformationProviderImpl
import ch.renlevio.jo.device.camera.CameraUtilities
import ch.renlevio.jo.device.camera.CameraZoomRectProvider
import ch.renlevio.jo.device.camera.CameraZoomRectProviderImpl
import ch.renlevio.jo.device.camera.WindowInformation
import ch.renlevio.jo.device.camera.WindowInformationImpl
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.location.DeviceLocationProvider
import ch.renlevio.jo.device.photoview.ImageCaptureCamera
import ch.renlevio.jo.device.photoview.ImageCaptureCameraImpl
import ch.renlevio.jo.device.reporting.EventReporter

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

/**
 * Dagger module for the [ImageCaptureActivity].
 */
@Module
object ImageCaptureActivityModule {

    @ImageCaptureActivityScope
    @Provides
    @JvmStatic
    fun provideWindowInformation(imageCaptureActivity: ImageCaptureActivity): WindowInformation {
        // Reads the window manager from the activity itself, so this binding depends on the
        // activity instance bound in this graph.
        val windowManager =
            imageCaptureActivity.windowManager
        return WindowInformationImpl(windowManager)
    }

    @ImageCaptureActivityScope
    @Provides
    @JvmStatic
    fun provideCameraUtilities(
        windowInformation: WindowInformation
    ): CameraUtilities {
        // Takes the WindowInformation interface, so whatever binding the graph holds for it, here
        // the one provided above, ends up in CameraUtilities.
        return CameraUtilities(windowInformation)
    }

    @ImageCaptureActivityScope
    @Provides
    @JvmStatic
    fun provideImageCaptureCamera(
        imageCaptureActivity: ImageCaptureActivity,
        cameraUtilities: CameraUtilities,
        cameraZoomRectProvider: CameraZoomRectProvider,
        deviceLocationProvider: DeviceLocationProvider,
        eventReporter: EventReporter,
        errorReporter: ErrorReporter
    ): ImageCaptureCamera {
        // Receives the scoped CameraUtilities and CameraZoomRectProvider, so it shares those
        // instances with any other consumer in this scope instead of getting its own copies.
        return ImageCaptureCameraImpl(
            imageCaptureActivity,
            cameraUtilities,
            cameraZoomRectProvider,
            deviceLocationProvider,
            eventReporter,
            errorReporter
        )
    }

    @ImageCaptureActivityScope
    @Provides
    @JvmStatic
    fun provideCameraManager(activity: ImageCaptureActivity): CameraManager {
        // The non-null cast throws if getSystemService returns null or an object of another type,
        // so null is never injected.
        return activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    @ImageCaptureActivityScope
    @Provides
    @JvmStatic
    fun provideCameraInformationProvider(cameraManager: CameraManager): CameraInformationProvider {
        return CameraInformationProviderImpl(
            cameraManager
        )
    }

    @ImageCaptureActivityScope
    @Provides
    @JvmStatic
    fun provideCameraZoomRectProvider(cameraInformationProvider: CameraInformationProvider): CameraZoomRectProvider {
        return CameraZoomRectProviderImpl(
            cameraInformationProvider
        )
    }

    @ImageCaptureActivityScope
    @Provides
    @JvmStatic
    fun provideCameraPreviewScaleListener(imageCaptureActivity: ImageCaptureActivity): CameraPreviewScaleListener {
        // The listener is built on the activity, and because it is scoped, it is the same instance
        // that the gesture detector below reports to.
        return CameraPreviewScaleListener(
            imageCaptureActivity
        )
    }

    @ImageCaptureActivityScope
    @Provides
    @JvmStatic
    fun provideCameraPreviewScaleGestureDetector(
        imageCaptureActivity: ImageCaptureActivity,
        cameraPreviewScaleListener: CameraPreviewScaleListener
    ): ScaleGestureDetector {
        // The activity serves as the Context the detector needs, and the detector reports the
        // scale gestures it recognises to the scoped listener.
        return ScaleGestureDetector(
            imageCaptureActivity,
            cameraPreviewScaleListener
        )
    }

    @ImageCaptureActivityScope
    @Provides
    @JvmStatic
    fun provideImageCaptureViewModelFactory(captureImageFileHandler: CaptureImageFileHandler): ViewModelFactory<ImageCaptureViewModel> =
        ViewModelFactoryImpl<ImageCaptureViewModel>(object : ViewModelProvider.Factory {
            // aClass is not consulted; each call yields a fresh ImageCaptureViewModel over the
            // same scoped file handler.
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ImageCaptureViewModel(
                    captureImageFileHandler
                ) as T
            }
        }, ImageCaptureViewModel::class.java)

    @ImageCaptureActivityScope
    @Provides
    @JvmStatic
    fun provideAspectRatioViewModelFactory(): ViewModelFactory<AspectRatioViewModel> =
        ViewModelFactoryImpl<AspectRatioViewModel>(object : ViewModelProvider.Factory {
            // AspectRatioViewModel takes no constructor arguments, so this factory captures
            // nothing and builds a new instance on each call.
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return AspectRatioViewModel() as T
            }
        }, AspectRatioViewModel::class.java)
}
