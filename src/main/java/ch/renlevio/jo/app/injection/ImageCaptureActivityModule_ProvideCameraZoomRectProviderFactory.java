/*
 * Supplies a CameraZoomRectProvider built from a CameraInformationProvider by calling
 * ImageCaptureActivityModule. The needed CameraInformationProvider is the type produced by
 * ImageCaptureActivityModule_ProvideCameraInformationProviderFactory. get() resolves it through a
 * stored provider and forwards it to the static helper, which rejects null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.camera.CameraInformationProvider;
import ch.renlevio.jo.device.camera.CameraZoomRectProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageCaptureActivityModule_ProvideCameraZoomRectProviderFactory implements Factory<CameraZoomRectProvider> {
  /**
   * Despite its name, this field is the Provider wrapper; calling get() on it yields the actual
   * CameraInformationProvider.
   */
  private final Provider<CameraInformationProvider> cameraInformationProvider;

  public ImageCaptureActivityModule_ProvideCameraZoomRectProviderFactory(
      Provider<CameraInformationProvider> cameraInformationProvider) {
    this.cameraInformationProvider = cameraInformationProvider;
  }

  @Override
  public CameraZoomRectProvider get() {
    // Resolves the information provider and calls the module on each get(), keeping no result.
    return provideCameraZoomRectProvider(cameraInformationProvider.get());
  }

  public static ImageCaptureActivityModule_ProvideCameraZoomRectProviderFactory create(
      Provider<CameraInformationProvider> cameraInformationProvider) {
    // Returns a new factory per call, bound to the given provider.
    return new ImageCaptureActivityModule_ProvideCameraZoomRectProviderFactory(cameraInformationProvider);
  }

  public static CameraZoomRectProvider provideCameraZoomRectProvider(
      CameraInformationProvider cameraInformationProvider) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(ImageCaptureActivityModule.provideCameraZoomRectProvider(cameraInformationProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
