/*
 * Maps FilterTextActivity to its subcomponent factory so that injection can build a graph from
 * FilterTextActivityModule for each activity instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.field.text.FilterTextActivity;
import ch.renlevio.jo.app.injection.annotations.FilterTextActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link FilterTextActivity}.
 */
@Module(subcomponents = BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent.class)
public abstract class BindingModule_BindFilterTextActivity {
    private BindingModule_BindFilterTextActivity() {
    }

    /**
     * Abstract with no body, because Dagger generates the map contribution from these annotations.
     */
    @Binds
    @IntoMap
    @ClassKey(FilterTextActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(FilterTextActivitySubcomponent.Factory factory);

    /**
     * The subcomponent inherits the parent's bindings, so FilterTextActivityModule must not bind a
     * key the parent already binds, or Dagger reports it as bound multiple times.
     */
    @FilterTextActivityScope
    @Subcomponent(modules = FilterTextActivityModule.class)
    public interface FilterTextActivitySubcomponent extends AndroidInjector<FilterTextActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FilterTextActivity> {
        }
    }
}
