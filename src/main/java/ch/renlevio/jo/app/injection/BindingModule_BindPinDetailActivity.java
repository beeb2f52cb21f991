/*
 * Registers PinDetailActivity with dagger-android: the subcomponent factory sits in the injector
 * map under the activity class, and injecting an activity creates one PinDetailActivityScope
 * subcomponent whose bindings come from PinDetailActivityModule and the enclosing components.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.PinDetailActivityScope;
import ch.renlevio.jo.app.pindetail.PinDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent.class)
public abstract class BindingModule_BindPinDetailActivity {
    private BindingModule_BindPinDetailActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PinDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PinDetailActivitySubcomponent.Factory factory);

    @PinDetailActivityScope
    @Subcomponent(modules = PinDetailActivityModule.class)
    public interface PinDetailActivitySubcomponent extends AndroidInjector<PinDetailActivity> {
        /**
         * The create method of AndroidInjector.Factory binds the passed activity as an instance,
         * so modules of this subcomponent can depend on PinDetailActivity itself.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PinDetailActivity> {
        }
    }
}
