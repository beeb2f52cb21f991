/*
 * Wires ContractorEntryFilterActivity into class-keyed injection. The parent graph holds a factory
 * entry for that class, and each injection builds a fresh subcomponent with
 * ContractorEntryFilterActivityModule installed.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterActivity;
import ch.renlevio.jo.app.injection.annotations.ContractorEntryFilterActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link ContractorEntryFilterActivity}.
 */
@Module(subcomponents = BindingModule_BindContractorEntryFilterActivity.ContractorEntryFilterActivitySubcomponent.class)
public abstract class BindingModule_BindContractorEntryFilterActivity {
    /**
     * Private and never called, because the module holds only abstract bindings and Dagger needs
     * no instance of it.
     */
    private BindingModule_BindContractorEntryFilterActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ContractorEntryFilterActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ContractorEntryFilterActivitySubcomponent.Factory factory);

    /**
     * Bindings under this scope are shared within one created subcomponent, which means within one
     * injected activity instance.
     */
    @ContractorEntryFilterActivityScope
    @Subcomponent(modules = ContractorEntryFilterActivityModule.class)
    public interface ContractorEntryFilterActivitySubcomponent extends AndroidInjector<ContractorEntryFilterActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ContractorEntryFilterActivity> {
        }
    }
}
