/*
 * Connects EntryDateActivity to dagger-android injection. The parent map gets a factory entry for
 * that class, and the created subcomponent provides EntryDateActivityModule's bindings.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.field.date.EntryDateActivity;
import ch.renlevio.jo.app.injection.annotations.EntryDateActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link EntryDateActivity}.
 */
@Module(subcomponents = BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent.class)
public abstract class BindingModule_BindEntryDateActivity {
    private BindingModule_BindEntryDateActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(EntryDateActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(EntryDateActivitySubcomponent.Factory factory);

    /**
     * A new subcomponent is built for each injection call, so objects under this scope are created
     * once per injected activity and are not shared between activities.
     */
    @EntryDateActivityScope
    @Subcomponent(modules = EntryDateActivityModule.class)
    public interface EntryDateActivitySubcomponent extends AndroidInjector<EntryDateActivity> {

        /**
         * The only method is create, inherited from AndroidInjector.Factory, and it takes the
         * activity being injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EntryDateActivity> {
        }
    }
}
