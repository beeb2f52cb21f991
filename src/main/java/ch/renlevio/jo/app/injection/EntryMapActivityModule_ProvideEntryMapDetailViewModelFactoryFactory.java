/*
 * Supplies a ViewModelFactory<EntryMapDetailViewModel> assembled from ten collaborators: the
 * project, entry, definition, map, entry-map, map-marker, entry-map-marker and map-tile storages,
 * a MapViewMarkerFactory and a MapBitmapProvider. The factory keeps one Provider per collaborator.
 * get() resolves all ten and passes them by position to the static
 * EntryMapActivityModule.provideEntryMapDetailViewModelFactory, throwing NullPointerException if
 * that returns null. The constructor, create and both provide methods list the collaborators in
 * the same order, and that order is what ties each provider to its parameter.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entrymap.EntryMapDetailViewModel;
import ch.renlevio.jo.app.entrymap.MapViewMarkerFactory;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MapMarkerStorage;
import ch.renlevio.jo.data.storages.MapStorage;
import ch.renlevio.jo.data.storages.MapTileStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.device.legacy.helpers.MapBitmapProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryMapActivityModule_ProvideEntryMapDetailViewModelFactoryFactory implements Factory<ViewModelFactory<EntryMapDetailViewModel>> {
  private final Provider<ProjectStorage> projectStorageProvider;

  /**
   * Typed for EntryStorageLegacy even though the field name leaves that out; it feeds the
   * entryStorageLegacy parameter.
   */
  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<DefinitionStorage> definitionStorageProvider;

  private final Provider<MapStorage> mapStorageProvider;

  private final Provider<EntryMapStorage> entryMapStorageProvider;

  private final Provider<MapMarkerStorage> mapMarkerStorageProvider;

  private final Provider<EntryMapMarkerStorage> entryMapMarkerStorageProvider;

  private final Provider<MapTileStorage> mapTileStorageProvider;

  private final Provider<MapViewMarkerFactory> mapViewMarkerFactoryProvider;

  /**
   * Unlike the fields beside it, this one is named after the type it supplies rather than with a
   * Provider suffix. It is a Provider<MapBitmapProvider>, and get() calls it to obtain the
   * MapBitmapProvider.
   */
  private final Provider<MapBitmapProvider> mapBitmapProvider;

  public EntryMapActivityModule_ProvideEntryMapDetailViewModelFactoryFactory(
      Provider<ProjectStorage> projectStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<MapStorage> mapStorageProvider,
      Provider<EntryMapStorage> entryMapStorageProvider,
      Provider<MapMarkerStorage> mapMarkerStorageProvider,
      Provider<EntryMapMarkerStorage> entryMapMarkerStorageProvider,
      Provider<MapTileStorage> mapTileStorageProvider,
      Provider<MapViewMarkerFactory> mapViewMarkerFactoryProvider,
      Provider<MapBitmapProvider> mapBitmapProvider) {
    // Only references are stored here; no collaborator is resolved until get() runs.
    this.projectStorageProvider = projectStorageProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.definitionStorageProvider = definitionStorageProvider;
    this.mapStorageProvider = mapStorageProvider;
    this.entryMapStorageProvider = entryMapStorageProvider;
    this.mapMarkerStorageProvider = mapMarkerStorageProvider;
    this.entryMapMarkerStorageProvider = entryMapMarkerStorageProvider;
    this.mapTileStorageProvider = mapTileStorageProvider;
    this.mapViewMarkerFactoryProvider = mapViewMarkerFactoryProvider;
    this.mapBitmapProvider = mapBitmapProvider;
  }

  @Override
  public ViewModelFactory<EntryMapDetailViewModel> get() {
    // Java evaluates these calls left to right, so get() resolves the project storage first and
    // the map bitmap provider last. If any provider throws, the later ones are not queried and the
    // module method is never reached.
    return provideEntryMapDetailViewModelFactory(projectStorageProvider.get(), entryStorageProvider.get(), definitionStorageProvider.get(), mapStorageProvider.get(), entryMapStorageProvider.get(), mapMarkerStorageProvider.get(), entryMapMarkerStorageProvider.get(), mapTileStorageProvider.get(), mapViewMarkerFactoryProvider.get(), mapBitmapProvider.get());
  }

  public static EntryMapActivityModule_ProvideEntryMapDetailViewModelFactoryFactory create(
      Provider<ProjectStorage> projectStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<MapStorage> mapStorageProvider,
      Provider<EntryMapStorage> entryMapStorageProvider,
      Provider<MapMarkerStorage> mapMarkerStorageProvider,
      Provider<EntryMapMarkerStorage> entryMapMarkerStorageProvider,
      Provider<MapTileStorage> mapTileStorageProvider,
      Provider<MapViewMarkerFactory> mapViewMarkerFactoryProvider,
      Provider<MapBitmapProvider> mapBitmapProvider) {
    // Each call yields a new factory bound to these ten providers.
    return new EntryMapActivityModule_ProvideEntryMapDetailViewModelFactoryFactory(projectStorageProvider, entryStorageProvider, definitionStorageProvider, mapStorageProvider, entryMapStorageProvider, mapMarkerStorageProvider, entryMapMarkerStorageProvider, mapTileStorageProvider, mapViewMarkerFactoryProvider, mapBitmapProvider);
  }

  public static ViewModelFactory<EntryMapDetailViewModel> provideEntryMapDetailViewModelFactory(ProjectStorage projectStorage,
      EntryStorageLegacy entryStorageLegacy, DefinitionStorage definitionStorage, MapStorage mapStorage,
      EntryMapStorage entryMapStorage, MapMarkerStorage mapMarkerStorage,
      EntryMapMarkerStorage entryMapMarkerStorage, MapTileStorage mapTileStorage,
      MapViewMarkerFactory mapViewMarkerFactory, MapBitmapProvider mapBitmapProvider) {
    // The ten arguments arrive in the module method's parameter order. A null result raises
    // NullPointerException with the message given, so callers receive either a non-null
    // ViewModelFactory or an exception.
    return Preconditions.checkNotNull(EntryMapActivityModule.provideEntryMapDetailViewModelFactory(projectStorage, entryStorageLegacy, definitionStorage, mapStorage, entryMapStorage, mapMarkerStorage, entryMapMarkerStorage, mapTileStorage, mapViewMarkerFactory, mapBitmapProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
