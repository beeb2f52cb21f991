/*
 * Assembles a UserSessionManager from four dependencies: the JournalApplication, a
 * CurrentUserRepository, the RenlevioContext and the JournalApiCookieHandler. Each is kept as a
 * Provider and resolved only inside get(), in declaration order, before all four are passed to
 * AppModule.provideUserSessionManager. The static provideUserSessionManager takes already-resolved
 * values and applies the same null check, so both paths throw a NullPointerException if the module
 * returns null. The factories in this package for UserSessionInformation and the
 * UserProfileViewModel factory consume a Provider<UserSessionManager>, which is the type this
 * factory implements.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.common.session.CurrentUserRepository;
import ch.renlevio.jo.device.common.session.UserSessionManager;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserSessionManagerFactory implements Factory<UserSessionManager> {
  private final Provider<JournalApplication> journalApplicationProvider;

  private final Provider<CurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<RenlevioContext> renlevioContextProvider;

  private final Provider<JournalApiCookieHandler> journalApiCookieHandlerProvider;

  /**
   * Only stores the four providers and calls none of them, so constructing the factory triggers no
   * dependency resolution.
   */
  public AppModule_ProvideUserSessionManagerFactory(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<RenlevioContext> renlevioContextProvider,
      Provider<JournalApiCookieHandler> journalApiCookieHandlerProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.renlevioContextProvider = renlevioContextProvider;
    this.journalApiCookieHandlerProvider = journalApiCookieHandlerProvider;
  }

  @Override
  public UserSessionManager get() {
    // Arguments are resolved left to right; if one provider throws, the later providers are not
    // asked and the module method is not called.
    return provideUserSessionManager(journalApplicationProvider.get(), currentUserRepositoryProvider.get(), renlevioContextProvider.get(), journalApiCookieHandlerProvider.get());
  }

  public static AppModule_ProvideUserSessionManagerFactory create(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<RenlevioContext> renlevioContextProvider,
      Provider<JournalApiCookieHandler> journalApiCookieHandlerProvider) {
    return new AppModule_ProvideUserSessionManagerFactory(journalApplicationProvider, currentUserRepositoryProvider, renlevioContextProvider, journalApiCookieHandlerProvider);
  }

  /**
   * The parameter order mirrors the module method: application, repository, context, then cookie
   * handler.
   */
  public static UserSessionManager provideUserSessionManager(
      JournalApplication journalApplication, CurrentUserRepository currentUserRepository,
      RenlevioContext renlevioContext, JournalApiCookieHandler journalApiCookieHandler) {
    return Preconditions.checkNotNull(AppModule.provideUserSessionManager(journalApplication, currentUserRepository, renlevioContext, journalApiCookieHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
