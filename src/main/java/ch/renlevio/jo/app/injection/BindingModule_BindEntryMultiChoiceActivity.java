/*
 * Registers EntryMultiChoiceActivity for per-activity injection. Its class keys a factory in the
 * parent's map, and the resulting subcomponent adds EntryMultiChoiceActivityModule to the parent's
 * bindings.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.field.multichoice.EntryMultiChoiceActivity;
import ch.renlevio.jo.app.injection.annotations.EntryMultiChoiceActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link EntryMultiChoiceActivity}.
 */
@Module(subcomponents = BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent.class)
public abstract class BindingModule_BindEntryMultiChoiceActivity {
    /**
     * Keeps the class uninstantiable, since Dagger uses only its annotations.
     */
    private BindingModule_BindEntryMultiChoiceActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(EntryMultiChoiceActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(EntryMultiChoiceActivitySubcomponent.Factory factory);

    /**
     * Each activity injection builds a new subcomponent instance, so scoped objects from
     * EntryMultiChoiceActivityModule are separate for every activity.
     */
    @EntryMultiChoiceActivityScope
    @Subcomponent(modules = EntryMultiChoiceActivityModule.class)
    public interface EntryMultiChoiceActivitySubcomponent extends AndroidInjector<EntryMultiChoiceActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EntryMultiChoiceActivity> {
        }
    }
}
