/*
 * Supplies SelectMasterplanDialogViewState objects by calling the static
 * EntryActivityModule.provideSelectMasterplanDialogViewState and refusing null. It has no
 * dependencies, so it is exposed as one shared factory instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.pin.SelectMasterplanDialogViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryActivityModule_ProvideSelectMasterplanDialogViewStateFactory implements Factory<SelectMasterplanDialogViewState> {
  @Override
  public SelectMasterplanDialogViewState get() {
    // Nothing is cached here: every call reaches the module method.
    return provideSelectMasterplanDialogViewState();
  }

  public static EntryActivityModule_ProvideSelectMasterplanDialogViewStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectMasterplanDialogViewState provideSelectMasterplanDialogViewState() {
    // A null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(EntryActivityModule.provideSelectMasterplanDialogViewState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded through create().
     */
    private static final EntryActivityModule_ProvideSelectMasterplanDialogViewStateFactory INSTANCE = new EntryActivityModule_ProvideSelectMasterplanDialogViewStateFactory();
  }
}
