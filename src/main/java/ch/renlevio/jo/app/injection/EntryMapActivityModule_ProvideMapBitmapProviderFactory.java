/*
 * Supplies MapBitmapProvider objects built from a MapTileStorage and a MapStorage. get() resolves
 * both through stored providers and passes them to the static
 * EntryMapActivityModule.provideMapBitmapProvider, throwing NullPointerException on a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.MapStorage;
import ch.renlevio.jo.data.storages.MapTileStorage;
import ch.renlevio.jo.device.legacy.helpers.MapBitmapProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryMapActivityModule_ProvideMapBitmapProviderFactory implements Factory<MapBitmapProvider> {
  /**
   * Tile storage comes first here and in every method of the class, matching the module method's
   * parameter order.
   */
  private final Provider<MapTileStorage> mapTileStorageProvider;

  private final Provider<MapStorage> mapStorageProvider;

  public EntryMapActivityModule_ProvideMapBitmapProviderFactory(
      Provider<MapTileStorage> mapTileStorageProvider, Provider<MapStorage> mapStorageProvider) {
    this.mapTileStorageProvider = mapTileStorageProvider;
    this.mapStorageProvider = mapStorageProvider;
  }

  @Override
  public MapBitmapProvider get() {
    // The tile storage provider is queried before the map storage provider, and both are queried
    // again on each call.
    return provideMapBitmapProvider(mapTileStorageProvider.get(), mapStorageProvider.get());
  }

  public static EntryMapActivityModule_ProvideMapBitmapProviderFactory create(
      Provider<MapTileStorage> mapTileStorageProvider, Provider<MapStorage> mapStorageProvider) {
    // Returns a new factory on each call, tied to these two providers.
    return new EntryMapActivityModule_ProvideMapBitmapProviderFactory(mapTileStorageProvider, mapStorageProvider);
  }

  public static MapBitmapProvider provideMapBitmapProvider(MapTileStorage mapTileStorage,
      MapStorage mapStorage) {
    return Preconditions.checkNotNull(EntryMapActivityModule.provideMapBitmapProvider(mapTileStorage, mapStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
