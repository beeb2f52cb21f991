/*
 * Supplies the ImageLoader by resolving a MediaStorage and passing it to
 * EntryMapActivityModule.provideMediaImageLoader, with get and the static proxy sharing that one
 * path.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.legacy.helpers.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryMapActivityModule_ProvideMediaImageLoaderFactory implements Factory<ImageLoader> {
    private final Provider<MediaStorage> mediaStorageProvider;

    public EntryMapActivityModule_ProvideMediaImageLoaderFactory(Provider<MediaStorage> mediaStorageProvider) {
        this.mediaStorageProvider = mediaStorageProvider;
    }

    @Override
    public ImageLoader get() {
        // The storage is looked up when get is called, not at construction, so each call sees
        // whatever the provider returns at that moment.
        return provideMediaImageLoader(mediaStorageProvider.get());
    }

    public static EntryMapActivityModule_ProvideMediaImageLoaderFactory create(Provider<MediaStorage> mediaStorageProvider) {
        return new EntryMapActivityModule_ProvideMediaImageLoaderFactory(mediaStorageProvider);
    }
    /**
     * Proxies {@link EntryMapActivityModule#provideMediaImageLoader(MediaStorage)}.
     */
    public static ImageLoader provideMediaImageLoader(
            MediaStorage mediaStorage) {
        // Rejects a null result with NullPointerException rather than returning it.
        return Preconditions.checkNotNull(
                EntryMapActivityModule.provideMediaImageLoader(mediaStorage),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
