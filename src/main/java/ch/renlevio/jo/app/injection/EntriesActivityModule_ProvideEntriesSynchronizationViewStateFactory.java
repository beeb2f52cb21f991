/*
 * Supplies the EntriesSynchronizationViewState through Dagger's Factory interface. It calls the
 * static EntriesActivityModule.provideEntriesSynchronizationViewState, which takes no inputs, so
 * one shared factory instance serves every caller.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.EntriesSynchronizationViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntriesActivityModule_ProvideEntriesSynchronizationViewStateFactory implements Factory<EntriesSynchronizationViewState> {
  @Override
  public EntriesSynchronizationViewState get() {
    return provideEntriesSynchronizationViewState();
  }

  public static EntriesActivityModule_ProvideEntriesSynchronizationViewStateFactory create() {
    // The holder class is initialized on first access, so INSTANCE is built once and every
    // create() returns that same object.
    return InstanceHolder.INSTANCE;
  }

  public static EntriesSynchronizationViewState provideEntriesSynchronizationViewState() {
    return Preconditions.checkNotNull(EntriesActivityModule.provideEntriesSynchronizationViewState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final EntriesActivityModule_ProvideEntriesSynchronizationViewStateFactory INSTANCE = new EntriesActivityModule_ProvideEntriesSynchronizationViewStateFactory();
  }
}
