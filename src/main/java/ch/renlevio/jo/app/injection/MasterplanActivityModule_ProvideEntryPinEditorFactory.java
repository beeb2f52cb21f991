/*
 * Supplies an EntryPinEditor to Dagger by resolving four dependencies (legacy entry storage, pin
 * storage, the sync-state manager and cutout storage) and passing them to
 * MasterplanActivityModule.provideEntryPinEditor. The Providers are stored at construction and
 * queried on every get(), so each call runs the module method anew with the Providers' current
 * values. A null from the module becomes a NullPointerException instead of being handed out.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.EntryPinEditor;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.device.common.EntrySyncStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideEntryPinEditorFactory implements Factory<EntryPinEditor> {
  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<EntryPinStorage> entryPinStorageProvider;

  private final Provider<EntrySyncStateManager> entrySyncStateManagerProvider;

  private final Provider<CutoutStorage> cutoutStorageProvider;

  public MasterplanActivityModule_ProvideEntryPinEditorFactory(
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<CutoutStorage> cutoutStorageProvider) {
    this.entryStorageProvider = entryStorageProvider;
    this.entryPinStorageProvider = entryPinStorageProvider;
    this.entrySyncStateManagerProvider = entrySyncStateManagerProvider;
    this.cutoutStorageProvider = cutoutStorageProvider;
  }

  /**
   * Arguments evaluate left to right, so entryStorageProvider is asked first. If it throws, the
   * other three Providers are never called.
   */
  @Override
  public EntryPinEditor get() {
    return provideEntryPinEditor(entryStorageProvider.get(), entryPinStorageProvider.get(), entrySyncStateManagerProvider.get(), cutoutStorageProvider.get());
  }

  public static MasterplanActivityModule_ProvideEntryPinEditorFactory create(
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<CutoutStorage> cutoutStorageProvider) {
    return new MasterplanActivityModule_ProvideEntryPinEditorFactory(entryStorageProvider, entryPinStorageProvider, entrySyncStateManagerProvider, cutoutStorageProvider);
  }

  /**
   * Both get() and direct callers reach the module only through this method, so the null check
   * covers every path.
   */
  public static EntryPinEditor provideEntryPinEditor(EntryStorageLegacy entryStorage,
      EntryPinStorage entryPinStorage, EntrySyncStateManager entrySyncStateManager,
      CutoutStorage cutoutStorage) {
    return Preconditions.checkNotNull(MasterplanActivityModule.provideEntryPinEditor(entryStorage, entryPinStorage, entrySyncStateManager, cutoutStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
