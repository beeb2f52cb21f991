/*
 * Supplies an EntryTitlesProvider built by MasterplanActivityModule from a
 * TitlesInformationStorage and a SystemLanguage, both fetched from their Providers on each get().
 * The static provideEntryTitlesProvider wraps the module call in a null check, so a null result
 * surfaces as a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider;
import ch.renlevio.jo.device.entries.titles.SystemLanguage;
import ch.renlevio.jo.device.entries.titles.TitlesInformationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideEntryTitlesProviderFactory implements Factory<EntryTitlesProvider> {
  private final Provider<TitlesInformationStorage> titlesInformationStorageProvider;

  private final Provider<SystemLanguage> systemLanguageProvider;

  public MasterplanActivityModule_ProvideEntryTitlesProviderFactory(
      Provider<TitlesInformationStorage> titlesInformationStorageProvider,
      Provider<SystemLanguage> systemLanguageProvider) {
    this.titlesInformationStorageProvider = titlesInformationStorageProvider;
    this.systemLanguageProvider = systemLanguageProvider;
  }

  /**
   * SystemLanguage is fetched on each call, so a factory reused over time hands the module
   * whatever value its Provider gives at that moment.
   */
  @Override
  public EntryTitlesProvider get() {
    return provideEntryTitlesProvider(titlesInformationStorageProvider.get(), systemLanguageProvider.get());
  }

  public static MasterplanActivityModule_ProvideEntryTitlesProviderFactory create(
      Provider<TitlesInformationStorage> titlesInformationStorageProvider,
      Provider<SystemLanguage> systemLanguageProvider) {
    return new MasterplanActivityModule_ProvideEntryTitlesProviderFactory(titlesInformationStorageProvider, systemLanguageProvider);
  }

  public static EntryTitlesProvider provideEntryTitlesProvider(
      TitlesInformationStorage titlesInformationStorage, SystemLanguage systemLanguage) {
    return Preconditions.checkNotNull(MasterplanActivityModule.provideEntryTitlesProvider(titlesInformationStorage, systemLanguage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
