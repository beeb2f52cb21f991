/*
 * Supplies a MapViewMarkerFactory by pulling a MarkerBitmapProvider and the JournalApplication
 * from their providers and handing both to EntryMapActivityModule.provideMapViewMarkerFactory. The
 * instance method get and the static proxy share that one path, so code that already holds both
 * objects can call the proxy directly and get the same result and the same null check.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.entrymap.MapViewMarkerFactory;
import ch.renlevio.jo.device.legacy.helpers.MarkerBitmapProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryMapActivityModule_ProvideMapViewMarkerFactoryFactory implements Factory<MapViewMarkerFactory> {
    /**
     * Both provider fields are held unresolved, so nothing is fetched until get runs, and a null
     * provider only fails there.
     */
    private final Provider<MarkerBitmapProvider> markerBitmapProvider;
    private final Provider<JournalApplication> applicationProvider;

    public EntryMapActivityModule_ProvideMapViewMarkerFactoryFactory(Provider<MarkerBitmapProvider> markerBitmapProvider, Provider<JournalApplication> applicationProvider) {
        this.markerBitmapProvider = markerBitmapProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MapViewMarkerFactory get() {
        // Each call resolves both providers again and calls the module again, because nothing is
        // cached in this class.
        return provideMapViewMarkerFactory(markerBitmapProvider.get(), applicationProvider.get());
    }

    public static EntryMapActivityModule_ProvideMapViewMarkerFactoryFactory create(Provider<MarkerBitmapProvider> markerBitmapProvider, Provider<JournalApplication> applicationProvider) {
        return new EntryMapActivityModule_ProvideMapViewMarkerFactoryFactory(markerBitmapProvider, applicationProvider);
    }

    /**
     * Proxies {@link EntryMapActivityModule#provideMapViewMarkerFactory(MarkerBitmapProvider, JournalApplication)}.
     */
    public static MapViewMarkerFactory provideMapViewMarkerFactory(
            MarkerBitmapProvider markerBitmapProvider, JournalApplication application) {
        // A null from the module throws NullPointerException with the message below instead of
        // reaching the caller.
        return Preconditions.checkNotNull(
                EntryMapActivityModule.provideMapViewMarkerFactory(markerBitmapProvider, application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
