/*
 * Supplies a PhotoEditImageLoader that ProfileImageEditActivityModule builds from the
 * ProfileImageEditActivity and a DisplayInformationProvider. Both Providers are stored at
 * construction. Each get resolves the activity, then the display information, and hands them to
 * the static helper, which calls the module and refuses a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoader;
import ch.renlevio.jo.app.profile.ProfileImageEditActivity;
import ch.renlevio.jo.device.common.DisplayInformationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileImageEditActivityModule_ProvidePhotoEditImageLoaderFactory
    implements Factory<PhotoEditImageLoader> {
  private final Provider<ProfileImageEditActivity> activityProvider;

  private final Provider<DisplayInformationProvider> displayInformationProvider;

  public ProfileImageEditActivityModule_ProvidePhotoEditImageLoaderFactory(
      Provider<ProfileImageEditActivity> activityProvider,
      Provider<DisplayInformationProvider> displayInformationProvider) {
    this.activityProvider = activityProvider;
    this.displayInformationProvider = displayInformationProvider;
  }

  @Override
  public PhotoEditImageLoader get() {
    // Both dependencies are resolved again on every call and nothing is cached here, so repeated
    // get calls repeat the module call with whatever the Providers yield at that moment.
    return providePhotoEditImageLoader(activityProvider.get(), displayInformationProvider.get());
  }

  public static ProfileImageEditActivityModule_ProvidePhotoEditImageLoaderFactory create(
      Provider<ProfileImageEditActivity> activityProvider,
      Provider<DisplayInformationProvider> displayInformationProvider) {
    return new ProfileImageEditActivityModule_ProvidePhotoEditImageLoaderFactory(
        activityProvider, displayInformationProvider);
  }

  /**
   * Usable directly when both arguments are at hand. A null return from the module raises a
   * NullPointerException carrying the message below, so callers never receive a null loader.
   */
  public static PhotoEditImageLoader providePhotoEditImageLoader(
      ProfileImageEditActivity activity, DisplayInformationProvider displayInformationProvider) {
    return Preconditions.checkNotNull(
        ProfileImageEditActivityModule.providePhotoEditImageLoader(
            activity, displayInformationProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
