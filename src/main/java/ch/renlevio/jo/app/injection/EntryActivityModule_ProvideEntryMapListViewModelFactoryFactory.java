/*
 * Supplies a ViewModelFactory<EntryMapListViewModel> by taking one EntryMapListViewState and one
 * EntryMapListViewModelDelegate from its two providers on each get() and passing them to
 * EntryActivityModule.provideEntryMapListViewModelFactory. Construction only stores the providers,
 * and a null result from the module method is turned into a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.maps.EntryMapListViewModel;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewState;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryActivityModule_ProvideEntryMapListViewModelFactoryFactory implements Factory<ViewModelFactory<EntryMapListViewModel>> {
  private final Provider<EntryMapListViewState> entryMapListViewStateProvider;

  private final Provider<EntryMapListViewModelDelegate> mapListViewModelDelegateProvider;

  public EntryActivityModule_ProvideEntryMapListViewModelFactoryFactory(
      Provider<EntryMapListViewState> entryMapListViewStateProvider,
      Provider<EntryMapListViewModelDelegate> mapListViewModelDelegateProvider) {
    this.entryMapListViewStateProvider = entryMapListViewStateProvider;
    this.mapListViewModelDelegateProvider = mapListViewModelDelegateProvider;
  }

  @Override
  public ViewModelFactory<EntryMapListViewModel> get() {
    // The view state is fetched before the delegate, and both are fetched anew on every call.
    return provideEntryMapListViewModelFactory(entryMapListViewStateProvider.get(), mapListViewModelDelegateProvider.get());
  }

  public static EntryActivityModule_ProvideEntryMapListViewModelFactoryFactory create(
      Provider<EntryMapListViewState> entryMapListViewStateProvider,
      Provider<EntryMapListViewModelDelegate> mapListViewModelDelegateProvider) {
    // Creates a fresh factory per call; the providers are stored without being invoked.
    return new EntryActivityModule_ProvideEntryMapListViewModelFactoryFactory(entryMapListViewStateProvider, mapListViewModelDelegateProvider);
  }

  public static ViewModelFactory<EntryMapListViewModel> provideEntryMapListViewModelFactory(
      EntryMapListViewState entryMapListViewState,
      EntryMapListViewModelDelegate mapListViewModelDelegate) {
    // Callers holding both values can use this directly; a null module result throws instead of
    // being returned.
    return Preconditions.checkNotNull(EntryActivityModule.provideEntryMapListViewModelFactory(entryMapListViewState, mapListViewModelDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
