/*
 * Supplies a MinimapDelegate by combining the masterplan view state with a MinimapHandler in
 * MasterplanActivityModule.provideMinimapDelegate. The delegate is one of the sixteen inputs of
 * the masterplan view-model factory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.MasterplanViewState;
import ch.renlevio.jo.app.masterplan.minimap.MinimapDelegate;
import ch.renlevio.jo.app.masterplan.minimap.MinimapHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideMinimapDelegateFactory implements Factory<MinimapDelegate> {
  private final Provider<MasterplanViewState> masterplanViewStateProvider;
  /**
   * Despite its name this field holds a Provider<MinimapHandler>, and get() passes its value as
   * the minimapHandler argument. The bitmap loader therefore only reaches the delegate through the
   * handler.
   */
  private final Provider<MinimapHandler> minimapBitmapLoaderProvider;

  public MasterplanActivityModule_ProvideMinimapDelegateFactory(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<MinimapHandler> minimapBitmapLoaderProvider) {
    this.masterplanViewStateProvider = masterplanViewStateProvider;
    this.minimapBitmapLoaderProvider = minimapBitmapLoaderProvider;
  }

  @Override
  public MinimapDelegate get() {
    return provideMinimapDelegate(masterplanViewStateProvider.get(), minimapBitmapLoaderProvider.get());
  }

  public static MasterplanActivityModule_ProvideMinimapDelegateFactory create(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<MinimapHandler> minimapBitmapLoaderProvider) {
    return new MasterplanActivityModule_ProvideMinimapDelegateFactory(masterplanViewStateProvider, minimapBitmapLoaderProvider);
  }

  /**
   * A null delegate from the module raises a NullPointerException with the message below.
   */
  public static MinimapDelegate provideMinimapDelegate(MasterplanViewState masterplanViewState, MinimapHandler minimapHandler) {
    return Preconditions.checkNotNull(MasterplanActivityModule.provideMinimapDelegate(masterplanViewState, minimapHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
