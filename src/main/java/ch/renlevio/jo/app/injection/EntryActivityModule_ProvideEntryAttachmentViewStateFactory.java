/*
 * Supplies EntryAttachmentViewState from the parameterless static
 * EntryActivityModule.provideEntryAttachmentViewState, so the factory has no dependencies to hold.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryActivityModule_ProvideEntryAttachmentViewStateFactory
    implements Factory<EntryAttachmentViewState> {
  @Override
  public EntryAttachmentViewState get() {
    return provideEntryAttachmentViewState();
  }

  public static EntryActivityModule_ProvideEntryAttachmentViewStateFactory create() {
    // Returns one shared factory instead of a new one per call, which works because the factory
    // holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static EntryAttachmentViewState provideEntryAttachmentViewState() {
    return Preconditions.checkNotNull(
        EntryActivityModule.provideEntryAttachmentViewState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM builds INSTANCE once, when this holder class is first initialized on the first
   * create() call, not when the outer class loads.
   */
  private static final class InstanceHolder {
    private static final EntryActivityModule_ProvideEntryAttachmentViewStateFactory INSTANCE =
        new EntryActivityModule_ProvideEntryAttachmentViewStateFactory();
  }
}
