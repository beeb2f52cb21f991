/*
 * Supplies a ViewModelFactory for AspectRatioViewModel from ImageCaptureActivityModule's
 * no-argument provider method. The factory keeps no state, so a single instance is shared through
 * a holder class that the JVM loads on first use.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.camera.AspectRatioViewModel;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageCaptureActivityModule_ProvideAspectRatioViewModelFactoryFactory implements Factory<ViewModelFactory<AspectRatioViewModel>> {
  @Override
  public ViewModelFactory<AspectRatioViewModel> get() {
    return provideAspectRatioViewModelFactory();
  }

  public static ImageCaptureActivityModule_ProvideAspectRatioViewModelFactoryFactory create() {
    // Returns the same instance on every call.
    return InstanceHolder.INSTANCE;
  }

  public static ViewModelFactory<AspectRatioViewModel> provideAspectRatioViewModelFactory() {
    // Throws NullPointerException with this message when the module returns null, so callers never
    // receive a null factory.
    return Preconditions.checkNotNull(ImageCaptureActivityModule.provideAspectRatioViewModelFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ImageCaptureActivityModule_ProvideAspectRatioViewModelFactoryFactory INSTANCE = new ImageCaptureActivityModule_ProvideAspectRatioViewModelFactoryFactory();
  }
}
