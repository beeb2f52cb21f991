/*
 * Supplies a ReportGenerator by pulling five storage objects from their providers and passing them
 * to ReportActivityModule.provideReportGenerator. The constructor and create only store the
 * providers, and nothing is resolved until get() runs. get() then asks each provider for an
 * instance and hands the results to the static provideReportGenerator, which refuses a null result
 * from the module. No instance is kept between calls, so whether storages or generators are shared
 * depends entirely on the providers and the module.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.report.ReportGenerator;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorage;
import ch.renlevio.jo.data.storages.FilterStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvideReportGeneratorFactory implements Factory<ReportGenerator> {
    /**
     * The five fields are held as Provider rather than as storages, so building the factory never
     * creates or looks up a storage; each one is fetched only inside get().
     */
    private final Provider<DefinitionStorage> definitionStorageProvider;

    private final Provider<EntryStorage> entryStorageProvider;

    private final Provider<PropertyStorage> propertyStorageProvider;

    private final Provider<FilterStorage> filterStorageProvider;

    private final Provider<PropertyMetaDataStorage> propertyMetaDataStorageProvider;

    public ReportActivityModule_ProvideReportGeneratorFactory(Provider<DefinitionStorage> definitionStorageProvider,
                                                              Provider<EntryStorage> entryStorageProvider,
                                                              Provider<PropertyStorage> propertyStorageProvider,
                                                              Provider<FilterStorage> filterStorageProvider,
                                                              Provider<PropertyMetaDataStorage> propertyMetaDataStorageProvider) {
        this.definitionStorageProvider = definitionStorageProvider;
        this.entryStorageProvider = entryStorageProvider;
        this.propertyStorageProvider = propertyStorageProvider;
        this.filterStorageProvider = filterStorageProvider;
        this.propertyMetaDataStorageProvider = propertyMetaDataStorageProvider;
    }

    @Override
    public ReportGenerator get() {
        // Java evaluates arguments left to right, so the definition storage is requested first and
        // the metadata storage last. Two calls to get() mean ten provider lookups and two module
        // calls, because this class caches nothing.
        return provideReportGenerator(definitionStorageProvider.get(), entryStorageProvider.get(),
                propertyStorageProvider.get(), filterStorageProvider.get(), propertyMetaDataStorageProvider.get());
    }

    /**
     * Gives the same result as the constructor; the providers must be in the same order as the
     * constructor parameters, since all five have distinct types but are matched by position.
     */
    public static ReportActivityModule_ProvideReportGeneratorFactory create(Provider<DefinitionStorage> definitionStorageProvider,
                                                                            Provider<EntryStorage> entryStorageProvider,
                                                                            Provider<PropertyStorage> propertyStorageProvider,
                                                                            Provider<FilterStorage> filterStorageProvider,
                                                                            Provider<PropertyMetaDataStorage> propertyMetaDataStorageProvider) {
        return new ReportActivityModule_ProvideReportGeneratorFactory(definitionStorageProvider,
                entryStorageProvider, propertyStorageProvider, filterStorageProvider, propertyMetaDataStorageProvider);
    }

    public static ReportGenerator provideReportGenerator(DefinitionStorage definitionStorage,
                                                         EntryStorage entryStorage, PropertyStorage propertyStorage,
                                                         FilterStorage filterStorage, PropertyMetaDataStorage propertyMetaDataStorage) {
        // Preconditions.checkNotNull returns the module's generator unchanged, or throws a
        // NullPointerException with this message if the module returned null. A caller of this
        // static method never receives null.
        return Preconditions.checkNotNull(
                ReportActivityModule.provideReportGenerator(definitionStorage, entryStorage, propertyStorage,
                        filterStorage, propertyMetaDataStorage),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
