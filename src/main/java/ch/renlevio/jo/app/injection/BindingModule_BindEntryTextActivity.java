/*
 * Hooks EntryTextActivity into class-keyed injection through a subcomponent built from
 * EntryTextActivityModule and the parent's bindings.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.field.text.EntryTextActivity;
import ch.renlevio.jo.app.injection.annotations.EntryTextActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link EntryTextActivity}.
 */
@Module(subcomponents = BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent.class)
public abstract class BindingModule_BindEntryTextActivity {
    private BindingModule_BindEntryTextActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(EntryTextActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(EntryTextActivitySubcomponent.Factory factory);

    /**
     * This scope must differ from every scope already used by ancestor components, because Dagger
     * rejects a subcomponent that reuses an ancestor's scope.
     */
    @EntryTextActivityScope
    @Subcomponent(modules = EntryTextActivityModule.class)
    public interface EntryTextActivitySubcomponent extends AndroidInjector<EntryTextActivity> {

        /**
         * Dagger generates this factory's implementation, and each call creates one new
         * subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EntryTextActivity> {
        }
    }
}
