/*
 * Gives CreateCutoutActivity its own injector. The parent graph maps the activity class to a
 * subcomponent factory, and the subcomponent supplies bindings from CreateCutoutActivityModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.CreateCutoutActivityScope;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link CreateCutoutActivity}.
 */
@Module(subcomponents = BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent.class)
public abstract class BindingModule_BindCreateCutoutActivity {
    /**
     * Prevents instantiation, since nothing here needs a module instance.
     */
    private BindingModule_BindCreateCutoutActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(CreateCutoutActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(CreateCutoutActivitySubcomponent.Factory factory);

    /**
     * Being listed in the module's subcomponents is what lets the parent graph provide this
     * Factory to the binding above.
     */
    @CreateCutoutActivityScope
    @Subcomponent(modules = CreateCutoutActivityModule.class)
    public interface CreateCutoutActivitySubcomponent extends AndroidInjector<CreateCutoutActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CreateCutoutActivity> {
        }
    }
}
