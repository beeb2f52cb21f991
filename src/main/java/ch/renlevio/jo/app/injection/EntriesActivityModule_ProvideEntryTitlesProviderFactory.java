/*
 * Supplies the EntryTitlesProvider by combining a TitlesInformationStorage and a SystemLanguage in
 * EntriesActivityModule.provideEntryTitlesProvider, each value obtained from its own provider. The
 * constructor and create() only keep the providers. get() resolves both on every call, and the
 * static method enforces a non-null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider;
import ch.renlevio.jo.device.entries.titles.SystemLanguage;
import ch.renlevio.jo.device.entries.titles.TitlesInformationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideEntryTitlesProviderFactory implements Factory<EntryTitlesProvider> {
  private final Provider<TitlesInformationStorage> titlesInformationStorageProvider;

  private final Provider<SystemLanguage> systemLanguageProvider;

  public EntriesActivityModule_ProvideEntryTitlesProviderFactory(
      Provider<TitlesInformationStorage> titlesInformationStorageProvider,
      Provider<SystemLanguage> systemLanguageProvider) {
    this.titlesInformationStorageProvider = titlesInformationStorageProvider;
    this.systemLanguageProvider = systemLanguageProvider;
  }

  @Override
  public EntryTitlesProvider get() {
    // The storage provider is queried before the language provider because arguments are evaluated
    // left to right; if the first throws, the second is not called.
    return provideEntryTitlesProvider(titlesInformationStorageProvider.get(), systemLanguageProvider.get());
  }

  public static EntriesActivityModule_ProvideEntryTitlesProviderFactory create(
      Provider<TitlesInformationStorage> titlesInformationStorageProvider,
      Provider<SystemLanguage> systemLanguageProvider) {
    return new EntriesActivityModule_ProvideEntryTitlesProviderFactory(titlesInformationStorageProvider, systemLanguageProvider);
  }

  /**
   * Callers that already hold both values can use this directly and skip the providers.
   */
  public static EntryTitlesProvider provideEntryTitlesProvider(
      TitlesInformationStorage titlesInformationStorage, SystemLanguage systemLanguage) {
    return Preconditions.checkNotNull(EntriesActivityModule.provideEntryTitlesProvider(titlesInformationStorage, systemLanguage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
