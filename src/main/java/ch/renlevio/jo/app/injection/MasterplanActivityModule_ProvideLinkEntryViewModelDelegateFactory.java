/*
 * Supplies a LinkEntryViewModelDelegate by reading the view state, pin editor, legacy entry
 * storage, entry titles and legacy filter storage from their providers. It passes them to
 * MasterplanActivityModule.provideLinkEntryViewModelDelegate. Instances come from create(), and
 * get() repeats the provider lookups on every call. The delegate it yields is one of the inputs of
 * the masterplan view-model factory in this package.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.EntryPinEditor;
import ch.renlevio.jo.app.masterplan.LinkEntryViewModelDelegate;
import ch.renlevio.jo.app.masterplan.MasterplanViewState;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so nothing is resolved until get() is called. The
 * constructor stores them without null checks, so a null provider only fails once get()
 * dereferences it.
 */
public final class MasterplanActivityModule_ProvideLinkEntryViewModelDelegateFactory implements Factory<LinkEntryViewModelDelegate> {
  private final Provider<MasterplanViewState> masterplanViewStateProvider;

  private final Provider<EntryPinEditor> entryPinEditorProvider;

  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<EntryTitlesProvider> entryTitlesProvider;

  private final Provider<FilterStorageLegacy> filterStorageProvider;

  public MasterplanActivityModule_ProvideLinkEntryViewModelDelegateFactory(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<EntryPinEditor> entryPinEditorProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryTitlesProvider> entryTitlesProvider,
      Provider<FilterStorageLegacy> filterStorageProvider) {
    this.masterplanViewStateProvider = masterplanViewStateProvider;
    this.entryPinEditorProvider = entryPinEditorProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.entryTitlesProvider = entryTitlesProvider;
    this.filterStorageProvider = filterStorageProvider;
  }

  /**
   * Each call asks all five providers afresh, left to right in the module's parameter order. No
   * result is cached in this class, so whether callers share one delegate depends on how the
   * component wraps this factory.
   */
  @Override
  public LinkEntryViewModelDelegate get() {
    return
        provideLinkEntryViewModelDelegate(
            masterplanViewStateProvider.get(),
            entryPinEditorProvider.get(),
            entryStorageProvider.get(),
            entryTitlesProvider.get(),
            filterStorageProvider.get());
  }

  public static MasterplanActivityModule_ProvideLinkEntryViewModelDelegateFactory create(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<EntryPinEditor> entryPinEditorProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryTitlesProvider> entryTitlesProvider,
      Provider<FilterStorageLegacy> filterStorageProvider) {
    return new MasterplanActivityModule_ProvideLinkEntryViewModelDelegateFactory(
        masterplanViewStateProvider, entryPinEditorProvider, entryStorageProvider, entryTitlesProvider, filterStorageProvider);
  }

  /**
   * Static entry point that works with already resolved values. A null result from the module is
   * turned into a NullPointerException carrying the message below, so it fails here instead of
   * reaching the view model.
   */
  public static LinkEntryViewModelDelegate provideLinkEntryViewModelDelegate(
      MasterplanViewState masterplanViewState,
      EntryPinEditor entryPinEditor,
      EntryStorageLegacy entryStorage,
      EntryTitlesProvider entryTitles,
      FilterStorageLegacy filterStorage) {
    return Preconditions.checkNotNull(
        MasterplanActivityModule.provideLinkEntryViewModelDelegate(
            masterplanViewState, entryPinEditor, entryStorage, entryTitles, filterStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
