package ch.renlevio.jo.app.injection;

import androidx.preference.PreferenceManager;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.entries.dialog.UploadProgressDialog;
import ch.renlevio.jo.app.field.BaseEntryViewModel;
import ch.renlevio.jo.app.field.BaseFilterViewModel;
import ch.renlevio.jo.app.field.ChoiceViewModel;
import ch.renlevio.jo.app.field.EntryBaseActivity_MembersInjector;
import ch.renlevio.jo.app.field.FilterBaseActivity_MembersInjector;
import ch.renlevio.jo.app.field.multichoice.EntryMultiChoiceActivity;
import ch.renlevio.jo.app.field.multichoice.FilterMultiChoiceActivity;
import ch.renlevio.jo.app.field.multichoice.FilterMultiChoiceActivity_MembersInjector;
import ch.renlevio.jo.app.field.singlechoice.EntrySingleChoiceActivity;
import ch.renlevio.jo.app.field.singlechoice.EntrySingleChoiceActivity_MembersInjector;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate;
import ch.renlevio.jo.app.settings.SettingsActivity;
import ch.renlevio.jo.app.settings.SettingsFragment;
import ch.renlevio.jo.app.settings.SettingsFragment_MembersInjector;
import ch.renlevio.jo.app.settings.SettingsViewModel;
import ch.renlevio.jo.data.models.UserModel;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.field.JsonSerializer;
import ch.renlevio.jo.device.field.KeyboardHandler;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences;
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory;
import ch.renlevio.jo.feature.FeatureToggle;
import ch.renlevio.jo.feature.FeatureToggleRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  private Provider<ViewModelFactory<DefaultHeaderViewModel>> provideDefaultHeaderViewModelFactoryProvider;

  private Provider<CurrentUserProvider> provideCurrentUserProvider;

  private Provider<RenlevioContext> provideRenlevioContextProvider;

  private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<JournalApplication> seedInstanceProvider;

  private Provider<ViewModelFactory<BaseFilterViewModel>> provideBaseFilterViewModelFactoryProvider;

  private Provider<ViewModelFactory<BaseEntryViewModel>> provideBaseEntryViewModelFactoryProvider;

  private final class SettingsActivitySubcomponentImpl
      implements BindingModule_BindSettingsActivity.SettingsActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private SettingsActivitySubcomponentImpl(SettingsActivity activity) {
      initialize(activity);
    }

    private void initialize(final SettingsActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());

      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));

    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class SettingsActivitySubcomponentFactory
      implements BindingModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindSettingsActivity.SettingsActivitySubcomponent create(
        SettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsActivitySubcomponentImpl(activity);
    }
  }

  private final class SettingsFragmentSubcomponentImpl
      implements BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent {
    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<UserModel> provideCurrentUserProvider;

    private Provider<PreferenceManager> providePreferenceManagerProvider;

    private Provider<SettingsPreferencesStorageFactory> provideSettingsPreferencesStorageFactoryProvider;

    private Provider<ViewModelFactory<SettingsViewModel>> provideSettingsViewModelFactoryProvider;

    private Provider<CreateCutoutPreferences> provideCreateCutoutPreferencesProvider;

    private Provider<SearchPreferences> provideSearchPreferencesProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<SettingsFragment> arg0Provider;

    private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {
      initialize(fragment);
    }

    private void initialize(final SettingsFragment fragment) {
      this.provideCurrentUserProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideCurrentUserFactory.create(DaggerAppComponent.this.provideRenlevioContextProvider));

      this.arg0Provider = InstanceFactory.create(fragment);
      this.providePreferenceManagerProvider = SettingsFragmentModule_ProvidePreferenceManagerFactory.create(this.arg0Provider);
      this.provideSettingsPreferencesStorageFactoryProvider = SettingsFragmentModule_ProvideSettingsPreferencesStorageFactoryFactory.create(this.providePreferenceManagerProvider);

      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(this.provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(this.provideFirebaseWrapperProvider, DaggerAppComponent.this.provideBuildInformationProvider));

      this.provideSettingsViewModelFactoryProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideSettingsViewModelFactoryFactory.create(this.provideCurrentUserProvider, this.provideSettingsPreferencesStorageFactoryProvider, this.provideEventReporterProvider));

      this.provideCreateCutoutPreferencesProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideCreateCutoutPreferencesFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideCurrentUserProvider));

      this.provideSearchPreferencesProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideSearchPreferencesFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideCurrentUserProvider));

      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));

    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(this.provideSettingsViewModelFactoryProvider));
      SettingsFragment_MembersInjector.injectVersionNameProvider(instance, SettingsFragmentModule_ProvideVersionNameProviderFactory.provideVersionNameProvider());
      SettingsFragment_MembersInjector.injectCreateCutoutPreferences(instance, this.provideCreateCutoutPreferencesProvider.get());
      SettingsFragment_MembersInjector.injectSearchPreferences(instance, this.provideSearchPreferencesProvider.get());
      SettingsFragment_MembersInjector.injectFeatureToggle(instance, this.provideFeatureToggleProvider.get());
      return instance;
    }
  }

  private final class SettingsFragmentSubcomponentFactory
      implements BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory {
    @Override
    public BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent create(
        SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class FilterMultiChoiceActivitySubcomponentImpl
      implements BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<FilterMultiChoiceActivity> arg0Provider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<QrCodeHandlingDelegate> provideQrCodeHandlingDelegateProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<JsonSerializer> provideJsonSerializerProvider;

    private Provider<ViewModelFactory<ChoiceViewModel>> provideChoiceViewModelFactoryProvider;

    private FilterMultiChoiceActivitySubcomponentImpl(FilterMultiChoiceActivity activity) {
      initialize(activity);
    }

    private void initialize(final FilterMultiChoiceActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());

      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));

      this.arg0Provider = InstanceFactory.create(activity);
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));

      this.provideQrCodeHandlingDelegateProvider = DoubleCheck.provider(FilterMultiChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory.create(arg0Provider, providePermissionsDelegateProvider));

      this.provideKeyboardHandlerProvider = SingleCheck.provider(AppModule_ProvideKeyboardHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider));

      this.provideJsonSerializerProvider = SingleCheck.provider(AppModule_ProvideJsonSerializerFactory.create());

      this.provideExistingValuesForPropertyLocatorProvider = SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());

      this.provideChoiceViewModelFactoryProvider = DoubleCheck.provider(FilterMultiChoiceActivityModule_ProvideChoiceViewModelFactoryFactory.create(this.provideKeyboardHandlerProvider, provideJsonSerializerProvider, provideExistingValuesForPropertyLocatorProvider));

    }

    @Override
    public void inject(FilterMultiChoiceActivity activity) {
      injectFilterMultiChoiceActivity(activity);
    }

    private FilterMultiChoiceActivity injectFilterMultiChoiceActivity(
        FilterMultiChoiceActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      FilterBaseActivity_MembersInjector.injectBaseFilterViewModelFactory(instance, DaggerAppComponent.this.provideBaseFilterViewModelFactoryProvider.get());
      FilterMultiChoiceActivity_MembersInjector.injectQrCodeHandlingDelegate(instance, this.provideQrCodeHandlingDelegateProvider.get());
      FilterMultiChoiceActivity_MembersInjector.injectChoiceViewModelFactory(instance, this.provideChoiceViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class FilterMultiChoiceActivitySubcomponentFactory
      implements BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent create(
        FilterMultiChoiceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterMultiChoiceActivitySubcomponentImpl(activity);
    }
  }

  private final class EntrySingleChoiceActivitySubcomponentImpl
      implements BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<EntrySingleChoiceActivity> arg0Provider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<QrCodeHandlingDelegate> provideQrCodeHandlingDelegateProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<JsonSerializer> provideJsonSerializerProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<ViewModelFactory<ChoiceViewModel>> provideChoiceViewModelFactoryProvider;

    private EntrySingleChoiceActivitySubcomponentImpl(EntrySingleChoiceActivity activity) {
      initialize(activity);
    }

    private void initialize(final EntrySingleChoiceActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());

      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));

      this.arg0Provider = InstanceFactory.create(activity);
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));

      this.provideQrCodeHandlingDelegateProvider = DoubleCheck.provider(EntrySingleChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory.create(arg0Provider, providePermissionsDelegateProvider));

      this.provideKeyboardHandlerProvider = SingleCheck.provider(AppModule_ProvideKeyboardHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider));

      this.provideJsonSerializerProvider = SingleCheck.provider(AppModule_ProvideJsonSerializerFactory.create());

      this.provideExistingValuesForPropertyLocatorProvider = SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());

      this.provideChoiceViewModelFactoryProvider = DoubleCheck.provider(EntrySingleChoiceActivityModule_ProvideChoiceViewModelFactoryFactory.create(this.provideKeyboardHandlerProvider, provideJsonSerializerProvider, provideExistingValuesForPropertyLocatorProvider));

    }

    @Override
    public void inject(EntrySingleChoiceActivity activity) {
      injectEntrySingleChoiceActivity(activity);
    }

    private EntrySingleChoiceActivity injectEntrySingleChoiceActivity(
        EntrySingleChoiceActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      EntryBaseActivity_MembersInjector.injectBaseEntryViewModelFactory(instance, DaggerAppComponent.this.provideBaseEntryViewModelFactoryProvider.get());
      EntrySingleChoiceActivity_MembersInjector.injectQrCodeHandlingDelegate(instance, this.provideQrCodeHandlingDelegateProvider.get());
      EntrySingleChoiceActivity_MembersInjector.injectChoiceViewModelFactory(instance, this.provideChoiceViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EntrySingleChoiceActivitySubcomponentFactory
      implements BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent create(
        EntrySingleChoiceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EntrySingleChoiceActivitySubcomponentImpl(activity);
    }
  }

  private final class EntryMultiChoiceActivitySubcomponentImpl
      implements BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<EntryMultiChoiceActivity> arg0Provider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<QrCodeHandlingDelegate> provideQrCodeHandlingDelegateProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<JsonSerializer> provideJsonSerializerProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<ViewModelFactory<ChoiceViewModel>> provideChoiceViewModelFactoryProvider;

    private EntryMultiChoiceActivitySubcomponentImpl(EntryMultiChoiceActivity activity) {
      initialize(activity);
    }

    private void initialize(final EntryMultiChoiceActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());

      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));

      this.arg0Provider = InstanceFactory.create(activity);
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));

      this.provideQrCodeHandlingDelegateProvider = DoubleCheck.provider(EntryMultiChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory.create(arg0Provider, providePermissionsDelegateProvider));

      this.provideKeyboardHandlerProvider = SingleCheck.provider(AppModule_ProvideKeyboardHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider));

      this.provideJsonSerializerProvider = SingleCheck.provider(AppModule_ProvideJsonSerializerFactory.create());

      this.provideExistingValuesForPropertyLocatorProvider = SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());

      this.provideChoiceViewModelFactoryProvider = DoubleCheck.provider(EntryMultiChoiceActivityModule_ProvideChoiceViewModelFactoryFactory.create(this.provideKeyboardHandlerProvider, provideJsonSerializerProvider, provideExistingValuesForPropertyLocatorProvider));

    }

    @Override
    public void inject(EntryMultiChoiceActivity activity) {
    }
  }

  private final class UploadProgressDialogSubcomponentFactory
      implements BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent.Factory {
    @Override
    public BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent create(
        UploadProgressDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new UploadProgressDialogSubcomponentImpl(dialog);
    }
  }

  private final class UploadProgressDialogSubcomponentImpl
      implements BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent {
    private UploadProgressDialogSubcomponentImpl(UploadProgressDialog dialog) {
    }

    @Override
    public void inject(UploadProgressDialog dialog) {
    }
  }
}
