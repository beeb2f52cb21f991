/*
 * Produces a BugReportFileHelper from a BackupPathsProvider and the JournalApplication by
 * delegating to BugReportActivityModule.provideBugReportFileHelper. The BugReportFileHelper it
 * returns is the type that the bug-report view-model factory in this package takes as input. It
 * therefore sits between the paths factory and the view-model factory when the graph is wired with
 * these factories.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.bugreport.BugReportFileHelper;
import ch.renlevio.jo.device.legacy.helpers.BackupPathsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BugReportActivityModule_ProvideBugReportFileHelperFactory implements Factory<BugReportFileHelper> {
  private final Provider<BackupPathsProvider> pathsProvider;

  private final Provider<JournalApplication> journalApplicationProvider;

  public BugReportActivityModule_ProvideBugReportFileHelperFactory(
      Provider<BackupPathsProvider> pathsProvider,
      Provider<JournalApplication> journalApplicationProvider) {
    this.pathsProvider = pathsProvider;
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public BugReportFileHelper get() {
    // The paths provider is resolved before the application, which matches the parameter order of
    // the static method below. No instance is cached, so each call builds a new helper unless the
    // module itself reuses one.
    return provideBugReportFileHelper(pathsProvider.get(), journalApplicationProvider.get());
  }

  public static BugReportActivityModule_ProvideBugReportFileHelperFactory create(
      Provider<BackupPathsProvider> pathsProvider,
      Provider<JournalApplication> journalApplicationProvider) {
    return new BugReportActivityModule_ProvideBugReportFileHelperFactory(pathsProvider, journalApplicationProvider);
  }

  public static BugReportFileHelper provideBugReportFileHelper(BackupPathsProvider pathsProvider,
      JournalApplication journalApplication) {
    // Rejects a null from the module with a NullPointerException that carries the message.
    return Preconditions.checkNotNull(BugReportActivityModule.provideBugReportFileHelper(pathsProvider, journalApplication), "Cannot return null from a non-@Nullable @Provides method");
  }
}
