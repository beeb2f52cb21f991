package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.replyrule.AttachmentRuleResolver;
import ch.renlevio.jo.app.entrymap.EntryMapActivity;
import ch.renlevio.jo.app.entrymap.EntryMapActivity_MembersInjector;
import ch.renlevio.jo.app.entrymap.EntryMapDetailViewModel;
import ch.renlevio.jo.app.entrymap.MapViewMarkerFactory;
import ch.renlevio.jo.app.field.BaseEntryViewModel;
import ch.renlevio.jo.app.field.BaseFilterViewModel;
import ch.renlevio.jo.app.field.ChoiceViewModel;
import ch.renlevio.jo.app.field.EntryBaseActivity_MembersInjector;
import ch.renlevio.jo.app.field.FilterBaseActivity_MembersInjector;
import ch.renlevio.jo.app.field.date.DateViewModel;
import ch.renlevio.jo.app.field.date.EntryDateActivity;
import ch.renlevio.jo.app.field.date.EntryDateActivity_MembersInjector;
import ch.renlevio.jo.app.field.date.FilterDateActivity;
import ch.renlevio.jo.app.field.date.FilterDateActivity_MembersInjector;
import ch.renlevio.jo.app.field.date.FilterDateViewModel;
import ch.renlevio.jo.app.field.multichoice.EntryMultiChoiceActivity;
import ch.renlevio.jo.app.field.multichoice.EntryMultiChoiceActivity_MembersInjector;
import ch.renlevio.jo.app.photoview.PhotoViewActivity;
import ch.renlevio.jo.app.photoview.PhotoViewActivity_MembersInjector;
import ch.renlevio.jo.app.photoview.PhotoViewModel;
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MapMarkerStorage;
import ch.renlevio.jo.data.storages.MapStorage;
import ch.renlevio.jo.data.storages.MapTileStorage;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.common.DisplayInformationProvider;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactory;
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper;
import ch.renlevio.jo.device.field.JsonSerializer;
import ch.renlevio.jo.device.legacy.helpers.BitmapHelper;
import ch.renlevio.jo.device.legacy.helpers.MapBitmapProvider;
import ch.renlevio.jo.device.legacy.helpers.MarkerBitmapProvider;
import ch.renlevio.jo.device.legacy.helpers.PhotoBitmapProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<JournalApplication> seedInstanceProvider;

  private Provider<ProjectStorage> provideProjectStorageProvider;

  private Provider<EntryStorageLegacy> provideEntryStorageLegacyProvider;

  private Provider<DefinitionStorage> provideDefinitionsStorageProvider;

  private Provider<MapStorage> provideMapStorageProvider;

  private Provider<EntryMapStorage> provideEntryMapStorageProvider;

  private Provider<MapMarkerStorage> provideMapMarkerStorageProvider;

  private Provider<EntryMapMarkerStorage> provideEntryMapMarkerStorageProvider;

  private Provider<MapTileStorage> provideMapTileStorageProvider;

  private Provider<DisplayInformationProvider> provideDisplayInformationProvider;

  private Provider<MediaStorage> provideMediaStorageProvider;

  private Provider<UserSessionInformation> provideUserSessionInformationProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>> provideDefaultHeaderViewModelFactoryProvider;

  private Provider<ViewModelFactory<BaseEntryViewModel>> provideBaseEntryViewModelFactoryProvider;

  private Provider<EntryDataResultToJsonMapper> provideEntryDataResultToJsonMapperProvider;

  private Provider<ViewModelFactory<BaseFilterViewModel>> provideBaseFilterViewModelFactoryProvider;

  private final class EntryMultiChoiceActivitySubcomponentFactory implements BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent create(EntryMultiChoiceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EntryMultiChoiceActivitySubcomponentImpl(activity);
    }
  }

  private final class EntryMultiChoiceActivitySubcomponentImpl implements BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<QrCodeHandlingDelegate> provideQrCodeHandlingDelegateProvider;

    private Provider<ViewModelFactory<ChoiceViewModel>> provideChoiceViewModelFactoryProvider;

    @Override
    public void inject(EntryMultiChoiceActivity activity) {
      injectEntryMultiChoiceActivity(activity);
    }

    private EntryMultiChoiceActivity injectEntryMultiChoiceActivity(EntryMultiChoiceActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      EntryBaseActivity_MembersInjector.injectBaseEntryViewModelFactory(instance, provideBaseEntryViewModelFactoryProvider.get());
      EntryMultiChoiceActivity_MembersInjector.injectQrCodeHandlingDelegate(instance, provideQrCodeHandlingDelegateProvider.get());
      EntryMultiChoiceActivity_MembersInjector.injectChoiceViewModelFactory(instance, provideChoiceViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class FilterDateActivitySubcomponentFactory implements BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent create(FilterDateActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterDateActivitySubcomponentImpl(activity);
    }
  }

  private final class FilterDateActivitySubcomponentImpl implements BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<JsonSerializer> provideJsonSerializerProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<ViewModelFactory<DateViewModel>> provideDateViewModelFactoryProvider;

    private Provider<ViewModelFactory<FilterDateViewModel>> provideFilterDateViewModelFactoryProvider;

    private FilterDateActivitySubcomponentImpl(FilterDateActivity activity) {
       initialize(activity);
    }

    private void initialize(final FilterDateActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideJsonSerializerProvider = SingleCheck.provider(AppModule_ProvideJsonSerializerFactory.create());
      this.provideExistingValuesForPropertyLocatorProvider = SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());
      this.provideDateViewModelFactoryProvider = DoubleCheck.provider(FilterDateActivityModule_ProvideDateViewModelFactoryFactory.create(provideJsonSerializerProvider,
            DaggerAppComponent.this.provideEntryDataResultToJsonMapperProvider, provideExistingValuesForPropertyLocatorProvider));
      this.provideFilterDateViewModelFactoryProvider = DoubleCheck.provider(FilterDateActivityModule_ProvideFilterDateViewModelFactoryFactory.create());
    }

    @Override
    public void inject(FilterDateActivity activity) {
      injectFilterDateActivity(activity);
    }

    private  FilterDateActivity injectFilterDateActivity(FilterDateActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      FilterBaseActivity_MembersInjector.injectBaseFilterViewModelFactory(instance, provideBaseFilterViewModelFactoryProvider.get());
      FilterDateActivity_MembersInjector.injectDateViewModelFactory(instance, provideDateViewModelFactoryProvider.get());
      FilterDateActivity_MembersInjector.injectFilterDateViewModelFactory(instance, provideFilterDateViewModelFactoryProvider.get());
      return instance;
    }

  }

  private final class EntryDateActivitySubcomponentFactory implements BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent create(EntryDateActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EntryDateActivitySubcomponentImpl(activity);
    }
  }

  private final class EntryDateActivitySubcomponentImpl implements BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<JsonSerializer> provideJsonSerializerProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<ViewModelFactory<DateViewModel>> provideDateViewModelFactoryProvider;

    private EntryDateActivitySubcomponentImpl(EntryDateActivity activity) {
       initialize(activity);
    }

    private void initialize(final EntryDateActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideJsonSerializerProvider = SingleCheck.provider(AppModule_ProvideJsonSerializerFactory.create());
      this.provideExistingValuesForPropertyLocatorProvider = SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());
      this.provideDateViewModelFactoryProvider = DoubleCheck.provider(EntryDateActivityModule_ProvideDateViewModelFactoryFactory.create(provideJsonSerializerProvider,
            DaggerAppComponent.this.provideEntryDataResultToJsonMapperProvider, provideExistingValuesForPropertyLocatorProvider));
    }

    @Override
    public void inject(EntryDateActivity activity) {
      injectEntryDateActivity(activity);
    }

    private  EntryDateActivity injectEntryDateActivity(EntryDateActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      EntryBaseActivity_MembersInjector.injectBaseEntryViewModelFactory(instance, provideBaseEntryViewModelFactoryProvider.get());
      EntryDateActivity_MembersInjector.injectDateViewModelFactory(instance, provideDateViewModelFactoryProvider.get());
      return instance;
    }

  }

  private final class PhotoViewActivitySubcomponentFactory implements BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent create(PhotoViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PhotoViewActivitySubcomponentImpl(activity);
    }
  }

  private final class PhotoViewActivitySubcomponentImpl implements BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<BitmapHelper> provideBitmapHelperProvider;

    private Provider<PhotoBitmapProvider> providePhotoBitmapProvider;

    private Provider<ViewModelFactory<PhotoViewModel>> providePhotoViewModelFactoryProvider;

    private PhotoViewActivitySubcomponentImpl(PhotoViewActivity activity) {
       initialize(activity);
    }

    private void initialize(final PhotoViewActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      provideBitmapHelperProvider = SingleCheck.provider(AppModule_ProvideBitmapHelperFactory.create());
      this.providePhotoBitmapProvider = DoubleCheck.provider(PhotoViewActivityModule_ProvidePhotoBitmapProviderFactory.create(provideBitmapHelperProvider, DaggerAppComponent.this.provideMediaStorageProvider,
            DaggerAppComponent.this.provideDisplayInformationProvider, DaggerAppComponent.this.seedInstanceProvider));
      this.providePhotoViewModelFactoryProvider = DoubleCheck.provider(PhotoViewActivityModule_ProvidePhotoViewModelFactoryFactory.create(DaggerAppComponent.this.provideMediaStorageProvider,
            providePhotoBitmapProvider, DaggerAppComponent.this.provideUserSessionInformationProvider));
    }

    @Override
    public void inject(PhotoViewActivity activity) {
      injectPhotoViewActivity(activity);
    }

    private  PhotoViewActivity injectPhotoViewActivity(PhotoViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      PhotoViewActivity_MembersInjector.injectViewModelFactory(instance, providePhotoViewModelFactoryProvider.get());
      return instance;
    }

  }

  private final class EntryMapActivitySubcomponentFactory implements BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent create(EntryMapActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EntryMapActivitySubcomponentImpl(activity);
    }
  }

  private final class EntryMapActivitySubcomponentImpl implements BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<MarkerBitmapProvider> provideMarkerBitmapProvider;

    private Provider<MapViewMarkerFactory> provideMapViewMarkerFactoryProvider;

    private Provider<MapBitmapProvider> provideMapBitmapProvider;

    private Provider<ViewModelFactory<EntryMapDetailViewModel>> provideEntryMapDetailViewModelFactoryProvider;

    private EntryMapActivitySubcomponentImpl(EntryMapActivity activity) {
       initialize(activity);
    }

    private void initialize(final EntryMapActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideMarkerBitmapProvider = DoubleCheck.provider(EntryMapActivityModule_ProvideMarkerBitmapProviderFactory.create(DaggerAppComponent.this.provideMapMarkerStorageProvider));
      this.provideMapViewMarkerFactoryProvider = DoubleCheck.provider(EntryMapActivityModule_ProvideMapViewMarkerFactoryFactory.create(provideMarkerBitmapProvider, DaggerAppComponent.this.seedInstanceProvider));
      this.provideMapBitmapProvider = DoubleCheck.provider(EntryMapActivityModule_ProvideMapBitmapProviderFactory.create(DaggerAppComponent.this.provideMapTileStorageProvider, DaggerAppComponent.this.provideMapStorageProvider));
      this.provideEntryMapDetailViewModelFactoryProvider = DoubleCheck.provider(EntryMapActivityModule_ProvideEntryMapDetailViewModelFactoryFactory.create(DaggerAppComponent.this.provideProjectStorageProvider,
            DaggerAppComponent.this.provideEntryStorageLegacyProvider, DaggerAppComponent.this.provideDefinitionsStorageProvider, DaggerAppComponent.this.provideMapStorageProvider,
            DaggerAppComponent.this.provideEntryMapStorageProvider, DaggerAppComponent.this.provideMapMarkerStorageProvider, DaggerAppComponent.this.provideEntryMapMarkerStorageProvider,
            DaggerAppComponent.this.provideMapTileStorageProvider, provideMapViewMarkerFactoryProvider, provideMapBitmapProvider));
    }

    @Override
    public void inject(EntryMapActivity activity) {
      injectEntryMapActivity(activity);
    }

    private  EntryMapActivity injectEntryMapActivity(EntryMapActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      EntryMapActivity_MembersInjector.injectViewModelFactory(instance, provideEntryMapDetailViewModelFactoryProvider.get());
      return instance;
    }

  }

  private final class EntryActivitySubcomponentImpl implements BindingModule_BindEntryActivity.EntryActivitySubcomponent {
    private Provider<EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent.Factory> entryDataFragmentSubcomponentFactoryProvider;

    private Provider<EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent.Factory> entryAttachmentsFragmentSubcomponentFactoryProvider;

    private Provider<EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent.Factory> entryMapsFragmentSubcomponentFactoryProvider;

    private Provider<AudioRecorderFactory> provideAudioRecorderFactoryProvider;

    private Provider<AttachmentRuleResolver> provideAttachmentRuleResolverProvider;

  }

}
