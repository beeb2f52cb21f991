/*
 * Supplies an EntryStorage by resolving the CouchDatabase provider on every get() and forwarding
 * the database to DataModule.provideEntryStorage. The static create builds the same factory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.EntryStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEntryStorageFactory implements Factory<EntryStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideEntryStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public EntryStorage get() {
    return provideEntryStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideEntryStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideEntryStorageFactory(couchDatabaseProvider);
  }

  public static EntryStorage provideEntryStorage(CouchDatabase couchDatabase) {
    // The module may not return null. If it does, checkNotNull throws a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        DataModule.provideEntryStorage(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
