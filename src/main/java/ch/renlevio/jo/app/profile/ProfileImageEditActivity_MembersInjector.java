/*
 * Injects dependencies into a ProfileImageEditActivity through Dagger's MembersInjector interface.
 * Six providers are captured when the injector is built, either directly or via create. Each
 * injectMembers call resolves them in a fixed order: first the values for the shared
 * DaggerAppCompatActivity, DefaultActivity and DefaultHeaderActivity setters, then the image
 * loader, then the profile image view model factory. The activity's own two fields are assigned
 * through public static setters that plain code can also call.
 */
package ch.renlevio.jo.app.profile;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoader;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ProfileImageEditActivity_MembersInjector implements MembersInjector<ProfileImageEditActivity> {
  /**
   * Holding providers instead of resolved objects defers every lookup to injectMembers, so the
   * same injector can serve several activity instances.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<PhotoEditImageLoader> photoEditImageLoaderProvider;

  private final Provider<ViewModelFactory<ProfileImageViewModel>> profileImageViewModelFactoryProvider;

  public ProfileImageEditActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<PhotoEditImageLoader> photoEditImageLoaderProvider,
      Provider<ViewModelFactory<ProfileImageViewModel>> profileImageViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.photoEditImageLoaderProvider = photoEditImageLoaderProvider;
    this.profileImageViewModelFactoryProvider = profileImageViewModelFactoryProvider;
  }

  /**
   * Only constructs the injector; the positional argument order mirrors the constructor, so adding
   * a dependency means changing both signatures together.
   */
  public static MembersInjector<ProfileImageEditActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<PhotoEditImageLoader> photoEditImageLoaderProvider,
      Provider<ViewModelFactory<ProfileImageViewModel>> profileImageViewModelFactoryProvider) {
    return new ProfileImageEditActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, photoEditImageLoaderProvider, profileImageViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileImageEditActivity instance) {
    // The order runs from inherited fields to this activity's own fields. If a provider throws,
    // the fields before it are already assigned and the ones after it are left as they were.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    // photoEditImageLoader is set before profileImageViewModelFactory; each uses its own provider,
    // so neither value depends on the other.
    injectPhotoEditImageLoader(instance, photoEditImageLoaderProvider.get());
    injectProfileImageViewModelFactory(instance, profileImageViewModelFactoryProvider.get());
  }

  /**
   * Direct field write from the same package; the field must therefore stay package-visible, and
   * null is stored without a check.
   */
  public static void injectPhotoEditImageLoader(ProfileImageEditActivity instance,
      PhotoEditImageLoader photoEditImageLoader) {
    instance.photoEditImageLoader = photoEditImageLoader;
  }

  /**
   * Same assignment pattern as injectPhotoEditImageLoader, so it applies the same visibility
   * requirement and the same lack of a null check.
   */
  public static void injectProfileImageViewModelFactory(ProfileImageEditActivity instance,
      ViewModelFactory<ProfileImageViewModel> profileImageViewModelFactory) {
    instance.profileImageViewModelFactory = profileImageViewModelFactory;
  }
}
