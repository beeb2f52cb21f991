/*
 * Supplies the ViewModelFactory for LoginViewModel through
 * LoginActivityModule.provideLoginViewModelFactory. It gathers six login dependencies from
 * providers: login service, connectivity monitor, app preferences, version name, current user
 * repository and feature toggle. Construction only stores the providers, and get() resolves all of
 * them in parameter order each time it is called, then forwards the results to the static
 * provideLoginViewModelFactory. That static method can be used directly with ready instances, and
 * a null result from the module raises a NullPointerException with a fixed message.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.login.LoginViewModel;
import ch.renlevio.jo.device.ConnectivityMonitor;
import ch.renlevio.jo.device.common.session.CurrentUserRepository;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.login.LoginService;
import ch.renlevio.jo.device.login.VersionNameProvider;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_ProvideLoginViewModelFactoryFactory implements Factory<ViewModelFactory<LoginViewModel>> {
  private final Provider<LoginService> loginServiceProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Holds a Provider of VersionNameProvider, not the version name provider itself.
   */
  private final Provider<VersionNameProvider> versionNameProvider;

  private final Provider<CurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  /**
   * Only stores the providers and calls none of them, so the dependencies need not be ready until
   * get() runs.
   */
  public LoginActivityModule_ProvideLoginViewModelFactoryFactory(
      Provider<LoginService> loginServiceProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<VersionNameProvider> versionNameProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<FeatureToggle> featureToggleProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.versionNameProvider = versionNameProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  @Override
  public ViewModelFactory<LoginViewModel> get() {
    // Each call makes six provider lookups and caches nothing here. Whether the same
    // AppPreferences or CurrentUserRepository comes back each time is decided by the providers
    // passed in.
    return provideLoginViewModelFactory(
        loginServiceProvider.get(),
        connectivityMonitorProvider.get(),
        appPreferencesProvider.get(),
        versionNameProvider.get(),
        currentUserRepositoryProvider.get(),
        featureToggleProvider.get());
  }

  /**
   * Same as calling the constructor; no instance is shared.
   */
  public static LoginActivityModule_ProvideLoginViewModelFactoryFactory create(
      Provider<LoginService> loginServiceProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<VersionNameProvider> versionNameProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<FeatureToggle> featureToggleProvider) {
    return new LoginActivityModule_ProvideLoginViewModelFactoryFactory(
        loginServiceProvider,
        connectivityMonitorProvider,
        appPreferencesProvider,
        versionNameProvider,
        currentUserRepositoryProvider,
        featureToggleProvider);
  }

  public static ViewModelFactory<LoginViewModel> provideLoginViewModelFactory(
      LoginService loginService,
      ConnectivityMonitor connectivityMonitor,
      AppPreferences appPreferences,
      VersionNameProvider versionNameProvider,
      CurrentUserRepository currentUserRepository,
      FeatureToggle featureToggle) {
    // Fails fast if the module hands back null, before any caller receives the factory.
    return Preconditions.checkNotNull(
        LoginActivityModule.provideLoginViewModelFactory(
            loginService,
            connectivityMonitor,
            appPreferences,
            versionNameProvider,
            currentUserRepository,
            featureToggle),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
