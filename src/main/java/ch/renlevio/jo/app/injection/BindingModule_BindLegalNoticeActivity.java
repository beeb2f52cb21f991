/*
 * Gives LegalNoticeActivity a dagger-android injector. Its class keys a subcomponent factory in
 * the parent's map, and LegalNoticeActivityModule adds the activity-specific bindings.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.LegalNoticeActivityScope;
import ch.renlevio.jo.app.legal.LegalNoticeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link LegalNoticeActivity}.
 */
@Module(subcomponents = BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent.class)
public abstract class BindingModule_BindLegalNoticeActivity {
    /**
     * Never invoked, and prevents instances of a module that needs none.
     */
    private BindingModule_BindLegalNoticeActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(LegalNoticeActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(LegalNoticeActivitySubcomponent.Factory factory);

    @LegalNoticeActivityScope
    @Subcomponent(modules = LegalNoticeActivityModule.class)
    public interface LegalNoticeActivitySubcomponent extends AndroidInjector<LegalNoticeActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LegalNoticeActivity> {
        }
    }
}
