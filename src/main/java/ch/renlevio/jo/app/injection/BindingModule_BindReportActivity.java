/*
 * Makes ReportActivity injectable via dagger-android by keying its subcomponent factory to the
 * activity class in the injector map; each injection yields a ReportActivityScope subcomponent
 * built from ReportActivityModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.ReportActivityScope;
import ch.renlevio.jo.app.report.ReportActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindReportActivity.ReportActivitySubcomponent.class)
public abstract class BindingModule_BindReportActivity {
    private BindingModule_BindReportActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ReportActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReportActivitySubcomponent.Factory factory);

    /**
     * The subcomponent for ReportSetupActivity uses this same scope and module, so both activities
     * get the same set of bindings, each in its own instance.
     */
    @ReportActivityScope
    @Subcomponent(modules = ReportActivityModule.class)
    public interface ReportActivitySubcomponent extends AndroidInjector<ReportActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReportActivity> {
        }
    }
}
