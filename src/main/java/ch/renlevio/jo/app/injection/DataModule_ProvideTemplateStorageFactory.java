/*
 * Makes TemplateStorage available in the object graph. Each get() resolves the CouchDatabase
 * provider and forwards the database to DataModule.provideTemplateStorage; creating the factory
 * resolves nothing.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.TemplateStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideTemplateStorageFactory implements Factory<TemplateStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideTemplateStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public TemplateStorage get() {
    return provideTemplateStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideTemplateStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideTemplateStorageFactory(couchDatabaseProvider);
  }

  public static TemplateStorage provideTemplateStorage(CouchDatabase couchDatabase) {
    // The module's result passes through a null check that raises NullPointerException with the
    // given message on null.
    return Preconditions.checkNotNull(DataModule.provideTemplateStorage(couchDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
