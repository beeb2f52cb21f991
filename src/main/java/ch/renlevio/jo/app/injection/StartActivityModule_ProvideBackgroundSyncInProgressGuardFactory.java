/*
 * Provides a BackgroundSyncInProgressGuard from StartActivityModule, with no dependencies. create
 * always returns the same field-less factory, while each get still calls the module method anew.
 * Whether callers share one guard is therefore decided by that module method.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.start.BackgroundSyncInProgressGuard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartActivityModule_ProvideBackgroundSyncInProgressGuardFactory implements Factory<BackgroundSyncInProgressGuard> {
  @Override
  public BackgroundSyncInProgressGuard get() {
    return provideBackgroundSyncInProgressGuard();
  }

  public static StartActivityModule_ProvideBackgroundSyncInProgressGuardFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws a NullPointerException with the message below if the module method returns null.
   */
  public static BackgroundSyncInProgressGuard provideBackgroundSyncInProgressGuard() {
    return Preconditions.checkNotNull(StartActivityModule.provideBackgroundSyncInProgressGuard(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final StartActivityModule_ProvideBackgroundSyncInProgressGuardFactory INSTANCE = new StartActivityModule_ProvideBackgroundSyncInProgressGuardFactory();
  }
}
