/*
 * Supplies EntryDataViewState from the parameterless static
 * EntryActivityModule.provideEntryDataViewState, holding no dependencies.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.data.EntryDataViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryActivityModule_ProvideEntryDataViewStateFactory
    implements Factory<EntryDataViewState> {
  @Override
  public EntryDataViewState get() {
    return provideEntryDataViewState();
  }

  public static EntryActivityModule_ProvideEntryDataViewStateFactory create() {
    // Every call returns the same stateless factory instead of allocating one.
    return InstanceHolder.INSTANCE;
  }

  public static EntryDataViewState provideEntryDataViewState() {
    return Preconditions.checkNotNull(
        EntryActivityModule.provideEntryDataViewState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM creates INSTANCE once, when this holder is first initialized on the first create()
   * call.
   */
  private static final class InstanceHolder {
    private static final EntryActivityModule_ProvideEntryDataViewStateFactory INSTANCE =
        new EntryActivityModule_ProvideEntryDataViewStateFactory();
  }
}
