package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.legacy.helpers.FilterHelper;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<AppPreferences> provideAppPreferencesProvider;

  private Provider<BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent.Factory> customerServiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent.Factory> imageCaptureActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindAdminActivity.AdminActivitySubcomponent.Factory> adminActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntriesActivity.EntriesActivitySubcomponent.Factory> entriesActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryActivity.EntryActivitySubcomponent.Factory> entryActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent.Factory> entryMapActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent.Factory> photoViewActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent.Factory> entryDateActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent.Factory> filterDateActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent.Factory> entryMultiChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent.Factory> filterMultiChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent.Factory> entrySingleChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent.Factory> filterTextActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent.Factory> entryTextActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterActivity.FilterActivitySubcomponent.Factory> filterActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent.Factory> featuresActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent.Factory> privacyNoticeActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent.Factory> legalNoticeActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent.Factory> photoEditActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent.Factory> masterplanActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent.Factory> pinDetailActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent.Factory> createCutoutActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContractorEntryFilterActivity.ContractorEntryFilterActivitySubcomponent.Factory> contractorEntryFilterActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent.Factory> contractorLoginActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindBugReportActivity.BugReportActivitySubcomponent.Factory> bugReportActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContactsActivity.ContactsActivitySubcomponent.Factory> contactsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent.Factory> contactDetailsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPlanActivity.PlanActivitySubcomponent.Factory> planActivitySubcomponentFactoryProvider;

  private Provider<FilterHelper> filterHelperProvider;

  @SuppressWarnings("rawtypes")
  private void initialize(JournalApplication application) {
    this.restSyncServiceSubcomponentFactoryProvider = new Provider<BindingModule_BindRestSyncService.RestSyncServiceSubcomponent.Factory>() {
      @Override
      public BindingModule_BindRestSyncService.RestSyncServiceSubcomponent.Factory get() {
        return new RestSyncServiceSubcomponentFactory();
      }
    };
    this.syncServiceSubcomponentFactoryProvider = new Provider<BindingModule_BindSyncService.SyncServiceSubcomponent.Factory>() {
      @Override
      public BindingModule_BindSyncService.SyncServiceSubcomponent.Factory get() {
        return new SyncServiceSubcomponentFactory();
      }
    };
    this.customerServiceActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent.Factory get() {
        return new CustomerServiceActivitySubcomponentFactory();
      }
    };
    this.imageCaptureActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent.Factory get() {
        return new ImageCaptureActivitySubcomponentFactory();
      }
    };
    this.profileImageEditActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent.Factory get() {
        return new ProfileImageEditActivitySubcomponentFactory();
      }
    };
    this.qrCodeScanActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent.Factory get() {
        return new QrCodeScanActivitySubcomponentFactory();
      }
    };
    this.startActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindStartActivity.StartActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindStartActivity.StartActivitySubcomponent.Factory get() {
        return new StartActivitySubcomponentFactory();
      }
    };
    this.loginActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindLoginActivity.LoginActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindLoginActivity.LoginActivitySubcomponent.Factory get() {
        return new LoginActivitySubcomponentFactory();
      }
    };
    this.adminActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindAdminActivity.AdminActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindAdminActivity.AdminActivitySubcomponent.Factory get() {
        return new AdminActivitySubcomponentFactory();
      }
    };
    this.projectsActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent.Factory get() {
        return new ProjectsActivitySubcomponentFactory();
      }
    };
    this.projectInfoActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent.Factory get() {
        return new ProjectInfoActivitySubcomponentFactory();
      }
    };
    this.entriesActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntriesActivity.EntriesActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntriesActivity.EntriesActivitySubcomponent.Factory get() {
        return new EntriesActivitySubcomponentFactory();
      }
    };
    this.entryActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntryActivity.EntryActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntryActivity.EntryActivitySubcomponent.Factory get() {
        return new EntryActivitySubcomponentFactory();
      }
    };
    this.entryMapActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent.Factory get() {
        return new EntryMapActivitySubcomponentFactory();
      }
    };
    this.photoViewActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent.Factory get() {
        return new PhotoViewActivitySubcomponentFactory();
      }
    };
    this.entryDateActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent.Factory get() {
        return new EntryDateActivitySubcomponentFactory();
      }
    };
    this.filterDateActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent.Factory get() {
        return new FilterDateActivitySubcomponentFactory();
      }
    };
    this.entryMultiChoiceActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent.Factory get() {
        return new EntryMultiChoiceActivitySubcomponentFactory();
      }
    };
    this.filterMultiChoiceActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent.Factory get() {
        return new FilterMultiChoiceActivitySubcomponentFactory();
      }
    };
    this.entrySingleChoiceActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent.Factory get() {
        return new EntrySingleChoiceActivitySubcomponentFactory();
      }
    };
    this.uploadProgressDialogSubcomponentFactoryProvider = new Provider<BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent.Factory>() {
      @Override
      public BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent.Factory get() {
        return new UploadProgressDialogSubcomponentFactory();
      }
    };
    this.settingsActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory get() {
        return new SettingsActivitySubcomponentFactory();
      }
    };
    this.settingsFragmentSubcomponentFactoryProvider = new Provider<BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
      @Override
      public BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
        return new SettingsFragmentSubcomponentFactory();
      }
    };
    this.savedSearchProfilesActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent.Factory get() {
        return new SavedSearchProfilesActivitySubcomponentFactory();
      }
    };
    this.filterTextActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent.Factory get() {
        return new FilterTextActivitySubcomponentFactory();
      }
    };
    this.entryTextActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent.Factory get() {
        return new EntryTextActivitySubcomponentFactory();
      }
    };
    this.filterActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindFilterActivity.FilterActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindFilterActivity.FilterActivitySubcomponent.Factory get() {
        return new FilterActivitySubcomponentFactory();
      }
    };
    this.featuresActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent.Factory get() {
        return new FeaturesActivitySubcomponentFactory();
      }
    };
    this.privacyNoticeActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent.Factory get() {
        return new PrivacyNoticeActivitySubcomponentFactory();
      }
    };
    this.legalNoticeActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent.Factory get() {
        return new LegalNoticeActivitySubcomponentFactory();
      }
    };
    this.photoEditActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent.Factory get() {
        return new PhotoEditActivitySubcomponentFactory();
      }
    };
    this.masterplanActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent.Factory get() {
        return new MasterplanActivitySubcomponentFactory();
      }
    };
    this.pinDetailActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent.Factory get() {
        return new PinDetailActivitySubcomponentFactory();
      }
    };
    this.createCutoutActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent.Factory get() {
        return new CreateCutoutActivitySubcomponentFactory();
      }
    };
    this.contractorEntryFilterActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindContractorEntryFilterActivity.ContractorEntryFilterActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindContractorEntryFilterActivity.ContractorEntryFilterActivitySubcomponent.Factory get() {
        return new ContractorEntryFilterActivitySubcomponentFactory();
      }
    };
    this.contractorLoginActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent.Factory get() {
        return new ContractorLoginActivitySubcomponentFactory();
      }
    };
    this.bugReportActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindBugReportActivity.BugReportActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindBugReportActivity.BugReportActivitySubcomponent.Factory get() {
        return new BugReportActivitySubcomponentFactory();
      }
    };
    this.contactsActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindContactsActivity.ContactsActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindContactsActivity.ContactsActivitySubcomponent.Factory get() {
        return new ContactsActivitySubcomponentFactory();
      }
    };
    this.contactDetailsActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent.Factory get() {
        return new ContactDetailsActivitySubcomponentFactory();
      }
    };
    this.reportActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindReportActivity.ReportActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindReportActivity.ReportActivitySubcomponent.Factory get() {
        return new ReportActivitySubcomponentFactory();
      }
    };
    this.reportSetupActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent.Factory get() {
        return new ReportSetupActivitySubcomponentFactory();
      }
    };
    this.planActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindPlanActivity.PlanActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindPlanActivity.PlanActivitySubcomponent.Factory get() {
        return new PlanActivitySubcomponentFactory();
      }
    };
    this.seedInstanceProvider = InstanceFactory.create(application);
    this.provideAppVersionProvider = DoubleCheck.provider(AppModule_ProvideAppVersionFactory.create(seedInstanceProvider));
    this.provideFeatureToggleRepositoryProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleRepositoryFactory.create(seedInstanceProvider, provideAppVersionProvider));
    this.provideBuildInformationProvider = SingleCheck.provider(AppModule_ProvideBuildInformationFactory.create());
    this.provideRenlevioOauthAuthenticatorProvider = DoubleCheck.provider(NetworkModule_ProvideRenlevioOauthAuthenticatorFactory.create());
    this.provideHttpClientFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactoryFactory.create(provideBuildInformationProvider, provideRenlevioOauthAuthenticatorProvider));
    this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(provideHttpClientFactoryProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(provideHttpClientProvider));
    this.provideHttpHostsInformationApiProvider = DoubleCheck.provider(NetworkModule_ProvideHttpHostsInformationApiFactory.create(provideRetrofitProvider));
    this.provideHostsInformationApiProvider = DoubleCheck.provider(NetworkModule_ProvideHostsInformationApiFactory.create(provideHttpHostsInformationApiProvider));
    this.provideErrorReporterProvider = SingleCheck.provider(AppModule_ProvideErrorReporterFactory.create());
    this.provideHostsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideHostsRepositoryFactory.create(provideHostsInformationApiProvider, provideErrorReporterProvider));
    this.provideProcessDeathFlagProvider = DoubleCheck.provider(AppModule_ProvideProcessDeathFlagFactory.create());
    this.provideCurrentUserRepositoryProvider = SingleCheck.provider(AppModule_ProvideCurrentUserRepositoryFactory.create(seedInstanceProvider, provideHostsRepositoryProvider));
    this.provideRenlevioContextProvider = AppModule_ProvideRenlevioContextFactory.create(seedInstanceProvider, provideHostsRepositoryProvider);
    this.provideJournalApiCookieHandlerProvider = DoubleCheck.provider(NetworkModule_ProvideJournalApiCookieHandlerFactory.create());
    this.provideUserSessionManagerProvider = AppModule_ProvideUserSessionManagerFactory.create(seedInstanceProvider, provideCurrentUserRepositoryProvider, provideRenlevioContextProvider, provideJournalApiCookieHandlerProvider);
    this.provideUserSessionInformationProvider = AppModule_ProvideUserSessionInformationFactory.create(provideUserSessionManagerProvider);
    this.provideRenlevioJournalHttpApiProvider = DoubleCheck.provider(NetworkModule_ProvideRenlevioJournalHttpApiProviderFactory.create(provideBuildInformationProvider, provideJournalApiCookieHandlerProvider));
    this.provideContractorEntryValidatorProvider = SingleCheck.provider(NetworkModule_ProvideContractorEntryValidatorFactory.create());
    this.provideRenlevioJournalApiProvider = DoubleCheck.provider(NetworkModule_ProvideRenlevioJournalApiProviderFactory.create(provideRenlevioJournalHttpApiProvider, provideContractorEntryValidatorProvider));
    this.provideAppPreferencesProvider = SingleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(seedInstanceProvider));
    this.provideLoginServiceProvider = SingleCheck.provider(AppModule_ProvideLoginServiceFactory.create(provideRenlevioContextProvider, provideHostsRepositoryProvider, provideRenlevioJournalApiProvider, provideAppPreferencesProvider, provideUserSessionManagerProvider));
    this.provideDefaultHeaderViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideDefaultHeaderViewModelFactoryFactory.create(provideAppPreferencesProvider, provideLoginServiceProvider));
    this.provideDisplayInformationProvider = AppModule_ProvideDisplayInformationProviderFactory.create(seedInstanceProvider);
    this.provideConnectivityMonitorProvider = SingleCheck.provider(AppModule_ProvideConnectivityMonitorFactory.create(seedInstanceProvider));
    this.provideInternetConnectionViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideInternetConnectionViewModelFactoryFactory.create(provideConnectivityMonitorProvider));
    this.provideDatabaseNamesProvider = DataModule_ProvideDatabaseNamesProviderFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideCurrentUserProvider = SingleCheck.provider(NetworkModule_ProvideCurrentUserProviderFactory.create(provideRenlevioContextProvider));
    this.provideProfilePictureNameProvider = SingleCheck.provider(AppModule_ProvideProfilePictureNameProviderFactory.create(seedInstanceProvider, provideCurrentUserProvider));
    this.provideBitmapFileUtilitiesProvider = SingleCheck.provider(AppModule_ProvideBitmapFileUtilitiesFactory.create(seedInstanceProvider, provideProfilePictureNameProvider));
    this.provideUserProfileViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideUserProfileViewModelFactoryFactory.create(provideUserSessionManagerProvider, provideBitmapFileUtilitiesProvider));
    this.provideProjectStorageProvider = DataModule_ProvideProjectStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideEntryStorageLegacyProvider = DataModule_ProvideEntryStorageLegacyFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideDefinitionsStorageProvider = DataModule_ProvideDefinitionsStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideMasterplanStorageProvider = DataModule_ProvideMasterplanStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideEntryPinStorageProvider = DataModule_ProvideEntryPinStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideContactStorageProvider = DataModule_ProvideContactStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.providePropertyStorageProvider = DataModule_ProvidePropertyStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideEntryStorageProvider = DataModule_ProvideEntryStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideFilterStorageProvider = DataModule_ProvideFilterStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideGlobalStorageProvider = DataModule_ProvideGlobalStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideMediaStorageProvider = DataModule_ProvideMediaStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideEntryMapStorageProvider = DataModule_ProvideEntryMapStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideFilterStorageLegacyProvider = DataModule_ProvideFilterStorageLegacyFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideFilterMapperUpdateHandlerProvider = DoubleCheck.provider(DataModule_ProvideFilterMapperUpdateHandlerFactory.create(DataModule_ProvideCouchDatabaseFactory.create(), provideFilterStorageProvider));
    this.filterHelperProvider = AppModule_FilterHelperFactory.create(provideFilterStorageLegacyProvider, provideEntryStorageLegacyProvider, provideDefinitionsStorageProvider, provideFilterMapperUpdateHandlerProvider);
    this.provideSyncManagerProvider = AppModule_ProvideSyncManagerFactory.create(provideRenlevioContextProvider);
    this.provideTemplateStorageProvider = DataModule_ProvideTemplateStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideMapStorageProvider = DataModule_ProvideMapStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.providePlanStorageProvider = DataModule_ProvidePlanStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideEntrySyncStateManagerProvider = AppModule_ProvideEntrySyncStateManagerFactory.create(provideEntryStorageLegacyProvider, provideMediaStorageProvider, provideEntryMapStorageProvider, provideEntryPinStorageProvider);
    this.provideMediaModelFactoryProvider = SingleCheck.provider(AppModule_ProvideMediaModelFactoryFactory.create());
    this.provideTemporaryFileProvider = SingleCheck.provider(AppModule_ProvideTemporaryFileProviderFactory.create(seedInstanceProvider));
    this.provideCutoutStorageProvider = DataModule_ProvideCutoutStorageFactory.create(seedInstanceProvider, provideMediaModelFactoryProvider, provideTemporaryFileProvider, provideBitmapFileUtilitiesProvider, provideMediaStorageProvider, provideEntryStorageLegacyProvider, provideEntrySyncStateManagerProvider);
    this.provideReplyRuleStorageProvider = DataModule_ProvideReplyRuleStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.providePropertyEditRuleResolverProvider = AppModule_ProvidePropertyEditRuleResolverProviderFactory.create(provideUserSessionInformationProvider, provideReplyRuleStorageProvider);
    this.provideEntryMapMarkerStorageProvider = DataModule_ProvideEntryMapMarkerStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
  }

}
