/*
 * Supplies SearchPreferences by resolving a JournalApplication and a CurrentUserProvider and
 * passing them, in that order, to SettingsFragmentModule.provideSearchPreferences. It takes the
 * same two inputs as the CreateCutoutPreferences factory in this package. It differs only in the
 * module method it calls and the type it returns.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFragmentModule_ProvideSearchPreferencesFactory implements Factory<SearchPreferences> {
  private final Provider<JournalApplication> journalApplicationProvider;

  /**
   * Holds a Provider of a CurrentUserProvider, so there are two layers of supply. Calling get on
   * this field returns the CurrentUserProvider object itself, which is passed to the module method
   * as its second argument.
   */
  private final Provider<CurrentUserProvider> currentUserProvider;

  public SettingsFragmentModule_ProvideSearchPreferencesFactory(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public SearchPreferences get() {
    return provideSearchPreferences(journalApplicationProvider.get(), currentUserProvider.get());
  }

  public static SettingsFragmentModule_ProvideSearchPreferencesFactory create(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new SettingsFragmentModule_ProvideSearchPreferencesFactory(journalApplicationProvider, currentUserProvider);
  }

  public static SearchPreferences provideSearchPreferences(JournalApplication journalApplication,
      CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNull(SettingsFragmentModule.provideSearchPreferences(journalApplication, currentUserProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
