/*
 * Supplies the ViewModelFactory for LoadedDefinitionViewModel, which
 * EntriesActivityModule.provideLoadedDefinitionViewModelFactory builds from project storage,
 * definition storage and an ErrorReporter. The three providers stay untouched until get(), which
 * resolves them in that order and passes the values through the static method. In that method a
 * null result raises a NullPointerException. Each get() repeats these steps, so the module method
 * runs once per call.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.LoadedDefinitionViewModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideLoadedDefinitionViewModelFactoryFactory implements Factory<ViewModelFactory<LoadedDefinitionViewModel>> {
  private final Provider<ProjectStorage> projectStorageProvider;

  private final Provider<DefinitionStorage> definitionStorageProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public EntriesActivityModule_ProvideLoadedDefinitionViewModelFactoryFactory(
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.projectStorageProvider = projectStorageProvider;
    this.definitionStorageProvider = definitionStorageProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public ViewModelFactory<LoadedDefinitionViewModel> get() {
    // A failure in any provider stops the call before the module method runs, so no partially
    // built factory is returned.
    return provideLoadedDefinitionViewModelFactory(projectStorageProvider.get(), definitionStorageProvider.get(), errorReporterProvider.get());
  }

  public static EntriesActivityModule_ProvideLoadedDefinitionViewModelFactoryFactory create(
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    // Each create() returns a new instance holding the given providers.
    return new EntriesActivityModule_ProvideLoadedDefinitionViewModelFactoryFactory(projectStorageProvider, definitionStorageProvider, errorReporterProvider);
  }

  /**
   * Takes plain values, so it can be called without any providers.
   */
  public static ViewModelFactory<LoadedDefinitionViewModel> provideLoadedDefinitionViewModelFactory(
      ProjectStorage projectStorage, DefinitionStorage definitionStorage,
      ErrorReporter errorReporter) {
    return Preconditions.checkNotNull(EntriesActivityModule.provideLoadedDefinitionViewModelFactory(projectStorage, definitionStorage, errorReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
