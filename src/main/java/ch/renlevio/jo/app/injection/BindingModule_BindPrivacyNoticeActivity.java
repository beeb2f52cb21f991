/*
 * Provides the dagger-android entry for PrivacyNoticeActivity: its subcomponent factory is keyed
 * by the activity class in the injector map, and every injection of that activity creates a
 * subcomponent scoped with PrivacyNoticeActivityScope that supplies PrivacyNoticeActivityModule
 * bindings.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.PrivacyNoticeActivityScope;
import ch.renlevio.jo.app.legal.PrivacyNoticeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent.class)
public abstract class BindingModule_BindPrivacyNoticeActivity {
    private BindingModule_BindPrivacyNoticeActivity() {
    }

    /**
     * The class key must be unique within a component's map; a duplicate contribution fails at
     * compile time.
     */
    @Binds
    @IntoMap
    @ClassKey(PrivacyNoticeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PrivacyNoticeActivitySubcomponent.Factory factory);

    @PrivacyNoticeActivityScope
    @Subcomponent(modules = PrivacyNoticeActivityModule.class)
    public interface PrivacyNoticeActivitySubcomponent extends AndroidInjector<PrivacyNoticeActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PrivacyNoticeActivity> {
        }
    }
}
