package ch.renlevio.jo.app.injection;

import android.hardware.camera2.CameraManager;
import android.view.ScaleGestureDetector;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.camera.AspectRatioViewModel;
import ch.renlevio.jo.app.camera.CameraPreviewScaleListener;
import ch.renlevio.jo.app.camera.ImageCaptureActivity;
import ch.renlevio.jo.app.camera.ImageCaptureActivity_MembersInjector;
import ch.renlevio.jo.app.camera.ImageCaptureViewModel;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditor;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoader;
import ch.renlevio.jo.app.profile.ProfileImageEditActivity;
import ch.renlevio.jo.app.profile.ProfileImageEditActivity_MembersInjector;
import ch.renlevio.jo.app.profile.ProfileImageViewModel;
import ch.renlevio.jo.app.settings.CustomerServiceActivity;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.camera.CameraInformationProvider;
import ch.renlevio.jo.device.camera.CameraUtilities;
import ch.renlevio.jo.device.camera.CameraZoomRectProvider;
import ch.renlevio.jo.device.camera.WindowInformation;
import ch.renlevio.jo.device.common.DisplayInformationProvider;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.PlanHandler;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.common.session.UserSessionManager;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.legacy.sync.SyncService;
import ch.renlevio.jo.device.legacy.sync.SyncService_MembersInjector;
import ch.renlevio.jo.device.location.DeviceLocationProvider;
import ch.renlevio.jo.device.network.api.ItemValidator;
import ch.renlevio.jo.device.network.api.MasterplanItemValidator;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.network.api.validation.ContactValidator;
import ch.renlevio.jo.device.network.api.validation.PropertyMetaDataValidator;
import ch.renlevio.jo.device.photoview.ImageCaptureCamera;
import ch.renlevio.jo.device.profile.ProfileImageSaver;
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

import retrofit2.Retrofit;

/*
 * Generated component class. It wires the subcomponents for the profile image
 * editor, image capture, customer service and sync service, and injects their
 * members.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<CurrentUserProvider> provideCurrentUserProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>> provideDefaultHeaderViewModelFactoryProvider;

  private Provider<DisplayInformationProvider> provideDisplayInformationProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

  private Provider<RenlevioContext> provideRenlevioContextProvider;

  private Provider<RenlevioJournalApiProvider> provideRenlevioJournalApiProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<ProfilePictureNameProvider> provideProfilePictureNameProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

  private Provider<UserSessionInformation> provideUserSessionInformationProvider;

  private Provider<UserSessionManager> provideUserSessionManagerProvider;

  private Provider<JournalApplication> seedInstanceProvider;

  private final class ProfileImageEditActivitySubcomponentImpl implements BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent {
    private Provider<ProfileImageEditActivity> activityProvider;

    private Provider<BitmapEditor> provideBitmapEditorProvider;

    private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

    private Provider<CurrentUserProvider> provideCurrentUserProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<PhotoEditImageLoader> providePhotoEditImageLoaderProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<ProfileImageSaver> provideProfileImageSaverProvider;

    private Provider<ViewModelFactory<ProfileImageViewModel>> provideProfileImageViewModelFactoryProvider;

    private Provider<ProfilePictureNameProvider> provideProfilePictureNameProvider;

    private ProfileImageEditActivitySubcomponentImpl(ProfileImageEditActivity activityParam) {

      initialize(activityParam);
    }

    private void initialize(final ProfileImageEditActivity activityParam) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.activityProvider = InstanceFactory.create(activityParam);
      this.providePhotoEditImageLoaderProvider = DoubleCheck.provider(ProfileImageEditActivityModule_ProvidePhotoEditImageLoaderFactory.create(activityProvider, DaggerAppComponent.this.provideDisplayInformationProvider));
      this.provideBitmapEditorProvider = DoubleCheck.provider(ProfileImageEditActivityModule_ProvideBitmapEditorFactory.create());
      this.provideCurrentUserProvider = SingleCheck.provider(NetworkModule_ProvideCurrentUserProviderFactory.create(DaggerAppComponent.this.provideRenlevioContextProvider));
      this.provideProfilePictureNameProvider = SingleCheck.provider(AppModule_ProvideProfilePictureNameProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider, provideCurrentUserProvider));
      this.provideBitmapFileUtilitiesProvider = SingleCheck.provider(AppModule_ProvideBitmapFileUtilitiesFactory.create(DaggerAppComponent.this.seedInstanceProvider, provideProfilePictureNameProvider));
      this.provideProfileImageSaverProvider = DoubleCheck.provider(ProfileImageEditActivityModule_ProvideProfileImageSaverFactory.create(provideBitmapEditorProvider, provideProfilePictureNameProvider, provideBitmapFileUtilitiesProvider));
      this.provideProfileImageViewModelFactoryProvider = DoubleCheck.provider(ProfileImageEditActivityModule_ProvideProfileImageViewModelFactoryFactory.create(provideProfileImageSaverProvider));
    }

    @Override
    public void inject(ProfileImageEditActivity activity) {
      injectProfileImageEditActivity(activity);
    }

    private ProfileImageEditActivity injectProfileImageEditActivity(
        ProfileImageEditActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      ProfileImageEditActivity_MembersInjector.injectPhotoEditImageLoader(instance, providePhotoEditImageLoaderProvider.get());
      ProfileImageEditActivity_MembersInjector.injectProfileImageViewModelFactory(instance, provideProfileImageViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProfileImageEditActivitySubcomponentFactory implements BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent create(ProfileImageEditActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProfileImageEditActivitySubcomponentImpl(activity);
    }
  }

  private final class ImageCaptureActivitySubcomponentImpl implements
      BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent {
    private Provider<ImageCaptureActivity> activityProvider;

    private Provider<ViewModelFactory<AspectRatioViewModel>> provideAspectRatioViewModelFactoryProvider;

    private Provider<CameraInformationProvider> provideCameraInformationProvider;

    private Provider<CameraManager> provideCameraManagerProvider;

    private Provider<ScaleGestureDetector> provideCameraPreviewScaleGestureDetectorProvider;

    private Provider<CameraPreviewScaleListener> provideCameraPreviewScaleListenerProvider;

    private Provider<CameraUtilities> provideCameraUtilitiesProvider;

    private Provider<CameraZoomRectProvider> provideCameraZoomRectProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<DeviceLocationProvider> provideDeviceLocatorProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<ImageCaptureCamera> provideImageCaptureCameraProvider;

    private Provider<ViewModelFactory<ImageCaptureViewModel>> provideImageCaptureViewModelFactoryProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

    private Provider<WindowInformation> provideWindowInformationProvider;

    private ImageCaptureActivitySubcomponentImpl(ImageCaptureActivity activityParam) {

      initialize(activityParam);
    }

    private void initialize(final ImageCaptureActivity activityParam) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.activityProvider = InstanceFactory.create(activityParam);
      this.provideWindowInformationProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideWindowInformationFactory.create(activityProvider));
      this.provideCameraUtilitiesProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideCameraUtilitiesFactory.create(provideWindowInformationProvider));
      this.provideCameraManagerProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideCameraManagerFactory.create(activityProvider));
      this.provideCameraInformationProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideCameraInformationProviderFactory.create(provideCameraManagerProvider));
      this.provideCameraZoomRectProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideCameraZoomRectProviderFactory.create(provideCameraInformationProvider));
      this.provideDeviceLocatorProvider = SingleCheck.provider(AppModule_ProvideDeviceLocatorProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider, DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideImageCaptureCameraProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideImageCaptureCameraFactory.create(activityProvider, provideCameraUtilitiesProvider, provideCameraZoomRectProvider, provideDeviceLocatorProvider, provideEventReporterProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideCameraPreviewScaleListenerProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideCameraPreviewScaleListenerFactory.create(activityProvider));
      this.provideCameraPreviewScaleGestureDetectorProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideCameraPreviewScaleGestureDetectorFactory.create(activityProvider, provideCameraPreviewScaleListenerProvider));
      this.provideTemporaryFileProvider = SingleCheck.provider(AppModule_ProvideTemporaryFileProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider, provideTemporaryFileProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideImageCaptureViewModelFactoryProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideImageCaptureViewModelFactoryFactory.create(provideCaptureImageFileHandlerProvider));
      this.provideAspectRatioViewModelFactoryProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideAspectRatioViewModelFactoryFactory.create());
    }

    @Override
    public void inject(ImageCaptureActivity activity) {
      injectImageCaptureActivity(activity);
    }

    private ImageCaptureActivity injectImageCaptureActivity(ImageCaptureActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      ImageCaptureActivity_MembersInjector.injectImageCaptureCamera(instance, provideImageCaptureCameraProvider.get());
      ImageCaptureActivity_MembersInjector.injectCameraPreviewScaleGestureDetector(instance, provideCameraPreviewScaleGestureDetectorProvider.get());
      ImageCaptureActivity_MembersInjector.injectImageCaptureViewModelFactory(instance, provideImageCaptureViewModelFactoryProvider.get());
      ImageCaptureActivity_MembersInjector.injectAspectRatioViewModelFactory(instance, provideAspectRatioViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ImageCaptureActivitySubcomponentFactory implements BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent create(ImageCaptureActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ImageCaptureActivitySubcomponentImpl(activity);
    }
  }

  private final class CustomerServiceActivitySubcomponentImpl implements
      BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private CustomerServiceActivitySubcomponentImpl(CustomerServiceActivity activityParam) {

      initialize(activityParam);
    }

    private void initialize(final CustomerServiceActivity activityParam) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
    }

    @Override
    public void inject(CustomerServiceActivity activity) {
      injectCustomerServiceActivity(activity);
    }

    private CustomerServiceActivity injectCustomerServiceActivity(CustomerServiceActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class CustomerServiceActivitySubcomponentFactory implements BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent create(CustomerServiceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CustomerServiceActivitySubcomponentImpl(activity);
    }
  }

  private final class SyncServiceSubcomponentImpl implements BindingModule_BindSyncService.SyncServiceSubcomponent {
    private Provider<ContactValidator> provideContactValidatorProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<ItemValidator> provideItemValidatorProvider;

    private Provider<MasterplanItemValidator> provideMasterplanItemValidatorProvider;

    private Provider<MobileApiProvider> provideMobileApiProvider;

    private Provider<RenlevioApiProvider> provideRenlevioApiProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<PlanHandler> providePlanHandlerProvider;

    private Provider<PropertyMetaDataValidator> providePropertyMetaDataValidatorProvider;

    private SyncServiceSubcomponentImpl(SyncService serviceParam) {

      initialize(serviceParam);
    }

    private void initialize(final SyncService serviceParam) {
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
      this.provideMasterplanItemValidatorProvider = SingleCheck.provider(NetworkModule_ProvideMasterplanItemValidatorFactory.create());
      this.provideItemValidatorProvider = SingleCheck.provider(NetworkModule_ProvideItemValidatorFactory.create());
      this.provideFilePathProvider = SingleCheck.provider(AppModule_ProvideFilePathProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideUserSessionInformationProvider));
      this.providePdfHandlerProvider = SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
      this.providePlanHandlerProvider = SingleCheck.provider(AppModule_ProvidePlanHandlerFactory.create(provideFilePathProvider));
      this.provideRenlevioApiProvider = SingleCheck.provider(NetworkModule_ProvideRenlevioApiProviderFactory.create(DaggerAppComponent.this.provideRetrofitProvider, provideMasterplanItemValidatorProvider, provideItemValidatorProvider, providePdfHandlerProvider, providePlanHandlerProvider));
      this.providePropertyMetaDataValidatorProvider = SingleCheck.provider(NetworkModule_ProvidePropertyMetaDataValidatorFactory.create());
      this.provideContactValidatorProvider = SingleCheck.provider(NetworkModule_ProvideContactValidatorFactory.create());
      this.provideMobileApiProvider = SingleCheck.provider(NetworkModule_ProvideMobileApiProviderFactory.create(DaggerAppComponent.this.provideRetrofitProvider, DaggerAppComponent.this.provideUserSessionManagerProvider, providePropertyMetaDataValidatorProvider, provideContactValidatorProvider));
    }

    @Override
    public void inject(SyncService service) {
      injectSyncService(service);
    }

    private SyncService injectSyncService(SyncService instance) {
      SyncService_MembersInjector.injectRenlevioContext(instance, getRenlevioContext());
      SyncService_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      SyncService_MembersInjector.injectRenlevioApiProvider(instance, provideRenlevioApiProvider.get());
      SyncService_MembersInjector.injectRenlevioJournalApiProvider(instance, DaggerAppComponent.this.provideRenlevioJournalApiProvider.get());
      SyncService_MembersInjector.injectMobileApiProvider(instance, provideMobileApiProvider.get());
      return instance;
    }
  }
}
