/*
 * Produces the current UserModel by taking a RenlevioContext from its provider and handing it to
 * SettingsFragmentModule.provideCurrentUser, rejecting a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.models.UserModel;
import ch.renlevio.jo.device.legacy.RenlevioContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFragmentModule_ProvideCurrentUserFactory implements Factory<UserModel> {
  private final Provider<RenlevioContext> renlevioContextProvider;

  public SettingsFragmentModule_ProvideCurrentUserFactory(
      Provider<RenlevioContext> renlevioContextProvider) {
    this.renlevioContextProvider = renlevioContextProvider;
  }

  @Override
  public UserModel get() {
    return provideCurrentUser(renlevioContextProvider.get());
  }

  public static SettingsFragmentModule_ProvideCurrentUserFactory create(
      Provider<RenlevioContext> renlevioContextProvider) {
    return new SettingsFragmentModule_ProvideCurrentUserFactory(renlevioContextProvider);
  }

  /**
   * Lets callers that already hold a context skip the factory instance. checkNotNull throws a
   * NullPointerException carrying the message below if the module method returns null.
   */
  public static UserModel provideCurrentUser(RenlevioContext renlevioContext) {
    return Preconditions.checkNotNull(SettingsFragmentModule.provideCurrentUser(renlevioContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
