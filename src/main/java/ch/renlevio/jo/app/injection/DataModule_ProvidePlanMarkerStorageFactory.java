/*
 * Serves PlanMarkerStorage to injection sites. On every get() the held provider is asked for a
 * CouchDatabase, which DataModule.providePlanMarkerStorage turns into the storage; this class
 * keeps no instance between calls.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.PlanMarkerStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePlanMarkerStorageFactory implements Factory<PlanMarkerStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvidePlanMarkerStorageFactory(
      Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public PlanMarkerStorage get() {
    return providePlanMarkerStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvidePlanMarkerStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvidePlanMarkerStorageFactory(couchDatabaseProvider);
  }

  public static PlanMarkerStorage providePlanMarkerStorage(CouchDatabase couchDatabase) {
    // Null from the module method becomes a NullPointerException here, carrying the message below,
    // so callers can rely on a non-null storage.
    return Preconditions.checkNotNull(DataModule.providePlanMarkerStorage(couchDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
