/*
 * Supplies the ReportFilterManager for report setup from five dependencies: definition storage,
 * the legacy entry storage, both the current and the legacy filter storage, and a
 * FilterMapperUpdateHandler. Every get() call resolves all five providers in that order and passes
 * them to ReportActivityModule.provideReportFilterManager. A null return raises a
 * NullPointerException. Nothing is resolved at construction and nothing is cached between calls.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.report.setup.ReportFilterManager;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorage;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvideReportFilterManagerFactory implements Factory<ReportFilterManager> {
    private final Provider<DefinitionStorage> definitionStorageProvider;

    private final Provider<EntryStorageLegacy> entryStorageProvider;

    /**
     * FilterStorage and FilterStorageLegacy are distinct types held by separate providers, and the
     * module receives both instances.
     */
    private final Provider<FilterStorage> filterStorageProvider;

    private final Provider<FilterStorageLegacy> filterStorageLegacyProvider;

    private final Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider;

    /**
     * Providers are stored unchecked; a null one only fails when get() dereferences it.
     */
    public ReportActivityModule_ProvideReportFilterManagerFactory(Provider<DefinitionStorage> definitionStorageProvider, Provider<EntryStorageLegacy> entryStorageProvider, Provider<FilterStorage> filterStorageProvider, Provider<FilterStorageLegacy> filterStorageLegacyProvider, Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider) {
        this.definitionStorageProvider = definitionStorageProvider;
        this.entryStorageProvider = entryStorageProvider;
        this.filterStorageProvider = filterStorageProvider;
        this.filterStorageLegacyProvider = filterStorageLegacyProvider;
        this.filterMapperUpdateHandlerProvider = filterMapperUpdateHandlerProvider;
    }

    @Override
    public ReportFilterManager get() {
        // Arguments are evaluated left to right, so the five providers run in declaration order; a
        // provider that throws stops the later ones from being asked.
        return provideReportFilterManager(definitionStorageProvider.get(), entryStorageProvider.get(), filterStorageProvider.get(), filterStorageLegacyProvider.get(), filterMapperUpdateHandlerProvider.get());
    }

    public static ReportActivityModule_ProvideReportFilterManagerFactory create(Provider<DefinitionStorage> definitionStorageProvider, Provider<EntryStorageLegacy> entryStorageProvider, Provider<FilterStorage> filterStorageProvider, Provider<FilterStorageLegacy> filterStorageLegacyProvider, Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider) {
        return new ReportActivityModule_ProvideReportFilterManagerFactory(definitionStorageProvider, entryStorageProvider, filterStorageProvider, filterStorageLegacyProvider, filterMapperUpdateHandlerProvider);
    }

    /**
     * Lets callers bypass the providers; the two filter storage parameters have different types,
     * so the compiler rejects swapping them.
     */
    public static ReportFilterManager provideReportFilterManager(DefinitionStorage definitionStorage, EntryStorageLegacy entryStorage, FilterStorage filterStorage, FilterStorageLegacy filterStorageLegacy, FilterMapperUpdateHandler filterMapperUpdateHandler) {
        return Preconditions.checkNotNull(ReportActivityModule.provideReportFilterManager(definitionStorage, entryStorage, filterStorage, filterStorageLegacy, filterMapperUpdateHandler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
