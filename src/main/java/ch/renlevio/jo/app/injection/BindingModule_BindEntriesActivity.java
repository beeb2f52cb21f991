/*
 * Supplies the injector for EntriesActivity. A class-keyed map entry points to the subcomponent
 * factory, and each subcomponent draws on EntriesActivityModule plus the parent graph.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.EntriesActivity;
import ch.renlevio.jo.app.injection.annotations.EntriesActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link EntriesActivity}.
 */
@Module(subcomponents = BindingModule_BindEntriesActivity.EntriesActivitySubcomponent.class)
public abstract class BindingModule_BindEntriesActivity {
    private BindingModule_BindEntriesActivity() {
    }

    /**
     * The map key is the exact activity class, so injection finds this factory only for an
     * EntriesActivity. A subclass would need its own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(EntriesActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(EntriesActivitySubcomponent.Factory factory);

    @EntriesActivityScope
    @Subcomponent(modules = EntriesActivityModule.class)
    public interface EntriesActivitySubcomponent extends AndroidInjector<EntriesActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EntriesActivity> {
        }
    }
}
