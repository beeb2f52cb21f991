/*
 * Wires StartActivity into dagger-android injection: its subcomponent factory is keyed by the
 * activity class in the injector map, and each injection builds a StartActivityScope subcomponent
 * from StartActivityModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.StartActivityScope;
import ch.renlevio.jo.app.start.StartActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindStartActivity.StartActivitySubcomponent.class)
public abstract class BindingModule_BindStartActivity {
    private BindingModule_BindStartActivity() {
    }

    /**
     * The map key must not be contributed twice within one component, or Dagger rejects the graph.
     */
    @Binds
    @IntoMap
    @ClassKey(StartActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StartActivitySubcomponent.Factory factory);

    @StartActivityScope
    @Subcomponent(modules = StartActivityModule.class)
    public interface StartActivitySubcomponent extends AndroidInjector<StartActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StartActivity> {
        }
    }
}
