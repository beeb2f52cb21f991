/*
 * Supplies a ViewModelFactory for PhotoViewModel through Dagger's Factory interface. get() pulls a
 * media storage, a photo bitmap provider and user session information from three stored providers
 * and passes them to PhotoViewActivityModule.providePhotoViewModelFactory. The constructor only
 * stores the providers, and nothing is resolved until get() runs. Each get() asks every provider
 * again and calls the module method again, and the class keeps no result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.photoview.PhotoViewModel;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.legacy.helpers.PhotoBitmapProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoViewActivityModule_ProvidePhotoViewModelFactoryFactory implements Factory<ViewModelFactory<PhotoViewModel>> {
  private final Provider<MediaStorage> mediaStorageProvider;

  private final Provider<PhotoBitmapProvider> photoBitmapProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  public PhotoViewActivityModule_ProvidePhotoViewModelFactoryFactory(
      Provider<MediaStorage> mediaStorageProvider,
      Provider<PhotoBitmapProvider> photoBitmapProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    this.mediaStorageProvider = mediaStorageProvider;
    this.photoBitmapProvider = photoBitmapProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
  }

  @Override
  public ViewModelFactory<PhotoViewModel> get() {
    // Java evaluates the arguments left to right, so the media storage is fetched first, then the
    // bitmap provider, then the session information. A failure in any lookup stops get() before
    // the module method runs.
    return providePhotoViewModelFactory(mediaStorageProvider.get(), photoBitmapProvider.get(), userSessionInformationProvider.get());
  }

  public static PhotoViewActivityModule_ProvidePhotoViewModelFactoryFactory create(
      Provider<MediaStorage> mediaStorageProvider,
      Provider<PhotoBitmapProvider> photoBitmapProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    return new PhotoViewActivityModule_ProvidePhotoViewModelFactoryFactory(mediaStorageProvider, photoBitmapProvider, userSessionInformationProvider);
  }

  /** Proxies {@link PhotoViewActivityModule#providePhotoViewModelFactory(MediaStorage, PhotoBitmapProvider, UserSessionInformation)}. */
  public static ViewModelFactory<PhotoViewModel> providePhotoViewModelFactory(MediaStorage mediaStorage, PhotoBitmapProvider photoBitmapProvider, UserSessionInformation userSessionInformation) {
    // Callers holding the three values can call this directly and skip the providers. In both
    // paths, checkNotNull throws a NullPointerException with this message if the module returns
    // null.
    return Preconditions.checkNotNull(PhotoViewActivityModule.providePhotoViewModelFactory(mediaStorage, photoBitmapProvider, userSessionInformation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
