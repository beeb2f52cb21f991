/*
 * Hands out MasterplanStorage through Dagger. Its only dependency is a CouchDatabase, which is
 * resolved lazily on each get() and forwarded to DataModule.provideMasterplanStorage; the factory
 * stores nothing but that provider.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMasterplanStorageFactory implements Factory<MasterplanStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideMasterplanStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public MasterplanStorage get() {
    return provideMasterplanStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideMasterplanStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideMasterplanStorageFactory(couchDatabaseProvider);
  }

  public static MasterplanStorage provideMasterplanStorage(CouchDatabase couchDatabase) {
    // Preconditions.checkNotNull turns a null module result into a NullPointerException carrying
    // the message below, so injection sites never see null.
    return Preconditions.checkNotNull(DataModule.provideMasterplanStorage(couchDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
