/*
 * Supplies the ViewModelFactory for ProfileImageViewModel, which ProfileImageEditActivityModule
 * builds from a ProfileImageSaver. The Provider stored at construction is resolved on each get,
 * and the saver goes to the null-checked static helper.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.profile.ProfileImageViewModel;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.profile.ProfileImageSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileImageEditActivityModule_ProvideProfileImageViewModelFactoryFactory
    implements Factory<ViewModelFactory<ProfileImageViewModel>> {
  private final Provider<ProfileImageSaver> profileImageSaverProvider;

  public ProfileImageEditActivityModule_ProvideProfileImageViewModelFactoryFactory(
      Provider<ProfileImageSaver> profileImageSaverProvider) {
    this.profileImageSaverProvider = profileImageSaverProvider;
  }

  @Override
  public ViewModelFactory<ProfileImageViewModel> get() {
    // A saver is requested on every call, so each returned ViewModelFactory is built from whatever
    // instance the saver Provider yields at that time.
    return provideProfileImageViewModelFactory(profileImageSaverProvider.get());
  }

  public static ProfileImageEditActivityModule_ProvideProfileImageViewModelFactoryFactory create(
      Provider<ProfileImageSaver> profileImageSaverProvider) {
    return new ProfileImageEditActivityModule_ProvideProfileImageViewModelFactoryFactory(
        profileImageSaverProvider);
  }

  /**
   * Throws a NullPointerException with the message below if the module returns null.
   */
  public static ViewModelFactory<ProfileImageViewModel> provideProfileImageViewModelFactory(
      ProfileImageSaver profileImageSaver) {
    return Preconditions.checkNotNull(
        ProfileImageEditActivityModule.provideProfileImageViewModelFactory(profileImageSaver),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
