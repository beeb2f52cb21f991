/*
 * Derives UserSessionInformation from a UserSessionManager. The manager is fetched from its
 * provider at request time and passed to AppModule.provideUserSessionInformation, and a null
 * return raises a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.common.session.UserSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserSessionInformationFactory implements Factory<UserSessionInformation> {
  private final Provider<UserSessionManager> userSessionManagerProvider;

  public AppModule_ProvideUserSessionInformationFactory(
      Provider<UserSessionManager> userSessionManagerProvider) {
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  /**
   * The manager is resolved here rather than in the constructor, so it is only requested once
   * session information is actually needed.
   */
  @Override
  public UserSessionInformation get() {
    return provideUserSessionInformation(userSessionManagerProvider.get());
  }

  public static AppModule_ProvideUserSessionInformationFactory create(
      Provider<UserSessionManager> userSessionManagerProvider) {
    return new AppModule_ProvideUserSessionInformationFactory(userSessionManagerProvider);
  }

  public static UserSessionInformation provideUserSessionInformation(
      UserSessionManager userSessionManager) {
    return Preconditions.checkNotNull(AppModule.provideUserSessionInformation(userSessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
