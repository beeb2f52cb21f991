package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.admin.AdminActivity;
import ch.renlevio.jo.app.admin.AdminActivity_MembersInjector;
import ch.renlevio.jo.app.admin.AdminViewModel;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.InternetConnectionViewModel;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.login.DeveloperModeViewModel;
import ch.renlevio.jo.app.login.LoginActivity;
import ch.renlevio.jo.app.login.LoginActivity_MembersInjector;
import ch.renlevio.jo.app.login.LoginViewModel;
import ch.renlevio.jo.app.projects.ProjectsActivity;
import ch.renlevio.jo.app.start.LoginEvent;
import ch.renlevio.jo.app.start.RenlevioUriParser;
import ch.renlevio.jo.app.start.StartActivity;
import ch.renlevio.jo.app.start.StartIntentsProvider;
import ch.renlevio.jo.app.start.StartViewModel;
import ch.renlevio.jo.data.storages.DatabaseNamesProvider;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.ConnectivityMonitor;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.admin.EmailIntentFactory;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.PlanHandler;
import ch.renlevio.jo.device.common.session.CurrentUserRepository;
import ch.renlevio.jo.device.common.session.LastInitialDownloadRepository;
import ch.renlevio.jo.device.legacy.helpers.BackupFilesHelper;
import ch.renlevio.jo.device.legacy.helpers.BackupPathsProvider;
import ch.renlevio.jo.device.legacy.helpers.DatabaseResetHelper;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.legacy.host.HostsRepository;
import ch.renlevio.jo.device.login.LoginService;
import ch.renlevio.jo.device.login.VersionNameProvider;
import ch.renlevio.jo.device.network.api.ItemValidator;
import ch.renlevio.jo.device.network.api.MasterplanItemValidator;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.validation.ContactValidator;
import ch.renlevio.jo.device.network.api.validation.PropertyMetaDataValidator;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;
import ch.renlevio.jo.device.reporting.UserLoginEventFactory;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory;
import ch.renlevio.jo.device.start.BackgroundSyncInProgressGuard;
import ch.renlevio.jo.device.start.ContractorLoginManager;
import ch.renlevio.jo.device.start.DefinitionAndUploadSynchronizerFactory;
import ch.renlevio.jo.device.start.EntryDownloaderFactory;
import ch.renlevio.jo.device.start.IntentVerifier;
import ch.renlevio.jo.device.start.LoginManager;
import ch.renlevio.jo.device.start.LoginSynchronizerListener;
import ch.renlevio.jo.device.start.RenlevioAlertParametersProvider;
import ch.renlevio.jo.device.start.SimpleEventsStream;
import ch.renlevio.jo.device.start.UrlVerifier;
import ch.renlevio.jo.feature.FeatureToggle;
import ch.renlevio.jo.feature.FeatureToggleRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<HostsRepository> provideHostsRepositoryProvider;

  private Provider<DatabaseNamesProvider> provideDatabaseNamesProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

  private Provider<ConnectivityMonitor> provideConnectivityMonitorProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<AppPreferences> provideAppPreferencesProvider;

  private Provider<CurrentUserRepository> provideCurrentUserRepositoryProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>>
      provideDefaultHeaderViewModelFactoryProvider;

  private Provider<ViewModelFactory<InternetConnectionViewModel>>
      provideInternetConnectionViewModelFactoryProvider;

  private Provider<JournalApplication> seedInstanceProvider;

  private final class ProjectsActivitySubcomponentFactory
      implements BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent create(
        ProjectsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProjectsActivitySubcomponentImpl(activity);
    }
  }

  private final class AdminActivitySubcomponentImpl
      implements BindingModule_BindAdminActivity.AdminActivitySubcomponent {

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<BackupPathsProvider> provideBackupPathsProvider;

    private Provider<BackupFilesHelper> provideBackupFilesHelperProvider;

    private Provider<DatabaseResetHelper> provideDatabaseResetHelperProvider;

    private Provider<ViewModelFactory<AdminViewModel>> provideAdminViewModelProvider;

    private Provider<EmailIntentFactory> provideEmailIntentFactoryProvider;

    private AdminActivitySubcomponentImpl(AdminActivity activity) {

      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(AdminActivity activity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideBackupPathsProvider =
          DoubleCheck.provider(
              AdminActivityModule_ProvideBackupPathsProviderFactory.create(seedInstanceProvider));
      this.provideBackupFilesHelperProvider =
          DoubleCheck.provider(
              AdminActivityModule_ProvideBackupFilesHelperFactory.create(
                  provideHostsRepositoryProvider, provideBackupPathsProvider));
      this.provideDatabaseResetHelperProvider =
          SingleCheck.provider(
              DataModule_ProvideDatabaseResetHelperFactory.create(
                  seedInstanceProvider, provideHostsRepositoryProvider));
      this.provideAdminViewModelProvider =
          DoubleCheck.provider(
              AdminActivityModule_ProvideAdminViewModelFactory.create(
                  provideDatabaseNamesProvider,
                  provideBackupFilesHelperProvider,
                  provideDatabaseResetHelperProvider,
                  provideErrorReporterProvider));
      this.provideEmailIntentFactoryProvider =
          DoubleCheck.provider(AdminActivityModule_ProvideEmailIntentFactoryFactory.create());
    }

    @Override
    public void inject(AdminActivity activity) {
      injectAdminActivity(activity);
    }

    private AdminActivity injectAdminActivity(AdminActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(
          instance, provideDefaultHeaderViewModelFactoryProvider.get());
      AdminActivity_MembersInjector.injectViewModelFactory(
          instance, provideAdminViewModelProvider.get());
      AdminActivity_MembersInjector.injectEmailIntentFactory(
          instance, provideEmailIntentFactoryProvider.get());
      return instance;
    }
  }

  private final class AdminActivitySubcomponentFactory
      implements BindingModule_BindAdminActivity.AdminActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindAdminActivity.AdminActivitySubcomponent create(
        AdminActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AdminActivitySubcomponentImpl(activity);
    }
  }

  private final class LoginActivitySubcomponentImpl
      implements BindingModule_BindLoginActivity.LoginActivitySubcomponent {

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<ConnectivityMonitor> provideConnectivityMonitorProvider;

    private Provider<VersionNameProvider> provideVersionNameProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<ViewModelFactory<LoginViewModel>> provideLoginViewModelFactoryProvider;

    private Provider<ViewModelFactory<DeveloperModeViewModel>>
        provideDeveloperModeViewModelFactoryProvider;

    private LoginActivitySubcomponentImpl(LoginActivity activity) {

      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(LoginActivity activity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideConnectivityMonitorProvider =
          SingleCheck.provider(
              AppModule_ProvideConnectivityMonitorFactory.create(seedInstanceProvider));
      this.provideVersionNameProvider =
          DoubleCheck.provider(LoginActivityModule_ProvideVersionNameProviderFactory.create());
      this.provideFeatureToggleProvider =
          SingleCheck.provider(
              AppModule_ProvideFeatureToggleFactory.create(provideFeatureToggleRepositoryProvider));
      this.provideLoginViewModelFactoryProvider =
          DoubleCheck.provider(
              LoginActivityModule_ProvideLoginViewModelFactoryFactory.create(
                  provideLoginServiceProvider,
                  provideConnectivityMonitorProvider,
                  provideAppPreferencesProvider,
                  provideVersionNameProvider,
                  provideCurrentUserRepositoryProvider,
                  provideFeatureToggleProvider));
      this.provideDeveloperModeViewModelFactoryProvider =
          DoubleCheck.provider(
              LoginActivityModule_ProvideDeveloperModeViewModelFactoryFactory.create());
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(
          instance, provideDefaultHeaderViewModelFactoryProvider.get());
      LoginActivity_MembersInjector.injectBuildInformation(
          instance, provideBuildInformationProvider.get());
      LoginActivity_MembersInjector.injectLoginViewModelFactory(
          instance, provideLoginViewModelFactoryProvider.get());
      LoginActivity_MembersInjector.injectDeveloperModeViewModelFactory(
          instance, provideDeveloperModeViewModelFactoryProvider.get());
      LoginActivity_MembersInjector.injectInternetConnectionViewModelFactory(
          instance, provideInternetConnectionViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class LoginActivitySubcomponentFactory
      implements BindingModule_BindLoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindLoginActivity.LoginActivitySubcomponent create(
        LoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }
  }

  private final class StartActivitySubcomponentImpl
      implements BindingModule_BindStartActivity.StartActivitySubcomponent {

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<SettingsPreferencesStorageFactory>
        provideSettingsPreferencesStorageFactoryProvider;

    private Provider<LoginManager> provideLoginManagerProvider;

    private Provider<PlanHandler> providePlanHandlerProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<StartActivity> arg0Provider;

    private Provider<ViewModelFactory<StartViewModel>> provideStartViewModelFactoryProvider;

    private Provider<DefinitionAndUploadSynchronizerFactory>
        provideDefinitionAndUploadSynchronizerFactoryProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<LastInitialDownloadRepository> provideLastInitialDownloadRepositoryProvider;

    private Provider<RenlevioAlertParametersProvider> provideRenlevioAlertParametersProvider;

    private Provider<StartIntentsProvider> provideStartIntentsProvider;

    private Provider<UserLoginEventFactory> provideUserLoginEventFactoryProvider;

    private Provider<EntryDownloaderFactory> provideEntryDownloaderFactoryProvider;

    private Provider<LoginSynchronizerListener> provideLoginSynchronizerListenerProvider;

    private Provider<ContractorLoginManager> provideContractorLoginManagerProvider;

    private Provider<SimpleEventsStream<LoginEvent>> provideLoginEventsStreamProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<ConnectivityMonitor> provideConnectivityMonitorProvider;

    private Provider<BackgroundSyncInProgressGuard> provideBackgroundSyncInProgressGuardProvider;

    private Provider<RenlevioUriParser> provideRenlevioUriParserProvider;

    private Provider<RenlevioApiProvider> provideRenlevioApiProvider;

    private Provider<MobileApiProvider> provideMobileApiProvider;

    private Provider<PropertyMetaDataValidator> providePropertyMetaDataValidatorProvider;

    private Provider<ContactValidator> provideContactValidatorProvider;

    private Provider<ItemValidator> provideItemValidatorProvider;

    private Provider<MasterplanItemValidator> provideMasterplanItemValidatorProvider;

    private Provider<IntentVerifier> provideIntentVerifierProvider;

    private Provider<UrlVerifier> provideUrlVerifierProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private StartActivitySubcomponentImpl(StartActivity activity) {

      initialize(activity);
    }

  }
}
