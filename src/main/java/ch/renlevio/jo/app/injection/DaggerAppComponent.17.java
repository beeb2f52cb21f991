package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.NavigationDrawerActivity_MembersInjector;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.entries.EntriesActivity;
import ch.renlevio.jo.app.entries.EntriesActivity_MembersInjector;
import ch.renlevio.jo.app.entries.EntriesSynchronizationDelegate;
import ch.renlevio.jo.app.entries.EntriesSynchronizationViewState;
import ch.renlevio.jo.app.entries.EntriesViewModel;
import ch.renlevio.jo.app.entries.LoadedDefinitionViewModel;
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter;
import ch.renlevio.jo.app.entries.SortOptionsViewModel;
import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRowsProvider;
import ch.renlevio.jo.app.entries.search.EntryUidToEntryDisplayDataMapper;
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProvider;
import ch.renlevio.jo.app.entries.search.SuggestionsRepository;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorage;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.couch.GlobalStorage;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.ConnectivityMonitor;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.entries.sort.SortOptionsNameProvider;
import ch.renlevio.jo.device.entries.sort.SortOptionsProvider;
import ch.renlevio.jo.device.entries.titles.DocumentToModelMapper;
import ch.renlevio.jo.device.entries.titles.EntryDataHelperProvider;
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider;
import ch.renlevio.jo.device.entries.titles.SystemLanguage;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.field.KeyboardHandler;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider;
import ch.renlevio.jo.device.legacy.helpers.FilterHelper;
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProvider;
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.legacy.sync.SyncManager;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;
import ch.renlevio.jo.device.sharedpreferences.EntrySyncPreferences;
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences;
import ch.renlevio.jo.device.sync.SynchronizeEventsManager;
import ch.renlevio.jo.device.sync.entry.DefinitionAndEntriesDownloadManager;
import ch.renlevio.jo.device.sync.entry.EntriesUploadManager;
import ch.renlevio.jo.feature.FeatureToggle;
import ch.renlevio.jo.feature.FeatureToggleRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<JournalApplication> seedInstanceProvider;

  private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

  private Provider<MediaStorage> provideMediaStorageProvider;

  private Provider<ProjectStorage> provideProjectStorageProvider;

  private Provider<PropertyStorage> providePropertyStorageProvider;

  private Provider<EntryStorageLegacy> provideEntryStorageLegacyProvider;

  private Provider<EntryStorage> provideEntryStorageProvider;

  private Provider<CurrentUserProvider> provideCurrentUserProvider;

  private Provider<ConnectivityMonitor> provideConnectivityMonitorProvider;

  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<FilterStorageLegacy> provideFilterStorageLegacyProvider;

  private Provider<SyncManager> provideSyncManagerProvider;

  private Provider<FilterHelper> filterHelperProvider;

  private Provider<DefinitionStorage> provideDefinitionsStorageProvider;

  private Provider<EntryMapStorage> provideEntryMapStorageProvider;

  private Provider<EntryPinStorage> provideEntryPinStorageProvider;

  private Provider<FilterMapperUpdateHandler> provideFilterMapperUpdateHandlerProvider;

  private Provider<UserSessionInformation> provideUserSessionInformationProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<FilterStorage> provideFilterStorageProvider;

  private Provider<GlobalStorage> provideGlobalStorageProvider;

  private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

  private final class EntriesActivitySubcomponentImpl implements BindingModule_BindEntriesActivity.EntriesActivitySubcomponent {
    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<SuggestionsRepository> provideSuggestionsRepositoryProvider;

    private Provider<DisplayedSuggestionRowsProvider> provideDisplayedSuggestionRowsProvider;

    private Provider<SearchPreferences> provideSearchPreferencesProvider;

    private Provider<FilteredSuggestionsProvider> provideFilteredSuggestionsProvider;

    private Provider<EntryDataHelperProvider> provideEntryDataHelperProvider;

    private Provider<DocumentToModelMapper<EntryModel>> provideDocumentToEntryModelMapperProvider;

    private Provider<SystemLanguage> provideSystemLanguageProvider;

    private Provider<EntryTitlesProvider> provideEntryTitlesProvider;

    private Provider<EntriesSynchronizationViewState> provideEntriesSynchronizationViewStateProvider;

    private Provider<SyncStatusHolder> provideSyncStatusHolderProvider;

    private Provider<EntriesUploadManager> provideEntriesUploadSyncManagerProvider;

    private Provider<EntrySyncPreferences> provideEntryPreferencesProvider;

    private Provider<DefinitionAndEntriesDownloadManager> provideDefinitionSyncManagerProvider;

    private Provider<SynchronizeEventsManager> provideSynchronizeEventsManagerProvider;

    private Provider<EntriesSynchronizationDelegate> provideEntriesSynchronizationDelegateProvider;

    private Provider<ViewModelFactory<EntriesViewModel>> provideEntriesViewModelFactoryProvider;

    private Provider<ViewModelFactory<LoadedDefinitionViewModel>> provideLoadedDefinitionViewModelFactoryProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<SortOptionsNameProvider> provideSortOptionsNameProvider;

    private Provider<SortOptionsProvider> provideSortOptionsProvider;

    private Provider<ViewModelFactory<SortOptionsViewModel>> provideSortOptionsViewModelFactoryProvider;

    private Provider<EntriesActivity> arg0Provider;

    private Provider<RelativeEntryDateFormatter> provideRelativeEntryDateFormatterProvider;

    private Provider<EntryUidToEntryDisplayDataMapper> provideEntryUidToEntryDisplayDataMapperProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private void initialize(final EntriesActivity activity) {
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(provideBuildInformationProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(provideMediaIntentStringProvider, provideFileContentUriProvider));
      this.provideTemporaryFileProvider = SingleCheck.provider(AppModule_ProvideTemporaryFileProviderFactory.create(seedInstanceProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(seedInstanceProvider, provideTemporaryFileProvider, provideErrorReporterProvider));
      this.provideContactsPreferencesProvider = SingleCheck.provider(AppModule_ProvideContactsPreferencesFactory.create(seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider, provideBuildInformationProvider));
      this.provideSuggestionsRepositoryProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSuggestionsRepositoryFactory.create(providePropertyStorageProvider, provideEntryStorageLegacyProvider, provideEntryStorageProvider, provideFilterStorageProvider));
      this.provideDisplayedSuggestionRowsProvider = DoubleCheck.provider(EntriesActivityModule_ProvideDisplayedSuggestionRowsProviderFactory.create(providePropertyStorageProvider));
      this.provideSearchPreferencesProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSearchPreferencesFactory.create(seedInstanceProvider, provideCurrentUserProvider));
      this.provideFilteredSuggestionsProvider = DoubleCheck.provider(EntriesActivityModule_ProvideFilteredSuggestionsProviderFactory.create(provideSuggestionsRepositoryProvider, provideDisplayedSuggestionRowsProvider, provideSearchPreferencesProvider));
      this.provideEntryDataHelperProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntryDataHelperProviderFactory.create());
      this.provideDocumentToEntryModelMapperProvider = DoubleCheck.provider(EntriesActivityModule_ProvideDocumentToEntryModelMapperFactory.create());
      provideTitlesInformationStorageProvider = DoubleCheck.provider(EntriesActivityModule_ProvideTitlesInformationStorageFactory.create(seedInstanceProvider, providePropertyStorageProvider, provideEntryDataHelperProvider, provideDocumentToEntryModelMapperProvider));
      this.provideSystemLanguageProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSystemLanguageFactory.create(seedInstanceProvider));
      this.provideEntryTitlesProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntryTitlesProviderFactory.create(provideTitlesInformationStorageProvider, provideSystemLanguageProvider));
      this.provideEntriesSynchronizationViewStateProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntriesSynchronizationViewStateFactory.create());
      this.provideSyncStatusHolderProvider = SingleCheck.provider(AppModule_ProvideSyncStatusHolderFactory.create());
      this.provideEntriesUploadSyncManagerProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntriesUploadSyncManagerFactory.create(seedInstanceProvider));
      this.provideEntryPreferencesProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntryPreferencesFactory.create(seedInstanceProvider));
      this.provideDefinitionSyncManagerProvider = DoubleCheck.provider(EntriesActivityModule_ProvideDefinitionSyncManagerFactory.create(seedInstanceProvider, provideSyncManagerProvider, provideEntryPreferencesProvider));
      this.provideSynchronizeEventsManagerProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSynchronizeEventsManagerFactory.create(seedInstanceProvider));
      this.provideEntriesSynchronizationDelegateProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntriesSynchronizationDelegateFactory.create(provideSyncStatusHolderProvider, provideEntriesUploadSyncManagerProvider, provideDefinitionSyncManagerProvider, provideSynchronizeEventsManagerProvider, provideEntryPreferencesProvider, provideConnectivityMonitorProvider, provideEntryStorageLegacyProvider, provideEntriesSynchronizationViewStateProvider));
      this.provideEntriesViewModelFactoryProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntriesViewModelFactoryFactory.create(provideFeatureToggleProvider, provideFilteredSuggestionsProvider, provideGlobalStorageProvider, provideMediaStorageProvider, provideEntryMapStorageProvider, provideEntryPinStorageProvider, provideFilterStorageLegacyProvider, filterHelperProvider, provideEntryTitlesProvider, provideSearchPreferencesProvider, provideEntryStorageLegacyProvider, provideFilterMapperUpdateHandlerProvider, provideEntriesSynchronizationViewStateProvider, provideEntriesSynchronizationDelegateProvider, provideUserSessionInformationProvider, provideEventReporterProvider));
      this.provideLoadedDefinitionViewModelFactoryProvider = DoubleCheck.provider(EntriesActivityModule_ProvideLoadedDefinitionViewModelFactoryFactory.create(provideProjectStorageProvider, provideDefinitionsStorageProvider, provideErrorReporterProvider));
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideSortOptionsNameProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSortOptionsNameProviderFactory.create(seedInstanceProvider));
      this.provideSortOptionsProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSortOptionsProviderFactory.create(provideSortOptionsNameProvider));
      this.provideSortOptionsViewModelFactoryProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSortOptionsViewModelFactoryFactory.create(provideSortOptionsProvider, providePropertyStorageProvider));
      this.arg0Provider = InstanceFactory.create(activity);
      this.provideRelativeEntryDateFormatterProvider = DoubleCheck.provider(EntriesActivityModule_ProvideRelativeEntryDateFormatterFactory.create(arg0Provider));
      this.provideEntryUidToEntryDisplayDataMapperProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntryUidToEntryDisplayDataMapperFactory.create(provideEntryStorageLegacyProvider, provideEntryTitlesProvider));
      this.provideKeyboardHandlerProvider = SingleCheck.provider(AppModule_ProvideKeyboardHandlerFactory.create(seedInstanceProvider));
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
    }

    @Override
    public void inject(EntriesActivity activity) {
      injectEntriesActivity(activity);
    }

    private EntriesActivity injectEntriesActivity(EntriesActivity instance) {
      DaggerAppCompatActivity_MembersInjector
        .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector
        .injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector
        .injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector
        .injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectBuildInformation(instance, provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectPermissionsDelegate(instance, providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectMediaIntentProvider(instance, provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectCaptureImageFileHandler(instance, provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectBitmapFileUtilities(instance, provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectContactPreferences(instance, provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectUserProfileViewModelFactory(instance, provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectEventReporter(instance, provideEventReporterProvider.get());
      EntriesActivity_MembersInjector
        .injectEntriesViewModelFactory(instance, provideEntriesViewModelFactoryProvider.get());
      EntriesActivity_MembersInjector
        .injectLoadedDefinitionViewModelFactory(instance, provideLoadedDefinitionViewModelFactoryProvider.get());
      EntriesActivity_MembersInjector
        .injectInternetConnectionViewModelFactory(instance, provideInternetConnectionViewModelFactoryProvider.get());
      EntriesActivity_MembersInjector
        .injectSortOptionsViewModelFactory(instance, provideSortOptionsViewModelFactoryProvider.get());
      EntriesActivity_MembersInjector
        .injectEntryDateFormatter(instance, provideRelativeEntryDateFormatterProvider.get());
      EntriesActivity_MembersInjector
        .injectEntryUidToEntryDisplayDataMapper(instance, provideEntryUidToEntryDisplayDataMapperProvider.get());
      EntriesActivity_MembersInjector.injectAnimationToggle(instance, getAnimationToggle());
      EntriesActivity_MembersInjector
        .injectKeyboardHandler(instance, provideKeyboardHandlerProvider.get());
      return instance;
    }
  }
}
