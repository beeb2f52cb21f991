/*
 * Yields an androidx PreferenceManager for a SettingsFragment by resolving the fragment from its
 * provider and delegating to SettingsFragmentModule.providePreferenceManager.
 */
package ch.renlevio.jo.app.injection;

import androidx.preference.PreferenceManager;

import ch.renlevio.jo.app.settings.SettingsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFragmentModule_ProvidePreferenceManagerFactory implements Factory<PreferenceManager> {
  private final Provider<SettingsFragment> fragmentProvider;

  public SettingsFragmentModule_ProvidePreferenceManagerFactory(
      Provider<SettingsFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PreferenceManager get() {
    // The fragment is fetched anew on each call, so the manager is derived from whichever fragment
    // the provider yields at that moment. A null manager from the module aborts with a
    // NullPointerException.
    return providePreferenceManager(fragmentProvider.get());
  }

  public static SettingsFragmentModule_ProvidePreferenceManagerFactory create(
      Provider<SettingsFragment> fragmentProvider) {
    return new SettingsFragmentModule_ProvidePreferenceManagerFactory(fragmentProvider);
  }

  public static PreferenceManager providePreferenceManager(SettingsFragment fragment) {
    return Preconditions.checkNotNull(SettingsFragmentModule.providePreferenceManager(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
