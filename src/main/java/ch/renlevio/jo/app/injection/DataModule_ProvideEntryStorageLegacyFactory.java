/*
 * Supplies an EntryStorageLegacy. get() resolves the CouchDatabase provider and passes the result
 * to DataModule.provideEntryStorageLegacy. The static provide method gives the same call for
 * callers that already hold a database.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEntryStorageLegacyFactory
    implements Factory<EntryStorageLegacy> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideEntryStorageLegacyFactory(
      Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public EntryStorageLegacy get() {
    // One provider lookup per call, with no caching here.
    return provideEntryStorageLegacy(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideEntryStorageLegacyFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideEntryStorageLegacyFactory(couchDatabaseProvider);
  }

  public static EntryStorageLegacy provideEntryStorageLegacy(CouchDatabase couchDatabase) {
    // A null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        DataModule.provideEntryStorageLegacy(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
