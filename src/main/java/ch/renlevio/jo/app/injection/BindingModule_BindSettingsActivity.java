/*
 * Registers SettingsActivity for dagger-android injection by keying its subcomponent factory to
 * the activity class; the subcomponent is scoped with SettingsActivityScope, an annotation also
 * used by the SettingsFragment subcomponent.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.SettingsActivityScope;
import ch.renlevio.jo.app.settings.SettingsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindSettingsActivity.SettingsActivitySubcomponent.class)
public abstract class BindingModule_BindSettingsActivity {
    private BindingModule_BindSettingsActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(SettingsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsActivitySubcomponent.Factory builder);

    /**
     * Listing no modules means only bindings from enclosing components, plus the activity bound by
     * the factory, are available here.
     */
    @SettingsActivityScope
    @Subcomponent
    public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SettingsActivity> {
        }
    }
}
