/*
 * Supplies a ViewModelFactory typed for UserProfileViewModel, built by
 * AppModule.provideUserProfileViewModelFactory from a UserSessionManager and BitmapFileUtilities.
 * The type argument keeps this binding apart from ViewModelFactory bindings for other view models,
 * because Dagger keys bindings by the full parameterized type. Each get() resolves both providers,
 * session manager first, forwards the values and applies a null check that throws a
 * NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.login.UserProfileViewModel;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.device.common.session.UserSessionManager;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserProfileViewModelFactoryFactory implements Factory<ViewModelFactory<UserProfileViewModel>> {
  /**
   * Source of the UserSessionManager handed to the module method; it is read on each get() and
   * never in the constructor.
   */
  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider;

  public AppModule_ProvideUserProfileViewModelFactoryFactory(
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider) {
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.bitmapFileUtilitiesProvider = bitmapFileUtilitiesProvider;
  }

  @Override
  public ViewModelFactory<UserProfileViewModel> get() {
    return provideUserProfileViewModelFactory(userSessionManagerProvider.get(), bitmapFileUtilitiesProvider.get());
  }

  public static AppModule_ProvideUserProfileViewModelFactoryFactory create(
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider) {
    return new AppModule_ProvideUserProfileViewModelFactoryFactory(userSessionManagerProvider, bitmapFileUtilitiesProvider);
  }

  /**
   * Callable with ready values; the two arguments must come in this order, session manager first
   * and then bitmap utilities.
   */
  public static ViewModelFactory<UserProfileViewModel> provideUserProfileViewModelFactory(
      UserSessionManager userSessionManager, BitmapFileUtilities bitmapFileUtilities) {
    return Preconditions.checkNotNull(AppModule.provideUserProfileViewModelFactory(userSessionManager, bitmapFileUtilities), "Cannot return null from a non-@Nullable @Provides method");
  }
}
