/*
 * Builds a LastInitialDownloadRepository from the JournalApplication and a
 * SettingsPreferencesStorageFactory. get() resolves both Providers and passes them to
 * StartActivityModule.provideLastInitialDownloadRepository. The static create() builds the
 * factory, and the static provideLastInitialDownloadRepository builds the repository directly from
 * values the caller already holds. That static path refuses a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.common.session.LastInitialDownloadRepository;
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartActivityModule_ProvideLastInitialDownloadRepositoryFactory implements Factory<LastInitialDownloadRepository> {
  private final Provider<JournalApplication> journalApplicationProvider;

  private final Provider<SettingsPreferencesStorageFactory> settingsPreferencesStorageFactoryProvider;

  public StartActivityModule_ProvideLastInitialDownloadRepositoryFactory(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<SettingsPreferencesStorageFactory> settingsPreferencesStorageFactoryProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
    this.settingsPreferencesStorageFactoryProvider = settingsPreferencesStorageFactoryProvider;
  }

  @Override
  public LastInitialDownloadRepository get() {
    // Both Providers are resolved left to right on every call, so the application comes first. No
    // repository is cached here, so each get() reaches the module method again.
    return provideLastInitialDownloadRepository(journalApplicationProvider.get(), settingsPreferencesStorageFactoryProvider.get());
  }

  public static StartActivityModule_ProvideLastInitialDownloadRepositoryFactory create(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<SettingsPreferencesStorageFactory> settingsPreferencesStorageFactoryProvider) {
    return new StartActivityModule_ProvideLastInitialDownloadRepositoryFactory(journalApplicationProvider, settingsPreferencesStorageFactoryProvider);
  }

  public static LastInitialDownloadRepository provideLastInitialDownloadRepository(
      JournalApplication journalApplication,
      SettingsPreferencesStorageFactory settingsPreferencesStorageFactory) {
    // A null from the module method throws NullPointerException with this message instead of
    // passing null on to dependents.
    return Preconditions.checkNotNull(StartActivityModule.provideLastInitialDownloadRepository(journalApplication, settingsPreferencesStorageFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
