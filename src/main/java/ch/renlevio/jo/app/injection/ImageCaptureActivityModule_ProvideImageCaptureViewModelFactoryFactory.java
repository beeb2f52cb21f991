/*
 * Supplies a ViewModelFactory for ImageCaptureViewModel. On each get() it resolves a
 * CaptureImageFileHandler from its provider and passes it to
 * ImageCaptureActivityModule.provideImageCaptureViewModelFactory, and a null result is rejected
 * with a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.camera.ImageCaptureViewModel;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageCaptureActivityModule_ProvideImageCaptureViewModelFactoryFactory implements Factory<ViewModelFactory<ImageCaptureViewModel>> {
  private final Provider<CaptureImageFileHandler> captureImageFileHandlerProvider;

  public ImageCaptureActivityModule_ProvideImageCaptureViewModelFactoryFactory(
      Provider<CaptureImageFileHandler> captureImageFileHandlerProvider) {
    this.captureImageFileHandlerProvider = captureImageFileHandlerProvider;
  }

  @Override
  public ViewModelFactory<ImageCaptureViewModel> get() {
    // The file handler is fetched on each call, not at construction. A factory created early still
    // works as long as the provider can supply the handler when get() runs.
    return provideImageCaptureViewModelFactory(
        captureImageFileHandlerProvider.get());
  }

  public static ImageCaptureActivityModule_ProvideImageCaptureViewModelFactoryFactory create(
      Provider<CaptureImageFileHandler> captureImageFileHandlerProvider) {
    return new ImageCaptureActivityModule_ProvideImageCaptureViewModelFactoryFactory(captureImageFileHandlerProvider);
  }

  public static ViewModelFactory<ImageCaptureViewModel> provideImageCaptureViewModelFactory(
      CaptureImageFileHandler captureImageFileHandler) {
    // A null from the module fails here with the fixed message rather than later, at the point of
    // use.
    return Preconditions.checkNotNull(
        ImageCaptureActivityModule.provideImageCaptureViewModelFactory(captureImageFileHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
