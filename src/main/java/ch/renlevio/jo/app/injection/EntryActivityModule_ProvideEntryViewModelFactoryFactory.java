/*
 * Supplies a ViewModelFactory<EntryViewModel> by taking an EntryViewState, an
 * EntryViewModelDelegate, a SelectMasterplanDialogViewState and an EntryPinManager from its
 * providers on each get() and handing them to EntryActivityModule.provideEntryViewModelFactory.
 * The delegate and pin-manager types match the outputs of the delegate and pin-manager factories
 * above, so a graph resolving this binding can draw on both. As in the other factories,
 * construction stores the providers, get() resolves them, and a null module result becomes a
 * NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.EntryViewModel;
import ch.renlevio.jo.app.entry.EntryViewModelDelegate;
import ch.renlevio.jo.app.entry.EntryViewState;
import ch.renlevio.jo.app.entry.pin.EntryPinManager;
import ch.renlevio.jo.app.entry.pin.SelectMasterplanDialogViewState;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryActivityModule_ProvideEntryViewModelFactoryFactory implements Factory<ViewModelFactory<EntryViewModel>> {
  private final Provider<EntryViewState> entryViewStateProvider;

  private final Provider<EntryViewModelDelegate> entryViewModelDelegateProvider;

  private final Provider<SelectMasterplanDialogViewState> selectMasterplanDialogViewStateProvider;

  private final Provider<EntryPinManager> entryPinManagerProvider;

  public EntryActivityModule_ProvideEntryViewModelFactoryFactory(
      Provider<EntryViewState> entryViewStateProvider,
      Provider<EntryViewModelDelegate> entryViewModelDelegateProvider,
      Provider<SelectMasterplanDialogViewState> selectMasterplanDialogViewStateProvider,
      Provider<EntryPinManager> entryPinManagerProvider) {
    this.entryViewStateProvider = entryViewStateProvider;
    this.entryViewModelDelegateProvider = entryViewModelDelegateProvider;
    this.selectMasterplanDialogViewStateProvider = selectMasterplanDialogViewStateProvider;
    this.entryPinManagerProvider = entryPinManagerProvider;
  }

  @Override
  public ViewModelFactory<EntryViewModel> get() {
    // Providers are asked in argument order. EntryViewState and SelectMasterplanDialogViewState
    // are requested here directly, and the factories behind the delegate and pin manager also take
    // them. Whether the view model sees one shared state object therefore depends on how those
    // bindings are scoped.
    return provideEntryViewModelFactory(entryViewStateProvider.get(), entryViewModelDelegateProvider.get(), selectMasterplanDialogViewStateProvider.get(), entryPinManagerProvider.get());
  }

  public static EntryActivityModule_ProvideEntryViewModelFactoryFactory create(
      Provider<EntryViewState> entryViewStateProvider,
      Provider<EntryViewModelDelegate> entryViewModelDelegateProvider,
      Provider<SelectMasterplanDialogViewState> selectMasterplanDialogViewStateProvider,
      Provider<EntryPinManager> entryPinManagerProvider) {
    // Creates a new factory per call without resolving any provider.
    return new EntryActivityModule_ProvideEntryViewModelFactoryFactory(entryViewStateProvider, entryViewModelDelegateProvider, selectMasterplanDialogViewStateProvider, entryPinManagerProvider);
  }

  public static ViewModelFactory<EntryViewModel> provideEntryViewModelFactory(
      EntryViewState entryViewState, EntryViewModelDelegate delegate,
      SelectMasterplanDialogViewState selectMasterplanDialogViewState,
      EntryPinManager entryPinManager) {
    // The module receives the delegate as its second argument, here named delegate; a null result
    // throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(EntryActivityModule.provideEntryViewModelFactory(entryViewState, delegate, selectMasterplanDialogViewState, entryPinManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
