/*
 * Mirrors the multi-choice wiring for the single-choice entry screen. Within
 * EntrySingleChoiceActivityScope it provides a QR code delegate built from the activity and the
 * permissions delegate, and a factory that creates ChoiceViewModel. Both screens use the same
 * ChoiceViewModel class; only the scope annotation and the activity type differ.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator
import ch.renlevio.jo.app.common.permission.PermissionsDelegate
import ch.renlevio.jo.app.field.ChoiceViewModel
import ch.renlevio.jo.app.field.singlechoice.EntrySingleChoiceActivity
import ch.renlevio.jo.app.injection.annotations.EntrySingleChoiceActivityScope
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegateImpl
import ch.renlevio.jo.device.field.JsonSerializer
import ch.renlevio.jo.device.field.KeyboardHandler
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object EntrySingleChoiceActivityModule {

    /**
     * Needs EntrySingleChoiceActivity bound in the component, and the scope keeps one delegate per
     * component instance.
     */
    @JvmStatic
    @Provides
    @EntrySingleChoiceActivityScope
    fun provideQrCodeHandlingDelegate(
        entrySingleChoiceActivity: EntrySingleChoiceActivity,
        permissionsDelegate: PermissionsDelegate
    ): QrCodeHandlingDelegate =
        QrCodeHandlingDelegateImpl(entrySingleChoiceActivity, permissionsDelegate)

    @JvmStatic
    @Provides
    @EntrySingleChoiceActivityScope
    fun provideChoiceViewModelFactory(
        keyboardHandler: KeyboardHandler,
        jsonSerializer: JsonSerializer,
        existingValuesForPropertyLocator: ExistingValuesForPropertyLocator
    ): ViewModelFactory<ChoiceViewModel> = ViewModelFactoryImpl(object : ViewModelProvider.Factory {
        // Each create call returns a fresh ChoiceViewModel regardless of aClass. Keeping it across
        // configuration changes is left to the ViewModelProvider that calls this factory.
        override fun <T : ViewModel> create(aClass: Class<T>): T = ChoiceViewModel(
            keyboardHandler, jsonSerializer, existingValuesForPropertyLocator
        ) as T }, ChoiceViewModel::class.java
    )
}
