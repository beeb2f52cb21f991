/*
 * Supplies a FilterMapperUpdateHandler from a CouchDatabase provider and a FilterStorage provider.
 * Unlike the single-instance factories next to it, it hands the Provider objects themselves to
 * DataModule.provideFilterMapperUpdateHandler instead of resolved instances.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.FilterStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFilterMapperUpdateHandlerFactory
    implements Factory<FilterMapperUpdateHandler> {
  private final Provider<CouchDatabase> databaseProvider;

  private final Provider<FilterStorage> filterStorageProvider;

  public DataModule_ProvideFilterMapperUpdateHandlerFactory(
      Provider<CouchDatabase> databaseProvider, Provider<FilterStorage> filterStorageProvider) {
    this.databaseProvider = databaseProvider;
    this.filterStorageProvider = filterStorageProvider;
  }

  @Override
  public FilterMapperUpdateHandler get() {
    // Neither provider's get() is called here, so building the handler does not create a database
    // or a filter storage. When, or whether, they are resolved is up to the handler the module
    // returns.
    return provideFilterMapperUpdateHandler(databaseProvider, filterStorageProvider);
  }

  public static DataModule_ProvideFilterMapperUpdateHandlerFactory create(
      Provider<CouchDatabase> databaseProvider, Provider<FilterStorage> filterStorageProvider) {
    return new DataModule_ProvideFilterMapperUpdateHandlerFactory(
        databaseProvider, filterStorageProvider);
  }

  /**
   * Takes providers rather than instances, so a direct caller must wrap ready instances in
   * Provider objects.
   */
  public static FilterMapperUpdateHandler provideFilterMapperUpdateHandler(
      Provider<CouchDatabase> database, Provider<FilterStorage> filterStorage) {
    // A null handler from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        DataModule.provideFilterMapperUpdateHandler(database, filterStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
