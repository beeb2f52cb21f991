/*
 * Supplies an Android CameraManager for the QR code scan screen by passing the QrCodeScanActivity
 * from its provider to QrCodeScanActivityModule.provideCameraManager. The activity is resolved
 * anew on every get() call, and a null CameraManager from the module is rejected with a
 * NullPointerException rather than handed to the graph.
 */
package ch.renlevio.jo.app.injection;

import android.hardware.camera2.CameraManager;

import ch.renlevio.jo.app.qrcode.QrCodeScanActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QrCodeScanActivityModule_ProvideCameraManagerFactory implements Factory<CameraManager> {
    private final Provider<QrCodeScanActivity> qrCodeScanActivityProvider;

    public QrCodeScanActivityModule_ProvideCameraManagerFactory(Provider<QrCodeScanActivity> qrCodeScanActivityProvider) {
        this.qrCodeScanActivityProvider = qrCodeScanActivityProvider;
    }

    @Override
    public CameraManager get() {
        return provideCameraManager(qrCodeScanActivityProvider.get());
    }

    public static QrCodeScanActivityModule_ProvideCameraManagerFactory create(Provider<QrCodeScanActivity> qrCodeScanActivityProvider) {
        return new QrCodeScanActivityModule_ProvideCameraManagerFactory(qrCodeScanActivityProvider);
    }

    /**
     * Usable directly when an activity is already in hand, with the same null check as get().
     */
    public static CameraManager provideCameraManager(QrCodeScanActivity qrCodeScanActivity) {
        return Preconditions.checkNotNull(QrCodeScanActivityModule.provideCameraManager(qrCodeScanActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
