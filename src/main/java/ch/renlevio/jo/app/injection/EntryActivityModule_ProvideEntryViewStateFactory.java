/*
 * Supplies EntryViewState objects by calling the static EntryActivityModule.provideEntryViewState
 * and refusing a null result. The factory has no fields, so a single shared instance serves every
 * caller.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.EntryViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryActivityModule_ProvideEntryViewStateFactory implements Factory<EntryViewState> {
  @Override
  public EntryViewState get() {
    return provideEntryViewState();
  }

  public static EntryActivityModule_ProvideEntryViewStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EntryViewState provideEntryViewState() {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message, so get() never hands out null.
    return Preconditions.checkNotNull(EntryActivityModule.provideEntryViewState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final EntryActivityModule_ProvideEntryViewStateFactory INSTANCE = new EntryActivityModule_ProvideEntryViewStateFactory();
  }
}
