/*
 * Produces the ViewModelFactory<MasterplanViewModel> for the masterplan screen, the point where
 * the other pieces in this package meet. The link-entry delegate, search handler, minimap delegate
 * and shared view state are resolved here alongside the definitions, entry, entry-data, attachment
 * and map-list delegates. So are the pin colours, three storages, the pin editor, a PDF handler
 * and session information. get() pulls all sixteen values and passes them to
 * MasterplanActivityModule.provideMasterplanViewModelFactory, whose non-null result it returns.
 * When bound to the factories in this package, asking for the minimap delegate pulls a chain:
 * delegate from handler, handler from bitmap loader.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.EntryViewModelDelegate;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModelDelegate;
import ch.renlevio.jo.app.entry.data.EntryDataViewModelDelegate;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate;
import ch.renlevio.jo.app.masterplan.EntryPinEditor;
import ch.renlevio.jo.app.masterplan.LinkEntryViewModelDelegate;
import ch.renlevio.jo.app.masterplan.MasterplanViewModel;
import ch.renlevio.jo.app.masterplan.MasterplanViewState;
import ch.renlevio.jo.app.masterplan.PinColorProvider;
import ch.renlevio.jo.app.masterplan.minimap.MinimapDelegate;
import ch.renlevio.jo.app.masterplan.search.MasterplanSearchHandler;
import ch.renlevio.jo.app.projectinfo.DefinitionsViewModelDelegate;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory over a factory type, so what get() yields is the ViewModelFactory itself, not
 * a MasterplanViewModel. The sixteen inputs are therefore fixed at the moment that
 * ViewModelFactory is produced.
 */
public final class MasterplanActivityModule_ProvideMasterplanViewModelFactoryFactory implements Factory<ViewModelFactory<MasterplanViewModel>> {
  /**
   * The same view-state type is requested by the link-entry, search, recorder and minimap
   * factories in this package. Whether they all see one instance depends on how the binding is
   * scoped, not on anything in this class.
   */
  private final Provider<MasterplanViewState> masterplanViewStateProvider;

  private final Provider<LinkEntryViewModelDelegate> linkEntryViewModelDelegateProvider;

  private final Provider<DefinitionsViewModelDelegate> definitionsViewModelDelegateProvider;

  private final Provider<EntryViewModelDelegate> entryViewModelDelegateProvider;

  private final Provider<EntryDataViewModelDelegate> entryDataViewModelDelegateProvider;

  private final Provider<EntryAttachmentViewModelDelegate> attachmentViewModelDelegateProvider;

  private final Provider<EntryMapListViewModelDelegate> mapListViewModelDelegateProvider;

  private final Provider<MinimapDelegate> minimapDelegateProvider;

  private final Provider<MasterplanSearchHandler> masterplanSearchHandlerProvider;

  /**
   * Holds a Provider<PinColorProvider>; its value is what reaches the module as the pinColors
   * argument.
   */
  private final Provider<PinColorProvider> pinColorProvider;

  private final Provider<MasterplanStorage> masterplanStorageProvider;

  /**
   * Entry pin storage and legacy entry storage are separate inputs of different declared types.
   * The legacy entry storage is also what the link-entry delegate factory consumes.
   */
  private final Provider<EntryPinStorage> entryPinStorageProvider;

  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<EntryPinEditor> entryPinEditorProvider;

  private final Provider<PdfHandler> pdfHandlerProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  /**
   * Stores the sixteen providers without resolving or null-checking them, so a null provider is
   * only noticed when get() dereferences it.
   */
  public MasterplanActivityModule_ProvideMasterplanViewModelFactoryFactory(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<LinkEntryViewModelDelegate> linkEntryViewModelDelegateProvider,
      Provider<DefinitionsViewModelDelegate> definitionsViewModelDelegateProvider,
      Provider<EntryViewModelDelegate> entryViewModelDelegateProvider,
      Provider<EntryDataViewModelDelegate> entryDataViewModelDelegateProvider,
      Provider<EntryAttachmentViewModelDelegate> attachmentViewModelDelegateProvider,
      Provider<EntryMapListViewModelDelegate> mapListViewModelDelegateProvider,
      Provider<MinimapDelegate> minimapDelegateProvider,
      Provider<MasterplanSearchHandler> masterplanSearchHandlerProvider,
      Provider<PinColorProvider> pinColorProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryPinEditor> entryPinEditorProvider,
      Provider<PdfHandler> pdfHandlerProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    this.masterplanViewStateProvider = masterplanViewStateProvider;
    this.linkEntryViewModelDelegateProvider = linkEntryViewModelDelegateProvider;
    this.definitionsViewModelDelegateProvider = definitionsViewModelDelegateProvider;
    this.entryViewModelDelegateProvider = entryViewModelDelegateProvider;
    this.entryDataViewModelDelegateProvider = entryDataViewModelDelegateProvider;
    this.attachmentViewModelDelegateProvider = attachmentViewModelDelegateProvider;
    this.mapListViewModelDelegateProvider = mapListViewModelDelegateProvider;
    this.minimapDelegateProvider = minimapDelegateProvider;
    this.masterplanSearchHandlerProvider = masterplanSearchHandlerProvider;
    this.pinColorProvider = pinColorProvider;
    this.masterplanStorageProvider = masterplanStorageProvider;
    this.entryPinStorageProvider = entryPinStorageProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.entryPinEditorProvider = entryPinEditorProvider;
    this.pdfHandlerProvider = pdfHandlerProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
  }

  /**
   * Calls get() on all sixteen providers, left to right, before the module method runs, so a
   * failure in any dependency, such as the minimap chain, prevents the ViewModelFactory from being
   * built. Every call repeats all sixteen lookups, because nothing is cached in this class.
   */
  @Override
  public ViewModelFactory<MasterplanViewModel> get() {
    return provideMasterplanViewModelFactory(
        masterplanViewStateProvider.get(),
        linkEntryViewModelDelegateProvider.get(),
        definitionsViewModelDelegateProvider.get(),
        entryViewModelDelegateProvider.get(),
        entryDataViewModelDelegateProvider.get(),
        attachmentViewModelDelegateProvider.get(),
        mapListViewModelDelegateProvider.get(),
        minimapDelegateProvider.get(),
        masterplanSearchHandlerProvider.get(),
        pinColorProvider.get(),
        masterplanStorageProvider.get(),
        entryPinStorageProvider.get(),
        entryStorageProvider.get(),
        entryPinEditorProvider.get(),
        pdfHandlerProvider.get(),
        userSessionInformationProvider.get());
  }

  /**
   * Static creation point that takes the same sixteen providers in the same order as the
   * constructor and adds no checks of its own.
   */
  public static MasterplanActivityModule_ProvideMasterplanViewModelFactoryFactory create(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<LinkEntryViewModelDelegate> linkEntryViewModelDelegateProvider,
      Provider<DefinitionsViewModelDelegate> definitionsViewModelDelegateProvider,
      Provider<EntryViewModelDelegate> entryViewModelDelegateProvider,
      Provider<EntryDataViewModelDelegate> entryDataViewModelDelegateProvider,
      Provider<EntryAttachmentViewModelDelegate> attachmentViewModelDelegateProvider,
      Provider<EntryMapListViewModelDelegate> mapListViewModelDelegateProvider,
      Provider<MinimapDelegate> minimapDelegateProvider,
      Provider<MasterplanSearchHandler> masterplanSearchHandlerProvider,
      Provider<PinColorProvider> pinColorProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryPinEditor> entryPinEditorProvider,
      Provider<PdfHandler> pdfHandlerProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    return new MasterplanActivityModule_ProvideMasterplanViewModelFactoryFactory(
        masterplanViewStateProvider,
        linkEntryViewModelDelegateProvider,
        definitionsViewModelDelegateProvider,
        entryViewModelDelegateProvider,
        entryDataViewModelDelegateProvider,
        attachmentViewModelDelegateProvider,
        mapListViewModelDelegateProvider,
        minimapDelegateProvider,
        masterplanSearchHandlerProvider,
        pinColorProvider,
        masterplanStorageProvider,
        entryPinStorageProvider,
        entryStorageProvider,
        entryPinEditorProvider,
        pdfHandlerProvider,
        userSessionInformationProvider);
  }

  /**
   * Takes already resolved values, so callers holding instances rather than providers can build
   * the ViewModelFactory. The parameter order mirrors the module method one to one.
   */
  public static ViewModelFactory<MasterplanViewModel> provideMasterplanViewModelFactory(
      MasterplanViewState masterplanViewState,
      LinkEntryViewModelDelegate linkEntryViewModelDelegate,
      DefinitionsViewModelDelegate definitionsViewModelDelegate,
      EntryViewModelDelegate entryViewModelDelegate,
      EntryDataViewModelDelegate entryDataViewModelDelegate,
      EntryAttachmentViewModelDelegate attachmentViewModelDelegate,
      EntryMapListViewModelDelegate mapListViewModelDelegate,
      MinimapDelegate minimapDelegate,
      MasterplanSearchHandler masterplanSearchHandler,
      PinColorProvider pinColors,
      MasterplanStorage masterplanStorage,
      EntryPinStorage entryPinStorage,
      EntryStorageLegacy entryStorage,
      EntryPinEditor entryPinEditor,
      PdfHandler pdfHandler,
      UserSessionInformation userSessionInformation) {
    // A null ViewModelFactory from the module becomes a NullPointerException with the message
    // below instead of being returned.
    return Preconditions.checkNotNull(
        MasterplanActivityModule.provideMasterplanViewModelFactory(
            masterplanViewState,
            linkEntryViewModelDelegate,
            definitionsViewModelDelegate,
            entryViewModelDelegate,
            entryDataViewModelDelegate,
            attachmentViewModelDelegate,
            mapListViewModelDelegate,
            minimapDelegate,
            masterplanSearchHandler,
            pinColors,
            masterplanStorage,
            entryPinStorage,
            entryStorage,
            entryPinEditor,
            pdfHandler,
            userSessionInformation),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
