/*
 * Supplies WindowInformation for the image capture screen. get() resolves the ImageCaptureActivity
 * from its provider and hands it to ImageCaptureActivityModule.provideWindowInformation, whose
 * result must be non-null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.camera.ImageCaptureActivity;
import ch.renlevio.jo.device.camera.WindowInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageCaptureActivityModule_ProvideWindowInformationFactory implements Factory<WindowInformation> {
  private final Provider<ImageCaptureActivity> imageCaptureActivityProvider;

  public ImageCaptureActivityModule_ProvideWindowInformationFactory(
      Provider<ImageCaptureActivity> imageCaptureActivityProvider) {
    this.imageCaptureActivityProvider = imageCaptureActivityProvider;
  }

  @Override
  public WindowInformation get() {
    // The activity is looked up on each call, so the result uses whatever activity the provider
    // returns at that moment.
    return provideWindowInformation(
        imageCaptureActivityProvider.get());
  }

  public static ImageCaptureActivityModule_ProvideWindowInformationFactory create(
      Provider<ImageCaptureActivity> imageCaptureActivityProvider) {
    return new ImageCaptureActivityModule_ProvideWindowInformationFactory(imageCaptureActivityProvider);
  }

  public static WindowInformation provideWindowInformation(ImageCaptureActivity imageCaptureActivity) {
    // Throws NullPointerException with the fixed message if the module returns null.
    return Preconditions.checkNotNull(
        ImageCaptureActivityModule.provideWindowInformation(imageCaptureActivity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
