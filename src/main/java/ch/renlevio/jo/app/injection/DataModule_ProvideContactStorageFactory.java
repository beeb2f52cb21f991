/*
 * Supplies the ContactStorage by handing the CouchDatabase from its one provider to DataModule.
 * The database input matches the type the CouchDatabase factory of this package produces.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.ContactStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideContactStorageFactory implements Factory<ContactStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideContactStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public ContactStorage get() {
    // The database is resolved on every get(), and this class caches neither the database nor the
    // storage.
    return provideContactStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideContactStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideContactStorageFactory(couchDatabaseProvider);
  }

  public static ContactStorage provideContactStorage(CouchDatabase couchDatabase) {
    // A null storage from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(DataModule.provideContactStorage(couchDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
