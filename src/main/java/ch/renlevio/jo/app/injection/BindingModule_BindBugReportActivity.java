/*
 * Registers BugReportActivity for injection. It declares BugReportActivitySubcomponent, configured
 * by BugReportActivityModule, and puts that subcomponent's factory into the
 * AndroidInjector.Factory map keyed by BugReportActivity.class.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.bugreport.BugReportActivity;
import ch.renlevio.jo.app.injection.annotations.BugReportActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                BindingModule_BindBugReportActivity.BugReportActivitySubcomponent.class
        }
)
public abstract class BindingModule_BindBugReportActivity {

    private BindingModule_BindBugReportActivity() {
    }


    // @Binds only aliases the subcomponent's Factory to the map's value type, so no method body or
    // instance exists. The ClassKey must name the same activity that the subcomponent injects.
    @Binds
    @IntoMap
    @ClassKey(BugReportActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BugReportActivitySubcomponent.Factory builder);

    @BugReportActivityScope
    @Subcomponent(modules = BugReportActivityModule.class)
    public interface BugReportActivitySubcomponent extends AndroidInjector<BugReportActivity> {
        /**
         * The interface's only method is inherited from AndroidInjector.Factory, which creates a
         * subcomponent from the activity instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BugReportActivity> {

        }
    }
}
