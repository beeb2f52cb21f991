/*
 * Supplies SuggestionsRepository objects from four storages: the property storage, the legacy
 * entry storage, the current entry storage and the filter storage. get() resolves the four
 * providers in declaration order and hands them to
 * MasterplanActivityModule.provideSuggestionsRepository, rejecting a null result with
 * NullPointerException. Both entry storage types are passed side by side, so the module method
 * receives the legacy and the newer storage together.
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

public final class MasterplanActivityModule_ProvideSuggestionsRepositoryFactory implements Factory<SuggestionsRepository> {
    private final Provider<PropertyStorage> propertyStorageProvider;

    /**
     * Supplies the EntryStorageLegacy instance; entryStorageProvider below supplies EntryStorage,
     * and the two go to separate parameters.
     */
    private final Provider<EntryStorageLegacy> entryStorageLegacyProvider;

    private final Provider<EntryStorage> entryStorageProvider;

    private final Provider<FilterStorage> filterStorageProvider;

    public MasterplanActivityModule_ProvideSuggestionsRepositoryFactory(Provider<PropertyStorage> propertyStorageProvider,
        Provider<EntryStorageLegacy> entryStorageLegacyProvider, Provider<EntryStorage> entryStorageProvider,
        Provider<FilterStorage> filterStorageProvider) {
        this.propertyStorageProvider = propertyStorageProvider;
        this.entryStorageLegacyProvider = entryStorageLegacyProvider;
        this.entryStorageProvider = entryStorageProvider;
        this.filterStorageProvider = filterStorageProvider;
    }

    @Override
    public SuggestionsRepository get() {
        // Resolves all four providers on each call and caches none of them, so each injection
        // triggers the module method.
        return provideSuggestionsRepository(propertyStorageProvider.get(), entryStorageLegacyProvider.get(), entryStorageProvider.get(), filterStorageProvider.get());
    }

    public static MasterplanActivityModule_ProvideSuggestionsRepositoryFactory create(
        Provider<PropertyStorage> propertyStorageProvider, Provider<EntryStorageLegacy> entryStorageLegacyProvider,
        Provider<EntryStorage> entryStorageProvider, Provider<FilterStorage> filterStorageProvider) {
        return new MasterplanActivityModule_ProvideSuggestionsRepositoryFactory(propertyStorageProvider, entryStorageLegacyProvider, entryStorageProvider, filterStorageProvider);
    }

    /**
     * Here entryStorage is the legacy type and entryStorage2 is the EntryStorage; keep this order
     * when changing the module signature, because the call below passes them by position.
     */
    public static SuggestionsRepository provideSuggestionsRepository(PropertyStorage propertyStorage,
        EntryStorageLegacy entryStorage, EntryStorage entryStorage2, FilterStorage filterStorage) {
        return Preconditions.checkNotNull(MasterplanActivityModule.provideSuggestionsRepository(propertyStorage, entryStorage, entryStorage2, filterStorage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
