/*
 * Supplies a GlobalStorage by resolving the CouchDatabase provider on each get() and forwarding
 * the database to DataModule.provideGlobalStorage, whose result must not be null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.couch.CouchDatabase;
import ch.renlevio.jo.data.storages.couch.GlobalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideGlobalStorageFactory implements Factory<GlobalStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideGlobalStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public GlobalStorage get() {
    // The provider is resolved on every call; any reuse of instances depends on its scope.
    return provideGlobalStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideGlobalStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideGlobalStorageFactory(couchDatabaseProvider);
  }

  public static GlobalStorage provideGlobalStorage(CouchDatabase couchDatabase) {
    // Throws a NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(
        DataModule.provideGlobalStorage(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
