package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditor;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoader;
import ch.renlevio.jo.app.profile.ProfileImageEditActivity;
import ch.renlevio.jo.app.profile.ProfileImageViewModel;
import ch.renlevio.jo.app.qrcode.QrCodeScanActivity;
import ch.renlevio.jo.app.qrcode.QrCodeScanActivity_MembersInjector;
import ch.renlevio.jo.app.start.LoginEvent;
import ch.renlevio.jo.app.start.RenlevioUriParser;
import ch.renlevio.jo.app.start.StartActivity;
import ch.renlevio.jo.app.start.StartActivity_MembersInjector;
import ch.renlevio.jo.app.start.StartIntentsProvider;
import ch.renlevio.jo.app.start.StartViewModel;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.ConnectivityMonitor;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.camera.CameraUtilities;
import ch.renlevio.jo.device.camera.WindowInformation;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.PlanHandler;
import ch.renlevio.jo.device.common.session.LastInitialDownloadRepository;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.common.session.UserSessionManager;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.legacy.host.HostsRepository;
import ch.renlevio.jo.device.network.api.ItemValidator;
import ch.renlevio.jo.device.network.api.MasterplanItemValidator;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.network.api.validation.ContactValidator;
import ch.renlevio.jo.device.network.api.validation.PropertyMetaDataValidator;
import ch.renlevio.jo.device.profile.ProfileImageSaver;
import ch.renlevio.jo.device.profile.ProfilePictureNameProvider;
import ch.renlevio.jo.device.qrcode.QrCodeScanCamera;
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
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<JournalApplication> seedInstanceProvider;

  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<ConnectivityMonitor> provideConnectivityMonitorProvider;

  private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<RenlevioJournalApiProvider> provideRenlevioJournalApiProvider;

  private Provider<UserSessionInformation> provideUserSessionInformationProvider;

  private Provider<AppPreferences> provideAppPreferencesProvider;

  private Provider<HostsRepository> provideHostsRepositoryProvider;

  private Provider<RenlevioContext> provideRenlevioContextProvider;

  private Provider<ProfilePictureNameProvider> provideProfilePictureNameProvider;

  private Provider<CurrentUserProvider> provideCurrentUserProvider;

  private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>>
      provideDefaultHeaderViewModelFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<UserSessionManager> provideUserSessionManagerProvider;

  private final class StartActivitySubcomponentImpl
      implements BindingModule_BindStartActivity.StartActivitySubcomponent {
    private Provider<StartActivity> arg0Provider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<StartIntentsProvider> provideStartIntentsProvider;

    private Provider<SimpleEventsStream<LoginEvent>> provideLoginEventsStreamProvider;

    private Provider<LoginSynchronizerListener> provideLoginSynchronizerListenerProvider;

    private Provider<BackgroundSyncInProgressGuard> provideBackgroundSyncInProgressGuardProvider;

    private Provider<MasterplanItemValidator> provideMasterplanItemValidatorProvider;

    private Provider<ItemValidator> provideItemValidatorProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<PlanHandler> providePlanHandlerProvider;

    private Provider<RenlevioApiProvider> provideRenlevioApiProvider;

    private Provider<MobileApiProvider> provideMobileApiProvider;

    private Provider<DefinitionAndUploadSynchronizerFactory>
        provideDefinitionAndUploadSynchronizerFactoryProvider;

    private Provider<SettingsPreferencesStorageFactory> provideSettingsPreferencesStorageFactoryProvider;

    private Provider<LastInitialDownloadRepository> provideLastInitialDownloadRepositoryProvider;

    private Provider<ConnectivityMonitor> provideConnectivityMonitorProvider;

    private Provider<LoginManager> provideLoginManagerProvider;

    private Provider<IntentVerifier> provideIntentVerifierProvider;

    private Provider<UrlVerifier> provideUrlVerifierProvider;

    private Provider<RenlevioAlertParametersProvider> provideRenlevioAlertParametersProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<UserLoginEventFactory> provideUserLoginEventFactoryProvider;

    private Provider<EntryDownloaderFactory> provideEntryDownloaderFactoryProvider;

    private Provider<ContactValidator> provideContactValidatorProvider;

    private Provider<PropertyMetaDataValidator> providePropertyMetaDataValidatorProvider;

    private Provider<ContractorLoginManager> provideContractorLoginManagerProvider;

    private Provider<ViewModelFactory<StartViewModel>> provideStartViewModelFactoryProvider;

    private Provider<RenlevioUriParser> provideRenlevioUriParserProvider;

    private StartActivitySubcomponentImpl(StartActivity activity) {
      initialize(activity);
    }

    private void initialize(final StartActivity activityParam) {
      this.arg0Provider = InstanceFactory.create(activityParam);
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(provideFeatureToggleRepositoryProvider));
      this.provideStartIntentsProvider = DoubleCheck.provider(StartActivityModule_ProvideStartIntentsProviderFactory.create());
      this.provideLoginEventsStreamProvider = DoubleCheck.provider(StartActivityModule_ProvideLoginEventsStreamFactory.create());
      this.provideLoginSynchronizerListenerProvider = DoubleCheck.provider(StartActivityModule_ProvideLoginSynchronizerListenerFactory.create(seedInstanceProvider, provideLoginEventsStreamProvider));
      this.provideBackgroundSyncInProgressGuardProvider = DoubleCheck.provider(StartActivityModule_ProvideBackgroundSyncInProgressGuardFactory.create());
      this.provideMasterplanItemValidatorProvider = SingleCheck.provider(NetworkModule_ProvideMasterplanItemValidatorFactory.create());
      this.provideItemValidatorProvider = SingleCheck.provider(NetworkModule_ProvideItemValidatorFactory.create());
      this.provideFilePathProvider = SingleCheck.provider(AppModule_ProvideFilePathProviderFactory.create(seedInstanceProvider, provideUserSessionInformationProvider));
      this.providePdfHandlerProvider = SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
      this.providePlanHandlerProvider = SingleCheck.provider(AppModule_ProvidePlanHandlerFactory.create(provideFilePathProvider));
      this.provideRenlevioApiProvider = SingleCheck.provider(NetworkModule_ProvideRenlevioApiProviderFactory.create(provideRetrofitProvider, provideMasterplanItemValidatorProvider, provideItemValidatorProvider, providePdfHandlerProvider, providePlanHandlerProvider));
      this.providePropertyMetaDataValidatorProvider = SingleCheck.provider(NetworkModule_ProvidePropertyMetaDataValidatorFactory.create());
      this.provideContactValidatorProvider = SingleCheck.provider(NetworkModule_ProvideContactValidatorFactory.create());
      this.provideMobileApiProvider = SingleCheck.provider(NetworkModule_ProvideMobileApiProviderFactory.create(provideRetrofitProvider, provideUserSessionManagerProvider, providePropertyMetaDataValidatorProvider, provideContactValidatorProvider));
      this.provideDefinitionAndUploadSynchronizerFactoryProvider = DoubleCheck.provider(StartActivityModule_ProvideDefinitionAndUploadSynchronizerFactoryFactory.create(provideFeatureToggleProvider, provideRenlevioApiProvider, provideRenlevioJournalApiProvider, provideMobileApiProvider, provideRenlevioContextProvider, seedInstanceProvider));
      this.provideSettingsPreferencesStorageFactoryProvider = DoubleCheck.provider(StartActivityModule_ProvideSettingsPreferencesStorageFactoryFactory.create(arg0Provider));
      this.provideLastInitialDownloadRepositoryProvider = DoubleCheck.provider(StartActivityModule_ProvideLastInitialDownloadRepositoryFactory.create(seedInstanceProvider, provideSettingsPreferencesStorageFactoryProvider));
      this.provideConnectivityMonitorProvider = SingleCheck.provider(AppModule_ProvideConnectivityMonitorFactory.create(seedInstanceProvider));
      this.provideLoginManagerProvider = DoubleCheck.provider(StartActivityModule_ProvideLoginManagerFactory.create(seedInstanceProvider, provideRenlevioContextProvider, provideLoginEventsStreamProvider, provideAppPreferencesProvider, provideLoginSynchronizerListenerProvider, provideBackgroundSyncInProgressGuardProvider, provideDefinitionAndUploadSynchronizerFactoryProvider, provideLastInitialDownloadRepositoryProvider, provideConnectivityMonitorProvider));
      this.provideIntentVerifierProvider = DoubleCheck.provider(StartActivityModule_ProvideIntentVerifierFactory.create(seedInstanceProvider));
      this.provideUrlVerifierProvider = DoubleCheck.provider(StartActivityModule_ProvideUrlVerifierFactory.create(provideStartIntentsProvider, provideIntentVerifierProvider));
      this.provideRenlevioAlertParametersProvider = DoubleCheck.provider(StartActivityModule_ProvideRenlevioAlertParametersProviderFactory.create(seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider, provideBuildInformationProvider));
      this.provideUserLoginEventFactoryProvider = DoubleCheck.provider(StartActivityModule_ProvideUserLoginEventFactoryFactory.create(provideRenlevioContextProvider, provideSettingsPreferencesStorageFactoryProvider));
      this.provideEntryDownloaderFactoryProvider = DoubleCheck.provider(StartActivityModule_ProvideEntryDownloaderFactoryFactory.create(provideRenlevioContextProvider, provideRenlevioApiProvider, provideRenlevioJournalApiProvider, seedInstanceProvider));
      this.provideContractorLoginManagerProvider = DoubleCheck.provider(StartActivityModule_ProvideContractorLoginManagerFactory.create(provideRenlevioJournalApiProvider, provideHostsRepositoryProvider, provideUserSessionManagerProvider, provideLoginEventsStreamProvider, provideDefinitionAndUploadSynchronizerFactoryProvider, provideEntryDownloaderFactoryProvider, provideLoginSynchronizerListenerProvider, provideBackgroundSyncInProgressGuardProvider, provideLastInitialDownloadRepositoryProvider, provideConnectivityMonitorProvider));
      this.provideStartViewModelFactoryProvider = DoubleCheck.provider(StartActivityModule_ProvideStartViewModelFactoryFactory.create(provideLoginManagerProvider, provideAppPreferencesProvider, provideUrlVerifierProvider, provideRenlevioAlertParametersProvider, provideErrorReporterProvider, provideEventReporterProvider, provideUserLoginEventFactoryProvider, provideContractorLoginManagerProvider, provideProcessDeathFlagProvider));
      this.provideRenlevioUriParserProvider = DoubleCheck.provider(StartActivityModule_ProvideRenlevioUriParserFactory.create());
    }

    @Override
    public void inject(StartActivity activity) {
      injectStartActivity(activity);
    }

    private StartActivity injectStartActivity(StartActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      StartActivity_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      StartActivity_MembersInjector.injectStartIntentsProvider(instance, provideStartIntentsProvider.get());
      StartActivity_MembersInjector.injectStartViewModelFactory(instance, provideStartViewModelFactoryProvider.get());
      StartActivity_MembersInjector.injectRenlevioUriParser(instance, provideRenlevioUriParserProvider.get());
      return instance;
    }
  }

  private final class StartActivitySubcomponentFactory
      implements BindingModule_BindStartActivity.StartActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindStartActivity.StartActivitySubcomponent create(StartActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StartActivitySubcomponentImpl(activity);
    }
  }

  private final class QrCodeScanActivitySubcomponentImpl
      implements BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent {
    private Provider<QrCodeScanActivity> arg0Provider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<QrCodeScanCamera> provideQrCodeScanCameraProvider;

    private Provider<WindowInformation> provideWindowInformationProvider;

    private Provider<CameraUtilities> provideCameraUtilitiesProvider;

    private QrCodeScanActivitySubcomponentImpl(QrCodeScanActivity activity) {

      initialize(activity);

    }

    private void initialize(final QrCodeScanActivity activity) {
      this.arg0Provider = InstanceFactory.create(activity);
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideWindowInformationProvider = DoubleCheck.provider(QrCodeScanActivityModule_ProvideWindowInformationFactory.create(arg0Provider));
      this.provideCameraUtilitiesProvider = DoubleCheck.provider(QrCodeScanActivityModule_ProvideCameraUtilitiesFactory.create(provideWindowInformationProvider));
      this.provideQrCodeScanCameraProvider = DoubleCheck.provider(QrCodeScanActivityModule_ProvideQrCodeScanCameraFactory.create(provideCameraUtilitiesProvider, provideErrorReporterProvider, arg0Provider));
    }

    @Override
    public void inject(QrCodeScanActivity activity) {
      injectQrCodeScanActivity(activity);
    }

    private QrCodeScanActivity injectQrCodeScanActivity(QrCodeScanActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      QrCodeScanActivity_MembersInjector.injectQrCodeScanCamera(instance, provideQrCodeScanCameraProvider.get());
      QrCodeScanActivity_MembersInjector.injectErrorReporter(instance, provideErrorReporterProvider.get());
      return instance;
    }
  }

  private final class QrCodeScanActivitySubcomponentFactory
      implements BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent create(QrCodeScanActivity activity) {
      Preconditions.checkNotNull(activity);
      return new QrCodeScanActivitySubcomponentImpl(activity);
    }
  }

  private final class ProfileImageEditActivitySubcomponentImpl
      implements BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent {
    private Provider<ProfileImageEditActivity> arg0Provider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<CurrentUserProvider> provideCurrentUserProvider;

    private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

    private Provider<ProfilePictureNameProvider> provideProfilePictureNameProvider;

    private Provider<ProfileImageSaver> provideProfileImageSaverProvider;

    private Provider<BitmapEditor> provideBitmapEditorProvider;

    private Provider<PhotoEditImageLoader> providePhotoEditImageLoaderProvider;

    private Provider<ViewModelFactory<ProfileImageViewModel>>
        provideProfileImageViewModelFactoryProvider;

    private ProfileImageEditActivitySubcomponentImpl(ProfileImageEditActivity activity) {

      initialize(activity);

    }
  }
}
