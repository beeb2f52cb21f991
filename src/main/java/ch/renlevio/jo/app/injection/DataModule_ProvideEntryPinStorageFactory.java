/*
 * Supplies an EntryPinStorage. Each call to get() resolves the CouchDatabase provider once and
 * hands the database to DataModule.provideEntryPinStorage, whose result is checked for null before
 * it is returned.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEntryPinStorageFactory implements Factory<EntryPinStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideEntryPinStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public EntryPinStorage get() {
    // The database provider is consulted on every call, so this factory keeps no instance between
    // calls.
    return provideEntryPinStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideEntryPinStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideEntryPinStorageFactory(couchDatabaseProvider);
  }

  public static EntryPinStorage provideEntryPinStorage(CouchDatabase couchDatabase) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        DataModule.provideEntryPinStorage(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
