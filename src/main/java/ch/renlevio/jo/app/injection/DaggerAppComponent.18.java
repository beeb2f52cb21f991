package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.NavigationDrawerActivity_MembersInjector;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.contact.ContactRowsProvider;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.contact.recent.ContactUpdater;
import ch.renlevio.jo.app.entries.EntriesActivity;
import ch.renlevio.jo.app.login.UserProfileViewModel;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.app.projectinfo.DefinitionsViewModelDelegate;
import ch.renlevio.jo.app.projectinfo.DefinitionsViewState;
import ch.renlevio.jo.app.projectinfo.FileSizeFormatter;
import ch.renlevio.jo.app.projectinfo.MasterplansListItemStorage;
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity;
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity_MembersInjector;
import ch.renlevio.jo.app.projectinfo.ProjectInfoViewModel;
import ch.renlevio.jo.app.projects.ProjectsActivity;
import ch.renlevio.jo.app.projects.ProjectsActivity_MembersInjector;
import ch.renlevio.jo.app.projects.ProjectsNavigationViewModel;
import ch.renlevio.jo.app.projects.ProjectsViewModel;
import ch.renlevio.jo.data.storages.ContactStorage;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.profile.ProfilePictureNameProvider;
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

/** Creates Dagger provide logic for all of our dependencies */
@SuppressWarnings({"WeakerAccess", "unchecked", "unused", "FieldCanBeLocal"})
public final class DaggerAppComponent implements AppComponent {
  private Provider<JournalApplication> seedInstanceProvider;

  private Provider<ContactStorage> provideContactStorageProvider;

  private Provider<ProjectStorage> provideProjectStorageProvider;

  private Provider<DefinitionStorage> provideDefinitionsStorageProvider;

  private Provider<EntryStorageLegacy> provideEntryStorageLegacyProvider;

  private Provider<MasterplanStorage> provideMasterplanStorageProvider;

  private Provider<EntryPinStorage> provideEntryPinStorageProvider;

  private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<RenlevioContext> provideRenlevioContextProvider;

  private Provider<CurrentUserProvider> provideCurrentUserProvider;

  private Provider<ProfilePictureNameProvider> provideProfilePictureNameProvider;

  private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

  private Provider<ViewModelFactory<UserProfileViewModel>> provideUserProfileViewModelFactoryProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>> provideDefaultHeaderViewModelFactoryProvider;

  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<UserSessionInformation> provideUserSessionInformationProvider;

  private final class EntriesActivitySubcomponentFactory implements BindingModule_BindEntriesActivity.EntriesActivitySubcomponent.Factory  {
    @Override
    public BindingModule_BindEntriesActivity.EntriesActivitySubcomponent create(EntriesActivity activity)  {
      Preconditions.checkNotNull(activity);
      return new EntriesActivitySubcomponentImpl(activity);
    }
  }

  private final class ProjectsActivitySubcomponentImpl implements BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent  {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<CurrentUserProvider> provideCurrentUserProvider;

    private Provider<ProfilePictureNameProvider> provideProfilePictureNameProvider;

    private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<ViewModelFactory<ProjectsViewModel>> provideProjectsViewModelFactoryProvider;

    private Provider<ViewModelFactory<ProjectsNavigationViewModel>> provideProjectsNavigationViewModelFactoryProvider;

    private ProjectsActivitySubcomponentImpl(ProjectsActivity activity)  {
      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProjectsActivity activity)  {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(provideBuildInformationProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(provideMediaIntentStringProvider, provideFileContentUriProvider));
      this.provideTemporaryFileProvider = SingleCheck.provider(AppModule_ProvideTemporaryFileProviderFactory.create(seedInstanceProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(seedInstanceProvider, provideTemporaryFileProvider, provideErrorReporterProvider));
      this.provideCurrentUserProvider = SingleCheck.provider(NetworkModule_ProvideCurrentUserProviderFactory.create(provideRenlevioContextProvider));
      this.provideProfilePictureNameProvider = SingleCheck.provider(AppModule_ProvideProfilePictureNameProviderFactory.create(seedInstanceProvider, provideCurrentUserProvider));
      this.provideBitmapFileUtilitiesProvider = SingleCheck.provider(AppModule_ProvideBitmapFileUtilitiesFactory.create(seedInstanceProvider, provideProfilePictureNameProvider));
      this.provideContactsPreferencesProvider = SingleCheck.provider(AppModule_ProvideContactsPreferencesFactory.create(seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider, provideBuildInformationProvider));
      this.provideProjectsViewModelFactoryProvider =
          DoubleCheck.provider(
              ProjectsActivityModule_ProvideProjectsViewModelFactoryFactory.create(
                  provideProjectStorageProvider,
                  provideEntryStorageLegacyProvider,
                  provideUserSessionInformationProvider));
      this.provideProjectsNavigationViewModelFactoryProvider =
          DoubleCheck.provider(
              ProjectsActivityModule_ProvideProjectsNavigationViewModelFactoryFactory.create());
    }

    @Override
    public void inject(ProjectsActivity activity)  {
      injectProjectsActivity(activity);
    }

    private ProjectsActivity injectProjectsActivity(ProjectsActivity instance)  {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance, provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance, providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance, provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance, provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance, provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance, provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance, provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(instance, provideEventReporterProvider.get());
      ProjectsActivity_MembersInjector.injectViewModelFactory(instance, provideProjectsViewModelFactoryProvider.get());
      ProjectsActivity_MembersInjector.injectNavigationViewModelFactory(instance, provideProjectsNavigationViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProjectInfoActivitySubcomponentImpl implements BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent  {
    private Provider<ProjectInfoActivity> activityProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactRowsProvider> provideContactRowsProvider;

    private Provider<ContactUpdater> provideContactUpdaterProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<DefinitionsViewModelDelegate> provideDefinitionsViewModelDelegateProvider;

    private Provider<DefinitionsViewState> provideDefinitionsViewStateProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<FileSizeFormatter> provideFileSizeFormatterProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<MasterplansListItemStorage> provideMasterplansListItemStorageProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<ViewModelFactory<ProjectInfoViewModel>> provideProjectInfoViewModelFactoryProvider;

    private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

    private ProjectInfoActivitySubcomponentImpl(ProjectInfoActivity activity)  {
      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProjectInfoActivity activity)  {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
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
      this.provideDefinitionsViewStateProvider =
          DoubleCheck.provider(ProjectInfoActivityModule_ProvideDefinitionsViewStateFactory.create());
      this.provideDefinitionsViewModelDelegateProvider =
          DoubleCheck.provider(
              ProjectInfoActivityModule_ProvideDefinitionsViewModelDelegateFactory.create(
                  provideDefinitionsViewStateProvider,
                  provideProjectStorageProvider,
                  provideDefinitionsStorageProvider,
                  provideEntryStorageLegacyProvider,
                  provideUserSessionInformationProvider));
      this.provideFileSizeFormatterProvider =
          DoubleCheck.provider(ProjectInfoActivityModule_ProvideFileSizeFormatterFactory.create());
      this.provideMasterplansListItemStorageProvider =
          DoubleCheck.provider(
              ProjectInfoActivityModule_ProvideMasterplansListItemStorageFactory.create(
                  provideMasterplanStorageProvider,
                  provideFileSizeFormatterProvider,
                  provideEntryPinStorageProvider));
      this.activityProvider = InstanceFactory.create(activity);
      this.provideContactRowsProvider =
          DoubleCheck.provider(
              ProjectInfoActivityModule_ProvideContactRowsProviderFactory.create(
                  provideContactStorageProvider, activityProvider));
      this.provideContactUpdaterProvider =
          DoubleCheck.provider(
              ProjectInfoActivityModule_ProvideContactUpdaterFactory.create(
                  provideContactStorageProvider));
      this.provideProjectInfoViewModelFactoryProvider =
          DoubleCheck.provider(
              ProjectInfoActivityModule_ProvideProjectInfoViewModelFactoryFactory.create(
                  provideDefinitionsViewStateProvider,
                  provideDefinitionsViewModelDelegateProvider,
                  provideMasterplanStorageProvider,
                  provideEntryStorageLegacyProvider,
                  provideUserSessionInformationProvider,
                  provideMasterplansListItemStorageProvider,
                  provideContactRowsProvider,
                  provideContactUpdaterProvider,
                  provideFeatureToggleProvider,
                  provideProjectStorageProvider));
    }

    @Override
    public void inject(ProjectInfoActivity activity)  {
      injectProjectInfoActivity(activity);
    }

    private ProjectInfoActivity injectProjectInfoActivity(ProjectInfoActivity instance)  {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance, provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance, providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance, provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance, provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance, provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance, provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance, provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(instance, provideEventReporterProvider.get());
      ProjectInfoActivity_MembersInjector.injectProjectInfoViewModelFactory(instance, provideProjectInfoViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProjectInfoActivitySubcomponentFactory implements BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent.Factory  {
    @Override
    public BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent create(ProjectInfoActivity activity)  {
      Preconditions.checkNotNull(activity);
      return new ProjectInfoActivitySubcomponentImpl(activity);
    }
  }
}
