/*
 * Binds FilterActivity's subcomponent factory into the class-keyed map, and FilterActivityModule
 * supplies the subcomponent's own bindings.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.filter.FilterActivity;
import ch.renlevio.jo.app.injection.annotations.FilterActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link FilterActivity}.
 */
@Module(subcomponents = BindingModule_BindFilterActivity.FilterActivitySubcomponent.class)
public abstract class BindingModule_BindFilterActivity {
    private BindingModule_BindFilterActivity() {
    }

    /**
     * The parameter is resolved from the subcomponent declared in the module annotation, and the
     * return type widens it to the map's shared wildcard type.
     */
    @Binds
    @IntoMap
    @ClassKey(FilterActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(FilterActivitySubcomponent.Factory factory);

    @FilterActivityScope
    @Subcomponent(modules = FilterActivityModule.class)
    public interface FilterActivitySubcomponent extends AndroidInjector<FilterActivity> {

        /**
         * Its create call returns a fresh subcomponent for every activity.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FilterActivity> {
        }
    }
}
