/*
 * Supplies the ImageProcessor used for QR code scanning from an ErrorReporter and the
 * QrCodeScanActivity. Both providers are queried on every get() call, error reporter first. The
 * pair is passed to QrCodeScanActivityModule.provideImageProcessor, and a null return is turned
 * into a NullPointerException with a fixed message.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.qrcode.QrCodeScanActivity;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.qrcode.ImageProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QrCodeScanActivityModule_ProvideImageProcessorFactory implements Factory<ImageProcessor> {
    private final Provider<ErrorReporter> errorReporterProvider;

    private final Provider<QrCodeScanActivity> qrCodeScanActivityProvider;

    /**
     * Only stores the two providers; neither the reporter nor the activity is requested until
     * get().
     */
    public QrCodeScanActivityModule_ProvideImageProcessorFactory(Provider<ErrorReporter> errorReporterProvider, Provider<QrCodeScanActivity> qrCodeScanActivityProvider) {
        this.errorReporterProvider = errorReporterProvider;
        this.qrCodeScanActivityProvider = qrCodeScanActivityProvider;
    }

    @Override
    public ImageProcessor get() {
        return provideImageProcessor(errorReporterProvider.get(), qrCodeScanActivityProvider.get());
    }

    public static QrCodeScanActivityModule_ProvideImageProcessorFactory create(Provider<ErrorReporter> errorReporterProvider, Provider<QrCodeScanActivity> qrCodeScanActivityProvider) {
        return new QrCodeScanActivityModule_ProvideImageProcessorFactory(errorReporterProvider, qrCodeScanActivityProvider);
    }

    /**
     * Argument order is error reporter, then activity, matching both the module method and the
     * order used in get().
     */
    public static ImageProcessor provideImageProcessor(ErrorReporter errorReporter, QrCodeScanActivity qrCodeScanActivity) {
        return Preconditions.checkNotNull(QrCodeScanActivityModule.provideImageProcessor(errorReporter, qrCodeScanActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
