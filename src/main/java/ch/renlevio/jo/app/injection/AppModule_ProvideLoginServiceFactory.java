/*
 * Assembles the LoginService from five collaborators: the RenlevioContext, the HostsRepository,
 * the RenlevioJournalApiProvider, AppPreferences and the UserSessionManager. get() resolves each
 * through its provider and passes them in a fixed order to AppModule.provideLoginService, and a
 * null result is rejected. RenlevioContext and LoginService both consume a HostsRepository, so
 * whether they share one instance depends on how the HostsRepository provider is scoped.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.common.session.UserSessionManager;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.host.HostsRepository;
import ch.renlevio.jo.device.login.LoginService;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLoginServiceFactory implements Factory<LoginService> {
  private final Provider<RenlevioContext> renlevioContextProvider;

  private final Provider<HostsRepository> hostsRepositoryProvider;

  private final Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  /**
   * Field order mirrors the parameter order; swapping two providers of different types will not
   * compile, but reordering arguments in calls must still track AppModule's signature.
   */
  public AppModule_ProvideLoginServiceFactory(Provider<RenlevioContext> renlevioContextProvider,
      Provider<HostsRepository> hostsRepositoryProvider,
      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserSessionManager> userSessionManagerProvider) {
    this.renlevioContextProvider = renlevioContextProvider;
    this.hostsRepositoryProvider = hostsRepositoryProvider;
    this.renlevioJournalApiProvider = renlevioJournalApiProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  @Override
  public LoginService get() {
    // All five providers are called on every get(), in the listed order; a provider that throws
    // stops the ones after it from being resolved.
    return provideLoginService(renlevioContextProvider.get(), hostsRepositoryProvider.get(), renlevioJournalApiProvider.get(), appPreferencesProvider.get(), userSessionManagerProvider.get());
  }

  public static AppModule_ProvideLoginServiceFactory create(
      Provider<RenlevioContext> renlevioContextProvider,
      Provider<HostsRepository> hostsRepositoryProvider,
      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserSessionManager> userSessionManagerProvider) {
    return new AppModule_ProvideLoginServiceFactory(renlevioContextProvider, hostsRepositoryProvider, renlevioJournalApiProvider, appPreferencesProvider, userSessionManagerProvider);
  }

  public static LoginService provideLoginService(RenlevioContext renlevioContext,
      HostsRepository hostsRepository, RenlevioJournalApiProvider renlevioJournalApiProvider,
      AppPreferences appPreferences, UserSessionManager userSessionManager) {
    // The non-null check turns a null LoginService from AppModule into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(AppModule.provideLoginService(renlevioContext, hostsRepository, renlevioJournalApiProvider, appPreferences, userSessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
