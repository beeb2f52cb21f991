/*
 * Registers ProfileImageEditActivity for dagger-android injection: the injector map holds its
 * subcomponent factory under the activity class, and each injection of an instance yields a new
 * ProfileImageEditActivityScope subcomponent built from ProfileImageEditActivityModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.ProfileImageEditActivityScope;
import ch.renlevio.jo.app.profile.ProfileImageEditActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent.class)
public abstract class BindingModule_BindProfileImageEditActivity {
    private BindingModule_BindProfileImageEditActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ProfileImageEditActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileImageEditActivitySubcomponent.Factory factory);

    /**
     * Only bindings marked with this scope are kept for the subcomponent's lifetime; unscoped
     * bindings are created anew on each request, even inside one subcomponent.
     */
    @ProfileImageEditActivityScope
    @Subcomponent(modules = ProfileImageEditActivityModule.class)
    public interface ProfileImageEditActivitySubcomponent extends AndroidInjector<ProfileImageEditActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProfileImageEditActivity> {
        }
    }
}
