/*
 * Supplies a CameraPreviewScaleListener by passing an ImageCaptureActivity to
 * ImageCaptureActivityModule. The activity is taken from a stored provider each time get() runs.
 * The static helper rejects a null listener.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.camera.CameraPreviewScaleListener;
import ch.renlevio.jo.app.camera.ImageCaptureActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageCaptureActivityModule_ProvideCameraPreviewScaleListenerFactory implements Factory<CameraPreviewScaleListener> {
  /**
   * Only the provider is stored; the activity is resolved on demand in get().
   */
  private final Provider<ImageCaptureActivity> imageCaptureActivityProvider;

  public ImageCaptureActivityModule_ProvideCameraPreviewScaleListenerFactory(
      Provider<ImageCaptureActivity> imageCaptureActivityProvider) {
    this.imageCaptureActivityProvider = imageCaptureActivityProvider;
  }

  @Override
  public CameraPreviewScaleListener get() {
    // Calls the provider and the module again on every get(), so repeated calls are not served
    // from a cache in this class.
    return provideCameraPreviewScaleListener(imageCaptureActivityProvider.get());
  }

  public static ImageCaptureActivityModule_ProvideCameraPreviewScaleListenerFactory create(
      Provider<ImageCaptureActivity> imageCaptureActivityProvider) {
    // Builds a fresh factory per call, bound to the given provider.
    return new ImageCaptureActivityModule_ProvideCameraPreviewScaleListenerFactory(imageCaptureActivityProvider);
  }

  public static CameraPreviewScaleListener provideCameraPreviewScaleListener(
      ImageCaptureActivity imageCaptureActivity) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(ImageCaptureActivityModule.provideCameraPreviewScaleListener(imageCaptureActivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
