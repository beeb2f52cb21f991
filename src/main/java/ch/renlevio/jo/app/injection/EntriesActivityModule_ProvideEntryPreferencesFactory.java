/*
 * Supplies EntrySyncPreferences built by EntriesActivityModule.provideEntryPreferences from the
 * JournalApplication. Each get() reads the application from its provider and invokes the module
 * method once more. Whether callers share one preferences object therefore depends on the module
 * and on any scoping applied around this factory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.sharedpreferences.EntrySyncPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideEntryPreferencesFactory implements Factory<EntrySyncPreferences> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public EntriesActivityModule_ProvideEntryPreferencesFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public EntrySyncPreferences get() {
    return provideEntryPreferences(journalApplicationProvider.get());
  }

  public static EntriesActivityModule_ProvideEntryPreferencesFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new EntriesActivityModule_ProvideEntryPreferencesFactory(journalApplicationProvider);
  }

  public static EntrySyncPreferences provideEntryPreferences(
      JournalApplication journalApplication) {
    // A null from the module becomes a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(EntriesActivityModule.provideEntryPreferences(journalApplication), "Cannot return null from a non-@Nullable @Provides method");
  }
}
