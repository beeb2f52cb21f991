/*
 * Registers QrCodeScanActivity with dagger-android: its subcomponent factory is placed in the
 * injector map under the activity class, and each injection builds a subcomponent that uses
 * QrCodeScanScope and QrCodeScanActivityModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.QrCodeScanScope;
import ch.renlevio.jo.app.qrcode.QrCodeScanActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent.class)
public abstract class BindingModule_BindQrCodeScanActivity {
    private BindingModule_BindQrCodeScanActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(QrCodeScanActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(QrCodeScanActivitySubcomponent.Factory factory);

    /**
     * The scope annotation here is QrCodeScanScope, and objects carrying it are held once per
     * subcomponent, so once per injected activity instance.
     */
    @QrCodeScanScope
    @Subcomponent(modules = QrCodeScanActivityModule.class)
    public interface QrCodeScanActivitySubcomponent extends AndroidInjector<QrCodeScanActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QrCodeScanActivity> {
        }
    }
}
