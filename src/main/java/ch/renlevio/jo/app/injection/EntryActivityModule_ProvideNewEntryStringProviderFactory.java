/*
 * Supplies NewEntryStringProvider objects built from the JournalApplication. get() fetches the
 * application from its provider and passes it to the static
 * EntryActivityModule.provideNewEntryStringProvider, throwing if that returns null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.entry.NewEntryStringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryActivityModule_ProvideNewEntryStringProviderFactory implements Factory<NewEntryStringProvider> {
  /**
   * The application is resolved on each get(), not when the factory is constructed.
   */
  private final Provider<JournalApplication> applicationProvider;

  public EntryActivityModule_ProvideNewEntryStringProviderFactory(
      Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewEntryStringProvider get() {
    return provideNewEntryStringProvider(applicationProvider.get());
  }

  public static EntryActivityModule_ProvideNewEntryStringProviderFactory create(
      Provider<JournalApplication> applicationProvider) {
    return new EntryActivityModule_ProvideNewEntryStringProviderFactory(applicationProvider);
  }

  public static NewEntryStringProvider provideNewEntryStringProvider(JournalApplication application) {
    // checkNotNull turns a null return into a NullPointerException, so callers can rely on getting
    // a non-null result.
    return Preconditions.checkNotNull(EntryActivityModule.provideNewEntryStringProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
