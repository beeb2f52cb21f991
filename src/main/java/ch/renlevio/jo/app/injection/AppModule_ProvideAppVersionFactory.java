/*
 * Supplies the AppVersion that AppModule derives from the JournalApplication. The application
 * comes from its provider on each get(), and a null AppVersion from the module raises a
 * NullPointerException and is never returned.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.feature.AppVersion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppVersionFactory implements Factory<AppVersion> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public AppModule_ProvideAppVersionFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  /**
   * Each call resolves the application and builds the version again; nothing is stored on this
   * factory.
   */
  @Override
  public AppVersion get() {
    return provideAppVersion(journalApplicationProvider.get());
  }

  public static AppModule_ProvideAppVersionFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new AppModule_ProvideAppVersionFactory(journalApplicationProvider);
  }

  /**
   * Takes the application directly, so tests or other factories can skip the provider; the null
   * check still applies.
   */
  public static AppVersion provideAppVersion(JournalApplication journalApplication) {
    return Preconditions.checkNotNull(AppModule.provideAppVersion(journalApplication), "Cannot return null from a non-@Nullable @Provides method");
  }
}
