package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.replyrule.AttachmentRuleResolver;
import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRowsProvider;
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProvider;
import ch.renlevio.jo.app.entry.EntryViewModelDelegate;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModelDelegate;
import ch.renlevio.jo.app.entry.data.EntryDataViewModelDelegate;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate;
import ch.renlevio.jo.app.masterplan.EntryPinEditor;
import ch.renlevio.jo.app.masterplan.MasterplanActivity;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentLoadedListener;
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentZoomedListener;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PinChipStyle;
import ch.renlevio.jo.app.projectinfo.DefinitionsViewModelDelegate;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorage;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.data.storages.LastPlanStorage;
import ch.renlevio.jo.data.storages.MapStorage;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.PlanCutoutStorage;
import ch.renlevio.jo.data.storages.PlanStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.ReplyRuleStorage;
import ch.renlevio.jo.data.storages.TemplateStorage;
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.common.EntrySyncStateManager;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.MediaModelFactory;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.entries.titles.DocumentToModelMapper;
import ch.renlevio.jo.device.entries.titles.EntryDataHelperProvider;
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider;
import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactory;
import ch.renlevio.jo.device.entry.attachments.FileCopier;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider;
import ch.renlevio.jo.device.legacy.helpers.FilterHelper;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;
import ch.renlevio.jo.device.sync.EntryInEditEventPublisher;
import ch.renlevio.jo.feature.FeatureToggle;
import ch.renlevio.jo.feature.FeatureToggleRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<FilterHelper> filterHelperProvider;

  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<CurrentUserProvider> provideCurrentUserProvider;

  private Provider<CutoutStorage> provideCutoutStorageProvider;

  private Provider<DefinitionStorage> provideDefinitionsStorageProvider;

  private Provider<EntryMapMarkerStorage> provideEntryMapMarkerStorageProvider;

  private Provider<EntryMapStorage> provideEntryMapStorageProvider;

  private Provider<EntryPinStorage> provideEntryPinStorageProvider;

  private Provider<EntryStorageLegacy> provideEntryStorageLegacyProvider;

  private Provider<EntryStorage> provideEntryStorageProvider;

  private Provider<EntrySyncStateManager> provideEntrySyncStateManagerProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

  private Provider<FilterStorageLegacy> provideFilterStorageLegacyProvider;

  private Provider<FilterStorage> provideFilterStorageProvider;

  private Provider<LastPlanStorage> provideLastPlanStorageProvider;

  private Provider<MapStorage> provideMapStorageProvider;

  private Provider<MasterplanStorage> provideMasterplanStorageProvider;

  private Provider<MediaModelFactory> provideMediaModelFactoryProvider;

  private Provider<MediaStorage> provideMediaStorageProvider;

  private Provider<PlanCutoutStorage> providePlanCutoutStorageProvider;

  private Provider<PlanStorage> providePlanStorageProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<ProjectStorage> provideProjectStorageProvider;

  private Provider<PropertyEditRuleResolverProvider> providePropertyEditRuleResolverProvider;

  private Provider<PropertyMetaDataStorage> providePropertyMetaDataStorageProvider;

  private Provider<PropertyStorage> providePropertyStorageProvider;

  private Provider<ReplyRuleStorage> provideReplyRuleStorageProvider;

  private Provider<TemplateStorage> provideTemplateStorageProvider;

  private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

  private Provider<UserSessionInformation> provideUserSessionInformationProvider;

  private Provider<JournalApplication> seedInstanceProvider;

  private final class MasterplanActivitySubcomponentImpl
      implements BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent {
    private Provider<MasterplanActivity> arg0Provider;

    private Provider<AttachmentRuleResolver> provideAttachmentRuleResolverProvider;

    private Provider<AudioRecorderFactory> provideAudioRecorderFactoryProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<PinChipStyle> provideChipStyleProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<CreateCutoutPreferences> provideCreateCutoutPreferencesProvider;

    private Provider<DefinitionsViewModelDelegate> provideDefinitionsViewModelDelegateProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<DisplayedSuggestionRowsProvider> provideDisplayedSuggestionRowsProvider;

    private Provider<DocumentLoadedListener> provideDocumentLoadedListenerProvider;

    private Provider<DocumentToModelMapper<EntryModel>> provideDocumentToEntryModelMapperProvider;

    private Provider<DocumentZoomedListener> provideDocumentZoomedListenerProvider;

    private Provider<EntryAttachmentViewModelDelegate> provideEntryAttachmentViewModelFactoryProvider;

    private Provider<EntryDataHelperProvider> provideEntryDataHelperProvider;

    private Provider<EntryDataViewModelDelegate> provideEntryDataViewModelDelegateProvider;

    private Provider<EntryInEditEventPublisher> provideEntryInEditEventPublisherProvider;

    private Provider<EntryMapListViewModelDelegate> provideEntryMapListViewModelDelegateProvider;

    private Provider<EntryPinEditor> provideEntryPinEditorProvider;

    private Provider<EntryTitlesProvider> provideEntryTitlesProvider;

    private Provider<EntryViewModelDelegate> provideEntryViewModelDelegateProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<ExistingValuesForPropertyLocator>
        provideExistingValuesForPropertyLocatorProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<FileCopier> provideFileCopierProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<FilteredSuggestionsProvider> provideFilteredSuggestionsProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    // Each provider is created after the providers it depends on.
    @SuppressWarnings("unchecked")
    private void initialize(MasterplanActivity activity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(
                  DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider =
          SingleCheck.provider(
              AppModule_ProvideFeatureToggleFactory.create(
                  DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider =
          SingleCheck.provider(
              AppModule_ProvidePermissionsDelegateFactory.create(
                  DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideMediaIntentStringProvider =
          SingleCheck.provider(
              AppModule_ProvideMediaIntentStringProviderFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideFileContentUriProvider =
          SingleCheck.provider(
              AppModule_ProvideFileContentUriProviderFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideMediaIntentProvider =
          SingleCheck.provider(
              AppModule_ProvideMediaIntentProviderFactory.create(
                  provideMediaIntentStringProvider, provideFileContentUriProvider));
      this.provideCaptureImageFileHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideCaptureImageFileHandlerFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider,
                  DaggerAppComponent.this.provideTemporaryFileProvider,
                  DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideContactsPreferencesProvider =
          SingleCheck.provider(
              AppModule_ProvideContactsPreferencesFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider =
          SingleCheck.provider(
              AppModule_ProvideFirebaseAnalyticsFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider =
          SingleCheck.provider(
              AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider =
          SingleCheck.provider(
              AppModule_ProvideEventReporterFactory.create(
                  provideFirebaseWrapperProvider, DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideMasterplanViewStateProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvideMasterplanViewStateFactory.create());
      this.provideEntryPinEditorProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryPinEditorFactory.create(
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.provideEntryPinStorageProvider,
                  DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                  DaggerAppComponent.this.provideCutoutStorageProvider));
      this.provideEntryDataHelperProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvideEntryDataHelperProviderFactory.create());
      this.provideDocumentToEntryModelMapperProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideDocumentToEntryModelMapperFactory.create());
      this.provideTitlesInformationStorageProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideTitlesInformationStorageFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider,
                  DaggerAppComponent.this.providePropertyStorageProvider,
                  provideEntryDataHelperProvider,
                  provideDocumentToEntryModelMapperProvider));
      this.provideSystemLanguageProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideSystemLanguageFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideEntryTitlesProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryTitlesProviderFactory.create(
                  provideTitlesInformationStorageProvider, provideSystemLanguageProvider));
      this.provideLinkEntryViewModelDelegateProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideLinkEntryViewModelDelegateFactory.create(
                  provideMasterplanViewStateProvider,
                  provideEntryPinEditorProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  provideEntryTitlesProvider,
                  DaggerAppComponent.this.provideFilterStorageLegacyProvider));
      this.provideDefinitionsViewModelDelegateProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideDefinitionsViewModelDelegateFactory.create(
                  provideMasterplanViewStateProvider,
                  DaggerAppComponent.this.provideProjectStorageProvider,
                  DaggerAppComponent.this.provideDefinitionsStorageProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider));
      this.provideCreateCutoutPreferencesProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideCreateCutoutPreferencesFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider,
                  DaggerAppComponent.this.provideCurrentUserProvider));
      this.provideNewEntryStringProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideNewEntryStringProviderFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideEntryInEditEventPublisherProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryInEditEventPublisherFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideEntryViewModelDelegateProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryViewModelDelegateFactory.create(
                  provideMasterplanViewStateProvider,
                  provideCreateCutoutPreferencesProvider,
                  provideNewEntryStringProvider,
                  provideEntryInEditEventPublisherProvider,
                  DaggerAppComponent.this.provideProjectStorageProvider,
                  DaggerAppComponent.this.provideDefinitionsStorageProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.provideTemplateStorageProvider,
                  DaggerAppComponent.this.provideEntryPinStorageProvider,
                  DaggerAppComponent.this.provideCutoutStorageProvider,
                  DaggerAppComponent.this.provideMapStorageProvider,
                  DaggerAppComponent.this.providePlanStorageProvider,
                  DaggerAppComponent.this.provideMasterplanStorageProvider,
                  DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                  DaggerAppComponent.this.provideErrorReporterProvider,
                  provideEventReporterProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider,
                  provideFeatureToggleProvider));
      this.provideExistingValuesForPropertyLocatorProvider =
          SingleCheck.provider(
              AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());
      this.provideEntryDataViewModelDelegateProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryDataViewModelDelegateFactory.create(
                  provideMasterplanViewStateProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.providePropertyStorageProvider,
                  DaggerAppComponent.this.provideTemplateStorageProvider,
                  DaggerAppComponent.this.provideMediaStorageProvider,
                  DaggerAppComponent.this.provideEntryMapStorageProvider,
                  DaggerAppComponent.this.provideEntryPinStorageProvider,
                  DaggerAppComponent.this.filterHelperProvider,
                  provideExistingValuesForPropertyLocatorProvider,
                  DaggerAppComponent.this.providePropertyEditRuleResolverProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider));
      this.provideMediaPlayerControllerProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvideMediaPlayerControllerFactory.create());
      this.provideAudioRecorderFactoryProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideAudioRecorderFactoryFactory.create());
      this.provideMediaRecorderControllerProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideMediaRecorderControllerFactory.create(
                  provideMasterplanViewStateProvider,
                  DaggerAppComponent.this.provideTemporaryFileProvider,
                  provideAudioRecorderFactoryProvider));
      this.provideFileCopierProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvideFileCopierFactory.create());
      this.provideShareableMediaPathProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideShareableMediaPathProviderFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider,
                  DaggerAppComponent.this.provideMediaStorageProvider,
                  provideFileCopierProvider));
      this.provideAttachmentRuleResolverProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideAttachmentRuleResolverFactory.create(
                  DaggerAppComponent.this.provideReplyRuleStorageProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider,
                  AppModule_ProvidePropertyEditConditionMatcherFactory.create()));
      this.provideEntryAttachmentViewModelFactoryProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryAttachmentViewModelFactoryFactory.create(
                  provideMasterplanViewStateProvider,
                  DaggerAppComponent.this.provideMediaStorageProvider,
                  provideMediaPlayerControllerProvider,
                  provideMediaRecorderControllerProvider,
                  DaggerAppComponent.this.provideErrorReporterProvider,
                  provideShareableMediaPathProvider,
                  DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                  DaggerAppComponent.this.provideMediaModelFactoryProvider,
                  provideAttachmentRuleResolverProvider,
                  provideEventReporterProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider));
      this.provideEntryMapListViewModelDelegateProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryMapListViewModelDelegateFactory.create(
                  provideMasterplanViewStateProvider,
                  DaggerAppComponent.this.provideEntryMapStorageProvider,
                  DaggerAppComponent.this.provideMapStorageProvider,
                  DaggerAppComponent.this.provideEntryMapMarkerStorageProvider,
                  DaggerAppComponent.this.providePlanStorageProvider,
                  DaggerAppComponent.this.provideMediaStorageProvider,
                  DaggerAppComponent.this.providePlanCutoutStorageProvider,
                  DaggerAppComponent.this.provideLastPlanStorageProvider,
                  DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider,
                  DaggerAppComponent.this.provideErrorReporterProvider,
                  provideFeatureToggleProvider));
      this.arg0Provider = InstanceFactory.create(activity);
      this.provideFilePathProvider =
          SingleCheck.provider(
              AppModule_ProvideFilePathProviderFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider));
      this.providePdfHandlerProvider =
          SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
      this.provideMinimapBitmapLoaderProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideMinimapBitmapLoaderFactory.create(
                  arg0Provider,
                  DaggerAppComponent.this.provideMasterplanStorageProvider,
                  providePdfHandlerProvider));
      this.provideMinimapHandlerProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideMinimapHandlerFactory.create(provideMinimapBitmapLoaderProvider));
      this.provideMinimapDelegateProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideMinimapDelegateFactory.create(
                  provideMasterplanViewStateProvider, provideMinimapHandlerProvider));
      this.provideSuggestionsRepositoryProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideSuggestionsRepositoryFactory.create(
                  DaggerAppComponent.this.providePropertyStorageProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.provideEntryStorageProvider,
                  DaggerAppComponent.this.provideFilterStorageProvider));
      this.provideDisplayedSuggestionRowsProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideDisplayedSuggestionRowsProviderFactory.create(
                  DaggerAppComponent.this.providePropertyStorageProvider));
      this.provideSearchPreferencesProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideSearchPreferencesFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider,
                  DaggerAppComponent.this.provideCurrentUserProvider));
      this.provideFilteredSuggestionsProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideFilteredSuggestionsProviderFactory.create(
                  provideSuggestionsRepositoryProvider,
                  provideDisplayedSuggestionRowsProvider,
                  provideSearchPreferencesProvider));
      this.provideMasterplanSearchHandlerProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideMasterplanSearchHandlerFactory.create(
                  provideFilteredSuggestionsProvider,
                  provideMasterplanViewStateProvider,
                  provideSearchPreferencesProvider,
                  provideEventReporterProvider));
      this.providePinColorProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvidePinColorProviderFactory.create(
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.providePropertyStorageProvider,
                  DaggerAppComponent.this.providePropertyMetaDataStorageProvider));
      this.provideMasterplanViewModelFactoryProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideMasterplanViewModelFactoryFactory.create(
                  provideMasterplanViewStateProvider,
                  provideLinkEntryViewModelDelegateProvider,
                  provideDefinitionsViewModelDelegateProvider,
                  provideEntryViewModelDelegateProvider,
                  provideEntryDataViewModelDelegateProvider,
                  provideEntryAttachmentViewModelFactoryProvider,
                  provideEntryMapListViewModelDelegateProvider,
                  provideMinimapDelegateProvider,
                  provideMasterplanSearchHandlerProvider,
                  providePinColorProvider,
                  DaggerAppComponent.this.provideMasterplanStorageProvider,
                  DaggerAppComponent.this.provideEntryPinStorageProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  provideEntryPinEditorProvider,
                  providePdfHandlerProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider));
      this.providePinDrawableProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvidePinDrawableProviderFactory.create(arg0Provider));
      this.provideChipStyleProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideChipStyleFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.providePdfPinsHolderProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvidePdfPinsHolderFactory.create());
      this.providePdfPinProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvidePdfPinProviderFactory.create(
                  providePinDrawableProvider,
                  provideChipStyleProvider,
                  DaggerAppComponent.this.seedInstanceProvider,
                  providePdfPinsHolderProvider));
      this.provideDocumentLoadedListenerProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvideDocumentLoadedListenerFactory.create(arg0Provider));
      this.provideDocumentZoomedListenerProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvideDocumentZoomedListenerFactory.create(arg0Provider));
      this.providePdfViewProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvidePdfViewProviderFactory.create(
                  providePdfPinProvider,
                  provideDocumentLoadedListenerProvider,
                  provideDocumentZoomedListenerProvider));
      this.provideImageLoaderProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideImageLoaderFactory.create(
                  DaggerAppComponent.this.provideMediaStorageProvider));
      this.provideRelativeEntryDateFormatterProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideRelativeEntryDateFormatterFactory.create(arg0Provider));
      this.provideKeyboardHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideKeyboardHandlerFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
    }
  }
}
