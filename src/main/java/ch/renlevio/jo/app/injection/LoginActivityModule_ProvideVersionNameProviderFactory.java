/*
 * Supplies a VersionNameProvider from a module method that takes no inputs, behind one shared
 * factory instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.login.VersionNameProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityModule_ProvideVersionNameProviderFactory implements Factory<VersionNameProvider> {
  @Override
  public VersionNameProvider get() {
    return provideVersionNameProvider();
  }

  public static LoginActivityModule_ProvideVersionNameProviderFactory create() {
    // Always returns the same instance; the JVM creates it when InstanceHolder is first touched.
    return InstanceHolder.INSTANCE;
  }

  public static VersionNameProvider provideVersionNameProvider() {
    // Throws NullPointerException with the fixed message if the module returns null.
    return Preconditions.checkNotNull(
        LoginActivityModule.provideVersionNameProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final LoginActivityModule_ProvideVersionNameProviderFactory INSTANCE = new LoginActivityModule_ProvideVersionNameProviderFactory();
  }
}
