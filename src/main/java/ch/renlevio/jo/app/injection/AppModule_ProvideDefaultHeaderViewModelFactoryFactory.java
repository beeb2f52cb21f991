/*
 * Supplies a ViewModelFactory for DefaultHeaderViewModel, built from AppPreferences and a
 * LoginService. The two Providers are stored at construction and resolved only when get runs. They
 * are then passed through the static method to AppModule.provideDefaultHeaderViewModelFactory, and
 * a null result is rejected with a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.login.LoginService;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The bound type is the generic ViewModelFactory with DefaultHeaderViewModel as its type argument;
 * a ViewModelFactory with another type argument is a separate binding.
 */
public final class AppModule_ProvideDefaultHeaderViewModelFactoryFactory implements Factory<ViewModelFactory<DefaultHeaderViewModel>> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LoginService> loginServiceProvider;

  public AppModule_ProvideDefaultHeaderViewModelFactoryFactory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginService> loginServiceProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public ViewModelFactory<DefaultHeaderViewModel> get() {
    // The preferences are resolved before the login service, matching the parameter order of the
    // module method.
    return provideDefaultHeaderViewModelFactory(appPreferencesProvider.get(), loginServiceProvider.get());
  }

  public static AppModule_ProvideDefaultHeaderViewModelFactoryFactory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginService> loginServiceProvider) {
    return new AppModule_ProvideDefaultHeaderViewModelFactoryFactory(appPreferencesProvider, loginServiceProvider);
  }

  public static ViewModelFactory<DefaultHeaderViewModel> provideDefaultHeaderViewModelFactory(
      AppPreferences appPreferences, LoginService loginService) {
    return Preconditions.checkNotNull(AppModule.provideDefaultHeaderViewModelFactory(appPreferences, loginService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
