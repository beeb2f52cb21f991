/*
 * Supplies a SystemLanguage derived from the JournalApplication by delegating to
 * EntriesActivityModule.provideSystemLanguage on each get().
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.entries.titles.SystemLanguage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideSystemLanguageFactory implements Factory<SystemLanguage> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public EntriesActivityModule_ProvideSystemLanguageFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public SystemLanguage get() {
    // The application is resolved at call time. The value therefore reflects what the module
    // method computes when get() runs, not when the factory was built.
    return provideSystemLanguage(journalApplicationProvider.get());
  }

  public static EntriesActivityModule_ProvideSystemLanguageFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new EntriesActivityModule_ProvideSystemLanguageFactory(journalApplicationProvider);
  }

  public static SystemLanguage provideSystemLanguage(JournalApplication journalApplication) {
    // A null SystemLanguage is not allowed; checkNotNull throws with the message.
    return Preconditions.checkNotNull(EntriesActivityModule.provideSystemLanguage(journalApplication),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
