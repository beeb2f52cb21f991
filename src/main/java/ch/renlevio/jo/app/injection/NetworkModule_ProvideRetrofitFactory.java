/*
 * Builds the Retrofit instance from an OkHttpClient via NetworkModule.provideRetrofit. The client
 * is the type that NetworkModule_ProvideHttpClientFactory produces, and Retrofit is an input to
 * the HostsInformation, Mobile and Renlevio API factories here.
 */
package ch.renlevio.jo.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Fetches the client on each call and builds anew; this factory caches neither the client nor
    // the Retrofit instance.
    return provideRetrofit(httpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(httpClientProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient httpClient) {
    return Preconditions.checkNotNull(NetworkModule.provideRetrofit(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
