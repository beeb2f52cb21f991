/*
 * Registers SettingsFragment with dagger-android: the fragment class keys its subcomponent factory
 * in the injector map, and each fragment injection creates a subcomponent built from
 * SettingsFragmentModule and scoped with SettingsActivityScope.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.SettingsActivityScope;
import ch.renlevio.jo.app.settings.SettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class BindingModule_BindSettingsFragment {
    private BindingModule_BindSettingsFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(SettingsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Factory builder);

    /**
     * This subcomponent is a separate instance from the activity's, so objects scoped here are not
     * shared with SettingsActivity.
     */
    @SettingsActivityScope
    @Subcomponent(modules = SettingsFragmentModule.class)
    public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SettingsFragment> {
        }
    }
}
