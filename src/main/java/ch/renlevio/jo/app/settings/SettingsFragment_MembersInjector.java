/*
 * Fills a SettingsFragment's dependency fields from five javax.inject providers, as a Dagger
 * MembersInjector. The providers are stored at construction, either directly or through create.
 * injectMembers then reads them in a fixed order and passes each value to a static setter that
 * writes one fragment field. Four values are fetched right away. The view-model factory is only
 * wrapped in a Lazy, so it is not built during injection.
 */
package ch.renlevio.jo.app.settings;

import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.login.VersionNameProvider;
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ViewModelFactory<SettingsViewModel>> viewModelFactoryProvider;

  private final Provider<VersionNameProvider> versionNameProvider;

  private final Provider<CreateCutoutPreferences> createCutoutPreferencesProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  public SettingsFragment_MembersInjector(
      Provider<ViewModelFactory<SettingsViewModel>> viewModelFactoryProvider,
      Provider<VersionNameProvider> versionNameProvider,
      Provider<CreateCutoutPreferences> createCutoutPreferencesProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<FeatureToggle> featureToggleProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.versionNameProvider = versionNameProvider;
    this.createCutoutPreferencesProvider = createCutoutPreferencesProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  /**
   * Static factory equivalent to the constructor; it returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<ViewModelFactory<SettingsViewModel>> viewModelFactoryProvider,
      Provider<VersionNameProvider> versionNameProvider,
      Provider<CreateCutoutPreferences> createCutoutPreferencesProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<FeatureToggle> featureToggleProvider) {
    return new SettingsFragment_MembersInjector(viewModelFactoryProvider, versionNameProvider, createCutoutPreferencesProvider, searchPreferencesProvider, featureToggleProvider);
  }

  /**
   * If a provider's get() throws, the fields written in earlier steps stay set and the later ones
   * stay untouched. A null instance fails with NullPointerException at the first field write.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    // DoubleCheck.lazy returns a Lazy that calls the provider at most once, on its first get(),
    // and returns the cached factory on every later get().
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    injectVersionNameProvider(instance, versionNameProvider.get());
    injectCreateCutoutPreferences(instance, createCutoutPreferencesProvider.get());
    injectSearchPreferences(instance, searchPreferencesProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  /**
   * The setters write SettingsFragment fields directly, so those fields cannot be private. Because
   * the setters are public and static, a caller can set one field without running injectMembers.
   */
  public static void injectViewModelFactory(SettingsFragment instance,
      Lazy<ViewModelFactory<SettingsViewModel>> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectVersionNameProvider(SettingsFragment instance,
      VersionNameProvider versionNameProvider) {
    instance.versionNameProvider = versionNameProvider;
  }

  public static void injectCreateCutoutPreferences(SettingsFragment instance,
      CreateCutoutPreferences createCutoutPreferences) {
    instance.createCutoutPreferences = createCutoutPreferences;
  }

  public static void injectSearchPreferences(SettingsFragment instance,
      SearchPreferences searchPreferences) {
    instance.searchPreferences = searchPreferences;
  }

  public static void injectFeatureToggle(SettingsFragment instance, FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
