/*
 * Turns a HostsInformationHttpApi into the HostsInformationApi type by handing it to
 * NetworkModule.provideHostsInformationApi. Its input is the same type that
 * NetworkModule_ProvideHttpHostsInformationApiFactory builds from Retrofit, so the chain runs from
 * OkHttpClient to Retrofit to the HTTP API and then to HostsInformationApi.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.network.api.HostsInformationApi;
import ch.renlevio.jo.device.network.api.http.HostsInformationHttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideHostsInformationApiFactory implements Factory<HostsInformationApi> {
  private final Provider<HostsInformationHttpApi> hostsInformationHttpApiProvider;

  public NetworkModule_ProvideHostsInformationApiFactory(
      Provider<HostsInformationHttpApi> hostsInformationHttpApiProvider) {
    this.hostsInformationHttpApiProvider = hostsInformationHttpApiProvider;
  }

  @Override
  public HostsInformationApi get() {
    // Resolves the HTTP API on every call before invoking the module method; nothing is cached in
    // this factory.
    return provideHostsInformationApi(hostsInformationHttpApiProvider.get());
  }

  public static NetworkModule_ProvideHostsInformationApiFactory create(
      Provider<HostsInformationHttpApi> hostsInformationHttpApiProvider) {
    return new NetworkModule_ProvideHostsInformationApiFactory(hostsInformationHttpApiProvider);
  }

  public static HostsInformationApi provideHostsInformationApi(
      HostsInformationHttpApi hostsInformationHttpApi) {
    return Preconditions.checkNotNull(NetworkModule.provideHostsInformationApi(hostsInformationHttpApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
