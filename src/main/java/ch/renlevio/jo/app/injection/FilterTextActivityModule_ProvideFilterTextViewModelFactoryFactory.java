/*
 * Builds a ViewModelFactory for FilterTextViewModel from an EntryStorageLegacy. The storage comes
 * from a provider stored at construction. get() resolves it on every call and passes it to
 * FilterTextActivityModule through the static helper, which rejects a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.field.text.FilterTextViewModel;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterTextActivityModule_ProvideFilterTextViewModelFactoryFactory implements Factory<ViewModelFactory<FilterTextViewModel>> {
  /**
   * Holds only the provider; the storage object itself is looked up anew on each get().
   */
  private final Provider<EntryStorageLegacy> entryStorageProvider;

  public FilterTextActivityModule_ProvideFilterTextViewModelFactoryFactory(
      Provider<EntryStorageLegacy> entryStorageProvider) {
    this.entryStorageProvider = entryStorageProvider;
  }

  @Override
  public ViewModelFactory<FilterTextViewModel> get() {
    // Each call asks the provider and the module again, so this factory caches nothing.
    return provideFilterTextViewModelFactory(entryStorageProvider.get());
  }

  public static FilterTextActivityModule_ProvideFilterTextViewModelFactoryFactory create(
      Provider<EntryStorageLegacy> entryStorageProvider) {
    // Returns a fresh factory per call, since each instance keeps its own provider.
    return new FilterTextActivityModule_ProvideFilterTextViewModelFactoryFactory(entryStorageProvider);
  }

  public static ViewModelFactory<FilterTextViewModel> provideFilterTextViewModelFactory(
      EntryStorageLegacy entryStorage) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(FilterTextActivityModule.provideFilterTextViewModelFactory(entryStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
