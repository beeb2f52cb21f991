/*
 * Supplies the QrCodeScanCamera from three inputs: CameraUtilities, an ErrorReporter and the
 * QrCodeScanActivity. On each get() call the providers are resolved in that order. The results go
 * to QrCodeScanActivityModule.provideQrCodeScanCamera, and a null result is rejected with a
 * NullPointerException. CameraUtilities is the type the CameraUtilities factory in this package
 * builds from WindowInformation.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.qrcode.QrCodeScanActivity;
import ch.renlevio.jo.device.camera.CameraUtilities;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.qrcode.QrCodeScanCamera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QrCodeScanActivityModule_ProvideQrCodeScanCameraFactory implements Factory<QrCodeScanCamera> {
    private final Provider<CameraUtilities> cameraUtilitiesProvider;

    private final Provider<ErrorReporter> errorReporterProvider;

    private final Provider<QrCodeScanActivity> qrCodeScanActivityProvider;

    /**
     * Keeps the providers unresolved, so building this factory does not touch the camera
     * utilities, the reporter or the activity.
     */
    public QrCodeScanActivityModule_ProvideQrCodeScanCameraFactory(Provider<CameraUtilities> cameraUtilitiesProvider, Provider<ErrorReporter> errorReporterProvider, Provider<QrCodeScanActivity> qrCodeScanActivityProvider) {
        this.cameraUtilitiesProvider = cameraUtilitiesProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.qrCodeScanActivityProvider = qrCodeScanActivityProvider;
    }

    @Override
    public QrCodeScanCamera get() {
        // The module method runs once per get() call, so this factory itself never hands back a
        // cached camera; any reuse comes from the providers' scoping.
        return provideQrCodeScanCamera(cameraUtilitiesProvider.get(), errorReporterProvider.get(), qrCodeScanActivityProvider.get());
    }

    public static QrCodeScanActivityModule_ProvideQrCodeScanCameraFactory create(Provider<CameraUtilities> cameraUtilitiesProvider, Provider<ErrorReporter> errorReporterProvider, Provider<QrCodeScanActivity> qrCodeScanActivityProvider) {
        return new QrCodeScanActivityModule_ProvideQrCodeScanCameraFactory(cameraUtilitiesProvider, errorReporterProvider, qrCodeScanActivityProvider);
    }

    public static QrCodeScanCamera provideQrCodeScanCamera(CameraUtilities cameraUtilities, ErrorReporter errorReporter, QrCodeScanActivity qrCodeScanActivity) {
        return Preconditions.checkNotNull(QrCodeScanActivityModule.provideQrCodeScanCamera(cameraUtilities, errorReporter, qrCodeScanActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
