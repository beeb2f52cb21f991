/*
 * Makes RestSyncService injectable via dagger-android by keying its subcomponent factory to the
 * service class; the subcomponent has no scope and no modules, so it offers enclosing-component
 * bindings plus the service instance itself.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.sync.RestSyncService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindRestSyncService.RestSyncServiceSubcomponent.class)
public abstract class BindingModule_BindRestSyncService {
    private BindingModule_BindRestSyncService() {
    }

    @Binds
    @IntoMap
    @ClassKey(RestSyncService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RestSyncServiceSubcomponent.Factory builder);

    /**
     * Without a scope annotation, this subcomponent holds no scoped objects of its own; every
     * binding it provides is unscoped or inherited.
     */
    @Subcomponent
    public interface RestSyncServiceSubcomponent extends AndroidInjector<RestSyncService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestSyncService> {
        }
    }
}
