/*
 * Supplies the PhotoEditor from six collaborators: media storage, legacy entry storage, the entry
 * sync state manager, the EditedPhotoFileHandler, a MediaModelFactory and an ExifHandler. get()
 * resolves each one from its Provider, hands them to PhotoEditActivityModule.providePhotoEditor,
 * and rejects a null result. The EditedPhotoFileHandler and ExifHandler types are also supplied by
 * other PhotoEditActivityModule factories shown here. The constructor, create() and the static
 * method share one parameter order.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.photoedit.PhotoEditor;
import ch.renlevio.jo.app.photoedit.utilities.file.EditedPhotoFileHandler;
import ch.renlevio.jo.app.photoedit.utilities.file.ExifHandler;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.common.EntrySyncStateManager;
import ch.renlevio.jo.device.common.MediaModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoEditActivityModule_ProvidePhotoEditorFactory
    implements Factory<PhotoEditor> {
  private final Provider<MediaStorage> mediaStorageProvider;

  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<EntrySyncStateManager> entrySyncStateManagerProvider;

  private final Provider<EditedPhotoFileHandler> editedPhotoFileHandlerProvider;

  private final Provider<MediaModelFactory> mediaModelFactoryProvider;

  private final Provider<ExifHandler> exifHandlerProvider;

  /**
   * Only stores the providers and asks none of them for a value, so building the factory creates
   * no dependency early.
   */
  public PhotoEditActivityModule_ProvidePhotoEditorFactory(
      Provider<MediaStorage> mediaStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<EditedPhotoFileHandler> editedPhotoFileHandlerProvider,
      Provider<MediaModelFactory> mediaModelFactoryProvider,
      Provider<ExifHandler> exifHandlerProvider) {
    this.mediaStorageProvider = mediaStorageProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.entrySyncStateManagerProvider = entrySyncStateManagerProvider;
    this.editedPhotoFileHandlerProvider = editedPhotoFileHandlerProvider;
    this.mediaModelFactoryProvider = mediaModelFactoryProvider;
    this.exifHandlerProvider = exifHandlerProvider;
  }

  @Override
  public PhotoEditor get() {
    // Java evaluates arguments left to right, so media storage is resolved first and the
    // ExifHandler last. A provider that throws stops the ones after it from being resolved, and no
    // PhotoEditor is built.
    return providePhotoEditor(mediaStorageProvider.get(), entryStorageProvider.get(), entrySyncStateManagerProvider.get(), editedPhotoFileHandlerProvider.get(), mediaModelFactoryProvider.get(), exifHandlerProvider.get());
  }

  public static PhotoEditActivityModule_ProvidePhotoEditorFactory create(
      Provider<MediaStorage> mediaStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<EditedPhotoFileHandler> editedPhotoFileHandlerProvider,
      Provider<MediaModelFactory> mediaModelFactoryProvider,
      Provider<ExifHandler> exifHandlerProvider) {
    // Returns a new factory on every call, each one wrapping the six providers passed in.
    return new PhotoEditActivityModule_ProvidePhotoEditorFactory(mediaStorageProvider, entryStorageProvider, entrySyncStateManagerProvider, editedPhotoFileHandlerProvider, mediaModelFactoryProvider, exifHandlerProvider);
  }

  public static PhotoEditor providePhotoEditor(MediaStorage mediaStorage,
      EntryStorageLegacy entryStorage, EntrySyncStateManager entrySyncStateManager,
      EditedPhotoFileHandler editedPhotoFileHandler, MediaModelFactory mediaModelFactory,
      ExifHandler exifHandler) {
    // A null from the module method becomes a NullPointerException with this message rather than a
    // null PhotoEditor.
    return Preconditions.checkNotNull(PhotoEditActivityModule.providePhotoEditor(mediaStorage, entryStorage, entrySyncStateManager, editedPhotoFileHandler, mediaModelFactory, exifHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
