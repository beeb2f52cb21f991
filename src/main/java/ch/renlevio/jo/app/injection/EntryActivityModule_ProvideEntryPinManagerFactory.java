/*
 * Supplies an EntryPinManager by pulling a SelectMasterplanDialogViewState, an EntryViewState, a
 * MasterplansListItemStorage and a ProjectStorage from its providers on each get() and passing
 * them, in that order, to EntryActivityModule.provideEntryPinManager. Construction only stores the
 * providers, so resolution waits until get(). The static provideEntryPinManager lets callers with
 * ready-made values skip the providers. Both paths throw a NullPointerException if the module
 * returns null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.EntryViewState;
import ch.renlevio.jo.app.entry.pin.EntryPinManager;
import ch.renlevio.jo.app.entry.pin.SelectMasterplanDialogViewState;
import ch.renlevio.jo.app.projectinfo.MasterplansListItemStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryActivityModule_ProvideEntryPinManagerFactory implements Factory<EntryPinManager> {
  /**
   * The four provider references are final and set once in the constructor; the factory holds no
   * other state.
   */
  private final Provider<SelectMasterplanDialogViewState> selectMasterplanDialogViewStateProvider;

  private final Provider<EntryViewState> entryViewStateProvider;

  private final Provider<MasterplansListItemStorage> masterplansListItemStorageProvider;

  private final Provider<ProjectStorage> projectStorageProvider;

  public EntryActivityModule_ProvideEntryPinManagerFactory(
      Provider<SelectMasterplanDialogViewState> selectMasterplanDialogViewStateProvider,
      Provider<EntryViewState> entryViewStateProvider,
      Provider<MasterplansListItemStorage> masterplansListItemStorageProvider,
      Provider<ProjectStorage> projectStorageProvider) {
    this.selectMasterplanDialogViewStateProvider = selectMasterplanDialogViewStateProvider;
    this.entryViewStateProvider = entryViewStateProvider;
    this.masterplansListItemStorageProvider = masterplansListItemStorageProvider;
    this.projectStorageProvider = projectStorageProvider;
  }

  @Override
  public EntryPinManager get() {
    // Providers are queried left to right. The EntryViewState that reaches the pin manager is
    // whatever its provider supplies at this moment, which may or may not be the instance other
    // bindings in this module receive, depending on how that provider is bound.
    return provideEntryPinManager(selectMasterplanDialogViewStateProvider.get(), entryViewStateProvider.get(), masterplansListItemStorageProvider.get(), projectStorageProvider.get());
  }

  public static EntryActivityModule_ProvideEntryPinManagerFactory create(
      Provider<SelectMasterplanDialogViewState> selectMasterplanDialogViewStateProvider,
      Provider<EntryViewState> entryViewStateProvider,
      Provider<MasterplansListItemStorage> masterplansListItemStorageProvider,
      Provider<ProjectStorage> projectStorageProvider) {
    // Creates a new factory per call; nothing is resolved yet.
    return new EntryActivityModule_ProvideEntryPinManagerFactory(selectMasterplanDialogViewStateProvider, entryViewStateProvider, masterplansListItemStorageProvider, projectStorageProvider);
  }

  public static EntryPinManager provideEntryPinManager(
      SelectMasterplanDialogViewState selectMasterplanDialogViewState,
      EntryViewState entryViewState,
      MasterplansListItemStorage masterplansListItemStorage,
      ProjectStorage projectStorage) {
    // Converts a null from the module method into a NullPointerException with this message.
    return Preconditions.checkNotNull(EntryActivityModule.provideEntryPinManager(selectMasterplanDialogViewState, entryViewState, masterplansListItemStorage, projectStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
