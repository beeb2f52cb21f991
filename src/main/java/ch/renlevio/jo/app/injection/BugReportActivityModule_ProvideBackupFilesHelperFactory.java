/*
 * Supplies a BackupFilesHelper by taking a HostsRepository and a BackupPathsProvider from their
 * providers and passing both to the static BugReportActivityModule.provideBackupFilesHelper
 * method. The factory stores no built helper. Each get() asks both providers again and runs the
 * module method once more. A null result from the module is turned into a NullPointerException
 * rather than being injected.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.helpers.BackupFilesHelper;
import ch.renlevio.jo.device.legacy.helpers.BackupPathsProvider;
import ch.renlevio.jo.device.legacy.host.HostsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BugReportActivityModule_ProvideBackupFilesHelperFactory implements Factory<BackupFilesHelper> {
  private final Provider<HostsRepository> hostsRepositoryProvider;

  private final Provider<BackupPathsProvider> backupPathsProvider;

  public BugReportActivityModule_ProvideBackupFilesHelperFactory(
      Provider<HostsRepository> hostsRepositoryProvider,
      Provider<BackupPathsProvider> backupPathsProvider) {
    this.hostsRepositoryProvider = hostsRepositoryProvider;
    this.backupPathsProvider = backupPathsProvider;
  }

  @Override
  public BackupFilesHelper get() {
    // Java evaluates arguments left to right, so the hosts repository is fetched before the paths
    // provider. If fetching either one throws, the module method is never reached.
    return provideBackupFilesHelper(hostsRepositoryProvider.get(), backupPathsProvider.get());
  }

  public static BugReportActivityModule_ProvideBackupFilesHelperFactory create(
      Provider<HostsRepository> hostsRepositoryProvider,
      Provider<BackupPathsProvider> backupPathsProvider) {
    return new BugReportActivityModule_ProvideBackupFilesHelperFactory(hostsRepositoryProvider, backupPathsProvider);
  }

  /**
   * Callable without a factory instance: with dependencies already in hand, it performs exactly
   * the module call and null check that get() performs after resolving its providers.
   */
  public static BackupFilesHelper provideBackupFilesHelper(HostsRepository hostsRepository,
      BackupPathsProvider backupPathsProvider) {
    // checkNotNull passes a non-null module result through unchanged and otherwise throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(BugReportActivityModule.provideBackupFilesHelper(hostsRepository, backupPathsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
