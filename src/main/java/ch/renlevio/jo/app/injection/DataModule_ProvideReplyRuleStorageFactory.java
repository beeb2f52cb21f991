/*
 * Supplies ReplyRuleStorage to injection sites. The factory holds only a CouchDatabase provider;
 * get() resolves it on demand and passes the database to DataModule.provideReplyRuleStorage,
 * returning the resulting storage.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.ReplyRuleStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideReplyRuleStorageFactory implements Factory<ReplyRuleStorage> {
  private final Provider<CouchDatabase> couchDatabaseProvider;

  public DataModule_ProvideReplyRuleStorageFactory(
      Provider<CouchDatabase> couchDatabaseProvider) {
    this.couchDatabaseProvider = couchDatabaseProvider;
  }

  @Override
  public ReplyRuleStorage get() {
    return provideReplyRuleStorage(couchDatabaseProvider.get());
  }

  public static DataModule_ProvideReplyRuleStorageFactory create(
      Provider<CouchDatabase> couchDatabaseProvider) {
    return new DataModule_ProvideReplyRuleStorageFactory(couchDatabaseProvider);
  }

  public static ReplyRuleStorage provideReplyRuleStorage(CouchDatabase couchDatabase) {
    // Preconditions.checkNotNull throws NullPointerException with this text if the module returns
    // null, so callers never receive null.
    return Preconditions.checkNotNull(DataModule.provideReplyRuleStorage(couchDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
