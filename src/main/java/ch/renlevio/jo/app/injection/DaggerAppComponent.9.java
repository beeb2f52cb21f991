package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.camera.AspectRatioViewModel;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.NavigationDrawerActivity_MembersInjector;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter;
import ch.renlevio.jo.app.legal.LegalNoticeActivity;
import ch.renlevio.jo.app.legal.PdfDocumentDisplayHelper;
import ch.renlevio.jo.app.legal.PdfFileUriProvider;
import ch.renlevio.jo.app.login.UserProfileViewModel;
import ch.renlevio.jo.app.masterplan.MasterplanActivity;
import ch.renlevio.jo.app.masterplan.MasterplanActivity_MembersInjector;
import ch.renlevio.jo.app.masterplan.MasterplanViewModel;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewProvider;
import ch.renlevio.jo.app.photoedit.PhotoEditActivity;
import ch.renlevio.jo.app.photoedit.PhotoEditActivity_MembersInjector;
import ch.renlevio.jo.app.photoedit.PhotoEditViewModel;
import ch.renlevio.jo.app.photoedit.PhotoEditor;
import ch.renlevio.jo.app.photoedit.operation.PaintSettingsForToolProvider;
import ch.renlevio.jo.app.photoedit.utilities.common.DefaultDrawingColorProvider;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditor;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.app.photoedit.utilities.file.DrawingBitmapRenderer;
import ch.renlevio.jo.app.photoedit.utilities.file.EditedPhotoFileHandler;
import ch.renlevio.jo.app.photoedit.utilities.file.ExifHandler;
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoader;
import ch.renlevio.jo.app.photoedit.utilities.toolbar.ToolbarManager;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.common.DisplayInformationProvider;
import ch.renlevio.jo.device.common.EntrySyncStateManager;
import ch.renlevio.jo.device.common.MediaModelFactory;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.field.KeyboardHandler;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider;
import ch.renlevio.jo.device.legacy.helpers.ImageLoader;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;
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
  private Provider<MediaModelFactory> provideMediaModelFactoryProvider;

  private Provider<MediaStorage> provideMediaStorageProvider;

  private Provider<EntryStorageLegacy> provideEntryStorageLegacyProvider;

  private Provider<DisplayInformationProvider> provideDisplayInformationProvider;

  private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

  private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

  private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>> provideDefaultHeaderViewModelFactoryProvider;

  private Provider<ViewModelFactory<UserProfileViewModel>> provideUserProfileViewModelFactoryProvider;

  private Provider<EntrySyncStateManager> provideEntrySyncStateManagerProvider;

  private Provider<JournalApplication> seedInstanceProvider;

  private Provider<AppPreferences> provideAppPreferencesProvider;

  private final class MasterplanActivitySubcomponentImpl implements BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent {
    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<ViewModelFactory<MasterplanViewModel>> provideMasterplanViewModelFactoryProvider;

    private Provider<PdfViewProvider> providePdfViewProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<RelativeEntryDateFormatter> provideRelativeEntryDateFormatterProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    @Override
    public void inject(MasterplanActivity activity) {
      injectMasterplanActivity(activity);
    }

    private MasterplanActivity injectMasterplanActivity(MasterplanActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance, DaggerAppComponent.this.provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance, providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance, provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance, provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance, DaggerAppComponent.this.provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance, provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance, DaggerAppComponent.this.provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(instance, provideEventReporterProvider.get());
      MasterplanActivity_MembersInjector.injectMasterplanViewModelFactory(instance, provideMasterplanViewModelFactoryProvider.get());
      MasterplanActivity_MembersInjector.injectPdfViewProvider(instance, providePdfViewProvider.get());
      MasterplanActivity_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      MasterplanActivity_MembersInjector.injectAppPreferences(instance, DaggerAppComponent.this.provideAppPreferencesProvider.get());
      MasterplanActivity_MembersInjector.injectRelativeEntryDateFormatter(instance, provideRelativeEntryDateFormatterProvider.get());
      MasterplanActivity_MembersInjector.injectKeyboardHandler(instance, provideKeyboardHandlerProvider.get());
      return instance;
    }
  }

  private final class MasterplanActivitySubcomponentFactory implements BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent create(
        MasterplanActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MasterplanActivitySubcomponentImpl(activity);
    }
  }

  private final class PhotoEditActivitySubcomponentImpl implements BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent {
    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<PaintSettingsForToolProvider> providePaintSettingsForToolProvider;

    private Provider<DrawingBitmapRenderer> provideDrawingBitmapRendererProvider;

    private Provider<BitmapEditor> provideBitmapCropperProvider;

    private Provider<EditedPhotoFileHandler> provideEditedPhotoFileHandlerProvider;

    private Provider<ExifHandler> provideExifHandlerProvider;

    private Provider<PhotoEditor> providePhotoEditorProvider;

    private Provider<DefaultDrawingColorProvider> provideDefaultDrawingColorProvider;

    private Provider<ToolbarManager> provideToolbarManagerProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<ViewModelFactory<PhotoEditViewModel>> providePhotoEditViewModelFactoryProvider;

    private Provider<ViewModelFactory<AspectRatioViewModel>> provideAspectRatioViewModelFactoryProvider;

    private Provider<PhotoEditActivity> arg0Provider;

    private Provider<PhotoEditImageLoader> providePhotoEditImageLoaderProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private PhotoEditActivitySubcomponentImpl(PhotoEditActivity activity) {
      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PhotoEditActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.providePaintSettingsForToolProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvidePaintSettingsForToolProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideDrawingBitmapRendererProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideDrawingBitmapRendererFactory.create(providePaintSettingsForToolProvider));
      this.provideBitmapCropperProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideBitmapCropperFactory.create());
      this.provideEditedPhotoFileHandlerProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideEditedPhotoFileHandlerFactory.create(DaggerAppComponent.this.provideBitmapFileUtilitiesProvider, DaggerAppComponent.this.provideTemporaryFileProvider, provideDrawingBitmapRendererProvider, provideBitmapCropperProvider));
      this.provideExifHandlerProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideExifHandlerFactory.create());
      this.providePhotoEditorProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvidePhotoEditorFactory.create(DaggerAppComponent.this.provideMediaStorageProvider, DaggerAppComponent.this.provideEntryStorageLegacyProvider, DaggerAppComponent.this.provideEntrySyncStateManagerProvider, provideEditedPhotoFileHandlerProvider, DaggerAppComponent.this.provideMediaModelFactoryProvider, provideExifHandlerProvider));
      this.provideDefaultDrawingColorProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideDefaultDrawingColorProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideToolbarManagerProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideToolbarManagerFactory.create(provideDefaultDrawingColorProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider, DaggerAppComponent.this.provideBuildInformationProvider));
      this.providePhotoEditViewModelFactoryProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvidePhotoEditViewModelFactoryFactory.create(DaggerAppComponent.this.provideMediaStorageProvider, providePhotoEditorProvider, provideToolbarManagerProvider, provideEventReporterProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideAspectRatioViewModelFactoryProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideAspectRatioViewModelFactoryFactory.create());
      this.arg0Provider = InstanceFactory.create(activity);
      this.providePhotoEditImageLoaderProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvidePhotoEditImageLoaderFactory.create(arg0Provider, DaggerAppComponent.this.provideDisplayInformationProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideTemporaryFileProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(provideMediaIntentStringProvider, provideFileContentUriProvider));
    }

    @Override
    public void inject(PhotoEditActivity activity) {
      injectPhotoEditActivity(activity);
    }

    private PhotoEditActivity injectPhotoEditActivity(PhotoEditActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      PhotoEditActivity_MembersInjector.injectViewModelFactory(instance, providePhotoEditViewModelFactoryProvider.get());
      PhotoEditActivity_MembersInjector.injectAspectRatioViewModelFactory(instance, provideAspectRatioViewModelFactoryProvider.get());
      PhotoEditActivity_MembersInjector.injectPaintSettingsForToolProvider(instance, providePaintSettingsForToolProvider.get());
      PhotoEditActivity_MembersInjector.injectPhotoEditImageLoader(instance, providePhotoEditImageLoaderProvider.get());
      PhotoEditActivity_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      PhotoEditActivity_MembersInjector.injectCaptureImageFileHandler(instance, provideCaptureImageFileHandlerProvider.get());
      PhotoEditActivity_MembersInjector.injectMediaIntentProvider(instance, provideMediaIntentProvider.get());
      return instance;
    }
  }

  private final class PhotoEditActivitySubcomponentFactory implements BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent create(
        PhotoEditActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PhotoEditActivitySubcomponentImpl(activity);
    }
  }

  private final class LegalNoticeActivitySubcomponentImpl implements BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent {
    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<PdfFileUriProvider> providePdfFileUriProvider;

    private Provider<PdfDocumentDisplayHelper> providePdfDocumentDisplayHelperProvider;

    private Provider<LegalNoticeActivity> arg0Provider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private LegalNoticeActivitySubcomponentImpl(LegalNoticeActivity activity) {
      initialize(activity);
    }
  }
}
