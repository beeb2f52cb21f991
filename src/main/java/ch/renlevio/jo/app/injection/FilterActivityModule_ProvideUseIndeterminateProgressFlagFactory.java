/*
 * Supplies a UseIndeterminateProgressBarFlag by calling FilterActivityModule's static provider
 * method. Both get() and the static helper route through that one call. The factory holds no
 * state, so create() hands out a single shared instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.filter.UseIndeterminateProgressBarFlag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterActivityModule_ProvideUseIndeterminateProgressFlagFactory implements Factory<UseIndeterminateProgressBarFlag> {
  @Override
  public UseIndeterminateProgressBarFlag get() {
    return provideUseIndeterminateProgressFlag();
  }

  public static FilterActivityModule_ProvideUseIndeterminateProgressFlagFactory create() {
    // The JVM initializes the holder class only on first access, so the single instance is built
    // lazily and without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static UseIndeterminateProgressBarFlag provideUseIndeterminateProgressFlag() {
    // If the module method returns null, this throws a NullPointerException with the message below
    // instead of passing the null on.
    return Preconditions.checkNotNull(
        FilterActivityModule.provideUseIndeterminateProgressFlag(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final FilterActivityModule_ProvideUseIndeterminateProgressFlagFactory INSTANCE = new FilterActivityModule_ProvideUseIndeterminateProgressFlagFactory();
  }
}
