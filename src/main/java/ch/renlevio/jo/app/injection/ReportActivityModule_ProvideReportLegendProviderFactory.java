/*
 * Builds a ReportLegendProvider from a property metadata storage, a property storage and a
 * definition storage, which it takes from providers when get() is called. The providers are stored
 * in the order metadata, property, definition, and that order is kept in every call through to
 * ReportActivityModule.provideReportLegendProvider. A null from the module is turned into an
 * exception instead of being returned.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.report.ReportLegendProvider;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvideReportLegendProviderFactory
        implements Factory<ReportLegendProvider> {
    /**
     * Only the providers are held here; the storages themselves are requested each time get()
     * runs.
     */
    private final Provider<PropertyMetaDataStorage> propertyMetaDataStorageProvider;

    private final Provider<PropertyStorage> propertyStorageProvider;

    private final Provider<DefinitionStorage> definitionStorageProvider;

    public ReportActivityModule_ProvideReportLegendProviderFactory(
            Provider<PropertyMetaDataStorage> propertyMetaDataStorageProvider,
            Provider<PropertyStorage> propertyStorageProvider,
            Provider<DefinitionStorage> definitionStorageProvider) {
        this.propertyMetaDataStorageProvider = propertyMetaDataStorageProvider;
        this.propertyStorageProvider = propertyStorageProvider;
        this.definitionStorageProvider = definitionStorageProvider;
    }

    @Override
    public ReportLegendProvider get() {
        // Resolves the metadata storage, then the property storage, then the definition storage,
        // and builds a new lookup through the module on every call.
        return provideReportLegendProvider(propertyMetaDataStorageProvider.get(), propertyStorageProvider.get(),
                definitionStorageProvider.get());
    }

    public static ReportActivityModule_ProvideReportLegendProviderFactory create(
            Provider<PropertyMetaDataStorage> propertyMetaDataStorageProvider,
            Provider<PropertyStorage> propertyStorageProvider,
            Provider<DefinitionStorage> definitionStorageProvider) {
        return new ReportActivityModule_ProvideReportLegendProviderFactory(
                propertyMetaDataStorageProvider, propertyStorageProvider, definitionStorageProvider);
    }

    public static ReportLegendProvider provideReportLegendProvider(
            PropertyMetaDataStorage propertyMetaDataStorage, PropertyStorage propertyStorage,
            DefinitionStorage definitionStorage) {
        // A module that returns null fails here with a NullPointerException carrying this message,
        // so the injected legend provider is never null.
        return Preconditions.checkNotNull(
                ReportActivityModule.provideReportLegendProvider(propertyMetaDataStorage,
                        propertyStorage, definitionStorage),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
