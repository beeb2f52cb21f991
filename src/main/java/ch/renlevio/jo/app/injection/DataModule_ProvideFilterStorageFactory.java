/*
 * Supplies a FilterStorage by resolving the CouchDatabase provider on every get() and passing the
 * database to DataModule.provideFilterStorage. Its result is checked for null before it is
 * returned.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.FilterStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFilterStorageFactory implements Factory<FilterStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideFilterStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public FilterStorage get() {
    // The database is looked up anew on each call, and this class stores none.
    return provideFilterStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideFilterStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideFilterStorageFactory(couchDatabaseProvider);
  }

  public static FilterStorage provideFilterStorage(CouchDatabase couchDatabase) {
    // Null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        DataModule.provideFilterStorage(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
