/*
 * Builds the object graph behind the report screens. Storage interfaces come in as parameters and
 * are assembled into the report generator, legend provider, property info provider, filter manager
 * and PDF generator. Those are then captured by two view model factories. Every binding carries
 * ReportActivityScope, so Dagger creates each one at most once per component of that scope and
 * hands the same instance to every consumer in it, including both factories. The view models
 * themselves are only built later, when something calls create on a factory.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.app.injection.annotations.ReportActivityScope
import ch.renlevio.jo.app.report.EntryStatusColorProviderImpl
import ch.renlevio.jo.app.report.ReportGenerator
import ch.renlevio.jo.app.report.ReportGeneratorImpl
import ch.renlevio.jo.app.report.ReportLegendProvider
import ch.renlevio.jo.app.report.ReportLegendProviderImpl
import ch.renlevio.jo.app.report.ReportPdfGenerator
import ch.renlevio.jo.app.report.ReportPdfGeneratorImpl
import ch.renlevio.jo.app.report.ReportViewModel
import ch.renlevio.jo.app.report.setup.PropertyInfoProvider
import ch.renlevio.jo.app.report.setup.PropertyInfoProviderImpl
import ch.renlevio.jo.app.report.setup.ReportFilterManager
import ch.renlevio.jo.app.report.setup.ReportFilterManagerImpl
import ch.renlevio.jo.app.report.setup.ReportSetupViewModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorage
import ch.renlevio.jo.data.storages.FilterStorageLegacy
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
internal object ReportActivityModule {

    @Provides
    @JvmStatic
    @ReportActivityScope
    fun provideReportGenerator(definitionStorage: DefinitionStorage,
                               entryStorage: EntryStorage,
                               propertyStorage: PropertyStorage,
                               filterStorage: FilterStorage,
                               propertyMetaDataStorage: PropertyMetaDataStorage): ReportGenerator {
        // Constructor arguments are positional and not in parameter order: filterStorage comes
        // before propertyStorage. EntryStatusColorProviderImpl is created inline rather than
        // injected, so the generator gets its own colour provider, built once per scope along with
        // the generator.
        return ReportGeneratorImpl(definitionStorage, entryStorage, filterStorage, propertyStorage, propertyMetaDataStorage, EntryStatusColorProviderImpl())
    }

    @Provides
    @JvmStatic
    @ReportActivityScope
    fun provideReportLegendProvider(propertyMetaDataStorage: PropertyMetaDataStorage,
                                    propertyStorage: PropertyStorage,
                                    definitionStorage: DefinitionStorage): ReportLegendProvider {
        return ReportLegendProviderImpl(propertyMetaDataStorage, propertyStorage, definitionStorage)
    }

    @Provides
    @JvmStatic
    @ReportActivityScope
    fun providePropertyInfoProvider(definitionStorage: DefinitionStorage,
                                    propertyStorage: PropertyStorage,
                                    propertyMetaDataStorage: PropertyMetaDataStorage): PropertyInfoProvider {
        return PropertyInfoProviderImpl(definitionStorage, propertyStorage, propertyMetaDataStorage)
    }

    @Provides
    @JvmStatic
    @ReportActivityScope
    fun provideReportFilterManager(definitionStorage: DefinitionStorage,
                                   entryStorage: EntryStorageLegacy,
                                   filterStorage: FilterStorage,
                                   filterStorageLegacy: FilterStorageLegacy,
                                   filterMapperUpdateHandler: FilterMapperUpdateHandler): ReportFilterManager {
        // The legacy entry storage is passed as the entry storage. filterStorageLegacy precedes
        // filterStorage in the constructor, the reverse of the parameter list, so keep the order
        // when editing.
        return ReportFilterManagerImpl(definitionStorage, entryStorage, filterStorageLegacy, filterStorage, filterMapperUpdateHandler)
    }

    @Provides
    @JvmStatic
    @ReportActivityScope
    fun provideReportPdfGenerator(application: JournalApplication,
                                  errorReporter: ErrorReporter): ReportPdfGenerator {
        return ReportPdfGeneratorImpl(application, errorReporter)
    }

    @Provides
    @JvmStatic
    @ReportActivityScope
    fun provideReportViewModelFactory(reportGenerator: ReportGenerator,
                                      reportLegendProvider: ReportLegendProvider,
                                      definitionStorage: DefinitionStorage,
                                      reportPdfGenerator: ReportPdfGenerator): ViewModelFactory<ReportViewModel> {
        // The anonymous factory closes over the scoped instances above, so every ReportViewModel
        // it creates shares the same generator, legend provider and PDF generator.
        val factory = object : ViewModelProvider.Factory {
            // aClass is not consulted: whatever class is requested, a ReportViewModel is returned.
            // The cast to T is unchecked because of type erasure, so it cannot fail inside this
            // method.
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ReportViewModel(reportGenerator, reportLegendProvider, reportPdfGenerator, definitionStorage) as T
            }
        }
        // Pairing the Android factory with the class token gives callers a ViewModelFactory typed
        // to ReportViewModel instead of the untyped Android factory.
        return ViewModelFactoryImpl(factory, ReportViewModel::class.java)
    }

    @Provides
    @JvmStatic
    @ReportActivityScope
    fun provideReportSetupViewModelFactory(propertyInfoProvider: PropertyInfoProvider,
                                           filterPropertyNameProvider: FilterPropertyNameProvider,
                                           reportFilterManager: ReportFilterManager,
                                           filterStorage: FilterStorage): ViewModelFactory<ReportSetupViewModel> {
        // Mirrors the report factory: the scoped PropertyInfoProvider and ReportFilterManager are
        // shared by every ReportSetupViewModel created in this scope, and aClass is likewise
        // ignored.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ReportSetupViewModel(propertyInfoProvider, filterPropertyNameProvider, reportFilterManager, filterStorage) as T
            }
        }
        return ViewModelFactoryImpl(factory, ReportSetupViewModel::class.java)
    }
}
