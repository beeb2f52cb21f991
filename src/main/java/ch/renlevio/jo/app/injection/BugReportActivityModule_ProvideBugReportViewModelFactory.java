/*
 * Supplies a ViewModelFactory for BugReportViewModel rather than the view model itself. It is
 * assembled by BugReportActivityModule.provideBugReportViewModel from a DatabaseNamesProvider, a
 * BugReportFileHelper and an ErrorReporter. On each get() the three providers are resolved in
 * declaration order, the module method runs, and its result is null-checked before return. The
 * BugReportFileHelper input is the type that the file-helper factory in this package produces.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.bugreport.BugReportFileHelper;
import ch.renlevio.jo.app.bugreport.BugReportViewModel;
import ch.renlevio.jo.data.storages.DatabaseNamesProvider;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BugReportActivityModule_ProvideBugReportViewModelFactory implements Factory<ViewModelFactory<BugReportViewModel>> {
  private final Provider<DatabaseNamesProvider> databaseNamesProvider;

  /**
   * Yields the same type that BugReportActivityModule_ProvideBugReportFileHelperFactory returns
   * from get().
   */
  private final Provider<BugReportFileHelper> bugReportFileHelperProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public BugReportActivityModule_ProvideBugReportViewModelFactory(
      Provider<DatabaseNamesProvider> databaseNamesProvider,
      Provider<BugReportFileHelper> bugReportFileHelperProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.databaseNamesProvider = databaseNamesProvider;
    this.bugReportFileHelperProvider = bugReportFileHelperProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public ViewModelFactory<BugReportViewModel> get() {
    // The arguments are resolved left to right: database names, then the file helper, then the
    // error reporter. A failure in an earlier provider means the later ones are not asked.
    return provideBugReportViewModel(databaseNamesProvider.get(), bugReportFileHelperProvider.get(), errorReporterProvider.get());
  }

  public static BugReportActivityModule_ProvideBugReportViewModelFactory create(
      Provider<DatabaseNamesProvider> databaseNamesProvider,
      Provider<BugReportFileHelper> bugReportFileHelperProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new BugReportActivityModule_ProvideBugReportViewModelFactory(databaseNamesProvider, bugReportFileHelperProvider, errorReporterProvider);
  }

  /**
   * Exposed statically so that callers already holding the three dependencies can skip the
   * Provider wrappers. The result is still null-checked.
   */
  public static ViewModelFactory<BugReportViewModel> provideBugReportViewModel(
      DatabaseNamesProvider databaseNamesProvider, BugReportFileHelper bugReportFileHelper,
      ErrorReporter errorReporter) {
    // Any null returned by the module method becomes a NullPointerException here.
    return Preconditions.checkNotNull(BugReportActivityModule.provideBugReportViewModel(databaseNamesProvider, bugReportFileHelper, errorReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
