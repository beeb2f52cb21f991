/*
 * Supplies the MasterplanViewState that the other masterplan factories take, by calling the
 * no-argument MasterplanActivityModule.provideMasterplanViewState and rejecting a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.MasterplanViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MasterplanActivityModule_ProvideMasterplanViewStateFactory implements Factory<MasterplanViewState> {
  @Override
  public MasterplanViewState get() {
    return provideMasterplanViewState();
  }

  /**
   * create() returns one lazily initialised shared factory. Sharing the factory does not share the
   * state, because each get() calls the module method again.
   */
  public static MasterplanActivityModule_ProvideMasterplanViewStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MasterplanViewState provideMasterplanViewState() {
    return Preconditions.checkNotNull(MasterplanActivityModule.provideMasterplanViewState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MasterplanActivityModule_ProvideMasterplanViewStateFactory INSTANCE = new MasterplanActivityModule_ProvideMasterplanViewStateFactory();
  }
}
