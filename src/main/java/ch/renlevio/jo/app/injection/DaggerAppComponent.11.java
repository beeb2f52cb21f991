package ch.renlevio.jo.app.injection;

import androidx.preference.PreferenceManager;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.field.BaseEntryViewModel;
import ch.renlevio.jo.app.field.BaseFilterViewModel;
import ch.renlevio.jo.app.field.EntryBaseActivity_MembersInjector;
import ch.renlevio.jo.app.field.FilterBaseActivity_MembersInjector;
import ch.renlevio.jo.app.field.text.EntryTextActivity;
import ch.renlevio.jo.app.field.text.EntryTextActivity_MembersInjector;
import ch.renlevio.jo.app.field.text.EntryTextViewModel;
import ch.renlevio.jo.app.field.text.FilterTextActivity;
import ch.renlevio.jo.app.field.text.FilterTextActivity_MembersInjector;
import ch.renlevio.jo.app.field.text.FilterTextViewModel;
import ch.renlevio.jo.app.filter.FilterActivity;
import ch.renlevio.jo.app.filter.FilterActivity_MembersInjector;
import ch.renlevio.jo.app.filter.FilterViewModel;
import ch.renlevio.jo.app.filter.UseIndeterminateProgressBarFlag;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfileRemover;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesActivity;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesActivity_MembersInjector;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesViewModel;
import ch.renlevio.jo.app.settings.SettingsFragment;
import ch.renlevio.jo.app.settings.SettingsViewModel;
import ch.renlevio.jo.data.models.UserModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.ProfileSyncStateStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.ConnectivityMonitor;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.DiskInformation;
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper;
import ch.renlevio.jo.device.field.JsonSerializer;
import ch.renlevio.jo.device.field.JsonStringDeserializer;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.legacy.sync.SyncManager;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences;
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory;
import ch.renlevio.jo.feature.FeatureToggle;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<ConnectivityMonitor> provideConnectivityMonitorProvider;

  private Provider<CurrentUserProvider> provideCurrentUserProvider;

  private Provider<ProjectsApi> provideProjectsApiProvider;

  private Provider<DefinitionStorage> provideDefinitionsStorageProvider;

  private Provider<SyncManager> provideSyncManagerProvider;

  private Provider<ProjectStorage> provideProjectStorageProvider;

  private Provider<EntryStorageLegacy> provideEntryStorageLegacyProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<EntryDataResultToJsonMapper> provideEntryDataResultToJsonMapperProvider;

  private Provider<ViewModelFactory<BaseFilterViewModel>>
      provideBaseFilterViewModelFactoryProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>>
      provideDefaultHeaderViewModelFactoryProvider;

  private Provider<ViewModelFactory<BaseEntryViewModel>>
      provideBaseEntryViewModelFactoryProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<JournalApplication> seedInstanceProvider;

  private final class SettingsFragmentSubcomponentImpl implements BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent {
    private Provider<CreateCutoutPreferences> provideCreateCutoutPreferencesProvider;

    private Provider<SearchPreferences> provideSearchPreferencesProvider;

    private Provider<UserModel> provideCurrentUserProvider;

    private Provider<ViewModelFactory<SettingsViewModel>>
        provideSettingsViewModelFactoryProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<SettingsPreferencesStorageFactory>
        provideSettingsPreferencesStorageFactoryProvider;

    private Provider<PreferenceManager> providePreferenceManagerProvider;

    private Provider<SettingsFragment> arg0Provider;

    private SettingsFragmentSubcomponentImpl(SettingsFragment fragmentParam) {
      initialize(fragmentParam);
    }
  }

  private final class SavedSearchProfilesActivitySubcomponentFactory implements BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent create(
        SavedSearchProfilesActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SavedSearchProfilesActivitySubcomponentImpl(instance);
    }
  }

  private final class SavedSearchProfilesActivitySubcomponentImpl implements BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent {
    private Provider<SavedSearchProfilesActivity> arg0Provider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<DiskInformation> provideDiskInformationProvider;

    private Provider<ProfileSyncStateStorage> provideProfileSyncStateStorageProvider;

    private Provider<SyncStatusHolder> provideSyncStatusHolderProvider;

    private Provider<SavedSearchProfileRemover> provideSavedSearchProfileRemoverProvider;

    private Provider<ViewModelFactory<SavedSearchProfilesViewModel>>
        provideSavedSearchProfilesViewModelFactoryProvider;

    private SavedSearchProfilesActivitySubcomponentImpl(
        SavedSearchProfilesActivity instance) {
      initialize(instance);
    }

    private void initialize(SavedSearchProfilesActivity instance) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(
              DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideDiskInformationProvider =
          DoubleCheck.provider(SavedSearchProfilesActivityModule_ProvideDiskInformationFactory.create(
              DaggerAppComponent.this.seedInstanceProvider));
      this.provideProfileSyncStateStorageProvider =
          DoubleCheck.provider(SavedSearchProfilesActivityModule_ProvideProfileSyncStateStorageFactory
              .create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideSyncStatusHolderProvider =
          SingleCheck.provider(AppModule_ProvideSyncStatusHolderFactory.create());
      this.provideSavedSearchProfileRemoverProvider =
          DoubleCheck.provider(SavedSearchProfilesActivityModule_ProvideSavedSearchProfileRemoverFactory
              .create(DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.provideDefinitionsStorageProvider));
      this.arg0Provider = InstanceFactory.create(instance);
      this.provideSavedSearchProfilesViewModelFactoryProvider =
          DoubleCheck.provider(SavedSearchProfilesActivityModule_ProvideSavedSearchProfilesViewModelFactoryFactory
              .create(DaggerAppComponent.this.provideConnectivityMonitorProvider,
                  DaggerAppComponent.this.provideProjectsApiProvider,
                  provideDiskInformationProvider,
                  DaggerAppComponent.this.provideSyncManagerProvider,
                  provideProfileSyncStateStorageProvider,
                  provideSyncStatusHolderProvider,
                  DaggerAppComponent.this.provideDefinitionsStorageProvider,
                  DaggerAppComponent.this.provideProjectStorageProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.provideErrorReporterProvider,
                  provideSavedSearchProfileRemoverProvider, arg0Provider));
    }

    @Override
    public void inject(SavedSearchProfilesActivity activity) {
      injectSavedSearchProfilesActivity(activity);
    }

    private SavedSearchProfilesActivity injectSavedSearchProfilesActivity(
        SavedSearchProfilesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      SavedSearchProfilesActivity_MembersInjector.injectViewModelFactory(instance,
          provideSavedSearchProfilesViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EntryTextActivitySubcomponentFactory implements BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent create(
        EntryTextActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EntryTextActivitySubcomponentImpl(instance);
    }
  }

  private final class EntryTextActivitySubcomponentImpl implements BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent {
    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<EntryTextActivity> arg0Provider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<QrCodeHandlingDelegate> provideQrCodeHandlingDelegateProvider;

    private Provider<JsonStringDeserializer> provideJsonStringDeserializerProvider;

    private Provider<JsonSerializer> provideJsonSerializerProvider;

    private Provider<ExistingValuesForPropertyLocator>
        provideExistingValuesForPropertyLocatorProvider;

    private Provider<ViewModelFactory<EntryTextViewModel>>
        provideEntryTextViewModelFactoryProvider;

    private EntryTextActivitySubcomponentImpl(EntryTextActivity instance) {
      initialize(instance);
    }

    private void initialize(EntryTextActivity instance) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(
              DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.arg0Provider = InstanceFactory.create(instance);
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideQrCodeHandlingDelegateProvider = DoubleCheck.provider(EntryTextActivityModule_ProvideQrCodeHandlingDelegateFactory.create(arg0Provider, providePermissionsDelegateProvider));
      this.provideJsonStringDeserializerProvider =
          SingleCheck.provider(AppModule_ProvideJsonStringDeserializerFactory.create());
      this.provideJsonSerializerProvider =
          SingleCheck.provider(AppModule_ProvideJsonSerializerFactory.create());
      this.provideExistingValuesForPropertyLocatorProvider =
          SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());
      this.provideEntryTextViewModelFactoryProvider =
          DoubleCheck.provider(EntryTextActivityModule_ProvideEntryTextViewModelFactoryFactory.create(
              DaggerAppComponent.this.provideEntryStorageLegacyProvider,
              provideJsonStringDeserializerProvider,
              provideJsonSerializerProvider,
              DaggerAppComponent.this.provideEntryDataResultToJsonMapperProvider,
              provideExistingValuesForPropertyLocatorProvider));
    }

    @Override
    public void inject(EntryTextActivity activity) {
      injectEntryTextActivity(activity);
    }

    private EntryTextActivity injectEntryTextActivity(EntryTextActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      EntryBaseActivity_MembersInjector.injectBaseEntryViewModelFactory(instance,
          DaggerAppComponent.this.provideBaseEntryViewModelFactoryProvider.get());
      EntryTextActivity_MembersInjector.injectQrCodeHandlingDelegate(instance,
          provideQrCodeHandlingDelegateProvider.get());
      EntryTextActivity_MembersInjector.injectViewModelFactory(instance,
          provideEntryTextViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class FilterTextActivitySubcomponentFactory implements BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent create(
        FilterTextActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FilterTextActivitySubcomponentImpl(instance);
    }
  }

  private final class FilterTextActivitySubcomponentImpl implements BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent {
    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<FilterTextActivity> arg0Provider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<QrCodeHandlingDelegate> provideQrCodeHandlingDelegateProvider;

    private Provider<ViewModelFactory<FilterTextViewModel>>
        provideFilterTextViewModelFactoryProvider;

    private FilterTextActivitySubcomponentImpl(FilterTextActivity instance) {
      initialize(instance);
    }

    private void initialize(FilterTextActivity instance) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(
              DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.arg0Provider = InstanceFactory.create(instance);
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideQrCodeHandlingDelegateProvider = DoubleCheck.provider(FilterTextActivityModule_ProvideQrCodeHandlingDelegateFactory.create(arg0Provider, providePermissionsDelegateProvider));
      this.provideFilterTextViewModelFactoryProvider =
          DoubleCheck.provider(FilterTextActivityModule_ProvideFilterTextViewModelFactoryFactory.create(DaggerAppComponent.this.provideEntryStorageLegacyProvider));
    }

    @Override
    public void inject(FilterTextActivity activity) {
      injectFilterTextActivity(activity);
    }

    private FilterTextActivity injectFilterTextActivity(FilterTextActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      FilterBaseActivity_MembersInjector.injectBaseFilterViewModelFactory(instance,
          DaggerAppComponent.this.provideBaseFilterViewModelFactoryProvider.get());
      FilterTextActivity_MembersInjector.injectQrCodeHandlingDelegate(instance,
          provideQrCodeHandlingDelegateProvider.get());
      FilterTextActivity_MembersInjector.injectFilterTextViewModelFactory(instance,
          provideFilterTextViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class FilterActivitySubcomponentFactory implements BindingModule_BindFilterActivity.FilterActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindFilterActivity.FilterActivitySubcomponent create(
        FilterActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FilterActivitySubcomponentImpl(instance);
    }
  }

  private final class FilterActivitySubcomponentImpl implements BindingModule_BindFilterActivity.FilterActivitySubcomponent {
    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ViewModelFactory<FilterViewModel>> provideFilterViewModelFactoryProvider;

    private Provider<UseIndeterminateProgressBarFlag> provideUseIndeterminateProgressFlagProvider;

    private FilterActivity injectFilterActivity(FilterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      FilterActivity_MembersInjector.injectViewModelFactory(instance,
          provideFilterViewModelFactoryProvider.get());
      FilterActivity_MembersInjector.injectUseIndeterminateProgress(instance,
          provideUseIndeterminateProgressFlagProvider.get());
      return instance;
    }
  }
}
