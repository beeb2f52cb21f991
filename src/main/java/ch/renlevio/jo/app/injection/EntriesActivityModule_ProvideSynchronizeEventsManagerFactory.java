/*
 * Supplies a SynchronizeEventsManager that depends only on the JournalApplication. get() resolves
 * the application and delegates to EntriesActivityModule.provideSynchronizeEventsManager, checking
 * the result for null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.sync.SynchronizeEventsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideSynchronizeEventsManagerFactory implements Factory<SynchronizeEventsManager> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public EntriesActivityModule_ProvideSynchronizeEventsManagerFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public SynchronizeEventsManager get() {
    // Both the application lookup and the module method run on every call, so one factory can hand
    // out several managers unless a scope wraps it.
    return provideSynchronizeEventsManager(journalApplicationProvider.get());
  }

  public static EntriesActivityModule_ProvideSynchronizeEventsManagerFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new EntriesActivityModule_ProvideSynchronizeEventsManagerFactory(journalApplicationProvider);
  }

  public static SynchronizeEventsManager provideSynchronizeEventsManager(
      JournalApplication journalApplication) {
    // Throws with this message instead of returning null.
    return Preconditions.checkNotNull(EntriesActivityModule.provideSynchronizeEventsManager(journalApplication),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
