/*
 * Creates the RenlevioJournalHttpApiProvider from BuildInformation and a JournalApiCookieHandler
 * through NetworkModule.provideRenlevioJournalHttpApiProvider. This path takes no OkHttpClient or
 * Retrofit as input, only build data and the cookie handler. Both are held as providers and
 * resolved on each get().
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalHttpApiProvider;
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRenlevioJournalHttpApiProviderFactory implements Factory<RenlevioJournalHttpApiProvider> {
  private final Provider<BuildInformation> buildInformationProvider;

  private final Provider<JournalApiCookieHandler> journalApiCookieHandlerProvider;

  /**
   * Only stores the two providers; resolving them is deferred to get().
   */
  public NetworkModule_ProvideRenlevioJournalHttpApiProviderFactory(
      Provider<BuildInformation> buildInformationProvider,
      Provider<JournalApiCookieHandler> journalApiCookieHandlerProvider) {
    this.buildInformationProvider = buildInformationProvider;
    this.journalApiCookieHandlerProvider = journalApiCookieHandlerProvider;
  }

  @Override
  public RenlevioJournalHttpApiProvider get() {
    // Resolves BuildInformation first and then the cookie handler on every call. The static method
    // below can be called directly when both values are already at hand.
    return provideRenlevioJournalHttpApiProvider(buildInformationProvider.get(), journalApiCookieHandlerProvider.get());
  }

  public static NetworkModule_ProvideRenlevioJournalHttpApiProviderFactory create(
      Provider<BuildInformation> buildInformationProvider,
      Provider<JournalApiCookieHandler> journalApiCookieHandlerProvider) {
    return new NetworkModule_ProvideRenlevioJournalHttpApiProviderFactory(buildInformationProvider, journalApiCookieHandlerProvider);
  }

  public static RenlevioJournalHttpApiProvider provideRenlevioJournalHttpApiProvider(
      BuildInformation buildInformation,
      JournalApiCookieHandler journalApiCookieHandler) {
    return Preconditions.checkNotNull(NetworkModule.provideRenlevioJournalHttpApiProvider(buildInformation, journalApiCookieHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
