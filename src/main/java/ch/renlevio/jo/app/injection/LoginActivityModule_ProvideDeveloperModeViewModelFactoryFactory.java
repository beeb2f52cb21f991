/*
 * Supplies a ViewModelFactory for DeveloperModeViewModel. The module method needs no inputs, so
 * one shared factory instance serves all callers of create().
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.login.DeveloperModeViewModel;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityModule_ProvideDeveloperModeViewModelFactoryFactory implements Factory<ViewModelFactory<DeveloperModeViewModel>> {
  @Override
  public ViewModelFactory<DeveloperModeViewModel> get() {
    // No providers are involved; each call goes straight to the module method.
    return provideDeveloperModeViewModelFactory();
  }

  public static LoginActivityModule_ProvideDeveloperModeViewModelFactoryFactory create() {
    // Returns the same instance every time. The JVM initializes InstanceHolder on first access, so
    // the instance is created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static ViewModelFactory<DeveloperModeViewModel> provideDeveloperModeViewModelFactory() {
    return Preconditions.checkNotNull(
        LoginActivityModule.provideDeveloperModeViewModelFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final LoginActivityModule_ProvideDeveloperModeViewModelFactoryFactory INSTANCE = new LoginActivityModule_ProvideDeveloperModeViewModelFactoryFactory();
  }
}
