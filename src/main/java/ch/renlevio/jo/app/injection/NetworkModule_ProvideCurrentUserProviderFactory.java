/*
 * Builds a CurrentUserProvider by passing a RenlevioContext to
 * NetworkModule.provideCurrentUserProvider. The context comes from an injected Provider, so each
 * get() asks that provider again and then calls the module method. This factory keeps no built
 * instance of its own.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.legacy.RenlevioContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCurrentUserProviderFactory implements Factory<CurrentUserProvider> {
  private final Provider<RenlevioContext> renlevioContextProvider;

  public NetworkModule_ProvideCurrentUserProviderFactory(
      Provider<RenlevioContext> renlevioContextProvider) {
    this.renlevioContextProvider = renlevioContextProvider;
  }

  @Override
  public CurrentUserProvider get() {
    return provideCurrentUserProvider(renlevioContextProvider.get());
  }

  public static NetworkModule_ProvideCurrentUserProviderFactory create(
      Provider<RenlevioContext> renlevioContextProvider) {
    return new NetworkModule_ProvideCurrentUserProviderFactory(renlevioContextProvider);
  }

  /**
   * Static entry that can be used without a factory instance; a null result from the module method
   * becomes a NullPointerException carrying the message below.
   */
  public static CurrentUserProvider provideCurrentUserProvider(RenlevioContext renlevioContext) {
    return Preconditions.checkNotNull(NetworkModule.provideCurrentUserProvider(renlevioContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
