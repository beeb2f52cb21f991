package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.NavigationDrawerActivity_MembersInjector;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.filter.FilterActivity;
import ch.renlevio.jo.app.filter.FilterViewModel;
import ch.renlevio.jo.app.filter.UseIndeterminateProgressBarFlag;
import ch.renlevio.jo.app.legal.LegalNoticeActivity;
import ch.renlevio.jo.app.legal.LegalNoticeActivity_MembersInjector;
import ch.renlevio.jo.app.legal.PdfDocumentDisplayHelper;
import ch.renlevio.jo.app.legal.PdfFileUriProvider;
import ch.renlevio.jo.app.legal.PrivacyNoticeActivity;
import ch.renlevio.jo.app.legal.PrivacyNoticeActivity_MembersInjector;
import ch.renlevio.jo.app.login.UserProfileViewModel;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider;
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;
import ch.renlevio.jo.feature.FeatureToggle;
import ch.renlevio.jo.feature.FeatureToggleRepository;
import ch.renlevio.jo.feature.FeaturesActivity;
import ch.renlevio.jo.feature.FeaturesActivity_MembersInjector;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;
  private Provider<BuildInformation> provideBuildInformationProvider;
  private Provider<ViewModelFactory<DefaultHeaderViewModel>> provideDefaultHeaderViewModelFactoryProvider;
  private Provider<DefinitionStorage> provideDefinitionsStorageProvider;
  private Provider<EntryStorageLegacy> provideEntryStorageLegacyProvider;
  private Provider<ErrorReporter> provideErrorReporterProvider;
  private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;
  private Provider<FilterMapperUpdateHandler> provideFilterMapperUpdateHandlerProvider;
  private Provider<FilterPropertyNameProvider> provideFilterPropertyNameProvider;
  private Provider<FilterStorageLegacy> provideFilterStorageLegacyProvider;
  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;
  private Provider<ProjectStorage> provideProjectStorageProvider;
  private Provider<PropertyStorage> providePropertyStorageProvider;
  private Provider<TemporaryFileProvider> provideTemporaryFileProvider;
  private Provider<ViewModelFactory<UserProfileViewModel>> provideUserProfileViewModelFactoryProvider;
  private Provider<JournalApplication> seedInstanceProvider;

  private final class LegalNoticeActivitySubcomponentFactory implements BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent.Factory {
      @Override
      public BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent create(LegalNoticeActivity activity) {
        Preconditions.checkNotNull(activity);
        return new LegalNoticeActivitySubcomponentImpl(activity);
      }
    }

private final class LegalNoticeActivitySubcomponentImpl implements BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<LegalNoticeActivity> activityProvider;

    private Provider<PdfFileUriProvider> providePdfFileUriProvider;

    private Provider<PdfDocumentDisplayHelper> providePdfDocumentDisplayHelperProvider;

    private LegalNoticeActivitySubcomponentImpl(LegalNoticeActivity activity) {
        initialize(activity);
    }

    private void initialize(final LegalNoticeActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(this.provideMediaIntentStringProvider, this.provideFileContentUriProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideTemporaryFileProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideContactsPreferencesProvider = SingleCheck.provider(AppModule_ProvideContactsPreferencesFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(this.provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(this.provideFirebaseWrapperProvider, DaggerAppComponent.this.provideBuildInformationProvider));
      this.activityProvider = InstanceFactory.create(activity);
      this.providePdfFileUriProvider = DoubleCheck.provider(LegalNoticeActivityModule_ProvidePdfFileUriProviderFactory.create(activityProvider));
      this.providePdfDocumentDisplayHelperProvider = DoubleCheck.provider(LegalNoticeActivityModule_ProvidePdfDocumentDisplayHelperFactory.create(activityProvider, providePdfFileUriProvider));
    }

    @Override
    public void inject(LegalNoticeActivity activity) {
      injectLegalNoticeActivity(activity);
    }

    private LegalNoticeActivity injectLegalNoticeActivity(LegalNoticeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance, this.provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance, DaggerAppComponent.this.provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance, this.providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance, this.provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance, this.provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance, DaggerAppComponent.this.provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance, this.provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance, DaggerAppComponent.this.provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(instance, this.provideEventReporterProvider.get());
      LegalNoticeActivity_MembersInjector.injectPdfDocumentDisplayHelper(instance, this.providePdfDocumentDisplayHelperProvider.get());
      return instance;
    }
  }

  private final class PrivacyNoticeActivitySubcomponentFactory implements BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent.Factory {
      @Override
      public BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent create(PrivacyNoticeActivity activity) {
        Preconditions.checkNotNull(activity);
        return new PrivacyNoticeActivitySubcomponentImpl(activity);
      }
    }

private final class PrivacyNoticeActivitySubcomponentImpl implements BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<PrivacyNoticeActivity> activityProvider;

    private Provider<PdfFileUriProvider> providePdfFileUriProvider;

    private Provider<PdfDocumentDisplayHelper> providePdfDocumentDisplayHelperProvider;

    private PrivacyNoticeActivitySubcomponentImpl(PrivacyNoticeActivity activity) {
        initialize(activity);
    }

    private void initialize(final PrivacyNoticeActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(this.provideMediaIntentStringProvider, this.provideFileContentUriProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideTemporaryFileProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideContactsPreferencesProvider = SingleCheck.provider(AppModule_ProvideContactsPreferencesFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(this.provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(this.provideFirebaseWrapperProvider, DaggerAppComponent.this.provideBuildInformationProvider));
      this.activityProvider = InstanceFactory.create(activity);
      this.providePdfFileUriProvider = DoubleCheck.provider(PrivacyNoticeActivityModule_ProvidePdfFileUriProviderFactory.create(activityProvider));
      this.providePdfDocumentDisplayHelperProvider = DoubleCheck.provider(PrivacyNoticeActivityModule_ProvidePdfDocumentDisplayHelperFactory.create(activityProvider, providePdfFileUriProvider));
    }

    @Override
    public void inject(PrivacyNoticeActivity activity) {
      injectPrivacyNoticeActivity(activity);
    }

    private PrivacyNoticeActivity injectPrivacyNoticeActivity(PrivacyNoticeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance, this.provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance, DaggerAppComponent.this.provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance, this.providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance, this.provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance, this.provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance, DaggerAppComponent.this.provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance, this.provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance, DaggerAppComponent.this.provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(instance, this.provideEventReporterProvider.get());
      PrivacyNoticeActivity_MembersInjector.injectPdfDocumentDisplayHelper(instance, this.providePdfDocumentDisplayHelperProvider.get());
      return instance;
    }
  }

  private final class FeaturesActivitySubcomponentFactory implements BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent.Factory {
      @Override
      public BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent create(FeaturesActivity activity) {
        Preconditions.checkNotNull(activity);
        return new FeaturesActivitySubcomponentImpl(activity);
      }
    }

private final class FeaturesActivitySubcomponentImpl implements BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private FeaturesActivitySubcomponentImpl(FeaturesActivity activity) {
        initialize(activity);
    }

    private void initialize(final FeaturesActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
    }

    @Override
    public void inject(FeaturesActivity activity) {
      injectFeaturesActivity(activity);
    }

    private FeaturesActivity injectFeaturesActivity(FeaturesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      FeaturesActivity_MembersInjector.injectFeatureToggleRepository(instance, DaggerAppComponent.this.provideFeatureToggleRepositoryProvider.get());
      return instance;
    }
  }

private final class FilterActivitySubcomponentImpl implements BindingModule_BindFilterActivity.FilterActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<ViewModelFactory<FilterViewModel>> provideFilterViewModelFactoryProvider;

    private Provider<UseIndeterminateProgressBarFlag> provideUseIndeterminateProgressFlagProvider;

    private FilterActivitySubcomponentImpl(FilterActivity activity) {
        initialize(activity);
    }

    private void initialize(final FilterActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideFilterViewModelFactoryProvider = DoubleCheck.provider(FilterActivityModule_ProvideFilterViewModelFactoryFactory.create(DaggerAppComponent.this.provideProjectStorageProvider, DaggerAppComponent.this.provideDefinitionsStorageProvider, DaggerAppComponent.this.provideEntryStorageLegacyProvider, DaggerAppComponent.this.provideFilterStorageLegacyProvider, DaggerAppComponent.this.providePropertyStorageProvider, DaggerAppComponent.this.provideFilterPropertyNameProvider, DaggerAppComponent.this.provideFilterMapperUpdateHandlerProvider));
      this.provideUseIndeterminateProgressFlagProvider = DoubleCheck.provider(FilterActivityModule_ProvideUseIndeterminateProgressFlagFactory.create());
    }

    @Override
    public void inject(FilterActivity activity) {
      injectFilterActivity(activity);
    }
  }
}
