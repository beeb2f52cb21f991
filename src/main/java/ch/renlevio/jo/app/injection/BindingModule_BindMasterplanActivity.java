/*
 * Lets MasterplanActivity receive its dependencies through dagger-android: the factory bound below
 * is stored in the injector map under the activity's class, and each injection of an activity
 * instance asks it for a fresh subcomponent that supplies MasterplanActivityModule bindings within
 * MasterplanActivityScope.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.MasterplanActivityScope;
import ch.renlevio.jo.app.masterplan.MasterplanActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent.class)
public abstract class BindingModule_BindMasterplanActivity {
    private BindingModule_BindMasterplanActivity() {
    }

    /**
     * A second contribution under the same class key in one component's map is rejected when
     * Dagger compiles the graph.
     */
    @Binds
    @IntoMap
    @ClassKey(MasterplanActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MasterplanActivitySubcomponent.Factory factory);

    @MasterplanActivityScope
    @Subcomponent(modules = MasterplanActivityModule.class)
    public interface MasterplanActivitySubcomponent extends AndroidInjector<MasterplanActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MasterplanActivity> {
        }
    }
}
