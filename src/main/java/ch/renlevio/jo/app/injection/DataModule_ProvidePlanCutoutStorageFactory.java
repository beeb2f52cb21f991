/*
 * Binds PlanCutoutStorage in Dagger's graph. The constructor and create() only keep a
 * CouchDatabase provider; get() resolves that database and hands it to
 * DataModule.providePlanCutoutStorage, returning whatever storage the module builds.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.PlanCutoutStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePlanCutoutStorageFactory implements Factory<PlanCutoutStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvidePlanCutoutStorageFactory(
      Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public PlanCutoutStorage get() {
    return providePlanCutoutStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvidePlanCutoutStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvidePlanCutoutStorageFactory(couchDatabaseProvider);
  }

  public static PlanCutoutStorage providePlanCutoutStorage(CouchDatabase couchDatabase) {
    // A null result is refused here with a NullPointerException whose message names the
    // non-@Nullable @Provides rule.
    return Preconditions.checkNotNull(DataModule.providePlanCutoutStorage(couchDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
