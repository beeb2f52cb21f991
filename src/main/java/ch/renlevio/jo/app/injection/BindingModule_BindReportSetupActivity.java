/*
 * Registers ReportSetupActivity with dagger-android: its subcomponent factory is keyed by the
 * activity class in the injector map, and its subcomponent reuses ReportActivityScope and
 * ReportActivityModule, the same pair the ReportActivity subcomponent uses.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.ReportActivityScope;
import ch.renlevio.jo.app.report.setup.ReportSetupActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent.class)
public abstract class BindingModule_BindReportSetupActivity {
    private BindingModule_BindReportSetupActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ReportSetupActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReportSetupActivitySubcomponent.Factory factory);

    /**
     * Because each injection creates its own subcomponent, scoped objects here are separate from
     * those held for ReportActivity even though scope and module match.
     */
    @ReportActivityScope
    @Subcomponent(modules = ReportActivityModule.class)
    public interface ReportSetupActivitySubcomponent extends AndroidInjector<ReportSetupActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReportSetupActivity> {
        }
    }
}
