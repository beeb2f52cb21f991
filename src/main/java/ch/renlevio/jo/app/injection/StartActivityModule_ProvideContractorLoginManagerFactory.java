/*
 * Builds a ContractorLoginManager from ten collaborators: API and host access, the user session, a
 * stream of LoginEvent values, and factories for definition/upload synchronizers and entry
 * downloaders. The other four are a login synchronizer listener, the background-sync guard, the
 * last-initial-download repository and a connectivity monitor. Each collaborator is held as a
 * Provider and resolved only when get runs. The resolved values are passed positionally to
 * StartActivityModule.provideContractorLoginManager. The guard and both synchronizer-related
 * factories have the same types as the outputs of the sibling StartActivityModule factories in
 * this package.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.start.LoginEvent;
import ch.renlevio.jo.device.ConnectivityMonitor;
import ch.renlevio.jo.device.common.session.LastInitialDownloadRepository;
import ch.renlevio.jo.device.common.session.UserSessionManager;
import ch.renlevio.jo.device.legacy.host.HostsRepository;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.start.BackgroundSyncInProgressGuard;
import ch.renlevio.jo.device.start.ContractorLoginManager;
import ch.renlevio.jo.device.start.DefinitionAndUploadSynchronizerFactory;
import ch.renlevio.jo.device.start.EntryDownloaderFactory;
import ch.renlevio.jo.device.start.LoginSynchronizerListener;
import ch.renlevio.jo.device.start.SimpleEventsStream;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartActivityModule_ProvideContractorLoginManagerFactory implements Factory<ContractorLoginManager> {
  /**
   * Named like the API provider type it supplies. Calling get on this field returns a
   * RenlevioJournalApiProvider, which is itself passed on as the first argument.
   */
  private final Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider;

  private final Provider<HostsRepository> hostsRepositoryProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  /**
   * Supplies an event stream typed to LoginEvent. The type argument is part of what is requested,
   * so a stream of another event type would not satisfy it.
   */
  private final Provider<SimpleEventsStream<LoginEvent>> loginEventsStreamProvider;

  private final Provider<DefinitionAndUploadSynchronizerFactory> definitionAndUploadSynchronizerFactoryProvider;

  private final Provider<EntryDownloaderFactory> entryDownloaderFactoryProvider;

  private final Provider<LoginSynchronizerListener> loginSynchronizerListenerProvider;

  private final Provider<BackgroundSyncInProgressGuard> backgroundSyncInProgressGuardProvider;

  private final Provider<LastInitialDownloadRepository> lastInitialDownloadRepositoryProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Each of the ten Provider types is distinct, so passing them in the wrong position fails to
   * compile instead of silently swapping collaborators.
   */
  public StartActivityModule_ProvideContractorLoginManagerFactory(
      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
      Provider<HostsRepository> hostsRepositoryProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SimpleEventsStream<LoginEvent>> loginEventsStreamProvider,
      Provider<DefinitionAndUploadSynchronizerFactory> definitionAndUploadSynchronizerFactoryProvider,
      Provider<EntryDownloaderFactory> entryDownloaderFactoryProvider,
      Provider<LoginSynchronizerListener> loginSynchronizerListenerProvider,
      Provider<BackgroundSyncInProgressGuard> backgroundSyncInProgressGuardProvider,
      Provider<LastInitialDownloadRepository> lastInitialDownloadRepositoryProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    this.renlevioJournalApiProvider = renlevioJournalApiProvider;
    this.hostsRepositoryProvider = hostsRepositoryProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.loginEventsStreamProvider = loginEventsStreamProvider;
    this.definitionAndUploadSynchronizerFactoryProvider = definitionAndUploadSynchronizerFactoryProvider;
    this.entryDownloaderFactoryProvider = entryDownloaderFactoryProvider;
    this.loginSynchronizerListenerProvider = loginSynchronizerListenerProvider;
    this.backgroundSyncInProgressGuardProvider = backgroundSyncInProgressGuardProvider;
    this.lastInitialDownloadRepositoryProvider = lastInitialDownloadRepositoryProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  @Override
  public ContractorLoginManager get() {
    // All ten lookups happen on every call, left to right in parameter order, before the module
    // method runs. If any provider throws, no manager is built and the later providers are not
    // queried.
    return provideContractorLoginManager(renlevioJournalApiProvider.get(), hostsRepositoryProvider.get(), userSessionManagerProvider.get(), loginEventsStreamProvider.get(), definitionAndUploadSynchronizerFactoryProvider.get(), entryDownloaderFactoryProvider.get(), loginSynchronizerListenerProvider.get(), backgroundSyncInProgressGuardProvider.get(), lastInitialDownloadRepositoryProvider.get(), connectivityMonitorProvider.get());
  }

  public static StartActivityModule_ProvideContractorLoginManagerFactory create(
      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
      Provider<HostsRepository> hostsRepositoryProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SimpleEventsStream<LoginEvent>> loginEventsStreamProvider,
      Provider<DefinitionAndUploadSynchronizerFactory> definitionAndUploadSynchronizerFactoryProvider,
      Provider<EntryDownloaderFactory> entryDownloaderFactoryProvider,
      Provider<LoginSynchronizerListener> loginSynchronizerListenerProvider,
      Provider<BackgroundSyncInProgressGuard> backgroundSyncInProgressGuardProvider,
      Provider<LastInitialDownloadRepository> lastInitialDownloadRepositoryProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    // Always constructs a new factory, unlike the holder-based create of the dependency-free
    // factories, because each instance keeps its own set of ten providers.
    return new StartActivityModule_ProvideContractorLoginManagerFactory(renlevioJournalApiProvider, hostsRepositoryProvider, userSessionManagerProvider, loginEventsStreamProvider, definitionAndUploadSynchronizerFactoryProvider, entryDownloaderFactoryProvider, loginSynchronizerListenerProvider, backgroundSyncInProgressGuardProvider, lastInitialDownloadRepositoryProvider, connectivityMonitorProvider);
  }

  /**
   * Static entry point for callers that already hold the ten resolved instances. It skips the
   * providers but keeps the non-null check, throwing a NullPointerException with the message below
   * if the module method returns null.
   */
  public static ContractorLoginManager provideContractorLoginManager(
      RenlevioJournalApiProvider renlevioJournalApiProvider, HostsRepository hostsRepository,
      UserSessionManager userSessionManager, SimpleEventsStream<LoginEvent> loginEventsStream,
      DefinitionAndUploadSynchronizerFactory definitionAndUploadSynchronizerFactory,
      EntryDownloaderFactory entryDownloaderFactory,
      LoginSynchronizerListener loginSynchronizerListener,
      BackgroundSyncInProgressGuard backgroundSyncInProgressGuard,
      LastInitialDownloadRepository lastInitialDownloadRepository,
      ConnectivityMonitor connectivityMonitor) {
    return Preconditions.checkNotNull(StartActivityModule.provideContractorLoginManager(renlevioJournalApiProvider, hostsRepository, userSessionManager, loginEventsStream, definitionAndUploadSynchronizerFactory, entryDownloaderFactory, loginSynchronizerListener, backgroundSyncInProgressGuard, lastInitialDownloadRepository, connectivityMonitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
