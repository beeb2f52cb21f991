/*
 * Configures the filter screen under FilterActivityScope. It provides a flag value for the
 * progress bar and a factory that builds FilterViewModel from the project, definition, entry,
 * filter and property storages plus a property name provider and a filter mapper update handler.
 * This module does not pass the flag into the view model; other classes in the scope can inject
 * it.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.renlevio.jo.app.filter.FilterViewModel
import ch.renlevio.jo.app.filter.UseIndeterminateProgressBarFlag
import ch.renlevio.jo.app.injection.annotations.FilterActivityScope
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorageLegacy
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object FilterActivityModule {

    /**
     * The value is always true for this scope, and each component gets one flag instance wrapping
     * it.
     */
    @JvmStatic
    @Provides
    @FilterActivityScope
    fun provideUseIndeterminateProgressFlag(): UseIndeterminateProgressBarFlag = UseIndeterminateProgressBarFlag(true)

    /**
     * The parameter is named projectsStorage but has type ProjectStorage. Dagger matches by type,
     * so the name has no effect on binding.
     */
    @JvmStatic
    @Provides
    @FilterActivityScope
    fun provideFilterViewModelFactory(
        projectsStorage: ProjectStorage,
        definitionStorage: DefinitionStorage,
        entryStorage: EntryStorageLegacy,
        filterStorage: FilterStorageLegacy,
        propertyStorage: PropertyStorage,
        filterPropertyNameProvider: FilterPropertyNameProvider,
        filterMapperUpdateHandler: FilterMapperUpdateHandler
    ): ViewModelFactory<FilterViewModel> = ViewModelFactoryImpl(object : ViewModelProvider.Factory {
        // Builds a new FilterViewModel for every create call and ignores aClass, so the unchecked
        // cast holds only for FilterViewModel.
        override fun <T : ViewModel> create(aClass: Class<T>): T = FilterViewModel(
            projectsStorage, definitionStorage, entryStorage, filterStorage, propertyStorage,
            filterPropertyNameProvider, filterMapperUpdateHandler
        ) as T
    }, FilterViewModel::class.java)
}
