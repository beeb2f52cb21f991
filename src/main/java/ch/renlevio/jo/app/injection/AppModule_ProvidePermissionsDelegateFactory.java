/*
 * Builds a PermissionsDelegate by passing the BuildInformation from its provider to
 * AppModule.providePermissionsDelegate, and rejects a null result. The provider is read only
 * inside get(), not in the constructor, so the build information is resolved only when a delegate
 * is actually requested.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.device.BuildInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePermissionsDelegateFactory implements Factory<PermissionsDelegate> {
  private final Provider<BuildInformation> buildInformationProvider;

  public AppModule_ProvidePermissionsDelegateFactory(
      Provider<BuildInformation> buildInformationProvider) {
    this.buildInformationProvider = buildInformationProvider;
  }

  @Override
  public PermissionsDelegate get() {
    return providePermissionsDelegate(buildInformationProvider.get());
  }

  public static AppModule_ProvidePermissionsDelegateFactory create(
      Provider<BuildInformation> buildInformationProvider) {
    return new AppModule_ProvidePermissionsDelegateFactory(buildInformationProvider);
  }

  public static PermissionsDelegate providePermissionsDelegate(
      BuildInformation buildInformation) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message rather than passing null on to the injection site.
    return Preconditions.checkNotNull(AppModule.providePermissionsDelegate(buildInformation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
