/*
 * Supplies an ImageLoader from MasterplanActivityModule, built from a MediaStorage that is fetched
 * from its Provider on each get(). Every call therefore reaches the module anew, and a null result
 * becomes a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.legacy.helpers.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<MediaStorage> mediaStorageProvider;

  public MasterplanActivityModule_ProvideImageLoaderFactory(
      Provider<MediaStorage> mediaStorageProvider) {
    this.mediaStorageProvider = mediaStorageProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(mediaStorageProvider.get());
  }

  public static MasterplanActivityModule_ProvideImageLoaderFactory create(
      Provider<MediaStorage> mediaStorageProvider) {
    return new MasterplanActivityModule_ProvideImageLoaderFactory(mediaStorageProvider);
  }

  /**
   * Only adds the null check to the module call; the MediaStorage is passed through unchanged.
   */
  public static ImageLoader provideImageLoader(MediaStorage mediaStorage) {
    return Preconditions.checkNotNull(MasterplanActivityModule.provideImageLoader(mediaStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
