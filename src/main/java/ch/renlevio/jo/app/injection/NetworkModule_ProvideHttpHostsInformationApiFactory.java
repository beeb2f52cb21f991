/*
 * Obtains a HostsInformationHttpApi from a Retrofit instance via
 * NetworkModule.provideHttpHostsInformationApi. The Retrofit is read from the injected provider on
 * each get(), and the result matches the input type of
 * NetworkModule_ProvideHostsInformationApiFactory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.network.api.http.HostsInformationHttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideHttpHostsInformationApiFactory implements Factory<HostsInformationHttpApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideHttpHostsInformationApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HostsInformationHttpApi get() {
    return provideHttpHostsInformationApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideHttpHostsInformationApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideHttpHostsInformationApiFactory(retrofitProvider);
  }

  public static HostsInformationHttpApi provideHttpHostsInformationApi(Retrofit retrofit) {
    // A null from the module method raises NullPointerException with the message below rather than
    // passing null on.
    return Preconditions.checkNotNull(NetworkModule.provideHttpHostsInformationApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
