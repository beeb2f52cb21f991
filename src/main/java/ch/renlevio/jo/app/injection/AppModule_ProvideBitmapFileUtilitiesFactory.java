/*
 * Supplies a BitmapFileUtilities by resolving the application and the profile picture name
 * provider through their Providers and handing both to AppModule.provideBitmapFileUtilities. The
 * get path fetches both dependencies anew on every call and delegates to the static method, which
 * rejects a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.device.profile.ProfilePictureNameProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBitmapFileUtilitiesFactory implements Factory<BitmapFileUtilities> {
  private final Provider<JournalApplication> applicationProvider;

  private final Provider<ProfilePictureNameProvider> profilePictureNameProvider;

  public AppModule_ProvideBitmapFileUtilitiesFactory(
      Provider<JournalApplication> applicationProvider,
      Provider<ProfilePictureNameProvider> profilePictureNameProvider) {
    this.applicationProvider = applicationProvider;
    this.profilePictureNameProvider = profilePictureNameProvider;
  }

  @Override
  public BitmapFileUtilities get() {
    // Both dependencies are pulled when get runs, not at construction, so the factory can be built
    // before its inputs are available.
    return provideBitmapFileUtilities(applicationProvider.get(), profilePictureNameProvider.get());
  }

  public static AppModule_ProvideBitmapFileUtilitiesFactory create(
      Provider<JournalApplication> applicationProvider,
      Provider<ProfilePictureNameProvider> profilePictureNameProvider) {
    return new AppModule_ProvideBitmapFileUtilitiesFactory(applicationProvider, profilePictureNameProvider);
  }

  public static BitmapFileUtilities provideBitmapFileUtilities(JournalApplication application,
      ProfilePictureNameProvider profilePictureNameProvider) {
    // checkNotNull turns a null from the module method into a NullPointerException with this
    // message, so null never reaches a consumer.
    return Preconditions.checkNotNull(AppModule.provideBitmapFileUtilities(application, profilePictureNameProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
