package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.replyrule.AttachmentRuleResolver;
import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.entry.EntryActivity;
import ch.renlevio.jo.app.entry.EntryTabFragmentFactory;
import ch.renlevio.jo.app.entry.EntryViewModel;
import ch.renlevio.jo.app.entry.EntryViewModelDelegate;
import ch.renlevio.jo.app.entry.EntryViewState;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModel;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModelDelegate;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewState;
import ch.renlevio.jo.app.entry.data.EntryDataViewModel;
import ch.renlevio.jo.app.entry.data.EntryDataViewModelDelegate;
import ch.renlevio.jo.app.entry.data.EntryDataViewState;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModel;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewState;
import ch.renlevio.jo.app.entry.pin.EntryPinManager;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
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
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.common.EntrySyncStateManager;
import ch.renlevio.jo.device.common.MediaModelFactory;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactory;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.FilterHelper;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.sync.EntryInEditEventPublisher;
import ch.renlevio.jo.feature.FeatureToggle;
import ch.renlevio.jo.feature.FeatureToggleRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    private Provider<JournalApplication> seedInstanceProvider;
    private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;
    private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;
    private Provider<TemplateStorage> provideTemplateStorageProvider;
    private Provider<DefinitionStorage> provideDefinitionsStorageProvider;
    private Provider<ProjectStorage> provideProjectStorageProvider;
    private Provider<UserSessionInformation> provideUserSessionInformationProvider;
    private Provider<EntrySyncStateManager> provideEntrySyncStateManagerProvider;
    private Provider<EntryStorageLegacy> provideEntryStorageLegacyProvider;
    private Provider<MediaStorage> provideMediaStorageProvider;
    private Provider<CutoutStorage> provideCutoutStorageProvider;
    private Provider<PlanStorage> providePlanStorageProvider;
    private Provider<MasterplanStorage> provideMasterplanStorageProvider;
    private Provider<CurrentUserProvider> provideCurrentUserProvider;
    private Provider<ErrorReporter> provideErrorReporterProvider;
    private Provider<MediaModelFactory> provideMediaModelFactoryProvider;
    private Provider<ReplyRuleStorage> provideReplyRuleStorageProvider;
    private Provider<TemporaryFileProvider> provideTemporaryFileProvider;
    private Provider<FilterHelper> filterHelperProvider;
    private Provider<PropertyStorage> providePropertyStorageProvider;
    private Provider<EntryPinStorage> provideEntryPinStorageProvider;
    private Provider<PropertyEditRuleResolverProvider> providePropertyEditRuleResolverProvider;
    private Provider<EntryMapStorage> provideEntryMapStorageProvider;
    private Provider<EntryMapMarkerStorage> provideEntryMapMarkerStorageProvider;
    private Provider<LastPlanStorage> provideLastPlanStorageProvider;
    private Provider<MapStorage> provideMapStorageProvider;
    private Provider<PlanCutoutStorage> providePlanCutoutStorageProvider;
    private Provider<BuildInformation> provideBuildInformationProvider;

    private final class EntryActivitySubcomponentImpl implements BindingModule_BindEntryActivity.EntryActivitySubcomponent {
        private Provider<EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent.Factory> entryAttachmentsFragmentSubcomponentFactoryProvider;
        private Provider<EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent.Factory> entryDataFragmentSubcomponentFactoryProvider;
        private Provider<EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent.Factory> entryMapsFragmentSubcomponentFactoryProvider;
        private Provider<FeatureToggle> provideFeatureToggleProvider;
        private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;
        private Provider<EventReporter> provideEventReporterProvider;
        private Provider<ContactPreferences> provideContactsPreferencesProvider;
        private Provider<EntryViewState> provideEntryViewStateProvider;
        private Provider<CreateCutoutPreferences> provideCreateCutoutPreferencesProvider;
        private Provider<EntryInEditEventPublisher> provideEntryInEditEventPublisherProvider;
        private Provider<EntryViewModelDelegate> provideEntryViewModelDelegateProvider;
        private Provider<EntryPinManager> provideEntryPinManagerProvider;
        private Provider<ViewModelFactory<EntryViewModel>> provideEntryViewModelFactoryProvider;
        private Provider<DeviceInformation> provideDeviceInformationProvider;
        private Provider<EntryTabFragmentFactory> provideEntryTabFragmentFactoryProvider;
        private Provider<EntryDataViewState> provideEntryDataViewStateProvider;
        private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;
        private Provider<EntryDataViewModelDelegate> provideEntryDataViewModelDelegateProvider;
        private Provider<ViewModelFactory<EntryDataViewModel>> provideEntryDataViewModelFactoryProvider;
        private Provider<EntryAttachmentViewState> provideEntryAttachmentViewStateProvider;
        private Provider<AudioRecorderFactory> provideAudioRecorderFactoryProvider;
        private Provider<AttachmentRuleResolver> provideAttachmentRuleResolverProvider;
        private Provider<EntryAttachmentViewModelDelegate> provideEntryAttachmentViewModelDelegateProvider;
        private Provider<ViewModelFactory<EntryAttachmentViewModel>> provideEntryAttachmentViewModelFactoryProvider;
        private Provider<EntryMapListViewState> provideEntryMapListViewStateProvider;
        private Provider<EntryMapListViewModelDelegate> provideEntryMapListViewModelDelegateProvider;
        private Provider<ViewModelFactory<EntryMapListViewModel>> provideEntryMapListViewModelFactoryProvider;

        private void initialize(EntryActivity activity) {
            entryDataFragmentSubcomponentFactoryProvider = new Provider<EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent.Factory>() {
                @Override
                public EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent.Factory get() {
                    return new EntryDataFragmentSubcomponentFactory();
                }
            };
            entryAttachmentsFragmentSubcomponentFactoryProvider = new Provider<EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent.Factory>() {
                @Override
                public EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent.Factory get() {
                    return new EntryAttachmentsFragmentSubcomponentFactory();
                }
            };
            entryMapsFragmentSubcomponentFactoryProvider = new Provider<EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent.Factory>() {
                @Override
                public EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent.Factory get() {
                    return new EntryMapsFragmentSubcomponentFactory();
                }
            };
            provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
            provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
            provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
            providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));
            provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(provideMediaIntentStringProvider,
                    provideFileContentUriProvider));
            provideTemporaryFileProvider = SingleCheck.provider(AppModule_ProvideTemporaryFileProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider,
                    provideTemporaryFileProvider, DaggerAppComponent.this.provideErrorReporterProvider));
            provideContactsPreferencesProvider = SingleCheck.provider(AppModule_ProvideContactsPreferencesFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
            provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider,
                    DaggerAppComponent.this.provideBuildInformationProvider));
            provideEntryViewStateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryViewStateFactory.create());
            provideCreateCutoutPreferencesProvider = DoubleCheck.provider(EntryActivityModule_ProvideCreateCutoutPreferencesFactory.create(DaggerAppComponent.this.seedInstanceProvider,
                    DaggerAppComponent.this.provideCurrentUserProvider));
            provideNewEntryStringProvider = DoubleCheck.provider(EntryActivityModule_ProvideNewEntryStringProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideEntryInEditEventPublisherProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryInEditEventPublisherFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideEntryViewModelDelegateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryViewModelDelegateFactory.create(provideEntryViewStateProvider,
                    provideCreateCutoutPreferencesProvider, provideNewEntryStringProvider, provideEntryInEditEventPublisherProvider,
                    DaggerAppComponent.this.provideProjectStorageProvider,
                    DaggerAppComponent.this.provideDefinitionsStorageProvider,
                    DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                    DaggerAppComponent.this.provideEntryPinStorageProvider,
                    DaggerAppComponent.this.provideTemplateStorageProvider,
                    DaggerAppComponent.this.provideMapStorageProvider,
                    DaggerAppComponent.this.providePlanStorageProvider,
                    DaggerAppComponent.this.provideMasterplanStorageProvider,
                    DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                    DaggerAppComponent.this.provideCutoutStorageProvider,
                    DaggerAppComponent.this.provideErrorReporterProvider, provideEventReporterProvider,
                    DaggerAppComponent.this.provideUserSessionInformationProvider, provideFeatureToggleProvider));
            provideSelectMasterplanDialogViewStateProvider = DoubleCheck.provider(EntryActivityModule_ProvideSelectMasterplanDialogViewStateFactory.create());
            provideFileSizeFormatterProvider = DoubleCheck.provider(EntryActivityModule_ProvideFileSizeFormatterFactory.create());
            provideMasterplansListItemStorageProvider = DoubleCheck.provider(EntryActivityModule_ProvideMasterplansListItemStorageFactory.create(DaggerAppComponent.this.provideMasterplanStorageProvider,
                    provideFileSizeFormatterProvider, DaggerAppComponent.this.provideEntryPinStorageProvider));
            provideEntryPinManagerProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryPinManagerFactory.create(provideSelectMasterplanDialogViewStateProvider,
                    provideEntryViewStateProvider, provideMasterplansListItemStorageProvider, DaggerAppComponent.this.provideProjectStorageProvider));
            provideEntryViewModelFactoryProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryViewModelFactoryFactory.create(provideEntryViewStateProvider,
                    provideEntryViewModelDelegateProvider, provideSelectMasterplanDialogViewStateProvider, provideEntryPinManagerProvider));
            provideEntryTabFragmentFactoryProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryTabFragmentFactoryFactory.create());
            provideEntryDataViewStateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryDataViewStateFactory.create());
            provideExistingValuesForPropertyLocatorProvider = SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());
            provideEntryDataViewModelDelegateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryDataViewModelDelegateFactory.create(provideEntryViewStateProvider,
                    provideEntryDataViewStateProvider, DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                    DaggerAppComponent.this.providePropertyStorageProvider,
                    DaggerAppComponent.this.provideTemplateStorageProvider,
                    DaggerAppComponent.this.provideMediaStorageProvider,
                    DaggerAppComponent.this.provideEntryMapStorageProvider,
                    DaggerAppComponent.this.provideEntryPinStorageProvider,
                    DaggerAppComponent.this.filterHelperProvider, provideExistingValuesForPropertyLocatorProvider,
                    DaggerAppComponent.this.providePropertyEditRuleResolverProvider,
                    DaggerAppComponent.this.provideUserSessionInformationProvider));
            provideEntryDataViewModelFactoryProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryDataViewModelFactoryFactory.create(provideEntryDataViewStateProvider,
                    provideEntryDataViewModelDelegateProvider));
            provideEntryAttachmentViewStateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryAttachmentViewStateFactory.create());
            provideMediaPlayerControllerProvider = DoubleCheck.provider(EntryActivityModule_ProvideMediaPlayerControllerFactory.create());
            provideAudioRecorderFactoryProvider = DoubleCheck.provider(EntryActivityModule_ProvideAudioRecorderFactoryFactory.create());
            provideMediaRecorderControllerProvider = DoubleCheck.provider(EntryActivityModule_ProvideMediaRecorderControllerFactory.create(provideEntryAttachmentViewStateProvider,
                    provideTemporaryFileProvider, provideAudioRecorderFactoryProvider));
            provideFileCopierProvider = DoubleCheck.provider(EntryActivityModule_ProvideFileCopierFactory.create());
            provideShareableMediaPathProvider = DoubleCheck.provider(EntryActivityModule_ProvideShareableMediaPathProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider,
                    DaggerAppComponent.this.provideMediaStorageProvider, provideFileCopierProvider));
            provideAttachmentRuleResolverProvider = DoubleCheck.provider(EntryActivityModule_ProvideAttachmentRuleResolverFactory.create(DaggerAppComponent.this.provideReplyRuleStorageProvider,
                    DaggerAppComponent.this.provideUserSessionInformationProvider,
                    AppModule_ProvidePropertyEditConditionMatcherFactory.create()));
            provideEntryAttachmentViewModelDelegateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryAttachmentViewModelDelegateFactory.create(provideEntryViewStateProvider,
                    provideEntryAttachmentViewStateProvider, DaggerAppComponent.this.provideMediaStorageProvider,
                    provideMediaPlayerControllerProvider, provideMediaRecorderControllerProvider,
                    DaggerAppComponent.this.provideErrorReporterProvider, provideShareableMediaPathProvider,
                    DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                    DaggerAppComponent.this.provideMediaModelFactoryProvider, provideAttachmentRuleResolverProvider,
                    provideEventReporterProvider, DaggerAppComponent.this.provideUserSessionInformationProvider));
            provideEntryAttachmentViewModelFactoryProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryAttachmentViewModelFactoryFactory.create(provideEntryAttachmentViewStateProvider,
                    provideEntryAttachmentViewModelDelegateProvider));
            provideImageLoaderProvider = DoubleCheck.provider(EntryActivityModule_ProvideImageLoaderFactory.create(DaggerAppComponent.this.provideMediaStorageProvider));
            provideEntryMapListViewStateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryMapListViewStateFactory.create());
            provideEntryMapListViewModelDelegateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryMapListViewModelDelegateFactory.create(provideEntryViewStateProvider,
                    provideEntryMapListViewStateProvider, DaggerAppComponent.this.provideEntryMapStorageProvider,
                    DaggerAppComponent.this.provideMapStorageProvider,
                    DaggerAppComponent.this.provideEntryMapMarkerStorageProvider,
                    DaggerAppComponent.this.providePlanStorageProvider,
                    DaggerAppComponent.this.provideMediaStorageProvider,
                    DaggerAppComponent.this.providePlanCutoutStorageProvider,
                    DaggerAppComponent.this.provideLastPlanStorageProvider,
                    DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                    DaggerAppComponent.this.provideUserSessionInformationProvider, provideFeatureToggleProvider,
                    DaggerAppComponent.this.provideErrorReporterProvider));
            provideEntryMapListViewModelFactoryProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryMapListViewModelFactoryFactory.create(provideEntryMapListViewStateProvider,
                    provideEntryMapListViewModelDelegateProvider));
        }

        @Override
        public void inject(EntryActivity activity) {
            injectEntryActivity(activity);
        }
    }
}
