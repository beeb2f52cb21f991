/*
 * Registers a Dagger subcomponent factory for LoginActivity in the AndroidInjector factory map,
 * keyed by the activity class. This lets dagger.android inject that activity with
 * LoginActivityModule inside LoginActivityScope.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.LoginActivityScope;
import ch.renlevio.jo.app.login.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link LoginActivity}.
 */
@Module(subcomponents = BindingModule_BindLoginActivity.LoginActivitySubcomponent.class)
public abstract class BindingModule_BindLoginActivity {
    /**
     * The module holds only abstract bindings that Dagger reads from its annotations, so it is
     * never instantiated.
     */
    private BindingModule_BindLoginActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(LoginActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory factory);

    @LoginActivityScope
    @Subcomponent(modules = LoginActivityModule.class)
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginActivity> {
        }
    }
}
