/*
 * Hooks EntrySingleChoiceActivity into dagger-android by mapping its class to a subcomponent
 * factory, whose subcomponent installs EntrySingleChoiceActivityModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.field.singlechoice.EntrySingleChoiceActivity;
import ch.renlevio.jo.app.injection.annotations.EntrySingleChoiceActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link EntrySingleChoiceActivity}.
 */
@Module(subcomponents = BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent.class)
public abstract class BindingModule_BindEntrySingleChoiceActivity {
    private BindingModule_BindEntrySingleChoiceActivity() {
    }

    /**
     * Contributes to a multibound map. Without this entry, dispatching injection for
     * EntrySingleChoiceActivity fails at runtime because no factory is found for its class.
     */
    @Binds
    @IntoMap
    @ClassKey(EntrySingleChoiceActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(EntrySingleChoiceActivitySubcomponent.Factory factory);

    @EntrySingleChoiceActivityScope
    @Subcomponent(modules = EntrySingleChoiceActivityModule.class)
    public interface EntrySingleChoiceActivitySubcomponent extends AndroidInjector<EntrySingleChoiceActivity> {

        /**
         * create binds the passed activity into the subcomponent, so the module's bindings can
         * depend on the activity itself.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EntrySingleChoiceActivity> {
        }
    }
}
