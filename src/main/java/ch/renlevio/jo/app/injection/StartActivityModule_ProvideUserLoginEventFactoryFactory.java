/*
 * Builds a UserLoginEventFactory for the dependency graph from a RenlevioContext and a
 * SettingsPreferencesStorageFactory, each taken from its own provider. get() reads both providers
 * and passes their values to the static provideUserLoginEventFactory, which calls
 * StartActivityModule.provideUserLoginEventFactory and rejects a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.reporting.UserLoginEventFactory;
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartActivityModule_ProvideUserLoginEventFactoryFactory implements Factory<UserLoginEventFactory> {
  /**
   * Neither provider is read in the constructor; both are read only when get() runs, so nothing is
   * resolved until a factory is requested.
   */
  private final Provider<RenlevioContext> renlevioContextProvider;

  private final Provider<SettingsPreferencesStorageFactory> settingsPreferencesStorageFactoryProvider;

  public StartActivityModule_ProvideUserLoginEventFactoryFactory(
      Provider<RenlevioContext> renlevioContextProvider,
      Provider<SettingsPreferencesStorageFactory> settingsPreferencesStorageFactoryProvider) {
    this.renlevioContextProvider = renlevioContextProvider;
    this.settingsPreferencesStorageFactoryProvider = settingsPreferencesStorageFactoryProvider;
  }

  @Override
  public UserLoginEventFactory get() {
    // Each call asks both providers again and runs the module method again. This class keeps no
    // result, so any reuse of one instance depends on what the module method returns.
    return provideUserLoginEventFactory(renlevioContextProvider.get(), settingsPreferencesStorageFactoryProvider.get());
  }

  public static StartActivityModule_ProvideUserLoginEventFactoryFactory create(
      Provider<RenlevioContext> renlevioContextProvider,
      Provider<SettingsPreferencesStorageFactory> settingsPreferencesStorageFactoryProvider) {
    return new StartActivityModule_ProvideUserLoginEventFactoryFactory(renlevioContextProvider, settingsPreferencesStorageFactoryProvider);
  }

  public static UserLoginEventFactory provideUserLoginEventFactory(
      RenlevioContext renlevioContext,
      SettingsPreferencesStorageFactory settingsPreferencesStorageFactory) {
    // A null from the module method is turned into a NullPointerException carrying this message,
    // so it is never handed on into the graph.
    return Preconditions.checkNotNull(StartActivityModule.provideUserLoginEventFactory(renlevioContext, settingsPreferencesStorageFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
