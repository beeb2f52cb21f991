/*
 * Supplies the PropertyInfoProvider for report setup from three storages: definitions, properties
 * and property metadata. get() resolves the three providers in that order and hands them to
 * ReportActivityModule.providePropertyInfoProvider. The result is checked for null, and a
 * NullPointerException replaces any null. The factory stores only providers and caches nothing, so
 * whether the storages are shared between calls depends on how those providers are scoped.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.report.setup.PropertyInfoProvider;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvidePropertyInfoProviderFactory implements Factory<PropertyInfoProvider> {
    private final Provider<DefinitionStorage> definitionStorageProvider;

    private final Provider<PropertyStorage> propertyStorageProvider;

    /**
     * PropertyMetaDataStorage comes from the storages.couch package while the other two storages
     * come from data.storages; all three are resolved the same way here.
     */
    private final Provider<PropertyMetaDataStorage> propertyMetaDataStorageProvider;

    public ReportActivityModule_ProvidePropertyInfoProviderFactory(Provider<DefinitionStorage> definitionStorageProvider, Provider<PropertyStorage> propertyStorageProvider, Provider<PropertyMetaDataStorage> propertyMetaDataStorageProvider) {
        this.definitionStorageProvider = definitionStorageProvider;
        this.propertyStorageProvider = propertyStorageProvider;
        this.propertyMetaDataStorageProvider = propertyMetaDataStorageProvider;
    }

    @Override
    public PropertyInfoProvider get() {
        return providePropertyInfoProvider(definitionStorageProvider.get(), propertyStorageProvider.get(), propertyMetaDataStorageProvider.get());
    }

    public static ReportActivityModule_ProvidePropertyInfoProviderFactory create(Provider<DefinitionStorage> definitionStorageProvider, Provider<PropertyStorage> propertyStorageProvider, Provider<PropertyMetaDataStorage> propertyMetaDataStorageProvider) {
        return new ReportActivityModule_ProvidePropertyInfoProviderFactory(definitionStorageProvider, propertyStorageProvider, propertyMetaDataStorageProvider);
    }

    /**
     * Static form for callers already holding the three storages, with the same null check as
     * get().
     */
    public static PropertyInfoProvider providePropertyInfoProvider(DefinitionStorage definitionStorage, PropertyStorage propertyStorage, PropertyMetaDataStorage propertyMetaDataStorage) {
        return Preconditions.checkNotNull(ReportActivityModule.providePropertyInfoProvider(definitionStorage, propertyStorage, propertyMetaDataStorage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
