/*
 * Builds the camera pipeline for QR code scanning. Window information from the activity's
 * WindowManager feeds CameraUtilities, which, together with the error reporter and the activity,
 * forms the scan camera. A CameraManager is obtained from the system, and the image processor
 * reports decoded results straight back to the activity. Every provider shares QrCodeScanScope, so
 * one instance of each lives per component.
 */
package ch.renlevio.jo.app.injection

import android.content.Context
import android.hardware.camera2.CameraManager

import ch.renlevio.jo.app.injection.annotations.QrCodeScanScope
import ch.renlevio.jo.app.qrcode.QrCodeScanActivity
import ch.renlevio.jo.device.camera.CameraUtilities
import ch.renlevio.jo.device.camera.WindowInformation
import ch.renlevio.jo.device.camera.WindowInformationImpl
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.qrcode.ImageProcessor
import ch.renlevio.jo.device.qrcode.QrCodeImageProcessor
import ch.renlevio.jo.device.qrcode.QrCodeScanCamera
import ch.renlevio.jo.device.qrcode.QrCodeScanCameraImpl

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
object QrCodeScanActivityModule {

    @QrCodeScanScope
    @Provides
    @JvmStatic
    fun provideCameraUtilities(windowInformation: WindowInformation): CameraUtilities {
        return CameraUtilities(windowInformation)
    }

    @QrCodeScanScope
    @Provides
    @JvmStatic
    fun provideQrCodeScanCamera(
        cameraUtilities: CameraUtilities,
        errorReporter: ErrorReporter,
        qrCodeScanActivity: QrCodeScanActivity
    ): QrCodeScanCamera {
        return QrCodeScanCameraImpl(qrCodeScanActivity, cameraUtilities, errorReporter)
    }

    @QrCodeScanScope
    @Provides
    @JvmStatic
    fun provideCameraManager(qrCodeScanActivity: QrCodeScanActivity): CameraManager {
        // The camera service is looked up through the application context rather than through the
        // activity, and the result is cast directly to CameraManager.
        return qrCodeScanActivity.applicationContext.getSystemService(Context.CAMERA_SERVICE)
                as CameraManager
    }

    @QrCodeScanScope
    @Provides
    @JvmStatic
    fun provideWindowInformation(qrCodeScanActivity: QrCodeScanActivity): WindowInformation {
        return WindowInformationImpl(qrCodeScanActivity.windowManager)
    }

    @QrCodeScanScope
    @Provides
    @JvmStatic
    fun provideImageProcessor(
        errorReporter: ErrorReporter,
        qrCodeScanActivity: QrCodeScanActivity
    ): ImageProcessor {
        // The bound reference qrCodeScanActivity::onQrCodeFound ties the processor to this
        // particular activity instance. Found codes are delivered to it, and the processor holds a
        // reference to it for as long as the processor lives.
        return QrCodeImageProcessor(errorReporter, qrCodeScanActivity::onQrCodeFound)
    }
}
