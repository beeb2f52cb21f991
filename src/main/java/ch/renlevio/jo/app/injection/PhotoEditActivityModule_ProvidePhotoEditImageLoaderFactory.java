/*
 * Supplies the PhotoEditImageLoader, which needs the PhotoEditActivity and a
 * DisplayInformationProvider. get() resolves the activity first and the display information
 * second, then passes both to PhotoEditActivityModule.providePhotoEditImageLoader and rejects a
 * null result. Because the activity comes from a Provider, it is looked up each time get() runs
 * rather than when the factory is created.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.photoedit.PhotoEditActivity;
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoader;
import ch.renlevio.jo.device.common.DisplayInformationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoEditActivityModule_ProvidePhotoEditImageLoaderFactory
    implements Factory<PhotoEditImageLoader> {
  private final Provider<PhotoEditActivity> activityProvider;

  private final Provider<DisplayInformationProvider> displayInformationProvider;

  public PhotoEditActivityModule_ProvidePhotoEditImageLoaderFactory(
      Provider<PhotoEditActivity> activityProvider,
      Provider<DisplayInformationProvider> displayInformationProvider) {
    this.activityProvider = activityProvider;
    this.displayInformationProvider = displayInformationProvider;
  }

  @Override
  public PhotoEditImageLoader get() {
    return providePhotoEditImageLoader(activityProvider.get(), displayInformationProvider.get());
  }

  public static PhotoEditActivityModule_ProvidePhotoEditImageLoaderFactory create(
      Provider<PhotoEditActivity> activityProvider,
      Provider<DisplayInformationProvider> displayInformationProvider) {
    // Builds a fresh factory on each call, wrapping the two providers in the order given.
    return new PhotoEditActivityModule_ProvidePhotoEditImageLoaderFactory(activityProvider, displayInformationProvider);
  }

  public static PhotoEditImageLoader providePhotoEditImageLoader(
      PhotoEditActivity activity, DisplayInformationProvider displayInformationProvider) {
    // Throws a NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(
        PhotoEditActivityModule.providePhotoEditImageLoader(activity, displayInformationProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
