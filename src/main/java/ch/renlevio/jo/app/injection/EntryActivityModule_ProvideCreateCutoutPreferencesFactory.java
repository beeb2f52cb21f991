/*
 * Builds CreateCutoutPreferences from the JournalApplication and a CurrentUserProvider, the same
 * pair of inputs used for SearchPreferences in the entries module. get() resolves both and
 * delegates to EntryActivityModule.provideCreateCutoutPreferences; create() just stores the
 * providers.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryActivityModule_ProvideCreateCutoutPreferencesFactory implements Factory<CreateCutoutPreferences> {
  private final Provider<JournalApplication> journalApplicationProvider;

  /**
   * This is a provider of a provider: the field holds a javax Provider whose value is itself a
   * CurrentUserProvider, and get() unwraps only the outer level.
   */
  private final Provider<CurrentUserProvider> currentUserProvider;

  public EntryActivityModule_ProvideCreateCutoutPreferencesFactory(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public CreateCutoutPreferences get() {
    return provideCreateCutoutPreferences(journalApplicationProvider.get(), currentUserProvider.get());
  }

  public static EntryActivityModule_ProvideCreateCutoutPreferencesFactory create(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new EntryActivityModule_ProvideCreateCutoutPreferencesFactory(journalApplicationProvider, currentUserProvider);
  }

  public static CreateCutoutPreferences provideCreateCutoutPreferences(
      JournalApplication journalApplication, CurrentUserProvider currentUserProvider) {
    // A null result is rejected with this message rather than being returned.
    return Preconditions.checkNotNull(EntryActivityModule.provideCreateCutoutPreferences(journalApplication, currentUserProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
