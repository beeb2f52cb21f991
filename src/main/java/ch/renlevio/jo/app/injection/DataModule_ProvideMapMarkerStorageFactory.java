/*
 * Supplies a MapMarkerStorage by resolving the CouchDatabase provider on each get() and handing
 * the database to DataModule.provideMapMarkerStorage. The module's result is checked for null
 * before it reaches the caller.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.MapMarkerStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMapMarkerStorageFactory
    implements Factory<MapMarkerStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideMapMarkerStorageFactory(
      Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public MapMarkerStorage get() {
    // The provider is asked again on every call, and nothing is cached in this class.
    return provideMapMarkerStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideMapMarkerStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideMapMarkerStorageFactory(couchDatabaseProvider);
  }

  public static MapMarkerStorage provideMapMarkerStorage(CouchDatabase couchDatabase) {
    // Null from the module is reported as a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        DataModule.provideMapMarkerStorage(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
