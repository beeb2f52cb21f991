/*
 * Supplies a DatabaseResetHelper from two dependencies, the application and a HostsRepository.
 * get() resolves both providers on every call and passes them to
 * DataModule.provideDatabaseResetHelper, and the static method of the same name lets callers that
 * already hold both instances skip the providers.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.legacy.helpers.DatabaseResetHelper;
import ch.renlevio.jo.device.legacy.host.HostsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDatabaseResetHelperFactory
    implements Factory<DatabaseResetHelper> {
  private final Provider<JournalApplication> applicationProvider;

  private final Provider<HostsRepository> hostsRepositoryProvider;

  public DataModule_ProvideDatabaseResetHelperFactory(
      Provider<JournalApplication> applicationProvider,
      Provider<HostsRepository> hostsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.hostsRepositoryProvider = hostsRepositoryProvider;
  }

  @Override
  public DatabaseResetHelper get() {
    // The application provider is resolved before the hosts repository provider. If either one
    // throws, the module method is not called.
    return provideDatabaseResetHelper(applicationProvider.get(), hostsRepositoryProvider.get());
  }

  public static DataModule_ProvideDatabaseResetHelperFactory create(
      Provider<JournalApplication> applicationProvider,
      Provider<HostsRepository> hostsRepositoryProvider) {
    return new DataModule_ProvideDatabaseResetHelperFactory(
        applicationProvider, hostsRepositoryProvider);
  }

  public static DatabaseResetHelper provideDatabaseResetHelper(
      JournalApplication application, HostsRepository hostsRepository) {
    // A null result from the module becomes a NullPointerException with this message, so callers
    // never see null.
    return Preconditions.checkNotNull(
        DataModule.provideDatabaseResetHelper(application, hostsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
