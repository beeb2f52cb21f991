/*
 * Connects PlanActivity to dagger-android injection by adding its subcomponent factory to the
 * class-keyed injector map; each injection builds a PlanActivityScope subcomponent from
 * PlanActivityModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.PlanActivityScope;
import ch.renlevio.jo.app.plan.PlanActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindPlanActivity.PlanActivitySubcomponent.class)
public abstract class BindingModule_BindPlanActivity {
    private BindingModule_BindPlanActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PlanActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlanActivitySubcomponent.Factory factory);

    @PlanActivityScope
    @Subcomponent(modules = PlanActivityModule.class)
    public interface PlanActivitySubcomponent extends AndroidInjector<PlanActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PlanActivity> {
        }
    }
}
