package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.InternetConnectionViewModel;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider;
import ch.renlevio.jo.app.field.BaseEntryViewModel;
import ch.renlevio.jo.app.field.BaseFilterViewModel;
import ch.renlevio.jo.app.login.UserProfileViewModel;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.data.storages.ContactStorage;
import ch.renlevio.jo.data.storages.DatabaseNamesProvider;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorage;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.data.storages.LastPlanStorage;
import ch.renlevio.jo.data.storages.MapMarkerStorage;
import ch.renlevio.jo.data.storages.MapStorage;
import ch.renlevio.jo.data.storages.MapTileStorage;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.PlanCutoutStorage;
import ch.renlevio.jo.data.storages.PlanMarkerStorage;
import ch.renlevio.jo.data.storages.PlanStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.ReplyRuleStorage;
import ch.renlevio.jo.data.storages.TemplateStorage;
import ch.renlevio.jo.data.storages.couch.GlobalStorage;
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.ConnectivityMonitor;
import ch.renlevio.jo.device.common.DisplayInformationProvider;
import ch.renlevio.jo.device.common.EntrySyncStateManager;
import ch.renlevio.jo.device.common.MediaModelFactory;
import ch.renlevio.jo.device.common.session.CurrentUserRepository;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.common.session.UserSessionManager;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper;
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.FilterHelper;
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.legacy.host.HostsRepository;
import ch.renlevio.jo.device.legacy.sync.SyncManager;
import ch.renlevio.jo.device.login.LoginService;
import ch.renlevio.jo.device.network.HttpClientFactory;
import ch.renlevio.jo.device.network.api.ContractorEntryValidator;
import ch.renlevio.jo.device.network.api.HostsInformationApi;
import ch.renlevio.jo.device.network.api.http.HostsInformationHttpApi;
import ch.renlevio.jo.device.network.api.http.RenlevioOauthAuthenticator;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalHttpApiProvider;
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler;
import ch.renlevio.jo.device.profile.ProfilePictureNameProvider;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;
import ch.renlevio.jo.feature.AppVersion;
import ch.renlevio.jo.feature.FeatureToggleRepository;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dependency injection component of the application. It holds the provider fields for the
 * app's bindings, a private constructor that stores the seed application and runs the setup
 * steps, and the static entry point that creates a builder.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<BindingModule_BindSyncService.SyncServiceSubcomponent.Factory>
      syncServiceSubcomponentFactoryProvider;

  private Provider<BindingModule_BindRestSyncService.RestSyncServiceSubcomponent.Factory>
      restSyncServiceSubcomponentFactoryProvider;

  private Provider<BindingModule_BindStartActivity.StartActivitySubcomponent.Factory>
      startActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindLoginActivity.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent
          .Factory>
      contractorLoginActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindAdminActivity.AdminActivitySubcomponent.Factory>
      adminActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent.Factory>
      projectsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent.Factory>
      masterplanActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent.Factory>
      featuresActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindReportActivity.ReportActivitySubcomponent.Factory>
      reportActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent.Factory>
      reportSetupActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPlanActivity.PlanActivitySubcomponent.Factory>
      planActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent.Factory>
      entryMapActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent.Factory>
      projectInfoActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory>
      settingsFragmentSubcomponentFactoryProvider;

  private Provider<BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent.Factory>
      uploadProgressDialogSubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntriesActivity.EntriesActivitySubcomponent.Factory>
      entriesActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryActivity.EntryActivitySubcomponent.Factory>
      entryActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent.Factory>
      entryTextActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent.Factory>
      entryDateActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContractorEntryFilterActivity
          .ContractorEntryFilterActivitySubcomponent
          .Factory>
      contractorEntryFilterActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent.Factory>
      photoViewActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent.Factory>
      photoEditActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent
          .Factory>
      profileImageEditActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent
          .Factory>
      privacyNoticeActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent.Factory>
      legalNoticeActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent.Factory>
      qrCodeScanActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent.Factory>
      createCutoutActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory>
      settingsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContactsActivity.ContactsActivitySubcomponent.Factory>
      contactsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent
          .Factory>
      contactDetailsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent.Factory>
      imageCaptureActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterActivity.FilterActivitySubcomponent.Factory>
      filterActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent.Factory>
      filterTextActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent.Factory>
      filterDateActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent
          .Factory>
      filterMultiChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent.Factory>
      pinDetailActivitySubcomponentFactoryProvider;

  private Provider<
          BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent
              .Factory>
      savedSearchProfilesActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent
          .Factory>
      entryMultiChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent
          .Factory>
      entrySingleChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindBugReportActivity.BugReportActivitySubcomponent.Factory>
      bugReportActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindCustomerServiceActivity
          .CustomerServiceActivitySubcomponent
          .Factory>
      customerServiceActivitySubcomponentFactoryProvider;

  private Provider<JournalApplication> seedInstanceProvider;

  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<EntryDataResultToJsonMapper> provideEntryDataResultToJsonMapperProvider;

  private Provider<MediaModelFactory> provideMediaModelFactoryProvider;

  private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

  private Provider<MediaStorage> provideMediaStorageProvider;

  private Provider<DisplayInformationProvider> provideDisplayInformationProvider;

  private Provider<PropertyMetaDataStorage> providePropertyMetaDataStorageProvider;

  private Provider<ProfilePictureNameProvider> provideProfilePictureNameProvider;

  private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

  private Provider<EntrySyncStateManager> provideEntrySyncStateManagerProvider;

  private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

  private Provider<AppVersion> provideAppVersionProvider;

  private Provider<TemplateStorage> provideTemplateStorageProvider;

  private Provider<CurrentUserProvider> provideCurrentUserProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<FilterPropertyNameProvider> provideFilterPropertyNameProvider;

  private Provider<FilterMapperUpdateHandler> provideFilterMapperUpdateHandlerProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<JournalApiCookieHandler> provideJournalApiCookieHandlerProvider;

  private Provider<PropertyEditRuleResolverProvider> providePropertyEditRuleResolverProvider;

  private Provider<HttpClientFactory> provideHttpClientFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<CurrentUserRepository> provideCurrentUserRepositoryProvider;

  private Provider<RenlevioOauthAuthenticator> provideRenlevioOauthAuthenticatorProvider;

  private Provider<HostsRepository> provideHostsRepositoryProvider;

  private Provider<RenlevioContext> provideRenlevioContextProvider;

  private Provider<AppPreferences> provideAppPreferencesProvider;

  private Provider<ContractorEntryValidator> provideContractorEntryValidatorProvider;

  private Provider<EntryStorageLegacy> provideEntryStorageLegacyProvider;

  private Provider<EntryStorage> provideEntryStorageProvider;

  private Provider<FilterStorageLegacy> provideFilterStorageLegacyProvider;

  private Provider<FilterStorage> provideFilterStorageProvider;

  private Provider<LastPlanStorage> provideLastPlanStorageProvider;

  private Provider<FilterHelper> filterHelperProvider;

  private Provider<ViewModelFactory<UserProfileViewModel>>
      provideUserProfileViewModelFactoryProvider;

  private Provider<UserSessionInformation> provideUserSessionInformationProvider;

  private Provider<DefinitionStorage> provideDefinitionsStorageProvider;

  private Provider<ReplyRuleStorage> provideReplyRuleStorageProvider;

  private Provider<HostsInformationApi> provideHostsInformationApiProvider;

  private Provider<HostsInformationHttpApi> provideHttpHostsInformationApiProvider;

  private Provider<RenlevioJournalApiProvider> provideRenlevioJournalApiProvider;

  private Provider<ConnectivityMonitor> provideConnectivityMonitorProvider;

  private Provider<UserSessionManager> provideUserSessionManagerProvider;

  private Provider<ProjectsApi> provideProjectsApiProvider;

  private Provider<ProjectStorage> provideProjectStorageProvider;

  private Provider<RenlevioJournalHttpApiProvider> provideRenlevioJournalHttpApiProvider;

  private Provider<SyncManager> provideSyncManagerProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>>
      provideDefaultHeaderViewModelFactoryProvider;

  private Provider<ViewModelFactory<InternetConnectionViewModel>>
      provideInternetConnectionViewModelFactoryProvider;

  private Provider<ViewModelFactory<BaseEntryViewModel>> provideBaseEntryViewModelFactoryProvider;

  private Provider<ViewModelFactory<BaseFilterViewModel>>
      provideBaseFilterViewModelFactoryProvider;

  private Provider<PropertyStorage> providePropertyStorageProvider;

  private Provider<PlanMarkerStorage> providePlanMarkerStorageProvider;

  private Provider<MapStorage> provideMapStorageProvider;

  private Provider<MapMarkerStorage> provideMapMarkerStorageProvider;

  private Provider<CutoutStorage> provideCutoutStorageProvider;

  private Provider<MasterplanStorage> provideMasterplanStorageProvider;

  private Provider<PlanStorage> providePlanStorageProvider;

  private Provider<PlanCutoutStorage> providePlanCutoutStorageProvider;

  private Provider<ContactStorage> provideContactStorageProvider;

  private Provider<GlobalStorage> provideGlobalStorageProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<MapTileStorage> provideMapTileStorageProvider;

  private Provider<DatabaseNamesProvider> provideDatabaseNamesProvider;

  private Provider<EntryMapMarkerStorage> provideEntryMapMarkerStorageProvider;

  private Provider<EntryPinStorage> provideEntryPinStorageProvider;

  private Provider<EntryMapStorage> provideEntryMapStorageProvider;

  private final JournalApplication seedInstance;

  private DaggerAppComponent(JournalApplication seedInstanceParam) {
    this.seedInstance = seedInstanceParam;
    initialize(seedInstanceParam);
    initialize2(seedInstanceParam);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }
}
