/*
 * Supplies a PhotoBitmapProvider from PhotoViewActivityModule, unlike the other factories here,
 * which call PhotoEditActivityModule. It combines a BitmapHelper, media storage, display
 * information and the JournalApplication. get() resolves them from their Providers in that order,
 * passes them to the module's provide method, and rejects a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.common.DisplayInformationProvider;
import ch.renlevio.jo.device.legacy.helpers.BitmapHelper;
import ch.renlevio.jo.device.legacy.helpers.PhotoBitmapProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoViewActivityModule_ProvidePhotoBitmapProviderFactory
    implements Factory<PhotoBitmapProvider> {
  /**
   * All four are stored as Providers and resolved only when get() runs.
   */
  private final Provider<BitmapHelper> bitmapHelperProvider;

  private final Provider<MediaStorage> mediaStorageProvider;

  private final Provider<DisplayInformationProvider> displayInformationProvider;

  private final Provider<JournalApplication> journalApplicationProvider;

  public PhotoViewActivityModule_ProvidePhotoBitmapProviderFactory(
      Provider<BitmapHelper> bitmapHelperProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<DisplayInformationProvider> displayInformationProvider,
      Provider<JournalApplication> journalApplicationProvider) {
    this.bitmapHelperProvider = bitmapHelperProvider;
    this.mediaStorageProvider = mediaStorageProvider;
    this.displayInformationProvider = displayInformationProvider;
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public PhotoBitmapProvider get() {
    // Left-to-right argument evaluation fixes the resolution order: the bitmap helper first and
    // the application last. If one provider throws, the later ones are not resolved.
    return providePhotoBitmapProvider(bitmapHelperProvider.get(), mediaStorageProvider.get(), displayInformationProvider.get(), journalApplicationProvider.get());
  }

  public static PhotoViewActivityModule_ProvidePhotoBitmapProviderFactory create(
      Provider<BitmapHelper> bitmapHelperProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<DisplayInformationProvider> displayInformationProvider,
      Provider<JournalApplication> journalApplicationProvider) {
    // Each call returns a new factory wrapping the four given providers.
    return new PhotoViewActivityModule_ProvidePhotoBitmapProviderFactory(bitmapHelperProvider, mediaStorageProvider, displayInformationProvider, journalApplicationProvider);
  }

  public static PhotoBitmapProvider providePhotoBitmapProvider(BitmapHelper bitmapHelper,
      MediaStorage mediaStorage, DisplayInformationProvider displayInformationProvider,
      JournalApplication journalApplication) {
    // Throws a NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(PhotoViewActivityModule.providePhotoBitmapProvider(bitmapHelper, mediaStorage, displayInformationProvider, journalApplication), "Cannot return null from a non-@Nullable @Provides method");
  }
}
