/*
 * Supplies a PinDetailViewState from the no-argument
 * PinDetailActivityModule.providePinDetailViewState and rejects a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.pindetail.PinDetailViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PinDetailActivityModule_ProvidePinDetailViewStateFactory implements Factory<PinDetailViewState> {
  @Override
  public PinDetailViewState get() {
    return providePinDetailViewState();
  }

  public static PinDetailActivityModule_ProvidePinDetailViewStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PinDetailViewState providePinDetailViewState() {
    return Preconditions.checkNotNull(PinDetailActivityModule.providePinDetailViewState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The nested holder class is initialized on first use of create(), so the single factory object
   * is built lazily and only once, and JVM class initialization makes that thread-safe. Each get()
   * on it still calls the module method.
   */
  private static final class InstanceHolder {
    private static final PinDetailActivityModule_ProvidePinDetailViewStateFactory INSTANCE = new PinDetailActivityModule_ProvidePinDetailViewStateFactory();
  }
}
