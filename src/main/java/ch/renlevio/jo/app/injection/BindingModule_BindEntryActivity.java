/*
 * Registers EntryActivity's injector. Unlike the other bindings in this package, its subcomponent
 * installs two modules, EntryActivityModule and EntryActivityFragmentsBindingModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.EntryActivity;
import ch.renlevio.jo.app.injection.annotations.EntryActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link EntryActivity}.
 */
@Module(subcomponents = BindingModule_BindEntryActivity.EntryActivitySubcomponent.class)
public abstract class BindingModule_BindEntryActivity {
    private BindingModule_BindEntryActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(EntryActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(EntryActivitySubcomponent.Factory factory);

    /**
     * Bindings from both modules live in one graph, so either module can consume what the other
     * provides. Any subcomponents those modules declare become children of this activity's
     * subcomponent.
     */
    @EntryActivityScope
    @Subcomponent(modules = {EntryActivityModule.class, EntryActivityFragmentsBindingModule.class})
    public interface EntryActivitySubcomponent extends AndroidInjector<EntryActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EntryActivity> {
        }
    }
}
