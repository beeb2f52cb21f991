/*
 * Supplies an EntrySyncStateManager assembled from four storages: the legacy entry storage, media
 * storage, entry map storage and entry pin storage. The constructor stores the four Providers. get
 * resolves them in that order and passes them to the static provideEntrySyncStateManager, which
 * forwards to AppModule.provideEntrySyncStateManager and throws a NullPointerException if it
 * returns null. No result is cached, so each get call returns a fresh result from the module
 * method.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.common.EntrySyncStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEntrySyncStateManagerFactory implements Factory<EntrySyncStateManager> {
  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<MediaStorage> mediaStorageProvider;

  private final Provider<EntryMapStorage> entryMapStorageProvider;

  private final Provider<EntryPinStorage> entryPinStorageProvider;

  public AppModule_ProvideEntrySyncStateManagerFactory(
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<EntryMapStorage> entryMapStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider) {
    this.entryStorageProvider = entryStorageProvider;
    this.mediaStorageProvider = mediaStorageProvider;
    this.entryMapStorageProvider = entryMapStorageProvider;
    this.entryPinStorageProvider = entryPinStorageProvider;
  }

  @Override
  public EntrySyncStateManager get() {
    // All four storages are resolved before the module method runs; if any Provider throws,
    // creation stops before the later storages are resolved.
    return provideEntrySyncStateManager(entryStorageProvider.get(), mediaStorageProvider.get(), entryMapStorageProvider.get(), entryPinStorageProvider.get());
  }

  public static AppModule_ProvideEntrySyncStateManagerFactory create(
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<EntryMapStorage> entryMapStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider) {
    return new AppModule_ProvideEntrySyncStateManagerFactory(entryStorageProvider, mediaStorageProvider, entryMapStorageProvider, entryPinStorageProvider);
  }

  public static EntrySyncStateManager provideEntrySyncStateManager(EntryStorageLegacy entryStorage,
      MediaStorage mediaStorage, EntryMapStorage entryMapStorage, EntryPinStorage entryPinStorage) {
    // The four parameter types are all distinct, so a misordered call fails to compile instead of
    // mixing up storages.
    return Preconditions.checkNotNull(AppModule.provideEntrySyncStateManager(entryStorage, mediaStorage, entryMapStorage, entryPinStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
