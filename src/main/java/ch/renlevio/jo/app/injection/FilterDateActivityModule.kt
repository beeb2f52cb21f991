/*
 * Gives the filter date screen two view model factories within FilterDateActivityScope. One is for
 * DateViewModel, which uses the JSON serializer, the entry-data-to-JSON mapper and the
 * existing-values locator. The other is for FilterDateViewModel, which needs no dependencies.
 * Dagger tells the two bindings apart by their type arguments.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator
import ch.renlevio.jo.app.field.date.DateViewModel
import ch.renlevio.jo.app.field.date.FilterDateViewModel
import ch.renlevio.jo.app.injection.annotations.FilterDateActivityScope
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper
import ch.renlevio.jo.device.field.JsonSerializer
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object FilterDateActivityModule {

    /**
     * Captures its three dependencies once, and every DateViewModel it creates shares them.
     */
    @JvmStatic
    @Provides
    @FilterDateActivityScope
    fun provideDateViewModelFactory(
        jsonSerializer: JsonSerializer,
        entryDataResultToJsonMapper: EntryDataResultToJsonMapper,
        existingValuesForPropertyLocator: ExistingValuesForPropertyLocator
    ): ViewModelFactory<DateViewModel> = ViewModelFactoryImpl(object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(aClass: Class<T>): T = DateViewModel(
            jsonSerializer, entryDataResultToJsonMapper, existingValuesForPropertyLocator
        ) as T
    }, DateViewModel::class.java)

    /**
     * Takes no inputs, so Dagger needs nothing else bound to satisfy it.
     */
    @JvmStatic
    @Provides
    @FilterDateActivityScope
    fun provideFilterDateViewModelFactory(): ViewModelFactory<FilterDateViewModel> =
        ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            // Returns a new FilterDateViewModel on each call, whatever aClass is.
            override fun <T : ViewModel> create(aClass: Class<T>): T = FilterDateViewModel() as T
        }, FilterDateViewModel::class.java)
}
