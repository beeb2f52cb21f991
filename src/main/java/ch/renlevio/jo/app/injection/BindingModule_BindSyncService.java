/*
 * Lets SyncService be injected through dagger-android by keying its subcomponent factory to the
 * service class; the subcomponent declares no scope and no modules, so it serves
 * enclosing-component bindings plus the service instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.sync.SyncService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindSyncService.SyncServiceSubcomponent.class)
public abstract class BindingModule_BindSyncService {
    private BindingModule_BindSyncService() {
    }

    @Binds
    @IntoMap
    @ClassKey(SyncService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SyncServiceSubcomponent.Factory builder);

    @Subcomponent
    public interface SyncServiceSubcomponent extends AndroidInjector<SyncService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SyncService> {
        }
    }
}
