/*
 * Binds CustomerServiceActivity into the class-keyed injector map through a subcomponent that
 * installs no modules of its own.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.settings.CustomerServiceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link CustomerServiceActivity}.
 */
@Module(subcomponents = BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent.class)
public abstract class BindingModule_BindCustomerServiceActivity {
    private BindingModule_BindCustomerServiceActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(CustomerServiceActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(CustomerServiceActivitySubcomponent.Factory factory);

    /**
     * Has no scope annotation and no modules, so the activity can only receive bindings inherited
     * from the parent graph, and no binding is kept per activity instance here.
     */
    @Subcomponent
    public interface CustomerServiceActivitySubcomponent extends AndroidInjector<CustomerServiceActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CustomerServiceActivity> {
        }
    }
}
