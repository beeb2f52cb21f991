/*
 * Assembles the EntriesSynchronizationDelegate from eight collaborators: the sync status holder,
 * the upload manager, the definitions-and-entries download manager, the synchronize-events
 * manager, the sync preferences, the connectivity monitor, the legacy entry storage and the
 * synchronization view state. The constructor and create() only store providers. get() resolves
 * all eight in that order and forwards them to
 * EntriesActivityModule.provideEntriesSynchronizationDelegate, returning its result after a null
 * check.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.EntriesSynchronizationDelegate;
import ch.renlevio.jo.app.entries.EntriesSynchronizationViewState;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.device.ConnectivityMonitor;
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder;
import ch.renlevio.jo.device.sharedpreferences.EntrySyncPreferences;
import ch.renlevio.jo.device.sync.SynchronizeEventsManager;
import ch.renlevio.jo.device.sync.entry.DefinitionAndEntriesDownloadManager;
import ch.renlevio.jo.device.sync.entry.EntriesUploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideEntriesSynchronizationDelegateFactory implements Factory<EntriesSynchronizationDelegate> {
  private final Provider<SyncStatusHolder> syncStatusHolderProvider;

  private final Provider<EntriesUploadManager> entriesUploadManagerProvider;

  private final Provider<DefinitionAndEntriesDownloadManager> definitionsAndEntriesDownloadManagerProvider;

  private final Provider<SynchronizeEventsManager> synchronizeEventsManagerProvider;

  private final Provider<EntrySyncPreferences> entrySyncPreferencesProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Holds EntryStorageLegacy even though the field name leaves out Legacy; the module parameter is
   * likewise called entryStorage.
   */
  private final Provider<EntryStorageLegacy> entryStorageProvider;

  /**
   * The view state is resolved like the other dependencies, at get() time, and reaches the module
   * as the viewState parameter.
   */
  private final Provider<EntriesSynchronizationViewState> entriesSynchronizationViewStateProvider;

  public EntriesActivityModule_ProvideEntriesSynchronizationDelegateFactory(
      Provider<SyncStatusHolder> syncStatusHolderProvider,
      Provider<EntriesUploadManager> entriesUploadManagerProvider,
      Provider<DefinitionAndEntriesDownloadManager> definitionsAndEntriesDownloadManagerProvider,
      Provider<SynchronizeEventsManager> synchronizeEventsManagerProvider,
      Provider<EntrySyncPreferences> entrySyncPreferencesProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntriesSynchronizationViewState> entriesSynchronizationViewStateProvider) {
    // Only assignments happen here, with no resolution and no null checks, so a null provider
    // surfaces only later, when get() dereferences it.
    this.syncStatusHolderProvider = syncStatusHolderProvider;
    this.entriesUploadManagerProvider = entriesUploadManagerProvider;
    this.definitionsAndEntriesDownloadManagerProvider = definitionsAndEntriesDownloadManagerProvider;
    this.synchronizeEventsManagerProvider = synchronizeEventsManagerProvider;
    this.entrySyncPreferencesProvider = entrySyncPreferencesProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.entriesSynchronizationViewStateProvider = entriesSynchronizationViewStateProvider;
  }

  @Override
  public EntriesSynchronizationDelegate get() {
    // Providers are called left to right in parameter order; if one throws, the later ones are not
    // consulted and no delegate is built. Nothing is cached, so each get() repeats all eight
    // lookups.
    return provideEntriesSynchronizationDelegate(syncStatusHolderProvider.get(), entriesUploadManagerProvider.get(), definitionsAndEntriesDownloadManagerProvider.get(), synchronizeEventsManagerProvider.get(), entrySyncPreferencesProvider.get(), connectivityMonitorProvider.get(), entryStorageProvider.get(), entriesSynchronizationViewStateProvider.get());
  }

  public static EntriesActivityModule_ProvideEntriesSynchronizationDelegateFactory create(
      Provider<SyncStatusHolder> syncStatusHolderProvider,
      Provider<EntriesUploadManager> entriesUploadManagerProvider,
      Provider<DefinitionAndEntriesDownloadManager> definitionsAndEntriesDownloadManagerProvider,
      Provider<SynchronizeEventsManager> synchronizeEventsManagerProvider,
      Provider<EntrySyncPreferences> entrySyncPreferencesProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntriesSynchronizationViewState> entriesSynchronizationViewStateProvider) {
    // All eight parameter types are distinct, so a misordered argument list fails to compile
    // rather than wiring a dependency into the wrong slot.
    return new EntriesActivityModule_ProvideEntriesSynchronizationDelegateFactory(syncStatusHolderProvider, entriesUploadManagerProvider, definitionsAndEntriesDownloadManagerProvider, synchronizeEventsManagerProvider, entrySyncPreferencesProvider, connectivityMonitorProvider, entryStorageProvider, entriesSynchronizationViewStateProvider);
  }

  public static EntriesSynchronizationDelegate provideEntriesSynchronizationDelegate(
      SyncStatusHolder syncStatusHolder, EntriesUploadManager entriesUploadManager,
      DefinitionAndEntriesDownloadManager definitionsAndEntriesDownloadManager,
      SynchronizeEventsManager synchronizeEventsManager,
      EntrySyncPreferences entrySyncPreferences, ConnectivityMonitor connectivityMonitor,
      EntryStorageLegacy entryStorage, EntriesSynchronizationViewState viewState) {
    // If the module method returns null, this throws NullPointerException with the message shown
    // instead of handing null to the entries screen's injection site.
    return Preconditions.checkNotNull(EntriesActivityModule.provideEntriesSynchronizationDelegate(syncStatusHolder, entriesUploadManager, definitionsAndEntriesDownloadManager, synchronizeEventsManager, entrySyncPreferences, connectivityMonitor, entryStorage, viewState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
