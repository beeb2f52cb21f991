/*
 * Yields ProjectStorage for the object graph. The CouchDatabase it needs is fetched from the
 * stored provider on each get() and handed to DataModule.provideProjectStorage, so building the
 * factory does not open or build anything.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideProjectStorageFactory implements Factory<ProjectStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideProjectStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public ProjectStorage get() {
    return provideProjectStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideProjectStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideProjectStorageFactory(couchDatabaseProvider);
  }

  public static ProjectStorage provideProjectStorage(CouchDatabase couchDatabase) {
    // Returns the module's storage unchanged unless it is null, in which case a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(DataModule.provideProjectStorage(couchDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
