/*
 * Supplies MasterplansListItemStorage objects from three collaborators. get() pulls a
 * MasterplanStorage, a FileSizeFormatter and an EntryPinStorage from its providers and hands them
 * to the static EntryActivityModule.provideMasterplansListItemStorage, throwing if that returns
 * null. The static provide method also lets callers pass instances directly, without going through
 * the providers.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.projectinfo.FileSizeFormatter;
import ch.renlevio.jo.app.projectinfo.MasterplansListItemStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.MasterplanStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryActivityModule_ProvideMasterplansListItemStorageFactory implements Factory<MasterplansListItemStorage> {
  /**
   * The three providers are fixed at construction and queried again on every get().
   */
  private final Provider<MasterplanStorage> masterplanStorageProvider;

  private final Provider<FileSizeFormatter> fileSizeFormatterProvider;

  private final Provider<EntryPinStorage> entryPinStorageProvider;

  public EntryActivityModule_ProvideMasterplansListItemStorageFactory(
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<FileSizeFormatter> fileSizeFormatterProvider,
      Provider<EntryPinStorage> entryPinStorageProvider) {
    this.masterplanStorageProvider = masterplanStorageProvider;
    this.fileSizeFormatterProvider = fileSizeFormatterProvider;
    this.entryPinStorageProvider = entryPinStorageProvider;
  }

  @Override
  public MasterplansListItemStorage get() {
    // Java evaluates arguments left to right, so the providers are queried in this order:
    // masterplan storage, then formatter, then pin storage.
    return provideMasterplansListItemStorage(masterplanStorageProvider.get(), fileSizeFormatterProvider.get(), entryPinStorageProvider.get());
  }

  public static EntryActivityModule_ProvideMasterplansListItemStorageFactory create(
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<FileSizeFormatter> fileSizeFormatterProvider,
      Provider<EntryPinStorage> entryPinStorageProvider) {
    // Returns a new factory on each call; the providers are stored here and are not resolved until
    // get() runs.
    return new EntryActivityModule_ProvideMasterplansListItemStorageFactory(masterplanStorageProvider, fileSizeFormatterProvider, entryPinStorageProvider);
  }

  public static MasterplansListItemStorage provideMasterplansListItemStorage(MasterplanStorage masterplanStorage, FileSizeFormatter fileSizeFormatter, EntryPinStorage entryPinStorage) {
    // Argument positions must match the module method's parameter list.
    return Preconditions.checkNotNull(EntryActivityModule.provideMasterplansListItemStorage(masterplanStorage, fileSizeFormatter, entryPinStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
