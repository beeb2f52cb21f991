/*
 * Exposes an injector for EntryMapActivity by placing its subcomponent factory in the class-keyed
 * map, with EntryMapActivityModule installed in that subcomponent.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entrymap.EntryMapActivity;
import ch.renlevio.jo.app.injection.annotations.EntryMapActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link EntryMapActivity}.
 */
@Module(subcomponents = BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent.class)
public abstract class BindingModule_BindEntryMapActivity {
    private BindingModule_BindEntryMapActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(EntryMapActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(EntryMapActivitySubcomponent.Factory factory);

    @EntryMapActivityScope
    @Subcomponent(modules = EntryMapActivityModule.class)
    public interface EntryMapActivitySubcomponent extends AndroidInjector<EntryMapActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EntryMapActivity> {
        }
    }
}
