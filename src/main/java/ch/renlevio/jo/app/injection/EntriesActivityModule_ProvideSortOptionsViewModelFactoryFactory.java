/*
 * Supplies a ViewModelFactory for SortOptionsViewModel, assembled from a SortOptionsProvider and a
 * PropertyStorage. get() resolves both dependencies in that order and passes them to
 * EntriesActivityModule.provideSortOptionsViewModelFactory. The result is a ViewModelFactory
 * parameterised with SortOptionsViewModel, not a SortOptionsViewModel itself.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.SortOptionsViewModel;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.device.entries.sort.SortOptionsProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideSortOptionsViewModelFactoryFactory implements Factory<ViewModelFactory<SortOptionsViewModel>> {
  private final Provider<SortOptionsProvider> sortOptionsProvider;

  private final Provider<PropertyStorage> propertyStorageProvider;

  public EntriesActivityModule_ProvideSortOptionsViewModelFactoryFactory(
      Provider<SortOptionsProvider> sortOptionsProvider,
      Provider<PropertyStorage> propertyStorageProvider) {
    this.sortOptionsProvider = sortOptionsProvider;
    this.propertyStorageProvider = propertyStorageProvider;
  }

  @Override
  public ViewModelFactory<SortOptionsViewModel> get() {
    // Arguments are evaluated left to right, so the SortOptionsProvider is resolved before the
    // PropertyStorage. Swapping the two arguments would not compile, because their types differ.
    return provideSortOptionsViewModelFactory(sortOptionsProvider.get(), propertyStorageProvider.get());
  }

  public static EntriesActivityModule_ProvideSortOptionsViewModelFactoryFactory create(
      Provider<SortOptionsProvider> sortOptionsProvider,
      Provider<PropertyStorage> propertyStorageProvider) {
    return new EntriesActivityModule_ProvideSortOptionsViewModelFactoryFactory(sortOptionsProvider, propertyStorageProvider);
  }

  public static ViewModelFactory<SortOptionsViewModel> provideSortOptionsViewModelFactory(
      SortOptionsProvider sortOptionsProvider, PropertyStorage propertyStorage) {
    // A null from the module method fails here with this message.
    return Preconditions.checkNotNull(EntriesActivityModule.provideSortOptionsViewModelFactory(sortOptionsProvider, propertyStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
