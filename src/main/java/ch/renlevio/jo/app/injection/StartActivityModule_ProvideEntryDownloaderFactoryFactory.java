/*
 * Produces an EntryDownloaderFactory from a RenlevioContext, the general and journal API provider
 * objects and the JournalApplication, via StartActivityModule.provideEntryDownloaderFactory. It
 * needs only some of the inputs of the definition-and-upload synchronizer factory, with no feature
 * toggle and no mobile API provider. Its result has the entry-downloader type that the
 * ContractorLoginManager factory takes.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.start.EntryDownloaderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartActivityModule_ProvideEntryDownloaderFactoryFactory implements Factory<EntryDownloaderFactory> {
  private final Provider<RenlevioContext> renlevioContextProvider;

  private final Provider<RenlevioApiProvider> renlevioApiProvider;

  private final Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider;

  private final Provider<JournalApplication> applicationProvider;

  /**
   * Here the context comes first and the application last, an order that differs from the
   * synchronizer factory. Each position has a distinct type, so a mix-up is a compile error rather
   * than a silent swap.
   */
  public StartActivityModule_ProvideEntryDownloaderFactoryFactory(
      Provider<RenlevioContext> renlevioContextProvider,
      Provider<RenlevioApiProvider> renlevioApiProvider,
      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
      Provider<JournalApplication> applicationProvider) {
    this.renlevioContextProvider = renlevioContextProvider;
    this.renlevioApiProvider = renlevioApiProvider;
    this.renlevioJournalApiProvider = renlevioJournalApiProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EntryDownloaderFactory get() {
    // All four providers are queried on each call, in parameter order, and nothing is kept between
    // calls. A null from the module method ends in a NullPointerException with the message below.
    return provideEntryDownloaderFactory(renlevioContextProvider.get(), renlevioApiProvider.get(), renlevioJournalApiProvider.get(), applicationProvider.get());
  }

  public static StartActivityModule_ProvideEntryDownloaderFactoryFactory create(
      Provider<RenlevioContext> renlevioContextProvider,
      Provider<RenlevioApiProvider> renlevioApiProvider,
      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
      Provider<JournalApplication> applicationProvider) {
    return new StartActivityModule_ProvideEntryDownloaderFactoryFactory(renlevioContextProvider, renlevioApiProvider, renlevioJournalApiProvider, applicationProvider);
  }

  public static EntryDownloaderFactory provideEntryDownloaderFactory(RenlevioContext renlevioContext,
      RenlevioApiProvider renlevioApiProvider, RenlevioJournalApiProvider renlevioJournalApiProvider,
      JournalApplication application) {
    return Preconditions.checkNotNull(StartActivityModule.provideEntryDownloaderFactory(renlevioContext, renlevioApiProvider, renlevioJournalApiProvider, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
