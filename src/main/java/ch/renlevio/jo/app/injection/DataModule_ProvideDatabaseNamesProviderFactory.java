/*
 * Supplies a DatabaseNamesProvider built from a CouchDatabase. Each get() resolves the database
 * provider once and passes the instance to DataModule.provideDatabaseNamesProvider, whose result
 * must not be null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.DatabaseNamesProvider;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDatabaseNamesProviderFactory
    implements Factory<DatabaseNamesProvider> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideDatabaseNamesProviderFactory(
      Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public DatabaseNamesProvider get() {
    return provideDatabaseNamesProvider(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideDatabaseNamesProviderFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideDatabaseNamesProviderFactory(couchDatabaseProvider);
  }

  public static DatabaseNamesProvider provideDatabaseNamesProvider(CouchDatabase couchDatabase) {
    // If the module method returns null, a NullPointerException is thrown with the message below
    // instead of the null being handed to the caller.
    return Preconditions.checkNotNull(
        DataModule.provideDatabaseNamesProvider(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
