/*
 * Builds the ViewModelFactory for BaseFilterViewModel through
 * AppModule.provideBaseFilterViewModelFactory. All five dependencies, the project, definition,
 * filter, property and entry storages, are passed on as Providers, so the factory resolves none of
 * them. Building the view model factory therefore asks no provider for a storage, and AppModule
 * and its result decide when each one is needed.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.field.BaseFilterViewModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps five storage providers; this class calls get() on none of them.
 */
public final class AppModule_ProvideBaseFilterViewModelFactoryFactory implements Factory<ViewModelFactory<BaseFilterViewModel>> {
  private final Provider<ProjectStorage> projectStorageProvider;

  private final Provider<DefinitionStorage> definitionStorageProvider;

  private final Provider<FilterStorageLegacy> filterStorageProvider;

  private final Provider<PropertyStorage> propertyStorageProvider;

  private final Provider<EntryStorageLegacy> entryStorageProvider;

  /**
   * Parameter order differs from the sibling entry factory, starting with project storage, so
   * arguments must be matched by type and position when calling.
   */
  public AppModule_ProvideBaseFilterViewModelFactoryFactory(
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<FilterStorageLegacy> filterStorageProvider,
      Provider<PropertyStorage> propertyStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider) {
    this.projectStorageProvider = projectStorageProvider;
    this.definitionStorageProvider = definitionStorageProvider;
    this.filterStorageProvider = filterStorageProvider;
    this.propertyStorageProvider = propertyStorageProvider;
    this.entryStorageProvider = entryStorageProvider;
  }

  /**
   * Forwards the providers unresolved, so this call triggers no storage creation; only the module
   * call and its null check run.
   */
  @Override
  public ViewModelFactory<BaseFilterViewModel> get() {
    return provideBaseFilterViewModelFactory(projectStorageProvider, definitionStorageProvider, filterStorageProvider, propertyStorageProvider, entryStorageProvider);
  }

  /**
   * Wraps the constructor without touching any provider; a null provider is stored as given.
   */
  public static AppModule_ProvideBaseFilterViewModelFactoryFactory create(
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<FilterStorageLegacy> filterStorageProvider,
      Provider<PropertyStorage> propertyStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider) {
    return new AppModule_ProvideBaseFilterViewModelFactoryFactory(projectStorageProvider, definitionStorageProvider, filterStorageProvider, propertyStorageProvider, entryStorageProvider);
  }

  /**
   * Since every argument is a Provider, this static method does the same work as get() and differs
   * only in where the providers come from; a null return from the module becomes a
   * NullPointerException.
   */
  public static ViewModelFactory<BaseFilterViewModel> provideBaseFilterViewModelFactory(
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<FilterStorageLegacy> filterStorageProvider,
      Provider<PropertyStorage> propertyStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider) {
    return Preconditions.checkNotNull(AppModule.provideBaseFilterViewModelFactory(projectStorageProvider, definitionStorageProvider, filterStorageProvider, propertyStorageProvider, entryStorageProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
