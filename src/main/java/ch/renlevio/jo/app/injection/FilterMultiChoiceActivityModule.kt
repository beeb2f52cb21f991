/*
 * Supplies the bindings scoped to FilterMultiChoiceActivity: a QR-code handling delegate built
 * from the activity and a permissions delegate, and a factory for ChoiceViewModel. Because the
 * module is an object with @JvmStatic providers, Dagger calls them as static methods without
 * creating a module instance. The scope annotation makes each result a single instance per
 * component of that scope. The activity and the other parameters come from elsewhere in the graph,
 * and nothing here holds state.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator
import ch.renlevio.jo.app.common.permission.PermissionsDelegate
import ch.renlevio.jo.app.field.ChoiceViewModel
import ch.renlevio.jo.app.field.multichoice.FilterMultiChoiceActivity
import ch.renlevio.jo.app.injection.annotations.FilterMultiChoiceActivityScope
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegateImpl
import ch.renlevio.jo.device.field.JsonSerializer
import ch.renlevio.jo.device.field.KeyboardHandler
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

/**
 * Dagger module for the [FilterMultiChoiceActivity].
 */
@Module
object FilterMultiChoiceActivityModule {

    @FilterMultiChoiceActivityScope
    @Provides
    @JvmStatic
    fun provideQrCodeHandlingDelegate(
        filterMultiChoiceActivity: FilterMultiChoiceActivity,
        permissionsDelegate: PermissionsDelegate
    ): QrCodeHandlingDelegate {
        return QrCodeHandlingDelegateImpl(filterMultiChoiceActivity, permissionsDelegate)
    }

    @FilterMultiChoiceActivityScope
    @Provides
    @JvmStatic
    fun provideChoiceViewModelFactory(
        keyboardHandler: KeyboardHandler,
        jsonSerializer: JsonSerializer,
        existingValuesForPropertyLocator: ExistingValuesForPropertyLocator
    ): ViewModelFactory<ChoiceViewModel> = ViewModelFactoryImpl<ChoiceViewModel>(
        object : ViewModelProvider.Factory {
            // aClass is never consulted: every call builds a new ChoiceViewModel from the three
            // captured dependencies, so the unchecked cast holds only when the caller asks for
            // ChoiceViewModel, which is the class passed alongside this factory.
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ChoiceViewModel(
                    keyboardHandler,
                    jsonSerializer,
                    existingValuesForPropertyLocator
                ) as T
            }
        }, ChoiceViewModel::class.java)
}
