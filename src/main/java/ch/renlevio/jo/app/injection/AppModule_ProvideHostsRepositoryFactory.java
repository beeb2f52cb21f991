/*
 * Creates the HostsRepository from a HostsInformationApi and an ErrorReporter through
 * AppModule.provideHostsRepository. The repository it yields is itself an input to the
 * RenlevioContext and LoginService factories, so a failure here surfaces when either of those is
 * requested.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.host.HostsRepository;
import ch.renlevio.jo.device.network.api.HostsInformationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHostsRepositoryFactory implements Factory<HostsRepository> {
  private final Provider<HostsInformationApi> hostsInformationApiProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public AppModule_ProvideHostsRepositoryFactory(
      Provider<HostsInformationApi> hostsInformationApiProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.hostsInformationApiProvider = hostsInformationApiProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public HostsRepository get() {
    // The API is resolved before the error reporter, matching the parameter order of the AppModule
    // method.
    return provideHostsRepository(hostsInformationApiProvider.get(), errorReporterProvider.get());
  }

  public static AppModule_ProvideHostsRepositoryFactory create(
      Provider<HostsInformationApi> hostsInformationApiProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new AppModule_ProvideHostsRepositoryFactory(hostsInformationApiProvider, errorReporterProvider);
  }

  public static HostsRepository provideHostsRepository(HostsInformationApi hostsInformationApi,
      ErrorReporter errorReporter) {
    // checkNotNull throws a NullPointerException with this message if AppModule returns null.
    return Preconditions.checkNotNull(AppModule.provideHostsRepository(hostsInformationApi, errorReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
