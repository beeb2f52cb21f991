/*
 * Lets FilterDateActivity be injected. The parent graph keeps its subcomponent factory under the
 * activity's class, and FilterDateActivityModule fills that subcomponent.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.field.date.FilterDateActivity;
import ch.renlevio.jo.app.injection.annotations.FilterDateActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link FilterDateActivity}.
 */
@Module(subcomponents = BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent.class)
public abstract class BindingModule_BindFilterDateActivity {
    /**
     * Private because the class is only read for its binding annotations.
     */
    private BindingModule_BindFilterDateActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(FilterDateActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(FilterDateActivitySubcomponent.Factory factory);

    /**
     * A child subcomponent sees all of the parent's bindings, but the parent cannot see bindings
     * from FilterDateActivityModule.
     */
    @FilterDateActivityScope
    @Subcomponent(modules = FilterDateActivityModule.class)
    public interface FilterDateActivitySubcomponent extends AndroidInjector<FilterDateActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FilterDateActivity> {
        }
    }
}
