/*
 * Obtains an Android CameraManager by passing an ImageCaptureActivity to
 * ImageCaptureActivityModule. The activity comes from a provider that get() resolves on each call.
 * The static helper rejects a null manager.
 */
package ch.renlevio.jo.app.injection;

import android.hardware.camera2.CameraManager;

import ch.renlevio.jo.app.camera.ImageCaptureActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageCaptureActivityModule_ProvideCameraManagerFactory implements Factory<CameraManager> {
  private final Provider<ImageCaptureActivity> activityProvider;

  public ImageCaptureActivityModule_ProvideCameraManagerFactory(
      Provider<ImageCaptureActivity> activityProvider) {
    // The activity is looked up through this provider on every get() rather than held directly.
    this.activityProvider = activityProvider;
  }

  @Override
  public CameraManager get() {
    return provideCameraManager(activityProvider.get());
  }

  public static ImageCaptureActivityModule_ProvideCameraManagerFactory create(
      Provider<ImageCaptureActivity> activityProvider) {
    // Each call creates a new factory around the given activity provider.
    return new ImageCaptureActivityModule_ProvideCameraManagerFactory(activityProvider);
  }

  public static CameraManager provideCameraManager(ImageCaptureActivity activity) {
    // A null manager from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(ImageCaptureActivityModule.provideCameraManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
