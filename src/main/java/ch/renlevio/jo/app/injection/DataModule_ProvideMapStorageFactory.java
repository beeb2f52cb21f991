/*
 * Supplies a MapStorage. Each get() resolves the CouchDatabase provider once and passes the
 * database to DataModule.provideMapStorage, whose result must not be null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.MapStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMapStorageFactory implements Factory<MapStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideMapStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public MapStorage get() {
    // There is one provider lookup per call, and this class keeps no cached storage.
    return provideMapStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideMapStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideMapStorageFactory(couchDatabaseProvider);
  }

  public static MapStorage provideMapStorage(CouchDatabase couchDatabase) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        DataModule.provideMapStorage(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
