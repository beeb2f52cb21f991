/*
 * Registers FeaturesActivity, which lives in a different package of the app, in the class-keyed
 * injector map through a scoped subcomponent.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.FeaturesActivityScope;
import ch.renlevio.jo.feature.FeaturesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link FeaturesActivity}.
 */
@Module(subcomponents = BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent.class)
public abstract class BindingModule_BindFeaturesActivity {
    private BindingModule_BindFeaturesActivity() {
    }

    /**
     * Keyed by FeaturesActivity.class, so injection is dispatched here by the activity's runtime
     * class.
     */
    @Binds
    @IntoMap
    @ClassKey(FeaturesActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(FeaturesActivitySubcomponent.Factory factory);

    @FeaturesActivityScope
    @Subcomponent
    public interface FeaturesActivitySubcomponent extends AndroidInjector<FeaturesActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FeaturesActivity> {
        }
    }
}
