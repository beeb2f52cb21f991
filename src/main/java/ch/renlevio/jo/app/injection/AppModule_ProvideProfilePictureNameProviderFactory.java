/*
 * Produces a ProfilePictureNameProvider from two dependencies, the JournalApplication and a
 * CurrentUserProvider, each resolved through its own Provider when get() runs. Both are passed in
 * that order to AppModule.provideProfilePictureNameProvider, and a null result raises a
 * NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.profile.ProfilePictureNameProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProfilePictureNameProviderFactory implements Factory<ProfilePictureNameProvider> {
  private final Provider<JournalApplication> applicationProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  public AppModule_ProvideProfilePictureNameProviderFactory(
      Provider<JournalApplication> applicationProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    this.applicationProvider = applicationProvider;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public ProfilePictureNameProvider get() {
    // Java evaluates the arguments left to right, so the application is fetched first. If
    // resolving it throws, the current-user provider is never asked.
    return provideProfilePictureNameProvider(applicationProvider.get(), currentUserProvider.get());
  }

  public static AppModule_ProvideProfilePictureNameProviderFactory create(
      Provider<JournalApplication> applicationProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new AppModule_ProvideProfilePictureNameProviderFactory(applicationProvider, currentUserProvider);
  }

  /**
   * Usable without Provider wrappers when both values are already at hand; the argument order must
   * match the module method's signature.
   */
  public static ProfilePictureNameProvider provideProfilePictureNameProvider(
      JournalApplication application, CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNull(AppModule.provideProfilePictureNameProvider(application, currentUserProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
