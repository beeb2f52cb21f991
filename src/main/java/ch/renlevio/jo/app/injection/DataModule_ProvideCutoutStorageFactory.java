/*
 * Supplies a CutoutStorage to Dagger by keeping one javax.inject Provider for each of its seven
 * dependencies. On every get() it resolves all seven and passes them to
 * DataModule.provideCutoutStorage. The static provideCutoutStorage can also be called directly
 * with ready instances. Both paths run the same non-null check on the module's result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.common.EntrySyncStateManager;
import ch.renlevio.jo.device.common.MediaModelFactory;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCutoutStorageFactory implements Factory<CutoutStorage> {
  /**
   * The seven provider fields are set once in the constructor and never reassigned. None is
   * checked for null there, so a null provider only fails, with a NullPointerException, when get()
   * dereferences it.
   */
  private final Provider<JournalApplication> applicationProvider;

  private final Provider<MediaModelFactory> mediaModelFactoryProvider;

  private final Provider<TemporaryFileProvider> temporaryFileProvider;

  private final Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider;

  private final Provider<MediaStorage> mediaStorageProvider;

  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<EntrySyncStateManager> entrySyncStateManagerProvider;

  /**
   * The parameters come in the same order that get() resolves them and that the module method
   * expects, and each is stored exactly as passed.
   */
  public DataModule_ProvideCutoutStorageFactory(
      Provider<JournalApplication> applicationProvider,
      Provider<MediaModelFactory> mediaModelFactoryProvider,
      Provider<TemporaryFileProvider> temporaryFileProvider,
      Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.mediaModelFactoryProvider = mediaModelFactoryProvider;
    this.temporaryFileProvider = temporaryFileProvider;
    this.bitmapFileUtilitiesProvider = bitmapFileUtilitiesProvider;
    this.mediaStorageProvider = mediaStorageProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.entrySyncStateManagerProvider = entrySyncStateManagerProvider;
  }

  /**
   * Every call asks each provider for an instance, so any sharing of the result between calls
   * comes from how the providers and the module method are scoped, not from this class. Arguments
   * are evaluated left to right, so the application is resolved first and the sync state manager
   * last. An exception from any provider stops the call before DataModule is reached.
   */
  @Override
  public CutoutStorage get() {
    return provideCutoutStorage(
        applicationProvider.get(),
        mediaModelFactoryProvider.get(),
        temporaryFileProvider.get(),
        bitmapFileUtilitiesProvider.get(),
        mediaStorageProvider.get(),
        entryStorageProvider.get(),
        entrySyncStateManagerProvider.get());
  }

  /**
   * Same result as calling the constructor; it adds no caching or checks of its own.
   */
  public static DataModule_ProvideCutoutStorageFactory create(
      Provider<JournalApplication> applicationProvider,
      Provider<MediaModelFactory> mediaModelFactoryProvider,
      Provider<TemporaryFileProvider> temporaryFileProvider,
      Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider) {
    return new DataModule_ProvideCutoutStorageFactory(
        applicationProvider,
        mediaModelFactoryProvider,
        temporaryFileProvider,
        bitmapFileUtilitiesProvider,
        mediaStorageProvider,
        entryStorageProvider,
        entrySyncStateManagerProvider);
  }

  /**
   * Forwards the seven instances unchanged and in the same order.
   */
  public static CutoutStorage provideCutoutStorage(
      JournalApplication application,
      MediaModelFactory mediaModelFactory,
      TemporaryFileProvider temporaryFileProvider,
      BitmapFileUtilities bitmapFileUtilities,
      MediaStorage mediaStorage,
      EntryStorageLegacy entryStorage,
      EntrySyncStateManager entrySyncStateManager) {
    // A null from DataModule.provideCutoutStorage makes checkNotNull throw a NullPointerException
    // carrying this message, so get() never returns null.
    return Preconditions.checkNotNull(
        DataModule.provideCutoutStorage(
            application,
            mediaModelFactory,
            temporaryFileProvider,
            bitmapFileUtilities,
            mediaStorage,
            entryStorage,
            entrySyncStateManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
