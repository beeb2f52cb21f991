/*
 * Fills the eleven injectable fields of a PhotoEditActivity from Dagger providers. The constructor
 * or the static create stores the providers. injectMembers takes one value from each provider, in
 * a fixed order, and passes it to a setter. The first four values go through the injectors of
 * DaggerAppCompatActivity, DefaultActivity and DefaultHeaderActivity. The remaining seven go
 * through this class's static setters, each of which assigns one field of the activity directly.
 * Those setters can also be called alone to replace a single dependency without building the whole
 * injector.
 */
package ch.renlevio.jo.app.photoedit;

import ch.renlevio.jo.app.camera.AspectRatioViewModel;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.photoedit.operation.PaintSettingsForToolProvider;
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoader;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PhotoEditActivity_MembersInjector implements MembersInjector<PhotoEditActivity> {
  /**
   * Each field holds a javax.inject.Provider, not the dependency itself, so every injectMembers
   * call fetches fresh values from them; whether those are new objects depends on how each binding
   * is scoped.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<PhotoEditViewModel>> viewModelFactoryProvider;

  private final Provider<ViewModelFactory<AspectRatioViewModel>> aspectRatioViewModelFactoryProvider;

  /**
   * This is a javax.inject.Provider that yields a PaintSettingsForToolProvider; the name matches
   * the activity field it fills, so the word Provider here does not mark the wrapper as it does on
   * the other fields.
   */
  private final Provider<PaintSettingsForToolProvider> paintSettingsForToolProvider;

  private final Provider<PhotoEditImageLoader> photoEditImageLoaderProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  private final Provider<CaptureImageFileHandler> captureImageFileHandlerProvider;

  /**
   * This is a javax.inject.Provider that yields a MediaIntentProvider; it shares its name with the
   * activity field it fills and with the parameter of injectMediaIntentProvider.
   */
  private final Provider<MediaIntentProvider> mediaIntentProvider;

  /**
   * All eleven parameter types differ, even the three ViewModelFactory ones, since generic types
   * are invariant, so passing arguments in the wrong order fails to compile; null providers are
   * not rejected here.
   */
  public PhotoEditActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<PhotoEditViewModel>> viewModelFactoryProvider,
      Provider<ViewModelFactory<AspectRatioViewModel>> aspectRatioViewModelFactoryProvider,
      Provider<PaintSettingsForToolProvider> paintSettingsForToolProvider,
      Provider<PhotoEditImageLoader> photoEditImageLoaderProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<CaptureImageFileHandler> captureImageFileHandlerProvider,
      Provider<MediaIntentProvider> mediaIntentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.aspectRatioViewModelFactoryProvider = aspectRatioViewModelFactoryProvider;
    this.paintSettingsForToolProvider = paintSettingsForToolProvider;
    this.photoEditImageLoaderProvider = photoEditImageLoaderProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.captureImageFileHandlerProvider = captureImageFileHandlerProvider;
    this.mediaIntentProvider = mediaIntentProvider;
  }

  /**
   * Gives the same result as the constructor. A null provider is only noticed later, as a
   * NullPointerException when injectMembers calls get on it.
   */
  public static MembersInjector<PhotoEditActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<PhotoEditViewModel>> viewModelFactoryProvider,
      Provider<ViewModelFactory<AspectRatioViewModel>> aspectRatioViewModelFactoryProvider,
      Provider<PaintSettingsForToolProvider> paintSettingsForToolProvider,
      Provider<PhotoEditImageLoader> photoEditImageLoaderProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<CaptureImageFileHandler> captureImageFileHandlerProvider,
      Provider<MediaIntentProvider> mediaIntentProvider) {
    return new PhotoEditActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, viewModelFactoryProvider, aspectRatioViewModelFactoryProvider, paintSettingsForToolProvider, photoEditImageLoaderProvider, featureToggleProvider, captureImageFileHandlerProvider, mediaIntentProvider);
  }

  @Override
  public void injectMembers(PhotoEditActivity instance) {
    // Values are fetched and assigned one at a time. If a provider's get throws partway, for
    // example the image loader's, the fields before it are already set and those after it, such as
    // featureToggle, stay unassigned.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    // From here on the activity's own fields are filled, each through the matching static setter
    // below.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAspectRatioViewModelFactory(instance, aspectRatioViewModelFactoryProvider.get());
    injectPaintSettingsForToolProvider(instance, paintSettingsForToolProvider.get());
    injectPhotoEditImageLoader(instance, photoEditImageLoaderProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectCaptureImageFileHandler(instance, captureImageFileHandlerProvider.get());
    injectMediaIntentProvider(instance, mediaIntentProvider.get());
  }

  /**
   * Each setter below writes straight into the named field, so those fields must be visible from
   * this package; none of them checks for null, and each overwrites any earlier value.
   */
  public static void injectViewModelFactory(PhotoEditActivity instance,
      ViewModelFactory<PhotoEditViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAspectRatioViewModelFactory(PhotoEditActivity instance,
      ViewModelFactory<AspectRatioViewModel> aspectRatioViewModelFactory) {
    instance.aspectRatioViewModelFactory = aspectRatioViewModelFactory;
  }

  public static void injectPaintSettingsForToolProvider(PhotoEditActivity instance,
      PaintSettingsForToolProvider paintSettingsForToolProvider) {
    instance.paintSettingsForToolProvider = paintSettingsForToolProvider;
  }

  public static void injectPhotoEditImageLoader(PhotoEditActivity instance,
      PhotoEditImageLoader photoEditImageLoader) {
    instance.photoEditImageLoader = photoEditImageLoader;
  }

  /**
   * Replaces whatever FeatureToggle the activity held before; a later injectMembers call would
   * overwrite it again.
   */
  public static void injectFeatureToggle(PhotoEditActivity instance, FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void injectCaptureImageFileHandler(PhotoEditActivity instance,
      CaptureImageFileHandler captureImageFileHandler) {
    instance.captureImageFileHandler = captureImageFileHandler;
  }

  /**
   * The parameter shares its name with the injector's field, but inside this static method it
   * refers only to the argument.
   */
  public static void injectMediaIntentProvider(PhotoEditActivity instance,
      MediaIntentProvider mediaIntentProvider) {
    instance.mediaIntentProvider = mediaIntentProvider;
  }
}
