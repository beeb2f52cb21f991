/*
 * Supplies a LastPlanStorage. get() resolves the CouchDatabase provider and passes the database to
 * DataModule.provideLastPlanStorage, and the static provide method makes the same call for callers
 * that already hold a database.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.LastPlanStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLastPlanStorageFactory implements Factory<LastPlanStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideLastPlanStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public LastPlanStorage get() {
    // Each call looks the database up again, so this factory keeps no state beyond its provider.
    return provideLastPlanStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideLastPlanStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideLastPlanStorageFactory(couchDatabaseProvider);
  }

  public static LastPlanStorage provideLastPlanStorage(CouchDatabase couchDatabase) {
    // A null from the module leads to a NullPointerException with this message.
    return Preconditions.checkNotNull(
        DataModule.provideLastPlanStorage(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
