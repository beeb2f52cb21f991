/*
 * Supplies CameraUtilities built from a WindowInformation, the type the WindowInformation factory
 * in this package produces from the scan activity. get() resolves the provider each time, forwards
 * the value to QrCodeScanActivityModule.provideCameraUtilities and rejects a null result with a
 * NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.camera.CameraUtilities;
import ch.renlevio.jo.device.camera.WindowInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QrCodeScanActivityModule_ProvideCameraUtilitiesFactory implements Factory<CameraUtilities> {
    private final Provider<WindowInformation> windowInformationProvider;

    public QrCodeScanActivityModule_ProvideCameraUtilitiesFactory(Provider<WindowInformation> windowInformationProvider) {
        this.windowInformationProvider = windowInformationProvider;
    }

    @Override
    public CameraUtilities get() {
        // Resolving the WindowInformation here runs its provider first, so whatever that provider
        // needs must be resolvable when this get() runs.
        return provideCameraUtilities(windowInformationProvider.get());
    }

    public static QrCodeScanActivityModule_ProvideCameraUtilitiesFactory create(Provider<WindowInformation> windowInformationProvider) {
        return new QrCodeScanActivityModule_ProvideCameraUtilitiesFactory(windowInformationProvider);
    }

    public static CameraUtilities provideCameraUtilities(WindowInformation windowInformation) {
        return Preconditions.checkNotNull(QrCodeScanActivityModule.provideCameraUtilities(windowInformation), "Cannot return null from a non-@Nullable @Provides method");
    }
}
