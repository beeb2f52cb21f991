/*
 * Builds the ViewModelFactory for AdminViewModel by resolving four dependencies, covering database
 * names, backup files, database reset and error reporting, and passing them to
 * AdminActivityModule.provideAdminViewModel. Dagger can call it through the Factory interface,
 * which reads the stored providers, or through the static method, which accepts ready-made
 * instances. Either way the module's result is checked for null before it is returned.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.admin.AdminViewModel;
import ch.renlevio.jo.data.storages.DatabaseNamesProvider;
import ch.renlevio.jo.device.legacy.helpers.BackupFilesHelper;
import ch.renlevio.jo.device.legacy.helpers.DatabaseResetHelper;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Acts as a Provider for the admin view model factory; it caches nothing, so each get() builds a
 * fresh result.
 */
public final class AdminActivityModule_ProvideAdminViewModelFactory implements Factory<ViewModelFactory<AdminViewModel>> {
  private final Provider<DatabaseNamesProvider> databaseNamesProvider;

  private final Provider<BackupFilesHelper> backupFilesHelperProvider;

  private final Provider<DatabaseResetHelper> databaseResetHelperProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public AdminActivityModule_ProvideAdminViewModelFactory(
      Provider<DatabaseNamesProvider> databaseNamesProvider,
      Provider<BackupFilesHelper> backupFilesHelperProvider,
      Provider<DatabaseResetHelper> databaseResetHelperProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.databaseNamesProvider = databaseNamesProvider;
    this.backupFilesHelperProvider = backupFilesHelperProvider;
    this.databaseResetHelperProvider = databaseResetHelperProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  /**
   * Calls get() on all four providers in argument order before the module method runs, so a
   * failure in any one of them stops the build.
   */
  @Override
  public ViewModelFactory<AdminViewModel> get() {
    return provideAdminViewModel(databaseNamesProvider.get(), backupFilesHelperProvider.get(), databaseResetHelperProvider.get(), errorReporterProvider.get());
  }

  /**
   * Wraps the constructor unchanged; no provider is touched at this point.
   */
  public static AdminActivityModule_ProvideAdminViewModelFactory create(
      Provider<DatabaseNamesProvider> databaseNamesProvider,
      Provider<BackupFilesHelper> backupFilesHelperProvider,
      Provider<DatabaseResetHelper> databaseResetHelperProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new AdminActivityModule_ProvideAdminViewModelFactory(
        databaseNamesProvider,
        backupFilesHelperProvider,
        databaseResetHelperProvider,
        errorReporterProvider);
  }

  /**
   * Lets a caller that already holds the four instances skip the providers; if the module returns
   * null, checkNotNull throws a NullPointerException with the message shown.
   */
  public static ViewModelFactory<AdminViewModel> provideAdminViewModel(
      DatabaseNamesProvider databaseNamesProvider, BackupFilesHelper backupFilesHelper,
      DatabaseResetHelper databaseResetHelper, ErrorReporter errorReporter) {
    return Preconditions.checkNotNull(AdminActivityModule.provideAdminViewModel(databaseNamesProvider, backupFilesHelper, databaseResetHelper, errorReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
