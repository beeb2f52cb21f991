/*
 * Provides the contractor entry filter screen's label provider and view model factory for Dagger,
 * both under the entry-filter activity scope. Labels come from the application's resources rather
 * than an activity's. The factory combines the scoped label provider with definition storage and
 * the filter mapper update handler into each ContractorEntryFilterViewModel it creates.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterViewModel
import ch.renlevio.jo.app.contractor.filter.FilterOptionLabelProvider
import ch.renlevio.jo.app.contractor.filter.FilterOptionLabelProviderImpl
import ch.renlevio.jo.app.injection.annotations.ContractorEntryFilterActivityScope
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object ContractorEntryFilterActivityModule {

    /**
     * Only the application is required here; no activity instance is needed to build the label
     * provider.
     */
    @JvmStatic
    @Provides
    @ContractorEntryFilterActivityScope
    fun provideFilterOptionsLabelProvider(application: JournalApplication): FilterOptionLabelProvider =
        FilterOptionLabelProviderImpl(application.resources)

    @JvmStatic
    @Provides
    @ContractorEntryFilterActivityScope
    fun provideContractorEntryFilterViewModelFactory(
        filterOptionLabelProvider: FilterOptionLabelProvider,
        definitionStorage: DefinitionStorage,
        filterMapperUpdateHandler: FilterMapperUpdateHandler
    ): ViewModelFactory<ContractorEntryFilterViewModel> {
        // create returns a new ContractorEntryFilterViewModel for any requested class. The cast is
        // unchecked, so asking for another class is not rejected here.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ContractorEntryFilterViewModel(
                    filterOptionLabelProvider,
                    definitionStorage,
                    filterMapperUpdateHandler
                ) as T
            }
        }
        return ViewModelFactoryImpl(factory, ContractorEntryFilterViewModel::class.java)
    }
}
