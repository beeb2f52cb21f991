/*
 * Builds the DefinitionAndEntriesDownloadManager for the entries module from three collaborators:
 * the JournalApplication, the legacy SyncManager and the EntrySyncPreferences. Each is held as a
 * provider, so nothing is resolved until get() runs; then all three are fetched in that order and
 * passed to EntriesActivityModule.provideDefinitionSyncManager.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.legacy.sync.SyncManager;
import ch.renlevio.jo.device.sharedpreferences.EntrySyncPreferences;
import ch.renlevio.jo.device.sync.entry.DefinitionAndEntriesDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideDefinitionSyncManagerFactory implements Factory<DefinitionAndEntriesDownloadManager> {
  private final Provider<JournalApplication> journalApplicationProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<EntrySyncPreferences> entrySyncPreferencesProvider;

  public EntriesActivityModule_ProvideDefinitionSyncManagerFactory(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<EntrySyncPreferences> entrySyncPreferencesProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.entrySyncPreferencesProvider = entrySyncPreferencesProvider;
  }

  @Override
  public DefinitionAndEntriesDownloadManager get() {
    // All three providers are queried on every call and this class caches nothing itself, so any
    // reuse of a manager across calls has to come from the providers or the module method.
    return provideDefinitionSyncManager(journalApplicationProvider.get(), syncManagerProvider.get(), entrySyncPreferencesProvider.get());
  }

  public static EntriesActivityModule_ProvideDefinitionSyncManagerFactory create(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<EntrySyncPreferences> entrySyncPreferencesProvider) {
    // Arguments follow the constructor's order: application, sync manager, preferences.
    return new EntriesActivityModule_ProvideDefinitionSyncManagerFactory(journalApplicationProvider, syncManagerProvider, entrySyncPreferencesProvider);
  }

  public static DefinitionAndEntriesDownloadManager provideDefinitionSyncManager(
      JournalApplication journalApplication, SyncManager syncManager,
      EntrySyncPreferences entrySyncPreferences) {
    // A null manager from the module method ends here as a NullPointerException with the message
    // below instead of reaching the injection site.
    return Preconditions.checkNotNull(EntriesActivityModule.provideDefinitionSyncManager(journalApplication, syncManager, entrySyncPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
