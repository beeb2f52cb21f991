/*
 * Supplies a MapTileStorage to Dagger's object graph. get() pulls a CouchDatabase from the held
 * provider at call time and passes it to DataModule.provideMapTileStorage, so no storage is built
 * when the factory is created.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.MapTileStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMapTileStorageFactory implements Factory<MapTileStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideMapTileStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public MapTileStorage get() {
    return provideMapTileStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideMapTileStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideMapTileStorageFactory(couchDatabaseProvider);
  }

  public static MapTileStorage provideMapTileStorage(CouchDatabase couchDatabase) {
    // A null from the module method fails here as a NullPointerException with this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(DataModule.provideMapTileStorage(couchDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
