/*
 * Creates the HttpClientFactory from BuildInformation and a RenlevioOauthAuthenticator through
 * NetworkModule.provideHttpClientFactory. Both providers are stored at construction and only read
 * inside get(), so building this factory resolves nothing. Each get() resolves both dependencies
 * and calls the module method again.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.network.HttpClientFactory;
import ch.renlevio.jo.device.network.api.http.RenlevioOauthAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideHttpClientFactoryFactory implements Factory<HttpClientFactory> {
  private final Provider<BuildInformation> buildInformationProvider;

  private final Provider<RenlevioOauthAuthenticator> renlevioOauthAuthenticatorProvider;

  public NetworkModule_ProvideHttpClientFactoryFactory(
      Provider<BuildInformation> buildInformationProvider,
      Provider<RenlevioOauthAuthenticator> renlevioOauthAuthenticatorProvider) {
    this.buildInformationProvider = buildInformationProvider;
    this.renlevioOauthAuthenticatorProvider = renlevioOauthAuthenticatorProvider;
  }

  @Override
  public HttpClientFactory get() {
    // Java evaluates arguments left to right, so BuildInformation is fetched before the
    // authenticator; if the first provider throws, the second is never called.
    return provideHttpClientFactory(buildInformationProvider.get(), renlevioOauthAuthenticatorProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactoryFactory create(
      Provider<BuildInformation> buildInformationProvider,
      Provider<RenlevioOauthAuthenticator> renlevioOauthAuthenticatorProvider) {
    return new NetworkModule_ProvideHttpClientFactoryFactory(buildInformationProvider, renlevioOauthAuthenticatorProvider);
  }

  /**
   * Lets callers that already hold both instances skip the providers. A null result raises
   * NullPointerException with the message below.
   */
  public static HttpClientFactory provideHttpClientFactory(BuildInformation buildInformation,
      RenlevioOauthAuthenticator renlevioOauthAuthenticator) {
    return Preconditions.checkNotNull(NetworkModule.provideHttpClientFactory(buildInformation, renlevioOauthAuthenticator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
