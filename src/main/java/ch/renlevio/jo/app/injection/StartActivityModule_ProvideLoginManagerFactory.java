/*
 * Assembles a LoginManager from nine dependencies, among them the application, a RenlevioContext,
 * the login events stream and the synchronization parts. Each dependency is held as a Provider and
 * resolved only when get() runs. The nine values then go, in a fixed order, to
 * StartActivityModule.provideLoginManager. The static provideLoginManager takes already resolved
 * values and rejects a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.start.LoginEvent;
import ch.renlevio.jo.device.ConnectivityMonitor;
import ch.renlevio.jo.device.common.session.LastInitialDownloadRepository;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;
import ch.renlevio.jo.device.start.BackgroundSyncInProgressGuard;
import ch.renlevio.jo.device.start.DefinitionAndUploadSynchronizerFactory;
import ch.renlevio.jo.device.start.LoginManager;
import ch.renlevio.jo.device.start.LoginSynchronizerListener;
import ch.renlevio.jo.device.start.SimpleEventsStream;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one Provider per dependency rather than the values, so nothing is resolved until get()
 * runs, and each call asks every Provider again.
 */
public final class StartActivityModule_ProvideLoginManagerFactory implements Factory<LoginManager> {
  private final Provider<JournalApplication> journalApplicationProvider;

  private final Provider<RenlevioContext> renlevioContextProvider;

  /**
   * The LoginSynchronizerListener factory also takes a SimpleEventsStream of LoginEvent. Whether
   * both receive the same stream depends on the Provider handed to each.
   */
  private final Provider<SimpleEventsStream<LoginEvent>> loginEventsStreamProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LoginSynchronizerListener> loginSynchronizerListenerProvider;

  private final Provider<BackgroundSyncInProgressGuard> backgroundSyncInProgressGuardProvider;

  private final Provider<DefinitionAndUploadSynchronizerFactory> definitionAndUploadSynchronizerFactoryProvider;

  /**
   * This repository arrives ready built. Its own factory here derives it from the application and
   * a SettingsPreferencesStorageFactory.
   */
  private final Provider<LastInitialDownloadRepository> lastInitialDownloadRepositoryProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Stores the Providers without calling them, so constructing the factory creates none of the
   * dependencies.
   */
  public StartActivityModule_ProvideLoginManagerFactory(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<RenlevioContext> renlevioContextProvider,
      Provider<SimpleEventsStream<LoginEvent>> loginEventsStreamProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginSynchronizerListener> loginSynchronizerListenerProvider,
      Provider<BackgroundSyncInProgressGuard> backgroundSyncInProgressGuardProvider,
      Provider<DefinitionAndUploadSynchronizerFactory> definitionAndUploadSynchronizerFactoryProvider,
      Provider<LastInitialDownloadRepository> lastInitialDownloadRepositoryProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
    this.renlevioContextProvider = renlevioContextProvider;
    this.loginEventsStreamProvider = loginEventsStreamProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.loginSynchronizerListenerProvider = loginSynchronizerListenerProvider;
    this.backgroundSyncInProgressGuardProvider = backgroundSyncInProgressGuardProvider;
    this.definitionAndUploadSynchronizerFactoryProvider = definitionAndUploadSynchronizerFactoryProvider;
    this.lastInitialDownloadRepositoryProvider = lastInitialDownloadRepositoryProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  @Override
  public LoginManager get() {
    // Java evaluates these arguments left to right on each call, so dependency construction
    // follows this order. A failure in any Provider aborts before the module method runs.
    return provideLoginManager(journalApplicationProvider.get(), renlevioContextProvider.get(), loginEventsStreamProvider.get(), appPreferencesProvider.get(), loginSynchronizerListenerProvider.get(), backgroundSyncInProgressGuardProvider.get(), definitionAndUploadSynchronizerFactoryProvider.get(), lastInitialDownloadRepositoryProvider.get(), connectivityMonitorProvider.get());
  }

  public static StartActivityModule_ProvideLoginManagerFactory create(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<RenlevioContext> renlevioContextProvider,
      Provider<SimpleEventsStream<LoginEvent>> loginEventsStreamProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginSynchronizerListener> loginSynchronizerListenerProvider,
      Provider<BackgroundSyncInProgressGuard> backgroundSyncInProgressGuardProvider,
      Provider<DefinitionAndUploadSynchronizerFactory> definitionAndUploadSynchronizerFactoryProvider,
      Provider<LastInitialDownloadRepository> lastInitialDownloadRepositoryProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    // Equivalent to calling the constructor with the same nine Providers in the same order.
    return new StartActivityModule_ProvideLoginManagerFactory(journalApplicationProvider, renlevioContextProvider, loginEventsStreamProvider, appPreferencesProvider, loginSynchronizerListenerProvider, backgroundSyncInProgressGuardProvider, definitionAndUploadSynchronizerFactoryProvider, lastInitialDownloadRepositoryProvider, connectivityMonitorProvider);
  }

  /**
   * Takes resolved values instead of Providers, so a caller that already holds the objects can
   * build a LoginManager directly with the same null check.
   */
  public static LoginManager provideLoginManager(JournalApplication journalApplication,
      RenlevioContext renlevioContext, SimpleEventsStream<LoginEvent> loginEventsStream,
      AppPreferences appPreferences, LoginSynchronizerListener loginSynchronizerListener,
      BackgroundSyncInProgressGuard backgroundSyncInProgressGuard,
      DefinitionAndUploadSynchronizerFactory definitionAndUploadSynchronizerFactory,
      LastInitialDownloadRepository lastInitialDownloadRepository,
      ConnectivityMonitor connectivityMonitor) {
    // A null LoginManager from the module method throws NullPointerException here with this
    // message, so the failure shows up at the binding rather than at first use.
    return Preconditions.checkNotNull(StartActivityModule.provideLoginManager(journalApplication, renlevioContext, loginEventsStream, appPreferences, loginSynchronizerListener, backgroundSyncInProgressGuard, definitionAndUploadSynchronizerFactory, lastInitialDownloadRepository, connectivityMonitor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
