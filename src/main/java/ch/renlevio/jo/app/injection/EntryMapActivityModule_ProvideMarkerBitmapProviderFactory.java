/*
 * Supplies a MarkerBitmapProvider by resolving a MapMarkerStorage and passing it to
 * EntryMapActivityModule.provideMarkerBitmapProvider, with get and the static proxy taking the
 * same route.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.MapMarkerStorage;
import ch.renlevio.jo.device.legacy.helpers.MarkerBitmapProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryMapActivityModule_ProvideMarkerBitmapProviderFactory implements Factory<MarkerBitmapProvider> {
    private final Provider<MapMarkerStorage> mapMarkerStorageProvider;

    public EntryMapActivityModule_ProvideMarkerBitmapProviderFactory(Provider<MapMarkerStorage> mapMarkerStorageProvider) {
        this.mapMarkerStorageProvider = mapMarkerStorageProvider;
    }

    @Override
    public MarkerBitmapProvider get() {
        // Resolves the storage on every call and delegates to the proxy, so the module method runs
        // once for each get.
        return provideMarkerBitmapProvider(mapMarkerStorageProvider.get());
    }

    public static EntryMapActivityModule_ProvideMarkerBitmapProviderFactory create(Provider<MapMarkerStorage> mapMarkerStorageProvider) {
        return new EntryMapActivityModule_ProvideMarkerBitmapProviderFactory(mapMarkerStorageProvider);
    }
    /**
     * Proxies {@link EntryMapActivityModule#provideMarkerBitmapProvider(MapMarkerStorage)}.
     */
    public static MarkerBitmapProvider provideMarkerBitmapProvider(
            MapMarkerStorage mapMarkerStorage) {
        // A null from the module throws NullPointerException with this message instead of reaching
        // the caller.
        return Preconditions.checkNotNull(
                EntryMapActivityModule.provideMarkerBitmapProvider(mapMarkerStorage),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
