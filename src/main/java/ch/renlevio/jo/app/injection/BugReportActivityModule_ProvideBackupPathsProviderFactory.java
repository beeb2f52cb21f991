/*
 * Builds a BackupPathsProvider from the JournalApplication through
 * BugReportActivityModule.provideBackupPathsProvider. That type is the input that the backup-files
 * factory and the bug-report-file factory in this package take from a provider. Each get()
 * resolves the application again and calls the module again.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.legacy.helpers.BackupPathsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BugReportActivityModule_ProvideBackupPathsProviderFactory implements Factory<BackupPathsProvider> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public BugReportActivityModule_ProvideBackupPathsProviderFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public BackupPathsProvider get() {
    return provideBackupPathsProvider(journalApplicationProvider.get());
  }

  public static BugReportActivityModule_ProvideBackupPathsProviderFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new BugReportActivityModule_ProvideBackupPathsProviderFactory(journalApplicationProvider);
  }

  public static BackupPathsProvider provideBackupPathsProvider(
      JournalApplication journalApplication) {
    // A null from the module stops here with a NullPointerException carrying the message, so
    // anything that receives this value can rely on it being non-null.
    return Preconditions.checkNotNull(BugReportActivityModule.provideBackupPathsProvider(journalApplication), "Cannot return null from a non-@Nullable @Provides method");
  }
}
