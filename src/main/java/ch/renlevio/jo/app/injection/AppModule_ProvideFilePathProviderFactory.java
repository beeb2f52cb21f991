/*
 * Produces a FilePathProvider from the JournalApplication and the current UserSessionInformation.
 * get() resolves both through their providers and hands them, in that order, to
 * AppModule.provideFilePathProvider, whose null result is turned into a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.session.UserSessionInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFilePathProviderFactory implements Factory<FilePathProvider> {
  private final Provider<JournalApplication> applicationProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  public AppModule_ProvideFilePathProviderFactory(
      Provider<JournalApplication> applicationProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    this.applicationProvider = applicationProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
  }

  @Override
  public FilePathProvider get() {
    // The session information is read at the moment get() runs, so a provider that reflects a
    // changed session yields a path provider built on the newer session.
    return provideFilePathProvider(applicationProvider.get(), userSessionInformationProvider.get());
  }

  public static AppModule_ProvideFilePathProviderFactory create(
      Provider<JournalApplication> applicationProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    return new AppModule_ProvideFilePathProviderFactory(applicationProvider, userSessionInformationProvider);
  }

  public static FilePathProvider provideFilePathProvider(JournalApplication application,
      UserSessionInformation userSessionInformation) {
    // Argument order must match AppModule.provideFilePathProvider: application first, then session
    // information.
    return Preconditions.checkNotNull(AppModule.provideFilePathProvider(application, userSessionInformation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
