/*
 * Obtains an EntryInEditEventPublisher from MasterplanActivityModule using the JournalApplication
 * supplied by a provider, and fails fast if the module returns null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.sync.EntryInEditEventPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideEntryInEditEventPublisherFactory
    implements Factory<EntryInEditEventPublisher> {
  private final Provider<JournalApplication> applicationProvider;

  public MasterplanActivityModule_ProvideEntryInEditEventPublisherFactory(
      Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EntryInEditEventPublisher get() {
    // The application is read from its provider at call time, so the factory can be built before
    // the provider is ever asked for it.
    return provideEntryInEditEventPublisher(applicationProvider.get());
  }

  public static MasterplanActivityModule_ProvideEntryInEditEventPublisherFactory create(
      Provider<JournalApplication> applicationProvider) {
    return new MasterplanActivityModule_ProvideEntryInEditEventPublisherFactory(applicationProvider);
  }

  public static EntryInEditEventPublisher provideEntryInEditEventPublisher(
      JournalApplication application) {
    // A null publisher from the module raises a NullPointerException with the message below and is
    // never injected.
    return Preconditions.checkNotNull(
        MasterplanActivityModule.provideEntryInEditEventPublisher(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
