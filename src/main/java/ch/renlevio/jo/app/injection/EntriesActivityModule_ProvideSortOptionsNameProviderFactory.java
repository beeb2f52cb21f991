/*
 * Supplies a SortOptionsNameProvider built from the JournalApplication. get() resolves the
 * application from its provider and delegates to
 * EntriesActivityModule.provideSortOptionsNameProvider. The same type is the only input of
 * EntriesActivityModule_ProvideSortOptionsProviderFactory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.entries.sort.SortOptionsNameProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideSortOptionsNameProviderFactory implements Factory<SortOptionsNameProvider> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public EntriesActivityModule_ProvideSortOptionsNameProviderFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public SortOptionsNameProvider get() {
    // A fresh module call happens on each get(), so any reuse of one instance has to come from a
    // scope outside this class.
    return provideSortOptionsNameProvider(journalApplicationProvider.get());
  }

  public static EntriesActivityModule_ProvideSortOptionsNameProviderFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new EntriesActivityModule_ProvideSortOptionsNameProviderFactory(journalApplicationProvider);
  }

  public static SortOptionsNameProvider provideSortOptionsNameProvider(
      JournalApplication journalApplication) {
    // A null from the module method is turned into an exception carrying this message instead of
    // being returned.
    return Preconditions.checkNotNull(EntriesActivityModule.provideSortOptionsNameProvider(journalApplication),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
