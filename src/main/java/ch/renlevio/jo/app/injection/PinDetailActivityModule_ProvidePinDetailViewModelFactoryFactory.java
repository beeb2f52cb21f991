/*
 * Supplies a ViewModelFactory for PinDetailViewModel, not the view model itself, by collecting
 * thirteen dependencies and handing them to
 * PinDetailActivityModule.providePinDetailViewModelFactory. Two of its inputs, the view state and
 * the conflict handler, have matching factories in this package that implement Provider and can
 * fill those slots. Every get() call reads all thirteen providers again and re-runs the module
 * method, and nothing is cached here. A null from the module method becomes a
 * NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.EntryPinEditor;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.app.masterplan.minimap.MinimapDelegate;
import ch.renlevio.jo.app.pindetail.PinConflictHandler;
import ch.renlevio.jo.app.pindetail.PinDetailViewModel;
import ch.renlevio.jo.app.pindetail.PinDetailViewState;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinDetailActivityModule_ProvidePinDetailViewModelFactoryFactory implements Factory<ViewModelFactory<PinDetailViewModel>> {
  /**
   * Source of the PinDetailViewState. PinDetailActivityModule_ProvidePinDetailViewStateFactory
   * hands out one shared factory object for this type, but each of its get() calls still invokes
   * the module method.
   */
  private final Provider<PinDetailViewState> pinDetailViewStateProvider;

  private final Provider<MinimapDelegate> minimapDelegateProvider;

  /**
   * Source of the PinConflictHandler. When the conflict handler factory feeds this slot, each read
   * here triggers that factory's own seven provider reads.
   */
  private final Provider<PinConflictHandler> conflictHandlerProvider;

  private final Provider<EntryPinEditor> entryPinEditorProvider;

  /**
   * Entry, pin, masterplan and cutout storage reach the view model factory through these four
   * fields. The same four types also feed the conflict handler factory, so whether both receive
   * the same objects depends on how the providers are scoped.
   */
  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<EntryPinStorage> entryPinStorageProvider;

  private final Provider<MasterplanStorage> masterplanStorageProvider;

  private final Provider<CutoutStorage> cutoutStorageProvider;

  private final Provider<PdfHandler> pdfHandlerProvider;

  private final Provider<EventReporter> eventReporterProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<CreateCutoutPreferences> createCutoutPreferencesProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  /**
   * Stores the thirteen providers as given, without null checks or reads. No dependency is
   * requested until get() runs.
   */
  public PinDetailActivityModule_ProvidePinDetailViewModelFactoryFactory(
      Provider<PinDetailViewState> pinDetailViewStateProvider,
      Provider<MinimapDelegate> minimapDelegateProvider,
      Provider<PinConflictHandler> conflictHandlerProvider,
      Provider<EntryPinEditor> entryPinEditorProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<CutoutStorage> cutoutStorageProvider,
      Provider<PdfHandler> pdfHandlerProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<CreateCutoutPreferences> createCutoutPreferencesProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    this.pinDetailViewStateProvider = pinDetailViewStateProvider;
    this.minimapDelegateProvider = minimapDelegateProvider;
    this.conflictHandlerProvider = conflictHandlerProvider;
    this.entryPinEditorProvider = entryPinEditorProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.entryPinStorageProvider = entryPinStorageProvider;
    this.masterplanStorageProvider = masterplanStorageProvider;
    this.cutoutStorageProvider = cutoutStorageProvider;
    this.pdfHandlerProvider = pdfHandlerProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.createCutoutPreferencesProvider = createCutoutPreferencesProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
  }

  /**
   * Arguments are evaluated left to right, so the view state is requested first and the user
   * session information last. An exception from any provider stops the remaining reads and the
   * module call.
   */
  @Override
  public ViewModelFactory<PinDetailViewModel> get() {
    return providePinDetailViewModelFactory(pinDetailViewStateProvider.get(), minimapDelegateProvider.get(), conflictHandlerProvider.get(), entryPinEditorProvider.get(), entryStorageProvider.get(), entryPinStorageProvider.get(), masterplanStorageProvider.get(), cutoutStorageProvider.get(), pdfHandlerProvider.get(), eventReporterProvider.get(), errorReporterProvider.get(), createCutoutPreferencesProvider.get(), userSessionInformationProvider.get());
  }

  /**
   * Equivalent to the constructor. Each of the thirteen slots has a distinct type, so a provider
   * passed in the wrong position would not compile.
   */
  public static PinDetailActivityModule_ProvidePinDetailViewModelFactoryFactory create(
      Provider<PinDetailViewState> pinDetailViewStateProvider,
      Provider<MinimapDelegate> minimapDelegateProvider,
      Provider<PinConflictHandler> conflictHandlerProvider,
      Provider<EntryPinEditor> entryPinEditorProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<CutoutStorage> cutoutStorageProvider,
      Provider<PdfHandler> pdfHandlerProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<CreateCutoutPreferences> createCutoutPreferencesProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    return new PinDetailActivityModule_ProvidePinDetailViewModelFactoryFactory(pinDetailViewStateProvider, minimapDelegateProvider, conflictHandlerProvider, entryPinEditorProvider, entryStorageProvider, entryPinStorageProvider, masterplanStorageProvider, cutoutStorageProvider, pdfHandlerProvider, eventReporterProvider, errorReporterProvider, createCutoutPreferencesProvider, userSessionInformationProvider);
  }

  /**
   * Takes already resolved instances, so it can be called without any providers. checkNotNull
   * returns the module's result unchanged when it is not null.
   */
  public static ViewModelFactory<PinDetailViewModel> providePinDetailViewModelFactory(
      PinDetailViewState pinDetailViewState, MinimapDelegate minimapDelegate,
      PinConflictHandler conflictHandler, EntryPinEditor entryPinEditor,
      EntryStorageLegacy entryStorage, EntryPinStorage entryPinStorage,
      MasterplanStorage masterplanStorage, CutoutStorage cutoutStorage, PdfHandler pdfHandler,
      EventReporter eventReporter, ErrorReporter errorReporter,
      CreateCutoutPreferences createCutoutPreferences,
      UserSessionInformation userSessionInformation) {
    return Preconditions.checkNotNull(PinDetailActivityModule.providePinDetailViewModelFactory(pinDetailViewState, minimapDelegate, conflictHandler, entryPinEditor, entryStorage, entryPinStorage, masterplanStorage, cutoutStorage, pdfHandler, eventReporter, errorReporter, createCutoutPreferences, userSessionInformation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
