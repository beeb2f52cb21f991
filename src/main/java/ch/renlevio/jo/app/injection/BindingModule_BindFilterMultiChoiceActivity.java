/*
 * Registers FilterMultiChoiceActivity in dagger-android's class-keyed map of injector factories.
 * The subcomponent each factory creates installs FilterMultiChoiceActivityModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.field.multichoice.FilterMultiChoiceActivity;
import ch.renlevio.jo.app.injection.annotations.FilterMultiChoiceActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link FilterMultiChoiceActivity}.
 */
@Module(subcomponents = BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent.class)
public abstract class BindingModule_BindFilterMultiChoiceActivity {
    private BindingModule_BindFilterMultiChoiceActivity() {
    }

    /**
     * The key is a class literal rather than a string, so renaming or moving the activity updates
     * it together with the class.
     */
    @Binds
    @IntoMap
    @ClassKey(FilterMultiChoiceActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(FilterMultiChoiceActivitySubcomponent.Factory factory);

    /**
     * A scoped binding here yields one instance per subcomponent, and therefore per injected
     * activity. Unscoped bindings are recreated at every injection point.
     */
    @FilterMultiChoiceActivityScope
    @Subcomponent(modules = FilterMultiChoiceActivityModule.class)
    public interface FilterMultiChoiceActivitySubcomponent extends AndroidInjector<FilterMultiChoiceActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FilterMultiChoiceActivity> {
        }
    }
}
