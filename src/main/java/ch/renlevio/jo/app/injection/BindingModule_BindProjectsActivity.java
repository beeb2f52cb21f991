/*
 * Binds ProjectsActivity into dagger-android injection: the subcomponent factory is keyed by the
 * activity class in the injector map, and injecting an activity creates a new
 * ProjectsActivityScope subcomponent with ProjectsActivityModule bindings.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.ProjectsActivityScope;
import ch.renlevio.jo.app.projects.ProjectsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent.class)
public abstract class BindingModule_BindProjectsActivity {
    private BindingModule_BindProjectsActivity() {
    }

    /**
     * The entry exists only in a component graph that includes this module.
     */
    @Binds
    @IntoMap
    @ClassKey(ProjectsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProjectsActivitySubcomponent.Factory factory);

    @ProjectsActivityScope
    @Subcomponent(modules = ProjectsActivityModule.class)
    public interface ProjectsActivitySubcomponent extends AndroidInjector<ProjectsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProjectsActivity> {
        }
    }
}
