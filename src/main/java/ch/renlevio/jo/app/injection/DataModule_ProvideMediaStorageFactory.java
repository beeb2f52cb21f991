/*
 * Produces MediaStorage for injection by fetching a CouchDatabase from its provider whenever get()
 * runs and delegating construction to DataModule.provideMediaStorage. Creating the factory touches
 * neither the database nor the storage.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMediaStorageFactory implements Factory<MediaStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideMediaStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public MediaStorage get() {
    return provideMediaStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideMediaStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideMediaStorageFactory(couchDatabaseProvider);
  }

  public static MediaStorage provideMediaStorage(CouchDatabase couchDatabase) {
    // If the module method yields null, this throws NullPointerException with the given text
    // rather than returning it.
    return Preconditions.checkNotNull(DataModule.provideMediaStorage(couchDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
