/*
 * Supplies an EntryUidToEntryDisplayDataMapper from
 * EntriesActivityModule.provideEntryUidToEntryDisplayDataMapper, feeding it the legacy entry
 * storage and the EntryTitlesProvider. The providers are stored at construction and only resolved
 * inside get(), which repeats the lookup and the module call each time.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.search.EntryUidToEntryDisplayDataMapper;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideEntryUidToEntryDisplayDataMapperFactory implements Factory<EntryUidToEntryDisplayDataMapper> {
  /**
   * Typed for EntryStorageLegacy although the name omits Legacy.
   */
  private final Provider<EntryStorageLegacy> entryStorageProvider;

  /**
   * A Provider of an EntryTitlesProvider; the name is not suffixed a second time.
   */
  private final Provider<EntryTitlesProvider> entryTitlesProvider;

  public EntriesActivityModule_ProvideEntryUidToEntryDisplayDataMapperFactory(
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryTitlesProvider> entryTitlesProvider) {
    this.entryStorageProvider = entryStorageProvider;
    this.entryTitlesProvider = entryTitlesProvider;
  }

  @Override
  public EntryUidToEntryDisplayDataMapper get() {
    // Entry storage is fetched first, then titles, matching the parameter order of the static
    // method below.
    return provideEntryUidToEntryDisplayDataMapper(entryStorageProvider.get(), entryTitlesProvider.get());
  }

  public static EntriesActivityModule_ProvideEntryUidToEntryDisplayDataMapperFactory create(
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryTitlesProvider> entryTitlesProvider) {
    return new EntriesActivityModule_ProvideEntryUidToEntryDisplayDataMapperFactory(entryStorageProvider, entryTitlesProvider);
  }

  public static EntryUidToEntryDisplayDataMapper provideEntryUidToEntryDisplayDataMapper(
      EntryStorageLegacy entryStorage, EntryTitlesProvider entryTitlesProvider) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(EntriesActivityModule.provideEntryUidToEntryDisplayDataMapper(entryStorage, entryTitlesProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
