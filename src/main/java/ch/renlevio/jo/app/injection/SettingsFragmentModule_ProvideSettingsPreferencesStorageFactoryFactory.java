/*
 * Builds the SettingsPreferencesStorageFactory via
 * SettingsFragmentModule.provideSettingsPreferencesStorageFactory. Its input is a
 * PreferenceManager, the same type the PreferenceManager factory of this module returns.
 */
package ch.renlevio.jo.app.injection;

import androidx.preference.PreferenceManager;

import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFragmentModule_ProvideSettingsPreferencesStorageFactoryFactory implements Factory<SettingsPreferencesStorageFactory> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public SettingsFragmentModule_ProvideSettingsPreferencesStorageFactoryFactory(
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public SettingsPreferencesStorageFactory get() {
    // The PreferenceManager is requested from its provider only when get runs, not when this
    // factory is constructed, and it is requested again on every call. A null result from the
    // module method throws a NullPointerException carrying the message below.
    return provideSettingsPreferencesStorageFactory(preferenceManagerProvider.get());
  }

  public static SettingsFragmentModule_ProvideSettingsPreferencesStorageFactoryFactory create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new SettingsFragmentModule_ProvideSettingsPreferencesStorageFactoryFactory(preferenceManagerProvider);
  }

  public static SettingsPreferencesStorageFactory provideSettingsPreferencesStorageFactory(
      PreferenceManager preferenceManager) {
    return Preconditions.checkNotNull(SettingsFragmentModule.provideSettingsPreferencesStorageFactory(preferenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
