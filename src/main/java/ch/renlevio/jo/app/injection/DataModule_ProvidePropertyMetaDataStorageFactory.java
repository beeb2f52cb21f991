/*
 * Provides PropertyMetaDataStorage, a type from the couch storage package. get() asks the held
 * provider for a CouchDatabase and gives it to DataModule.providePropertyMetaDataStorage; the
 * factory itself stores only that provider and creates nothing until get() runs.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.couch.CouchDatabase;
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePropertyMetaDataStorageFactory implements Factory<PropertyMetaDataStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvidePropertyMetaDataStorageFactory(
      Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public PropertyMetaDataStorage get() {
    return providePropertyMetaDataStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvidePropertyMetaDataStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvidePropertyMetaDataStorageFactory(couchDatabaseProvider);
  }

  public static PropertyMetaDataStorage providePropertyMetaDataStorage(
      CouchDatabase couchDatabase) {
    // Wraps the module call so that a null storage ends as a NullPointerException with this
    // message rather than being injected.
    return Preconditions.checkNotNull(DataModule.providePropertyMetaDataStorage(couchDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
