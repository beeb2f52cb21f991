/*
 * Supplies the CouchDatabase from DataModule with no inputs, so one shared factory instance,
 * created on first use through a holder class, serves all callers.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideCouchDatabaseFactory implements Factory<CouchDatabase> {
  @Override
  public CouchDatabase get() {
    // Each call goes back to the module, because this factory stores no database.
    return provideCouchDatabase();
  }

  public static DataModule_ProvideCouchDatabaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CouchDatabase provideCouchDatabase() {
    return Preconditions.checkNotNull(DataModule.provideCouchDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final DataModule_ProvideCouchDatabaseFactory INSTANCE = new DataModule_ProvideCouchDatabaseFactory();
  }
}
