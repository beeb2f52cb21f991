/*
 * Supplies an EntriesUploadManager by reading the JournalApplication from the injected provider
 * and passing it to EntriesActivityModule.provideEntriesUploadSyncManager. Each get() fetches the
 * application anew and calls the module method again, and this factory caches nothing.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.sync.entry.EntriesUploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideEntriesUploadSyncManagerFactory implements Factory<EntriesUploadManager> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public EntriesActivityModule_ProvideEntriesUploadSyncManagerFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public EntriesUploadManager get() {
    return provideEntriesUploadSyncManager(journalApplicationProvider.get());
  }

  public static EntriesActivityModule_ProvideEntriesUploadSyncManagerFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new EntriesActivityModule_ProvideEntriesUploadSyncManagerFactory(journalApplicationProvider);
  }

  public static EntriesUploadManager provideEntriesUploadSyncManager(
      JournalApplication journalApplication) {
    // checkNotNull throws a NullPointerException carrying this message when the module method
    // returns null, so callers never receive null from here.
    return Preconditions.checkNotNull(EntriesActivityModule.provideEntriesUploadSyncManager(journalApplication), "Cannot return null from a non-@Nullable @Provides method");
  }
}
