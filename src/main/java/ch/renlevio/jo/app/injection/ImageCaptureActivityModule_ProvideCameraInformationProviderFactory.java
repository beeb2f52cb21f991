/*
 * Supplies a CameraInformationProvider built from an Android camera2 CameraManager. The manager
 * comes from a stored provider. get() resolves it and passes it to ImageCaptureActivityModule
 * through the static helper, which rejects a null result. The required CameraManager is the type
 * produced by ImageCaptureActivityModule_ProvideCameraManagerFactory.
 */
package ch.renlevio.jo.app.injection;

import android.hardware.camera2.CameraManager;

import ch.renlevio.jo.device.camera.CameraInformationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageCaptureActivityModule_ProvideCameraInformationProviderFactory implements Factory<CameraInformationProvider> {
  private final Provider<CameraManager> cameraManagerProvider;

  public ImageCaptureActivityModule_ProvideCameraInformationProviderFactory(
      Provider<CameraManager> cameraManagerProvider) {
    // Stores the provider only; the CameraManager is fetched when get() runs.
    this.cameraManagerProvider = cameraManagerProvider;
  }

  @Override
  public CameraInformationProvider get() {
    // Resolves the manager and calls the module again on each get(); nothing is cached here.
    return provideCameraInformationProvider(cameraManagerProvider.get());
  }

  public static ImageCaptureActivityModule_ProvideCameraInformationProviderFactory create(
      Provider<CameraManager> cameraManagerProvider) {
    // Returns a new factory per call, bound to the given provider.
    return new ImageCaptureActivityModule_ProvideCameraInformationProviderFactory(cameraManagerProvider);
  }

  public static CameraInformationProvider provideCameraInformationProvider(
      CameraManager cameraManager) {
    // Throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(ImageCaptureActivityModule.provideCameraInformationProvider(cameraManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
