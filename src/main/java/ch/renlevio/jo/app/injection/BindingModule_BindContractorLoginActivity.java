/*
 * Makes ContractorLoginActivity injectable through a class-keyed map of injector factories, backed
 * by a subcomponent that installs ContractorLoginActivityModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contractor.login.ContractorLoginActivity;
import ch.renlevio.jo.app.injection.annotations.ContractorLoginActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link ContractorLoginActivity}.
 */
@Module(subcomponents = BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent.class)
public abstract class BindingModule_BindContractorLoginActivity {
    private BindingModule_BindContractorLoginActivity() {
    }

    /**
     * Adds this factory to the parent's map under ContractorLoginActivity.class. A second
     * contribution with the same key anywhere in the graph fails the build as a duplicate map key.
     */
    @Binds
    @IntoMap
    @ClassKey(ContractorLoginActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ContractorLoginActivitySubcomponent.Factory factory);

    @ContractorLoginActivityScope
    @Subcomponent(modules = ContractorLoginActivityModule.class)
    public interface ContractorLoginActivitySubcomponent extends AndroidInjector<ContractorLoginActivity> {

        /**
         * create receives the activity itself and binds it into the new subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ContractorLoginActivity> {
        }
    }
}
