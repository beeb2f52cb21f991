/*
 * Produces the OkHttpClient by asking NetworkModule.provideHttpClient to build it from a
 * HttpClientFactory. The HttpClientFactory argument is the type made by
 * NetworkModule_ProvideHttpClientFactoryFactory, and the client made here is the input that
 * NetworkModule_ProvideRetrofitFactory takes.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.network.HttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpClientFactory> httpClientFactoryProvider;

  public NetworkModule_ProvideHttpClientFactory(
      Provider<HttpClientFactory> httpClientFactoryProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(httpClientFactoryProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(
      Provider<HttpClientFactory> httpClientFactoryProvider) {
    return new NetworkModule_ProvideHttpClientFactory(httpClientFactoryProvider);
  }

  public static OkHttpClient provideHttpClient(HttpClientFactory httpClientFactory) {
    // A null client from the module method is turned into a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(NetworkModule.provideHttpClient(httpClientFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
