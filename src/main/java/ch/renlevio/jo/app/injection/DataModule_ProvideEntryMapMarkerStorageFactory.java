/*
 * Supplies an EntryMapMarkerStorage. Each get() takes a fresh CouchDatabase from its provider and
 * passes it to DataModule.provideEntryMapMarkerStorage, and the result must be non-null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.EntryMapMarkerStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEntryMapMarkerStorageFactory
    implements Factory<EntryMapMarkerStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideEntryMapMarkerStorageFactory(
      Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public EntryMapMarkerStorage get() {
    // Any caching of the database or the storage happens in the provider or the module, not in
    // this class.
    return provideEntryMapMarkerStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideEntryMapMarkerStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideEntryMapMarkerStorageFactory(couchDatabaseProvider);
  }

  public static EntryMapMarkerStorage provideEntryMapMarkerStorage(CouchDatabase couchDatabase) {
    // Null from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        DataModule.provideEntryMapMarkerStorage(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
