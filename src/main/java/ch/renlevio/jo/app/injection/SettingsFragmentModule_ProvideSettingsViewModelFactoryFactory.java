/*
 * Assembles the ViewModelFactory for SettingsViewModel from three inputs: the current UserModel, a
 * SettingsPreferencesStorageFactory and an EventReporter. Each input is pulled from its provider
 * and handed to SettingsFragmentModule.provideSettingsViewModelFactory. The first two inputs have
 * the same types as the outputs of the current-user and storage-factory factories in this module.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.settings.SettingsViewModel;
import ch.renlevio.jo.data.models.UserModel;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFragmentModule_ProvideSettingsViewModelFactoryFactory implements Factory<ViewModelFactory<SettingsViewModel>> {
  /**
   * Despite its name, this field supplies a UserModel directly. The same-named field in the
   * preference factories of this package supplies a CurrentUserProvider instead.
   */
  private final Provider<UserModel> currentUserProvider;

  private final Provider<SettingsPreferencesStorageFactory> settingsPreferencesStorageFactoryProvider;

  private final Provider<EventReporter> eventReporterProvider;

  public SettingsFragmentModule_ProvideSettingsViewModelFactoryFactory(
      Provider<UserModel> currentUserProvider,
      Provider<SettingsPreferencesStorageFactory> settingsPreferencesStorageFactoryProvider,
      Provider<EventReporter> eventReporterProvider) {
    this.currentUserProvider = currentUserProvider;
    this.settingsPreferencesStorageFactoryProvider = settingsPreferencesStorageFactoryProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public ViewModelFactory<SettingsViewModel> get() {
    // Dependencies are resolved left to right: the user first, then the storage factory, then the
    // reporter. Each get call repeats all three lookups and the module call, and nothing is
    // retained between calls.
    return provideSettingsViewModelFactory(currentUserProvider.get(), settingsPreferencesStorageFactoryProvider.get(), eventReporterProvider.get());
  }

  public static SettingsFragmentModule_ProvideSettingsViewModelFactoryFactory create(
      Provider<UserModel> currentUserProvider,
      Provider<SettingsPreferencesStorageFactory> settingsPreferencesStorageFactoryProvider,
      Provider<EventReporter> eventReporterProvider) {
    return new SettingsFragmentModule_ProvideSettingsViewModelFactoryFactory(currentUserProvider, settingsPreferencesStorageFactoryProvider, eventReporterProvider);
  }

  public static ViewModelFactory<SettingsViewModel> provideSettingsViewModelFactory(
      UserModel currentUser, SettingsPreferencesStorageFactory settingsPreferencesStorageFactory,
      EventReporter eventReporter) {
    return Preconditions.checkNotNull(SettingsFragmentModule.provideSettingsViewModelFactory(currentUser, settingsPreferencesStorageFactory, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
