/*
 * Supplies a ViewModelFactory for EntryDataViewModel by passing a data view state and a data
 * view-model delegate, each from its own provider, to the static
 * EntryActivityModule.provideEntryDataViewModelFactory method. create() only stores the providers,
 * and get() resolves them and calls the static provide method.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.data.EntryDataViewModel;
import ch.renlevio.jo.app.entry.data.EntryDataViewModelDelegate;
import ch.renlevio.jo.app.entry.data.EntryDataViewState;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryActivityModule_ProvideEntryDataViewModelFactoryFactory
    implements Factory<ViewModelFactory<EntryDataViewModel>> {
  private final Provider<EntryDataViewState> entryDataViewStateProvider;

  private final Provider<EntryDataViewModelDelegate> entryDataViewModelDelegateProvider;

  public EntryActivityModule_ProvideEntryDataViewModelFactoryFactory(
      Provider<EntryDataViewState> entryDataViewStateProvider,
      Provider<EntryDataViewModelDelegate> entryDataViewModelDelegateProvider) {
    this.entryDataViewStateProvider = entryDataViewStateProvider;
    this.entryDataViewModelDelegateProvider = entryDataViewModelDelegateProvider;
  }

  @Override
  public ViewModelFactory<EntryDataViewModel> get() {
    // The view state is fetched before the delegate, both anew on each call. The delegate draws
    // its own view state from a provider, so whether both use one instance depends on that
    // provider's scoping.
    return provideEntryDataViewModelFactory(
        entryDataViewStateProvider.get(), entryDataViewModelDelegateProvider.get());
  }

  public static EntryActivityModule_ProvideEntryDataViewModelFactoryFactory create(
      Provider<EntryDataViewState> entryDataViewStateProvider,
      Provider<EntryDataViewModelDelegate> entryDataViewModelDelegateProvider) {
    return new EntryActivityModule_ProvideEntryDataViewModelFactoryFactory(
        entryDataViewStateProvider, entryDataViewModelDelegateProvider);
  }

  public static ViewModelFactory<EntryDataViewModel> provideEntryDataViewModelFactory(
      EntryDataViewState entryDataViewState, EntryDataViewModelDelegate entryDataViewModelDelegate) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        EntryActivityModule.provideEntryDataViewModelFactory(
            entryDataViewState, entryDataViewModelDelegate),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
