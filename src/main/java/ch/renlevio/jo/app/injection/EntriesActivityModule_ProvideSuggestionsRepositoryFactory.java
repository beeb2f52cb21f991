/*
 * Assembles a SuggestionsRepository from four storages: PropertyStorage, EntryStorageLegacy,
 * EntryStorage and FilterStorage. get() resolves each one from its provider and passes them, in
 * the same order, to EntriesActivityModule.provideSuggestionsRepository; create() and the
 * constructor only store the providers. Both the legacy and the current entry storage are required
 * inputs, so the repository cannot be provided unless both bindings exist in the graph.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.search.SuggestionsRepository;
import ch.renlevio.jo.data.storages.EntryStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideSuggestionsRepositoryFactory implements Factory<SuggestionsRepository> {
  private final Provider<PropertyStorage> propertyStorageProvider;

  /**
   * This is a different type from the EntryStorage provider below, and both are passed through.
   */
  private final Provider<EntryStorageLegacy> entryStorageLegacyProvider;

  private final Provider<EntryStorage> entryStorageProvider;

  private final Provider<FilterStorage> filterStorageProvider;

  public EntriesActivityModule_ProvideSuggestionsRepositoryFactory(
      Provider<PropertyStorage> propertyStorageProvider,
      Provider<EntryStorageLegacy> entryStorageLegacyProvider,
      Provider<EntryStorage> entryStorageProvider,
      Provider<FilterStorage> filterStorageProvider) {
    this.propertyStorageProvider = propertyStorageProvider;
    this.entryStorageLegacyProvider = entryStorageLegacyProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.filterStorageProvider = filterStorageProvider;
  }

  @Override
  public SuggestionsRepository get() {
    // All four dependencies are resolved on each call, left to right, before the module method
    // runs. A failure in any provider stops the call before the repository is built.
    return provideSuggestionsRepository(propertyStorageProvider.get(), entryStorageLegacyProvider.get(), entryStorageProvider.get(), filterStorageProvider.get());
  }

  public static EntriesActivityModule_ProvideSuggestionsRepositoryFactory create(
      Provider<PropertyStorage> propertyStorageProvider,
      Provider<EntryStorageLegacy> entryStorageLegacyProvider,
      Provider<EntryStorage> entryStorageProvider,
      Provider<FilterStorage> filterStorageProvider) {
    return new EntriesActivityModule_ProvideSuggestionsRepositoryFactory(propertyStorageProvider, entryStorageLegacyProvider, entryStorageProvider, filterStorageProvider);
  }

  public static SuggestionsRepository provideSuggestionsRepository(
      PropertyStorage propertyStorage, EntryStorageLegacy entryStorageLegacy,
      EntryStorage entryStorage, FilterStorage filterStorage) {
    // checkNotNull rejects a null repository with this message.
    return Preconditions.checkNotNull(EntriesActivityModule.provideSuggestionsRepository(propertyStorage, entryStorageLegacy, entryStorage, filterStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
