/*
 * Supplies the ProfileImageSaver that ProfileImageEditActivityModule assembles from a
 * BitmapEditor, a ProfilePictureNameProvider and BitmapFileUtilities. The constructor captures
 * three Providers. Each get resolves them in that order and passes the values to the static
 * helper, which calls the module and fails fast on null. ProfileImageSaver is also the input type
 * of the view-model factory provider in this package.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditor;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.device.profile.ProfileImageSaver;
import ch.renlevio.jo.device.profile.ProfilePictureNameProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileImageEditActivityModule_ProvideProfileImageSaverFactory
    implements Factory<ProfileImageSaver> {
  private final Provider<BitmapEditor> bitmapEditorProvider;

  private final Provider<ProfilePictureNameProvider> profilePictureNameProvider;

  private final Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider;

  public ProfileImageEditActivityModule_ProvideProfileImageSaverFactory(
      Provider<BitmapEditor> bitmapEditorProvider,
      Provider<ProfilePictureNameProvider> profilePictureNameProvider,
      Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider) {
    this.bitmapEditorProvider = bitmapEditorProvider;
    this.profilePictureNameProvider = profilePictureNameProvider;
    this.bitmapFileUtilitiesProvider = bitmapFileUtilitiesProvider;
  }

  @Override
  public ProfileImageSaver get() {
    // The arguments follow the module method's parameter order: editor, name provider, file
    // utilities. All three Providers are queried fresh on every call, and this class caches
    // nothing.
    return provideProfileImageSaver(
        bitmapEditorProvider.get(),
        profilePictureNameProvider.get(),
        bitmapFileUtilitiesProvider.get());
  }

  public static ProfileImageEditActivityModule_ProvideProfileImageSaverFactory create(
      Provider<BitmapEditor> bitmapEditorProvider,
      Provider<ProfilePictureNameProvider> profilePictureNameProvider,
      Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider) {
    return new ProfileImageEditActivityModule_ProvideProfileImageSaverFactory(
        bitmapEditorProvider, profilePictureNameProvider, bitmapFileUtilitiesProvider);
  }

  /**
   * If the module returns null, this throws a NullPointerException with the message below instead
   * of handing a null saver to dependents.
   */
  public static ProfileImageSaver provideProfileImageSaver(
      BitmapEditor bitmapEditor,
      ProfilePictureNameProvider profilePictureNameProvider,
      BitmapFileUtilities bitmapFileUtilities) {
    return Preconditions.checkNotNull(
        ProfileImageEditActivityModule.provideProfileImageSaver(
            bitmapEditor, profilePictureNameProvider, bitmapFileUtilities),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
