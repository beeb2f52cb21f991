/*
 * Builds the ViewModelFactory for BaseEntryViewModel through
 * AppModule.provideBaseEntryViewModelFactory. Of six dependencies, only the
 * EntryDataResultToJsonMapper is resolved here. The entry, definition, project and property
 * storages and the edit-rule resolver provider are passed on as Providers. So each get() builds
 * one mapper and leaves the other five unresolved, and when those five are resolved is decided in
 * AppModule and the code it calls.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider;
import ch.renlevio.jo.app.field.BaseEntryViewModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The fields mirror the module method's parameters; the mapper provider is the only one this class
 * ever calls get() on.
 */
public final class AppModule_ProvideBaseEntryViewModelFactoryFactory implements Factory<ViewModelFactory<BaseEntryViewModel>> {
  private final Provider<EntryDataResultToJsonMapper> entryDataResultToJsonMapperProvider;

  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<DefinitionStorage> definitionStorageProvider;

  private final Provider<ProjectStorage> projectStorageProvider;

  private final Provider<PropertyStorage> propertyStorageProvider;

  /**
   * The field holds a Provider of a type that is itself named a provider, so two steps sit between
   * this field and any edit-rule resolver.
   */
  private final Provider<PropertyEditRuleResolverProvider> propertyEditRuleResolverProvider;

  public AppModule_ProvideBaseEntryViewModelFactoryFactory(
      Provider<EntryDataResultToJsonMapper> entryDataResultToJsonMapperProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<ProjectStorage> projectStorageProvider,
      Provider<PropertyStorage> propertyStorageProvider,
      Provider<PropertyEditRuleResolverProvider> propertyEditRuleResolverProvider) {
    this.entryDataResultToJsonMapperProvider = entryDataResultToJsonMapperProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.definitionStorageProvider = definitionStorageProvider;
    this.projectStorageProvider = projectStorageProvider;
    this.propertyStorageProvider = propertyStorageProvider;
    this.propertyEditRuleResolverProvider = propertyEditRuleResolverProvider;
  }

  /**
   * For example, two get() calls resolve the mapper twice and call none of the five other
   * providers, so creating the view model factory never touches storage.
   */
  @Override
  public ViewModelFactory<BaseEntryViewModel> get() {
    return provideBaseEntryViewModelFactory(entryDataResultToJsonMapperProvider.get(), entryStorageProvider, definitionStorageProvider, projectStorageProvider, propertyStorageProvider, propertyEditRuleResolverProvider);
  }

  /**
   * Wraps the constructor; the six providers are stored as given and are not checked for null.
   */
  public static AppModule_ProvideBaseEntryViewModelFactoryFactory create(
      Provider<EntryDataResultToJsonMapper> entryDataResultToJsonMapperProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<ProjectStorage> projectStorageProvider,
      Provider<PropertyStorage> propertyStorageProvider,
      Provider<PropertyEditRuleResolverProvider> propertyEditRuleResolverProvider) {
    return new AppModule_ProvideBaseEntryViewModelFactoryFactory(entryDataResultToJsonMapperProvider, entryStorageProvider, definitionStorageProvider, projectStorageProvider, propertyStorageProvider, propertyEditRuleResolverProvider);
  }

  /**
   * The first parameter is an instance and the rest are Providers, and callers must keep that
   * order, since two arguments of the same type could not be told apart if swapped. A null return
   * from the module throws with the message shown.
   */
  public static ViewModelFactory<BaseEntryViewModel> provideBaseEntryViewModelFactory(
      EntryDataResultToJsonMapper entryDataResultToJsonMapper,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<ProjectStorage> projectStorageProvider,
      Provider<PropertyStorage> propertyStorageProvider,
      Provider<PropertyEditRuleResolverProvider> propertyEditRuleResolverProvider) {
    return Preconditions.checkNotNull(AppModule.provideBaseEntryViewModelFactory(entryDataResultToJsonMapper, entryStorageProvider, definitionStorageProvider, projectStorageProvider, propertyStorageProvider, propertyEditRuleResolverProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
