/*
 * Supplies PlanStorage via Dagger by resolving a CouchDatabase provider inside get() and passing
 * the database to DataModule.providePlanStorage. Resolution is deferred until a PlanStorage is
 * actually requested.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.PlanStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePlanStorageFactory implements Factory<PlanStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvidePlanStorageFactory(Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public PlanStorage get() {
    return providePlanStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvidePlanStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvidePlanStorageFactory(couchDatabaseProvider);
  }

  public static PlanStorage providePlanStorage(CouchDatabase couchDatabase) {
    // The storage is checked for null before it is returned; a null raises NullPointerException
    // with this message.
    return Preconditions.checkNotNull(DataModule.providePlanStorage(couchDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
