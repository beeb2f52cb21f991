package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.common.replyrule.AttachmentRuleResolver;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter;
import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRowsProvider;
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProvider;
import ch.renlevio.jo.app.entries.search.SuggestionsRepository;
import ch.renlevio.jo.app.entry.EntryViewModelDelegate;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModelDelegate;
import ch.renlevio.jo.app.entry.data.EntryDataViewModelDelegate;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate;
import ch.renlevio.jo.app.masterplan.EntryPinEditor;
import ch.renlevio.jo.app.masterplan.LinkEntryViewModelDelegate;
import ch.renlevio.jo.app.masterplan.MasterplanActivity;
import ch.renlevio.jo.app.masterplan.MasterplanViewModel;
import ch.renlevio.jo.app.masterplan.MasterplanViewState;
import ch.renlevio.jo.app.masterplan.PinColorProvider;
import ch.renlevio.jo.app.masterplan.PinDrawableProvider;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.app.masterplan.minimap.MinimapBitmapLoader;
import ch.renlevio.jo.app.masterplan.minimap.MinimapDelegate;
import ch.renlevio.jo.app.masterplan.minimap.MinimapHandler;
import ch.renlevio.jo.app.masterplan.search.MasterplanSearchHandler;
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentLoadedListener;
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentZoomedListener;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinProvider;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinsHolder;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewProvider;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PinChipStyle;
import ch.renlevio.jo.app.pindetail.PinConflictHandler;
import ch.renlevio.jo.app.pindetail.PinDetailActivity;
import ch.renlevio.jo.app.pindetail.PinDetailActivity_MembersInjector;
import ch.renlevio.jo.app.pindetail.PinDetailViewModel;
import ch.renlevio.jo.app.pindetail.PinDetailViewState;
import ch.renlevio.jo.app.projectinfo.DefinitionsViewModelDelegate;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.common.EntrySyncStateManager;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.entries.titles.DocumentToModelMapper;
import ch.renlevio.jo.device.entries.titles.EntryDataHelperProvider;
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider;
import ch.renlevio.jo.device.entries.titles.SystemLanguage;
import ch.renlevio.jo.device.entries.titles.TitlesInformationStorage;
import ch.renlevio.jo.device.entry.NewEntryStringProvider;
import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactory;
import ch.renlevio.jo.device.entry.attachments.FileCopier;
import ch.renlevio.jo.device.entry.attachments.ShareableMediaPathProvider;
import ch.renlevio.jo.device.field.KeyboardHandler;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider;
import ch.renlevio.jo.device.legacy.helpers.FilterHelper;
import ch.renlevio.jo.device.legacy.helpers.ImageLoader;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaPlayerController;
import ch.renlevio.jo.device.legacy.helpers.MediaRecorderController;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences;
import ch.renlevio.jo.device.sync.EntryInEditEventPublisher;
import ch.renlevio.jo.feature.FeatureToggle;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<JournalApplication> seedInstanceProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<EntryPinStorage> provideEntryPinStorageProvider;

  private Provider<EntryStorageLegacy> provideEntryStorageLegacyProvider;

  private Provider<FilterHelper> filterHelperProvider;

  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<UserSessionInformation> provideUserSessionInformationProvider;

  private Provider<MasterplanStorage> provideMasterplanStorageProvider;

  private Provider<CutoutStorage> provideCutoutStorageProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>>
      provideDefaultHeaderViewModelFactoryProvider;

  private Provider<CurrentUserProvider> provideCurrentUserProvider;

  private Provider<EntrySyncStateManager> provideEntrySyncStateManagerProvider;

  private final class PinDetailActivitySubcomponentFactory
      implements BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent create(
        PinDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PinDetailActivitySubcomponentImpl(instance);
    }
  }

  private final class PinDetailActivitySubcomponentImpl
      implements BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<PinDetailViewState> providePinDetailViewStateProvider;

    private Provider<PinDetailActivity> activityProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<MinimapBitmapLoader> provideMinimapBitmapLoaderProvider;

    private Provider<MinimapHandler> provideMinimapHandlerProvider;

    private Provider<MinimapDelegate> provideMinimapDelegateProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<PinConflictHandler> providePinConflictHandlerProvider;

    private Provider<EntryPinEditor> provideEntryPinEditorProvider;

    private Provider<CreateCutoutPreferences> provideCreateCutoutPreferencesProvider;

    private Provider<ViewModelFactory<PinDetailViewModel>> providePinDetailViewModelFactoryProvider;

    private Provider<PinDrawableProvider> providePinDrawableProvider;

    private Provider<PinChipStyle> provideChipStyleProvider;

    private Provider<PdfPinsHolder> providePdfPinsHolderProvider;

    private Provider<PdfPinProvider> providePdfPinProvider;

    private Provider<DocumentLoadedListener> provideMasterplanPdfDocumentListenerProvider;

    private Provider<DocumentZoomedListener> provideDocumentZoomedListenerProvider;

    private Provider<PdfViewProvider> providePdfViewProvider;

    private PinDetailActivitySubcomponentImpl(PinDetailActivity instance) {
      initialize(instance);
    }

    private void initialize(final PinDetailActivity instance) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.providePinDetailViewStateProvider =
          DoubleCheck.provider(PinDetailActivityModule_ProvidePinDetailViewStateFactory.create());
      this.activityProvider = InstanceFactory.create(instance);
      this.provideFilePathProvider =
          SingleCheck.provider(
              AppModule_ProvideFilePathProviderFactory.create(
                  seedInstanceProvider, provideUserSessionInformationProvider));
      this.providePdfHandlerProvider =
          SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
      this.provideMinimapBitmapLoaderProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideMinimapBitmapLoaderFactory.create(
                  activityProvider, provideMasterplanStorageProvider, providePdfHandlerProvider));
      this.provideMinimapHandlerProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideMinimapHandlerFactory.create(
                  provideMinimapBitmapLoaderProvider));
      this.provideMinimapDelegateProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideMinimapDelegateFactory.create(
                  providePinDetailViewStateProvider, provideMinimapHandlerProvider));
      this.provideFirebaseAnalyticsProvider =
          SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(seedInstanceProvider));
      this.provideFirebaseWrapperProvider =
          SingleCheck.provider(
              AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider =
          SingleCheck.provider(
              AppModule_ProvideEventReporterFactory.create(
                  provideFirebaseWrapperProvider, provideBuildInformationProvider));
      this.providePinConflictHandlerProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvidePinConflictHandlerFactory.create(
                  provideEntryStorageLegacyProvider,
                  provideEntryPinStorageProvider,
                  provideMasterplanStorageProvider,
                  provideCutoutStorageProvider,
                  provideEntrySyncStateManagerProvider,
                  filterHelperProvider,
                  provideEventReporterProvider));
      this.provideEntryPinEditorProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideEntryPinEditorFactory.create(
                  provideEntryStorageLegacyProvider,
                  provideEntryPinStorageProvider,
                  provideEntrySyncStateManagerProvider,
                  provideCutoutStorageProvider));
      this.provideCreateCutoutPreferencesProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideCreateCutoutPreferencesFactory.create(
                  seedInstanceProvider, provideCurrentUserProvider));
      this.providePinDetailViewModelFactoryProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvidePinDetailViewModelFactoryFactory.create(
                  providePinDetailViewStateProvider,
                  provideMinimapDelegateProvider,
                  providePinConflictHandlerProvider,
                  provideEntryPinEditorProvider,
                  provideEntryStorageLegacyProvider,
                  provideEntryPinStorageProvider,
                  provideMasterplanStorageProvider,
                  provideCutoutStorageProvider,
                  providePdfHandlerProvider,
                  provideEventReporterProvider,
                  provideErrorReporterProvider,
                  provideCreateCutoutPreferencesProvider,
                  provideUserSessionInformationProvider));
      this.providePinDrawableProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvidePinDrawableProviderFactory.create(activityProvider));
      this.provideChipStyleProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideChipStyleFactory.create(seedInstanceProvider));
      this.providePdfPinsHolderProvider =
          DoubleCheck.provider(PinDetailActivityModule_ProvidePdfPinsHolderFactory.create());
      this.providePdfPinProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvidePdfPinProviderFactory.create(
                  providePinDrawableProvider,
                  provideChipStyleProvider,
                  seedInstanceProvider,
                  providePdfPinsHolderProvider));
      this.provideMasterplanPdfDocumentListenerProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideMasterplanPdfDocumentListenerFactory.create(
                  activityProvider));
      this.provideDocumentZoomedListenerProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideDocumentZoomedListenerFactory.create(activityProvider));
      this.providePdfViewProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvidePdfViewProviderFactory.create(
                  providePdfPinProvider,
                  provideMasterplanPdfDocumentListenerProvider,
                  provideDocumentZoomedListenerProvider));
    }

    @Override
    public void inject(PinDetailActivity activity) {
      injectPinDetailActivity(activity);
    }

    private PinDetailActivity injectPinDetailActivity(PinDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(
          instance, provideDefaultHeaderViewModelFactoryProvider.get());
      PinDetailActivity_MembersInjector.injectViewModelFactory(
          instance, providePinDetailViewModelFactoryProvider.get());
      PinDetailActivity_MembersInjector.injectPdfViewProvider(instance, providePdfViewProvider.get());
      return instance;
    }
  }

  private final class MasterplanActivitySubcomponentImpl
      implements BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent {
    private Provider<MasterplanActivity> arg0Provider;

    private Provider<EntryAttachmentViewModelDelegate> provideEntryAttachmentViewModelFactoryProvider;

    private Provider<FileCopier> provideFileCopierProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<ShareableMediaPathProvider> provideShareableMediaPathProvider;

    private Provider<MediaRecorderController> provideMediaRecorderControllerProvider;

    private Provider<MediaPlayerController> provideMediaPlayerControllerProvider;

    private Provider<AudioRecorderFactory> provideAudioRecorderFactoryProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<MasterplanViewState> provideMasterplanViewStateProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<MinimapBitmapLoader> provideMinimapBitmapLoaderProvider;

    private Provider<MinimapHandler> provideMinimapHandlerProvider;

    private Provider<MinimapDelegate> provideMinimapDelegateProvider;

    private Provider<SearchPreferences> provideSearchPreferencesProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<EntryTitlesProvider> provideEntryTitlesProvider;

    private Provider<EntryInEditEventPublisher> provideEntryInEditEventPublisherProvider;

    private Provider<EntryPinEditor> provideEntryPinEditorProvider;

    private Provider<CreateCutoutPreferences> provideCreateCutoutPreferencesProvider;

    private Provider<EntryDataViewModelDelegate> provideEntryDataViewModelDelegateProvider;

    private Provider<EntryDataHelperProvider> provideEntryDataHelperProvider;

    private Provider<SystemLanguage> provideSystemLanguageProvider;

    private Provider<TitlesInformationStorage> provideTitlesInformationStorageProvider;

    private Provider<RelativeEntryDateFormatter> provideRelativeEntryDateFormatterProvider;

    private Provider<PinColorProvider> providePinColorProvider;

    private Provider<AttachmentRuleResolver> provideAttachmentRuleResolverProvider;

    private Provider<DocumentToModelMapper<EntryModel>> provideDocumentToEntryModelMapperProvider;

    private Provider<DefinitionsViewModelDelegate> provideDefinitionsViewModelDelegateProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<NewEntryStringProvider> provideNewEntryStringProvider;

    private Provider<EntryViewModelDelegate> provideEntryViewModelDelegateProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<EntryMapListViewModelDelegate> provideEntryMapListViewModelDelegateProvider;

    private Provider<ViewModelFactory<MasterplanViewModel>> provideMasterplanViewModelFactoryProvider;

    private Provider<PinDrawableProvider> providePinDrawableProvider;

    private Provider<PinChipStyle> provideChipStyleProvider;

    private Provider<DocumentLoadedListener> provideDocumentLoadedListenerProvider;

    private Provider<DocumentZoomedListener> provideDocumentZoomedListenerProvider;

    private Provider<PdfPinsHolder> providePdfPinsHolderProvider;

    private Provider<PdfPinProvider> providePdfPinProvider;

    private Provider<PdfViewProvider> providePdfViewProvider;

    private Provider<FilteredSuggestionsProvider> provideFilteredSuggestionsProvider;

    private Provider<DisplayedSuggestionRowsProvider> provideDisplayedSuggestionRowsProvider;

    private Provider<SuggestionsRepository> provideSuggestionsRepositoryProvider;

    private Provider<MasterplanSearchHandler> provideMasterplanSearchHandlerProvider;

    private Provider<LinkEntryViewModelDelegate> provideLinkEntryViewModelDelegateProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private MasterplanActivitySubcomponentImpl(MasterplanActivity instance) {
      initialize(instance);
    }
  }
}
