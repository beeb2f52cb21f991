/*
 * Hands out a VersionNameProvider that SettingsFragmentModule.provideVersionNameProvider builds
 * without any inputs. The factory therefore has no fields, and one shared factory instance serves
 * every caller of create.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.login.VersionNameProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFragmentModule_ProvideVersionNameProviderFactory implements Factory<VersionNameProvider> {
  @Override
  public VersionNameProvider get() {
    return provideVersionNameProvider();
  }

  public static SettingsFragmentModule_ProvideVersionNameProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VersionNameProvider provideVersionNameProvider() {
    return Preconditions.checkNotNull(SettingsFragmentModule.provideVersionNameProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Java initializes this holder class on its first use, so INSTANCE is created lazily and exactly
   * once, even when create is called concurrently.
   */
  private static final class InstanceHolder {
    private static final SettingsFragmentModule_ProvideVersionNameProviderFactory INSTANCE = new SettingsFragmentModule_ProvideVersionNameProviderFactory();
  }
}
