/*
 * Supplies a DefinitionStorage by resolving the CouchDatabase provider on each get() and handing
 * the database to DataModule.provideDefinitionsStorage. That module method can also be reached
 * directly through the static method below.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDefinitionsStorageFactory
    implements Factory<DefinitionStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideDefinitionsStorageFactory(
      Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public DefinitionStorage get() {
    return provideDefinitionsStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideDefinitionsStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideDefinitionsStorageFactory(couchDatabaseProvider);
  }

  public static DefinitionStorage provideDefinitionsStorage(CouchDatabase couchDatabase) {
    // The module's result is returned only if it is non-null. A null makes checkNotNull throw a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        DataModule.provideDefinitionsStorage(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
