/*
 * Supplies a ViewModelFactory for EntryAttachmentViewModel by passing an attachment view state and
 * an attachment view-model delegate, each from its own provider, to the static
 * EntryActivityModule.provideEntryAttachmentViewModelFactory method. create() stores the two
 * providers, and get() resolves both and delegates to the static provide method.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModel;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModelDelegate;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewState;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryActivityModule_ProvideEntryAttachmentViewModelFactoryFactory
    implements Factory<ViewModelFactory<EntryAttachmentViewModel>> {
  private final Provider<EntryAttachmentViewState> entryAttachmentViewStateProvider;

  private final Provider<EntryAttachmentViewModelDelegate> entryAttachmentViewModelDelegateProvider;

  public EntryActivityModule_ProvideEntryAttachmentViewModelFactoryFactory(
      Provider<EntryAttachmentViewState> entryAttachmentViewStateProvider,
      Provider<EntryAttachmentViewModelDelegate> entryAttachmentViewModelDelegateProvider) {
    this.entryAttachmentViewStateProvider = entryAttachmentViewStateProvider;
    this.entryAttachmentViewModelDelegateProvider = entryAttachmentViewModelDelegateProvider;
  }

  @Override
  public ViewModelFactory<EntryAttachmentViewModel> get() {
    // The view state is fetched before the delegate, and both come fresh from their providers on
    // each call. The delegate also receives a view state from its own provider, so whether the two
    // share one instance depends on how that provider is scoped.
    return provideEntryAttachmentViewModelFactory(
        entryAttachmentViewStateProvider.get(), entryAttachmentViewModelDelegateProvider.get());
  }

  public static EntryActivityModule_ProvideEntryAttachmentViewModelFactoryFactory create(
      Provider<EntryAttachmentViewState> entryAttachmentViewStateProvider,
      Provider<EntryAttachmentViewModelDelegate> entryAttachmentViewModelDelegateProvider) {
    return new EntryActivityModule_ProvideEntryAttachmentViewModelFactoryFactory(
        entryAttachmentViewStateProvider, entryAttachmentViewModelDelegateProvider);
  }

  public static ViewModelFactory<EntryAttachmentViewModel>
      provideEntryAttachmentViewModelFactory(
          EntryAttachmentViewState entryAttachmentViewState,
          EntryAttachmentViewModelDelegate entryAttachmentViewModelDelegate) {
    // A null from the module method becomes a NullPointerException with this message. Otherwise
    // the factory is returned unchanged.
    return Preconditions.checkNotNull(
        EntryActivityModule.provideEntryAttachmentViewModelFactory(
            entryAttachmentViewState, entryAttachmentViewModelDelegate),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
