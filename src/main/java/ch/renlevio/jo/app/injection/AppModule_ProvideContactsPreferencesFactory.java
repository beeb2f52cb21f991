/*
 * Supplies ContactPreferences by passing the application, resolved from its Provider on each get,
 * to AppModule.provideContactsPreferences and rejecting a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContactsPreferencesFactory implements Factory<ContactPreferences> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public AppModule_ProvideContactsPreferencesFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    // Only the Provider is kept; the application itself is not resolved until get runs.
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public ContactPreferences get() {
    return provideContactsPreferences(journalApplicationProvider.get());
  }

  public static AppModule_ProvideContactsPreferencesFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new AppModule_ProvideContactsPreferencesFactory(journalApplicationProvider);
  }

  public static ContactPreferences provideContactsPreferences(JournalApplication application) {
    // The static form lets callers that already hold the application skip the Provider and still
    // get the same null check.
    return Preconditions.checkNotNull(AppModule.provideContactsPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
