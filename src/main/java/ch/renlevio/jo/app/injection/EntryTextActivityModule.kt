/*
 * Provides the text entry screen's QR code delegate and the factory for EntryTextViewModel, both
 * scoped to EntryTextActivityScope. Unlike the choice screens, the view model here also gets the
 * legacy entry storage, a JSON string deserializer and the mapper from entry data results to JSON.
 * These come alongside the serializer and the existing-values locator.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator
import ch.renlevio.jo.app.common.permission.PermissionsDelegate
import ch.renlevio.jo.app.field.text.EntryTextActivity
import ch.renlevio.jo.app.field.text.EntryTextViewModel
import ch.renlevio.jo.app.injection.annotations.EntryTextActivityScope
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegateImpl
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper
import ch.renlevio.jo.device.field.JsonSerializer
import ch.renlevio.jo.device.field.JsonStringDeserializer
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object EntryTextActivityModule {

    /**
     * Binds to the concrete EntryTextActivity, which therefore has to be available in this scoped
     * component.
     */
    @JvmStatic
    @Provides
    @EntryTextActivityScope
    fun provideQrCodeHandlingDelegate(
        entryTextActivity: EntryTextActivity,
        permissionsDelegate: PermissionsDelegate
    ): QrCodeHandlingDelegate =
        QrCodeHandlingDelegateImpl(entryTextActivity, permissionsDelegate)

    /**
     * All five dependencies are resolved once, when the factory is provided, and every view model
     * the factory creates shares them.
     */
    @JvmStatic
    @Provides
    @EntryTextActivityScope
    fun provideEntryTextViewModelFactory(
        entryStorage: EntryStorageLegacy,
        jsonStringDeserializer: JsonStringDeserializer,
        jsonSerializer: JsonSerializer,
        entryDataResultToJsonMapper: EntryDataResultToJsonMapper,
        existingValuesForPropertyLocator: ExistingValuesForPropertyLocator
    ): ViewModelFactory<EntryTextViewModel> = ViewModelFactoryImpl(object : ViewModelProvider.Factory {
        // The constructor argument order matches the parameter order above. aClass is not checked,
        // so the cast to T is right only for EntryTextViewModel.
        override fun <T : ViewModel> create(aClass: Class<T>): T = EntryTextViewModel(
            entryStorage, jsonStringDeserializer, jsonSerializer, entryDataResultToJsonMapper, existingValuesForPropertyLocator
        ) as T
    }, EntryTextViewModel::class.java)
}
