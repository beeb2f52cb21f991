/*
 * Builds the view-model factory for the date screen, under EntryDateActivityScope. It wraps an
 * anonymous ViewModelProvider.Factory, together with DateViewModel's class, inside
 * ViewModelFactoryImpl. The serializer, mapper and locator are captured once and reused for every
 * view model the factory creates.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator
import ch.renlevio.jo.app.field.date.DateViewModel
import ch.renlevio.jo.app.injection.annotations.EntryDateActivityScope
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper
import ch.renlevio.jo.device.field.JsonSerializer
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl

import dagger.Provides

import kotlin.jvm.JvmStatic

@dagger.Module
object EntryDateActivityModule {
    /**
     * Being scoped, the factory is created once per EntryDateActivityScope component, and every
     * DateViewModel it makes shares the same three collaborators.
     */
    @JvmStatic
    @Provides
    @EntryDateActivityScope
    fun provideDateViewModelFactory(
        jsonSerializer: JsonSerializer,
        entryDataResultToJsonMapper: EntryDataResultToJsonMapper,
        existingValuesForPropertyLocator: ExistingValuesForPropertyLocator
    ): ViewModelFactory<DateViewModel> =
        ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            // create ignores aClass and always returns a DateViewModel. The unchecked cast only
            // holds when the requested T is DateViewModel or one of its supertypes; any other
            // class leads to a ClassCastException where the caller uses the result.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return DateViewModel(
                    jsonSerializer,
                    entryDataResultToJsonMapper,
                    existingValuesForPropertyLocator
                ) as T
            }

        }, DateViewModel::class.java)
}
