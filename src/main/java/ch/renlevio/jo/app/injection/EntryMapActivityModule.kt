/*
 * Wires the dependencies for the entry map screen under EntryMapActivityScope, so each provider
 * result is built once per scoped component and then reused. Storages come from outside the
 * module, while the bitmap providers built here feed later providers. The marker bitmap provider
 * goes into the marker factory, and that factory plus the map bitmap provider go into the view
 * model factory. The chain ends in a ViewModelFactory for EntryMapDetailViewModel, whose anonymous
 * factory captures all ten dependencies.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.R
import ch.renlevio.jo.app.entrymap.EntryMapDetailViewModel
import ch.renlevio.jo.app.entrymap.MapViewMarkerFactory
import ch.renlevio.jo.app.entrymap.MapViewMarkerFactoryImpl
import ch.renlevio.jo.app.injection.annotations.EntryMapActivityScope
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MapMarkerStorage
import ch.renlevio.jo.data.storages.MapStorage
import ch.renlevio.jo.data.storages.MapTileStorage
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.legacy.helpers.ImageLoader
import ch.renlevio.jo.device.legacy.helpers.ImageLoaderGlideImpl
import ch.renlevio.jo.device.legacy.helpers.MapBitmapProvider
import ch.renlevio.jo.device.legacy.helpers.MapBitmapProviderImpl
import ch.renlevio.jo.device.legacy.helpers.MarkerBitmapProvider
import ch.renlevio.jo.device.legacy.helpers.MarkerBitmapProviderImpl
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object EntryMapActivityModule {

    @JvmStatic
    @Provides
    @EntryMapActivityScope
    fun provideMediaImageLoader(mediaStorage: MediaStorage): ImageLoader = ImageLoaderGlideImpl(mediaStorage)

    @JvmStatic
    @Provides
    @EntryMapActivityScope
    fun provideMapBitmapProvider(mapTileStorage: MapTileStorage, mapStorage: MapStorage): MapBitmapProvider =
        MapBitmapProviderImpl(mapTileStorage, mapStorage)

    @JvmStatic
    @Provides
    @EntryMapActivityScope
    fun provideMarkerBitmapProvider(mapMarkerStorage: MapMarkerStorage): MarkerBitmapProvider =
        MarkerBitmapProviderImpl(mapMarkerStorage)

    /**
     * The text size is read from the app resources as a whole pixel count for the current display
     * density and then widened to Float, so the factory receives pixels, not sp or dp.
     */
    @JvmStatic
    @Provides
    @EntryMapActivityScope
    fun provideMapViewMarkerFactory(
        markerBitmapProvider: MarkerBitmapProvider,
        application: JournalApplication
    ): MapViewMarkerFactory = MapViewMarkerFactoryImpl(
        markerBitmapProvider,
        application.resources.getDimensionPixelSize(R.dimen.default_text_size).toFloat()
    )

    /**
     * The parameter order here differs from the constructor's argument order below, where
     * definitionStorage comes before entryStorage. When the constructor changes, match arguments
     * by name, not by position.
     */
    @JvmStatic
    @Provides
    @EntryMapActivityScope
    fun provideEntryMapDetailViewModelFactory(
        projectStorage: ProjectStorage,
        entryStorage: EntryStorageLegacy,
        definitionStorage: DefinitionStorage,
        mapStorage: MapStorage,
        entryMapStorage: EntryMapStorage,
        mapMarkerStorage: MapMarkerStorage,
        entryMapMarkerStorage: EntryMapMarkerStorage,
        mapTileStorage: MapTileStorage,
        mapViewMarkerFactory: MapViewMarkerFactory,
        mapBitmapProvider: MapBitmapProvider
    ): ViewModelFactory<EntryMapDetailViewModel> = ViewModelFactoryImpl(object : ViewModelProvider.Factory {
        // aClass is ignored and every call returns a new EntryMapDetailViewModel. The unchecked
        // cast to T is only correct when the requested class is EntryMapDetailViewModel, the class
        // passed alongside to ViewModelFactoryImpl.
        override fun <T : ViewModel> create(aClass: Class<T>): T = EntryMapDetailViewModel(
            projectStorage, definitionStorage, entryStorage, mapStorage, entryMapStorage, mapMarkerStorage,
            entryMapMarkerStorage, mapTileStorage, mapViewMarkerFactory, mapBitmapProvider
        ) as T
    }, EntryMapDetailViewModel::class.java)
}
