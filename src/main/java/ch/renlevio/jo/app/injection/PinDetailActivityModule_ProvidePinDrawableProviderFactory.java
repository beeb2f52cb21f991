/*
 * Supplies a PinDrawableProvider built by PinDetailActivityModule.providePinDrawableProvider from
 * the PinDetailActivity taken from the single stored provider. A null result throws
 * NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.PinDrawableProvider;
import ch.renlevio.jo.app.pindetail.PinDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinDetailActivityModule_ProvidePinDrawableProviderFactory implements Factory<PinDrawableProvider> {
  private final Provider<PinDetailActivity> activityProvider;

  public PinDetailActivityModule_ProvidePinDrawableProviderFactory(
      Provider<PinDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  /**
   * The activity is requested on every call rather than captured at construction. Each result is
   * therefore built from whatever activity the provider returns at that moment.
   */
  @Override
  public PinDrawableProvider get() {
    return providePinDrawableProvider(activityProvider.get());
  }

  public static PinDetailActivityModule_ProvidePinDrawableProviderFactory create(
      Provider<PinDetailActivity> activityProvider) {
    return new PinDetailActivityModule_ProvidePinDrawableProviderFactory(activityProvider);
  }

  public static PinDrawableProvider providePinDrawableProvider(PinDetailActivity activity) {
    return Preconditions.checkNotNull(PinDetailActivityModule.providePinDrawableProvider(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
