/*
 * Supplies the RenlevioOauthAuthenticator from NetworkModule's no-argument method. The
 * authenticator is the second input to NetworkModule_ProvideHttpClientFactoryFactory, so it sits
 * at the start of the chain that leads to OkHttpClient and Retrofit.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.network.api.http.RenlevioOauthAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideRenlevioOauthAuthenticatorFactory implements Factory<RenlevioOauthAuthenticator> {
  @Override
  public RenlevioOauthAuthenticator get() {
    return provideRenlevioOauthAuthenticator();
  }

  public static NetworkModule_ProvideRenlevioOauthAuthenticatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RenlevioOauthAuthenticator provideRenlevioOauthAuthenticator() {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of returning.
    return Preconditions.checkNotNull(NetworkModule.provideRenlevioOauthAuthenticator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideRenlevioOauthAuthenticatorFactory INSTANCE = new NetworkModule_ProvideRenlevioOauthAuthenticatorFactory();
  }
}
