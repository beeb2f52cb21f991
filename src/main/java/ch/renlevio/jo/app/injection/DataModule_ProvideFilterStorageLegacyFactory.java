/*
 * Supplies a FilterStorageLegacy. Each get() resolves the CouchDatabase provider once and hands
 * the instance to DataModule.provideFilterStorageLegacy, and the static methods give the same
 * construction without a factory instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFilterStorageLegacyFactory
    implements Factory<FilterStorageLegacy> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideFilterStorageLegacyFactory(
      Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public FilterStorageLegacy get() {
    // No instance is cached here, so each call reaches the provider and the module again.
    return provideFilterStorageLegacy(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideFilterStorageLegacyFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideFilterStorageLegacyFactory(couchDatabaseProvider);
  }

  public static FilterStorageLegacy provideFilterStorageLegacy(CouchDatabase couchDatabase) {
    // A null from the module method is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        DataModule.provideFilterStorageLegacy(couchDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
