/*
 * Produces a SettingsPreferencesStorageFactory from the StartActivity rather than from the
 * application. get() resolves the activity Provider and passes the activity to
 * StartActivityModule.provideSettingsPreferencesStorageFactory. The LastInitialDownloadRepository
 * factory takes this result as an input.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.start.StartActivity;
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartActivityModule_ProvideSettingsPreferencesStorageFactoryFactory implements Factory<SettingsPreferencesStorageFactory> {
  private final Provider<StartActivity> startActivityProvider;

  public StartActivityModule_ProvideSettingsPreferencesStorageFactoryFactory(
      Provider<StartActivity> startActivityProvider) {
    this.startActivityProvider = startActivityProvider;
  }

  @Override
  public SettingsPreferencesStorageFactory get() {
    // The value depends on a StartActivity instance, so the Provider must be able to supply that
    // activity whenever get() runs.
    return provideSettingsPreferencesStorageFactory(startActivityProvider.get());
  }

  public static StartActivityModule_ProvideSettingsPreferencesStorageFactoryFactory create(
      Provider<StartActivity> startActivityProvider) {
    return new StartActivityModule_ProvideSettingsPreferencesStorageFactoryFactory(startActivityProvider);
  }

  public static SettingsPreferencesStorageFactory provideSettingsPreferencesStorageFactory(
      StartActivity activity) {
    // A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(StartActivityModule.provideSettingsPreferencesStorageFactory(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
