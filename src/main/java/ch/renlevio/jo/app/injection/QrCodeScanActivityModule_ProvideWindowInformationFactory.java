/*
 * Supplies WindowInformation derived from the QrCodeScanActivity; WindowInformation is the input
 * the CameraUtilities factory in this package takes. get() resolves the activity provider on each
 * call, passes the activity to QrCodeScanActivityModule.provideWindowInformation and throws a
 * NullPointerException if the module returns null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.qrcode.QrCodeScanActivity;
import ch.renlevio.jo.device.camera.WindowInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QrCodeScanActivityModule_ProvideWindowInformationFactory implements Factory<WindowInformation> {
    private final Provider<QrCodeScanActivity> qrCodeScanActivityProvider;

    public QrCodeScanActivityModule_ProvideWindowInformationFactory(Provider<QrCodeScanActivity> qrCodeScanActivityProvider) {
        this.qrCodeScanActivityProvider = qrCodeScanActivityProvider;
    }

    @Override
    public WindowInformation get() {
        return provideWindowInformation(qrCodeScanActivityProvider.get());
    }

    public static QrCodeScanActivityModule_ProvideWindowInformationFactory create(Provider<QrCodeScanActivity> qrCodeScanActivityProvider) {
        return new QrCodeScanActivityModule_ProvideWindowInformationFactory(qrCodeScanActivityProvider);
    }

    /**
     * Direct entry point when an activity is already at hand, with no provider involved.
     */
    public static WindowInformation provideWindowInformation(QrCodeScanActivity qrCodeScanActivity) {
        return Preconditions.checkNotNull(QrCodeScanActivityModule.provideWindowInformation(qrCodeScanActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
