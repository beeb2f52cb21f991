/*
 * Supplies an EntryMapStorage by resolving the CouchDatabase provider on each get() and passing
 * the database to DataModule.provideEntryMapStorage. The static create and provide methods offer
 * the same construction and call without an instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEntryMapStorageFactory implements Factory<EntryMapStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideEntryMapStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public EntryMapStorage get() {
    return provideEntryMapStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideEntryMapStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideEntryMapStorageFactory(couchDatabaseProvider);
  }

  public static EntryMapStorage provideEntryMapStorage(CouchDatabase couchDatabase) {
    // Guards against a null from the module method by throwing a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        DataModule.provideEntryMapStorage(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
