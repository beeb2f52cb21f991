/*
 * Supplies AppPreferences created by AppModule from the JournalApplication. Each get() resolves
 * the application and calls the module again; whether that returns a shared object is up to the
 * module and to scoping, and a null result is rejected with an exception.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppPreferencesFactory implements Factory<AppPreferences> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public AppModule_ProvideAppPreferencesFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  /**
   * Calls the provider once per request; no preferences instance is kept between calls.
   */
  @Override
  public AppPreferences get() {
    return provideAppPreferences(journalApplicationProvider.get());
  }

  public static AppModule_ProvideAppPreferencesFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new AppModule_ProvideAppPreferencesFactory(journalApplicationProvider);
  }

  /**
   * Static form for callers that already hold the application; checkNotNull throws if the module
   * returns null.
   */
  public static AppPreferences provideAppPreferences(JournalApplication journalApplication) {
    return Preconditions.checkNotNull(AppModule.provideAppPreferences(journalApplication), "Cannot return null from a non-@Nullable @Provides method");
  }
}
