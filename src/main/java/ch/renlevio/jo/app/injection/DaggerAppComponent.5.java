package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.bugreport.BugReportActivity;
import ch.renlevio.jo.app.bugreport.BugReportActivity_MembersInjector;
import ch.renlevio.jo.app.bugreport.BugReportFileHelper;
import ch.renlevio.jo.app.bugreport.BugReportViewModel;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.NavigationDrawerActivity_MembersInjector;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.contact.ContactRowsProvider;
import ch.renlevio.jo.app.contact.ContactsActivity;
import ch.renlevio.jo.app.contact.ContactsActivity_MembersInjector;
import ch.renlevio.jo.app.contact.ContactsViewModel;
import ch.renlevio.jo.app.contact.details.AppAvailabilityChecker;
import ch.renlevio.jo.app.contact.details.ContactDetailsActivity;
import ch.renlevio.jo.app.contact.details.ContactDetailsActivity_MembersInjector;
import ch.renlevio.jo.app.contact.details.ContactDetailsProvider;
import ch.renlevio.jo.app.contact.details.ContactDetailsViewModel;
import ch.renlevio.jo.app.contact.details.ContactValueToDisplayedValueMapper;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.contact.recent.ContactUpdater;
import ch.renlevio.jo.app.contact.search.ContactsSearchHandler;
import ch.renlevio.jo.app.contractor.login.ContractorLoginActivity;
import ch.renlevio.jo.app.contractor.login.ContractorLoginViewModel;
import ch.renlevio.jo.app.contractor.login.ContractorManualLoginManager;
import ch.renlevio.jo.app.contractor.login.EmailValidator;
import ch.renlevio.jo.app.login.UserProfileViewModel;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.data.storages.ContactStorage;
import ch.renlevio.jo.data.storages.DatabaseNamesProvider;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.PlanHandler;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.field.KeyboardHandler;
import ch.renlevio.jo.device.legacy.helpers.BackupPathsProvider;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.network.api.ItemValidator;
import ch.renlevio.jo.device.network.api.MasterplanItemValidator;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;
import ch.renlevio.jo.feature.FeatureToggle;
import ch.renlevio.jo.feature.FeatureToggleRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<JournalApplication> seedInstanceProvider;

  private Provider<DatabaseNamesProvider> provideDatabaseNamesProvider;

  private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

  private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

  private Provider<ViewModelFactory<UserProfileViewModel>> provideUserProfileViewModelFactoryProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>> provideDefaultHeaderViewModelFactoryProvider;

  private Provider<ContactStorage> provideContactStorageProvider;

  private final class ContactDetailsActivitySubcomponentImpl
      implements BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent {
    private Provider<ContactDetailsActivity> activityProvider;

    private Provider<AppAvailabilityChecker> provideAppAvailabilityCheckerProvider;

    private Provider<ContactDetailsProvider> provideContactDetailsProvider;

    private Provider<ContactValueToDisplayedValueMapper> provideContactValueToDisplayedValueMapperProvider;

    private Provider<ViewModelFactory<ContactDetailsViewModel>> provideContactsViewModelFactoryProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private ContactDetailsActivitySubcomponentImpl(ContactDetailsActivity contactDetailsActivity) {
      initialize(contactDetailsActivity);
    }

    private void initialize(final ContactDetailsActivity contactDetailsActivity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(
          AppModule_ProvideProcessDeathHandlerFactory.create(
              DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.activityProvider = InstanceFactory.create(contactDetailsActivity);
      this.provideContactValueToDisplayedValueMapperProvider = DoubleCheck.provider(
          ContactDetailsActivityModule_ProvideContactValueToDisplayedValueMapperFactory.create(
              activityProvider));
      this.provideContactDetailsProvider = DoubleCheck.provider(
          ContactDetailsActivityModule_ProvideContactDetailsProviderFactory.create(
              DaggerAppComponent.this.provideContactStorageProvider, activityProvider,
              provideContactValueToDisplayedValueMapperProvider));
      this.provideAppAvailabilityCheckerProvider = DoubleCheck.provider(
          ContactDetailsActivityModule_ProvideAppAvailabilityCheckerFactory.create(activityProvider));
      this.provideContactsViewModelFactoryProvider = DoubleCheck.provider(
          ContactDetailsActivityModule_ProvideContactsViewModelFactoryFactory.create(
              provideContactDetailsProvider, provideAppAvailabilityCheckerProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(
          AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(
          AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(
          AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider,
              DaggerAppComponent.this.provideBuildInformationProvider));
    }

    @Override
    public void inject(ContactDetailsActivity contactDetailsActivity) {
      injectContactDetailsActivity(contactDetailsActivity);
    }

    private ContactDetailsActivity injectContactDetailsActivity(ContactDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      ContactDetailsActivity_MembersInjector.injectContactDetailsViewModelFactory(instance,
          this.provideContactsViewModelFactoryProvider.get());
      ContactDetailsActivity_MembersInjector.injectEventReporter(instance,
          this.provideEventReporterProvider.get());
      return instance;
    }
  }

  private final class ContactDetailsActivitySubcomponentFactory
      implements BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent create(
        ContactDetailsActivity contactDetailsActivity) {
      Preconditions.checkNotNull(contactDetailsActivity);
      return new ContactDetailsActivitySubcomponentImpl(contactDetailsActivity);
    }
  }

  private final class ContactsActivitySubcomponentImpl
      implements BindingModule_BindContactsActivity.ContactsActivitySubcomponent {
    private Provider<ContactsActivity> activityProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactRowsProvider> provideContactRowsProvider;

    private Provider<ContactUpdater> provideContactUpdaterProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<ContactsSearchHandler> provideContactsSearchHandlerProvider;

    private Provider<ViewModelFactory<ContactsViewModel>> provideContactsViewModelFactoryProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private ContactsActivitySubcomponentImpl(ContactsActivity contactsActivity) {
      initialize(contactsActivity);
    }

    private void initialize(final ContactsActivity contactsActivity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(
          AppModule_ProvideProcessDeathHandlerFactory.create(
              DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(
          AppModule_ProvideFeatureToggleFactory.create(
              DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider = SingleCheck.provider(
          AppModule_ProvidePermissionsDelegateFactory.create(
              DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(
          AppModule_ProvideMediaIntentStringProviderFactory.create(
              DaggerAppComponent.this.seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(
          AppModule_ProvideFileContentUriProviderFactory.create(
              DaggerAppComponent.this.seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(
          AppModule_ProvideMediaIntentProviderFactory.create(provideMediaIntentStringProvider,
              provideFileContentUriProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(
          AppModule_ProvideCaptureImageFileHandlerFactory.create(
              DaggerAppComponent.this.seedInstanceProvider,
              DaggerAppComponent.this.provideTemporaryFileProvider,
              DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideContactsPreferencesProvider = SingleCheck.provider(
          AppModule_ProvideContactsPreferencesFactory.create(
              DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(
          AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(
          AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(
          AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider,
              DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideKeyboardHandlerProvider = SingleCheck.provider(
          AppModule_ProvideKeyboardHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.activityProvider = InstanceFactory.create(contactsActivity);
      this.provideContactRowsProvider = DoubleCheck.provider(
          ContactsActivityModule_ProvideContactRowsProviderFactory.create(
              DaggerAppComponent.this.provideContactStorageProvider, activityProvider));
      this.provideContactUpdaterProvider = DoubleCheck.provider(
          ContactsActivityModule_ProvideContactUpdaterFactory.create(
              DaggerAppComponent.this.provideContactStorageProvider));
      this.provideContactsSearchHandlerProvider = DoubleCheck.provider(
          ContactsActivityModule_ProvideContactsSearchHandlerFactory.create(
              DaggerAppComponent.this.provideContactStorageProvider,
              provideContactsPreferencesProvider, activityProvider));
      this.provideContactsViewModelFactoryProvider = DoubleCheck.provider(
          ContactsActivityModule_ProvideContactsViewModelFactoryFactory.create(
              provideContactRowsProvider, provideContactUpdaterProvider,
              provideContactsSearchHandlerProvider, provideContactsPreferencesProvider,
              provideEventReporterProvider));
    }

    @Override
    public void inject(ContactsActivity contactsActivity) {
      injectContactsActivity(contactsActivity);
    }

    private ContactsActivity injectContactsActivity(ContactsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance,
          this.provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance,
          DaggerAppComponent.this.provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance,
          this.providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance,
          this.provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance,
          this.provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance,
          DaggerAppComponent.this.provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance,
          this.provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance,
          DaggerAppComponent.this.provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(instance,
          this.provideEventReporterProvider.get());
      ContactsActivity_MembersInjector.injectKeyboardHandler(instance,
          this.provideKeyboardHandlerProvider.get());
      ContactsActivity_MembersInjector.injectContactsViewModelFactory(instance,
          this.provideContactsViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ContactsActivitySubcomponentFactory
      implements BindingModule_BindContactsActivity.ContactsActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindContactsActivity.ContactsActivitySubcomponent create(
        ContactsActivity contactsActivity) {
      Preconditions.checkNotNull(contactsActivity);
      return new ContactsActivitySubcomponentImpl(contactsActivity);
    }
  }

  private final class BugReportActivitySubcomponentImpl
      implements BindingModule_BindBugReportActivity.BugReportActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<BackupPathsProvider> provideBackupPathsProvider;

    private Provider<BugReportFileHelper> provideBugReportFileHelperProvider;

    private Provider<ViewModelFactory<BugReportViewModel>> provideBugReportViewModelProvider;

    private BugReportActivitySubcomponentImpl(BugReportActivity bugReportActivity) {
      initialize(bugReportActivity);
    }

    private void initialize(final BugReportActivity bugReportActivity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(
          AppModule_ProvideProcessDeathHandlerFactory.create(
              DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideBackupPathsProvider = DoubleCheck.provider(
          BugReportActivityModule_ProvideBackupPathsProviderFactory.create(
              DaggerAppComponent.this.seedInstanceProvider));
      this.provideBugReportFileHelperProvider = DoubleCheck.provider(
          BugReportActivityModule_ProvideBugReportFileHelperFactory.create(
              provideBackupPathsProvider, DaggerAppComponent.this.seedInstanceProvider));
      this.provideBugReportViewModelProvider = DoubleCheck.provider(
          BugReportActivityModule_ProvideBugReportViewModelFactory.create(
              DaggerAppComponent.this.provideDatabaseNamesProvider,
              provideBugReportFileHelperProvider,
              DaggerAppComponent.this.provideErrorReporterProvider));
    }

    @Override
    public void inject(BugReportActivity bugReportActivity) {
      injectBugReportActivity(bugReportActivity);
    }

    private BugReportActivity injectBugReportActivity(BugReportActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      BugReportActivity_MembersInjector.injectViewModelFactory(instance,
          provideBugReportViewModelProvider.get());
      return instance;
    }
  }

  private final class BugReportActivitySubcomponentFactory
      implements BindingModule_BindBugReportActivity.BugReportActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindBugReportActivity.BugReportActivitySubcomponent create(
        BugReportActivity bugReportActivity) {
      Preconditions.checkNotNull(bugReportActivity);
      return new BugReportActivitySubcomponentImpl(bugReportActivity);
    }
  }

  private final class ContractorLoginActivitySubcomponentImpl
      implements BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<MasterplanItemValidator> provideMasterplanItemValidatorProvider;

    private Provider<ItemValidator> provideItemValidatorProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<RenlevioApiProvider> provideRenlevioApiProvider;

    private Provider<PlanHandler> providePlanHandlerProvider;

    private Provider<ContractorManualLoginManager> provideContractorManualLoginManagerProvider;

    private Provider<EmailValidator> provideEmailValidatorProvider;

    private Provider<ViewModelFactory<ContractorLoginViewModel>> provideContractorLoginViewModelFactoryProvider;

    private ContractorLoginActivitySubcomponentImpl(ContractorLoginActivity contractorLoginActivity) {
      initialize(contractorLoginActivity);
    }
  }
}
