/*
 * Supplies a SyncManager by taking a RenlevioContext from its provider and calling
 * AppModule.provideSyncManager. It throws a NullPointerException with a fixed message if that call
 * returns null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.sync.SyncManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSyncManagerFactory implements Factory<SyncManager> {
  private final Provider<RenlevioContext> renlevioContextProvider;

  public AppModule_ProvideSyncManagerFactory(Provider<RenlevioContext> renlevioContextProvider) {
    this.renlevioContextProvider = renlevioContextProvider;
  }

  @Override
  public SyncManager get() {
    return provideSyncManager(renlevioContextProvider.get());
  }

  public static AppModule_ProvideSyncManagerFactory create(
      Provider<RenlevioContext> renlevioContextProvider) {
    return new AppModule_ProvideSyncManagerFactory(renlevioContextProvider);
  }

  /**
   * Static path for callers that already hold a context, so no provider lookup takes place.
   */
  public static SyncManager provideSyncManager(RenlevioContext renlevioContexext) {
    return Preconditions.checkNotNull(AppModule.provideSyncManager(renlevioContexext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
