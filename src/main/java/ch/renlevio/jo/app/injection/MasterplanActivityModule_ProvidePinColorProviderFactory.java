/*
 * Creates PinColorProvider objects for Dagger from three storages: the legacy entry storage, the
 * property storage and the property metadata storage. get() resolves them in that order and
 * forwards them to MasterplanActivityModule.providePinColorProvider. The static method of the same
 * name lets callers pass the instances directly. A null from the module method becomes a
 * NullPointerException instead of being injected.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.PinColorProvider;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvidePinColorProviderFactory implements Factory<PinColorProvider> {
    private final Provider<EntryStorageLegacy> entryStorageProvider;

    private final Provider<PropertyStorage> propertyStorageProvider;

    private final Provider<PropertyMetaDataStorage> propertyMetaDataStorageProvider;

    /**
     * Storing providers rather than storages defers obtaining the storages until the first get().
     */
    public MasterplanActivityModule_ProvidePinColorProviderFactory(Provider<EntryStorageLegacy> entryStorageProvider,
        Provider<PropertyStorage> propertyStorageProvider, Provider<PropertyMetaDataStorage> propertyMetaDataStorageProvider) {
        this.entryStorageProvider = entryStorageProvider;
        this.propertyStorageProvider = propertyStorageProvider;
        this.propertyMetaDataStorageProvider = propertyMetaDataStorageProvider;
    }

    @Override
    public PinColorProvider get() {
        // Nothing is cached here, so two get() calls run the module method twice.
        return providePinColorProvider(entryStorageProvider.get(), propertyStorageProvider.get(), propertyMetaDataStorageProvider.get());
    }

    public static MasterplanActivityModule_ProvidePinColorProviderFactory create(Provider<EntryStorageLegacy> entryStorageProvider,
        Provider<PropertyStorage> propertyStorageProvider, Provider<PropertyMetaDataStorage> propertyMetaDataStorageProvider) {
        return new MasterplanActivityModule_ProvidePinColorProviderFactory(entryStorageProvider, propertyStorageProvider, propertyMetaDataStorageProvider);
    }

    /**
     * Argument order mirrors the module method, and the storages are passed through unchanged.
     */
    public static PinColorProvider providePinColorProvider(EntryStorageLegacy entryStorage, PropertyStorage propertyStorage,
        PropertyMetaDataStorage propertyMetaDataStorage) {
        return Preconditions.checkNotNull(MasterplanActivityModule.providePinColorProvider(entryStorage, propertyStorage, propertyMetaDataStorage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
