/*
 * Wraps the argument-free AppModule.provideSyncStatusHolder in a stateless factory; create()
 * always returns the single instance of this factory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSyncStatusHolderFactory implements Factory<SyncStatusHolder> {
  @Override
  public SyncStatusHolder get() {
    return provideSyncStatusHolder();
  }

  public static AppModule_ProvideSyncStatusHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SyncStatusHolder provideSyncStatusHolder() {
    return Preconditions.checkNotNull(AppModule.provideSyncStatusHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Loaded on the first use of INSTANCE, so the factory object is built once, lazily, without
   * explicit synchronization.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideSyncStatusHolderFactory INSTANCE = new AppModule_ProvideSyncStatusHolderFactory();
  }
}
