/*
 * Wires the FilterTextActivity scope with two bindings: a QR-code handling delegate built from the
 * activity and its permissions delegate, and a ViewModel factory that builds FilterTextViewModel
 * on the legacy entry storage. Both providers are scoped, so Dagger reuses one instance of each
 * within a component of that scope.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.app.common.permission.PermissionsDelegate
import ch.renlevio.jo.app.field.text.FilterTextActivity
import ch.renlevio.jo.app.field.text.FilterTextViewModel
import ch.renlevio.jo.app.injection.annotations.FilterTextActivityScope
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegateImpl
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

/**
 * Dagger module for the [FilterTextActivity].
 */
@Module
object FilterTextActivityModule {

    @FilterTextActivityScope
    @Provides
    @JvmStatic
    fun provideQrCodeHandlingDelegate(
        filterTextActivity: FilterTextActivity,
        permissionsDelegate: PermissionsDelegate
    ): QrCodeHandlingDelegate {
        return QrCodeHandlingDelegateImpl(filterTextActivity, permissionsDelegate)
    }

    @FilterTextActivityScope
    @Provides
    @JvmStatic
    fun provideFilterTextViewModelFactory(entryStorage: EntryStorageLegacy): ViewModelFactory<FilterTextViewModel> =
        ViewModelFactoryImpl<FilterTextViewModel>(object : ViewModelProvider.Factory {
            // The requested class is not checked; each call returns a new FilterTextViewModel over
            // the same injected storage, and the cast to T goes unchecked because of type erasure.
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return FilterTextViewModel(entryStorage) as T
            }
        }, FilterTextViewModel::class.java)
}
