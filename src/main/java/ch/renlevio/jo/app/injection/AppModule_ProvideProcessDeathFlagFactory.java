/*
 * Exposes the argument-free AppModule.provideProcessDeathFlag through one shared, stateless
 * factory instance, which create() returns.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.ProcessDeathFlag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideProcessDeathFlagFactory implements Factory<ProcessDeathFlag> {
  @Override
  public ProcessDeathFlag get() {
    return provideProcessDeathFlag();
  }

  public static AppModule_ProvideProcessDeathFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProcessDeathFlag provideProcessDeathFlag() {
    return Preconditions.checkNotNull(AppModule.provideProcessDeathFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initializes this holder class on the first access to INSTANCE, which gives one lazily
   * built factory with thread-safe setup and no explicit locking.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideProcessDeathFlagFactory INSTANCE = new AppModule_ProvideProcessDeathFlagFactory();
  }
}
