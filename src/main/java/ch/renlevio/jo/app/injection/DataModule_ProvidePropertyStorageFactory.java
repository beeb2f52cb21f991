/*
 * Delivers PropertyStorage through Dagger. A CouchDatabase is resolved from the provider each time
 * get() is called and passed to DataModule.providePropertyStorage, which builds the storage; no
 * instance is cached here.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePropertyStorageFactory implements Factory<PropertyStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvidePropertyStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public PropertyStorage get() {
    return providePropertyStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvidePropertyStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvidePropertyStorageFactory(couchDatabaseProvider);
  }

  public static PropertyStorage providePropertyStorage(CouchDatabase couchDatabase) {
    // A null from the module method is turned into a NullPointerException with the message shown
    // instead of being returned.
    return Preconditions.checkNotNull(DataModule.providePropertyStorage(couchDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
