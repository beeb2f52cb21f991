/*
 * Supplies an EntryMapListViewState from the no-argument
 * EntryActivityModule.provideEntryMapListViewState and rejects a null result; because the factory
 * has no dependencies and no fields, one shared instance serves every caller.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.maps.EntryMapListViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryActivityModule_ProvideEntryMapListViewStateFactory implements Factory<EntryMapListViewState> {
  @Override
  public EntryMapListViewState get() {
    return provideEntryMapListViewState();
  }

  public static EntryActivityModule_ProvideEntryMapListViewStateFactory create() {
    // Returns the same holder instance each time rather than allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static EntryMapListViewState provideEntryMapListViewState() {
    return Preconditions.checkNotNull(EntryActivityModule.provideEntryMapListViewState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initializes this holder class only on first access to INSTANCE, which makes creation
   * lazy and thread-safe without explicit locking.
   */
  private static final class InstanceHolder {
    private static final EntryActivityModule_ProvideEntryMapListViewStateFactory INSTANCE = new EntryActivityModule_ProvideEntryMapListViewStateFactory();
  }
}
