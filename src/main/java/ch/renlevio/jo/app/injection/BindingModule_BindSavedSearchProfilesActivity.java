/*
 * Connects SavedSearchProfilesActivity to dagger-android injection: the injector map stores its
 * subcomponent factory under the activity class, and each injection of an instance creates a
 * SavedSearchProfilesActivityScope subcomponent whose bindings come from
 * SavedSearchProfilesActivityModule and the enclosing components.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.SavedSearchProfilesActivityScope;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent.class)
public abstract class BindingModule_BindSavedSearchProfilesActivity {
    private BindingModule_BindSavedSearchProfilesActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(SavedSearchProfilesActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SavedSearchProfilesActivitySubcomponent.Factory factory);

    /**
     * Scoped objects live exactly as long as one subcomponent, which is created per injection
     * call.
     */
    @SavedSearchProfilesActivityScope
    @Subcomponent(modules = SavedSearchProfilesActivityModule.class)
    public interface SavedSearchProfilesActivitySubcomponent extends AndroidInjector<SavedSearchProfilesActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SavedSearchProfilesActivity> {
        }
    }
}
