/*
 * Declares the AdminActivity injector as a subcomponent of any component that installs this
 * module. It binds that subcomponent's factory into the class-keyed map of AndroidInjector
 * factories under AdminActivity.class, which is the map dagger.android's dispatching injector
 * looks up by activity class.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.admin.AdminActivity;
import ch.renlevio.jo.app.injection.annotations.AdminActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                BindingModule_BindAdminActivity.AdminActivitySubcomponent.class
        }
)
public abstract class BindingModule_BindAdminActivity {

    // The module holds only abstract binding declarations, so the private constructor keeps it
    // from being instantiated.
    private BindingModule_BindAdminActivity() {
    }


    @Binds
    @IntoMap
    @ClassKey(AdminActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AdminActivitySubcomponent.Factory builder);

    // Bindings scoped with AdminActivityScope are shared within one subcomponent instance, and
    // each call to its Factory creates a new instance.
    @AdminActivityScope
    @Subcomponent(modules = AdminActivityModule.class)
    public interface AdminActivitySubcomponent extends AndroidInjector<AdminActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AdminActivity> {

        }
    }
}
