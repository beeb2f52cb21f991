/*
 * Adds ProjectInfoActivity to dagger-android injection: its subcomponent factory is stored in the
 * injector map under the activity class, and each injection creates a ProjectInfoActivityScope
 * subcomponent supplying bindings from ProjectInfoActivityModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.ProjectInfoActivityScope;
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent.class)
public abstract class BindingModule_BindProjectInfoActivity {
    private BindingModule_BindProjectInfoActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ProjectInfoActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProjectInfoActivitySubcomponent.Factory factory);

    @ProjectInfoActivityScope
    @Subcomponent(modules = ProjectInfoActivityModule.class)
    public interface ProjectInfoActivitySubcomponent extends AndroidInjector<ProjectInfoActivity> {
        /**
         * Dagger generates the implementation of this factory; the parent component reaches it
         * through the map entry bound above.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProjectInfoActivity> {
        }
    }
}
