/*
 * Supplies a MinimapDelegate by fetching the PinDetailViewState and a MinimapHandler from their
 * providers and passing both to PinDetailActivityModule.provideMinimapDelegate. Both lookups
 * happen inside get() on every call. The delegate is therefore built from whatever state object
 * and handler the providers return at that moment, and the factory keeps no result itself.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.minimap.MinimapDelegate;
import ch.renlevio.jo.app.masterplan.minimap.MinimapHandler;
import ch.renlevio.jo.app.pindetail.PinDetailViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinDetailActivityModule_ProvideMinimapDelegateFactory implements Factory<MinimapDelegate> {
  private final Provider<PinDetailViewState> pinDetailViewStateProvider;

  private final Provider<MinimapHandler> minimapHandlerProvider;

  public PinDetailActivityModule_ProvideMinimapDelegateFactory(
      Provider<PinDetailViewState> pinDetailViewStateProvider,
      Provider<MinimapHandler> minimapHandlerProvider) {
    this.pinDetailViewStateProvider = pinDetailViewStateProvider;
    this.minimapHandlerProvider = minimapHandlerProvider;
  }

  @Override
  public MinimapDelegate get() {
    // The view state is resolved before the handler, following Java's left-to-right argument
    // order. If either lookup fails, the module method is not called.
    return provideMinimapDelegate(pinDetailViewStateProvider.get(), minimapHandlerProvider.get());
  }

  public static PinDetailActivityModule_ProvideMinimapDelegateFactory create(
      Provider<PinDetailViewState> pinDetailViewStateProvider,
      Provider<MinimapHandler> minimapHandlerProvider) {
    return new PinDetailActivityModule_ProvideMinimapDelegateFactory(pinDetailViewStateProvider, minimapHandlerProvider);
  }

  /** Proxies {@link PinDetailActivityModule#provideMinimapDelegate(PinDetailViewState, MinimapHandler)}. */
  public static MinimapDelegate provideMinimapDelegate(PinDetailViewState state, MinimapHandler minimapHandler) {
    // If the module returns a null delegate, checkNotNull raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(PinDetailActivityModule.provideMinimapDelegate(state, minimapHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
