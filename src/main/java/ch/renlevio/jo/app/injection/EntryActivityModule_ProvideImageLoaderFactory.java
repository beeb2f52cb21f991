/*
 * Supplies an ImageLoader built from a MediaStorage. get() pulls a MediaStorage from the injected
 * provider and passes it to the static EntryActivityModule.provideImageLoader, rejecting a null
 * result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.legacy.helpers.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryActivityModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  /**
   * This provider is queried on every get(), so each ImageLoader receives whatever the provider
   * returns at that moment.
   */
  private final Provider<MediaStorage> mediaStorageProvider;

  public EntryActivityModule_ProvideImageLoaderFactory(Provider<MediaStorage> mediaStorageProvider) {
    this.mediaStorageProvider = mediaStorageProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(mediaStorageProvider.get());
  }

  public static EntryActivityModule_ProvideImageLoaderFactory create(Provider<MediaStorage> mediaStorageProvider) {
    // Unlike the field-less factories, each call builds a new factory because it wraps the
    // specific provider it is given.
    return new EntryActivityModule_ProvideImageLoaderFactory(mediaStorageProvider);
  }

  public static ImageLoader provideImageLoader(MediaStorage mediaStorage) {
    return Preconditions.checkNotNull(EntryActivityModule.provideImageLoader(mediaStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
