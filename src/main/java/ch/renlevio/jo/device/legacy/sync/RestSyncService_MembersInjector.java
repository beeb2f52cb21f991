/*
 * Fills the six injected fields of RestSyncService from providers. The constructor, or create,
 * stores one provider per field, and injectMembers calls get on each provider and assigns the
 * result through the static inject methods. Those static methods can also be called on their own
 * to set a single field; they write the package-private fields directly, which needs this class to
 * be in the same package as the service.
 */
package ch.renlevio.jo.device.legacy.sync;

import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestSyncService_MembersInjector implements MembersInjector<RestSyncService> {
  /**
   * One provider per injected field; a provider is queried only when injectMembers runs, not when
   * the provider is stored.
   */
  private final Provider<RenlevioContext> renlevioContextProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  private final Provider<RenlevioApiProvider> renlevioApiProvider;

  private final Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider;

  private final Provider<MobileApiProvider> mobileApiProvider;

  private final Provider<JournalApiCookieHandler> journalApiCookieHandlerProvider;

  public RestSyncService_MembersInjector(Provider<RenlevioContext> renlevioContextProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<RenlevioApiProvider> renlevioApiProvider,
      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
      Provider<MobileApiProvider> mobileApiProvider,
      Provider<JournalApiCookieHandler> journalApiCookieHandlerProvider) {
    this.renlevioContextProvider = renlevioContextProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.renlevioApiProvider = renlevioApiProvider;
    this.renlevioJournalApiProvider = renlevioJournalApiProvider;
    this.mobileApiProvider = mobileApiProvider;
    this.journalApiCookieHandlerProvider = journalApiCookieHandlerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order as the
   * fields.
   */
  public static MembersInjector<RestSyncService> create(
      Provider<RenlevioContext> renlevioContextProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<RenlevioApiProvider> renlevioApiProvider,
      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
      Provider<MobileApiProvider> mobileApiProvider,
      Provider<JournalApiCookieHandler> journalApiCookieHandlerProvider) {
    return new RestSyncService_MembersInjector(
        renlevioContextProvider,
        featureToggleProvider,
        renlevioApiProvider,
        renlevioJournalApiProvider,
        mobileApiProvider,
        journalApiCookieHandlerProvider);
  }

  @Override
  public void injectMembers(RestSyncService instance) {
    // Each provider is asked once per injected instance, in field order; if one get call throws,
    // the fields after it stay unset.
    injectRenlevioContext(instance, renlevioContextProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectRenlevioApiProvider(instance, renlevioApiProvider.get());
    injectRenlevioJournalApiProvider(instance, renlevioJournalApiProvider.get());
    injectMobileApiProvider(instance, mobileApiProvider.get());
    injectJournalApiCookieHandler(instance, journalApiCookieHandlerProvider.get());
  }

  /**
   * Each inject method assigns one field without checks, so a null value leaves that dependency
   * null in the service.
   */
  public static void injectRenlevioContext(
      RestSyncService instance, RenlevioContext renlevioContext) {
    instance.renlevioContext = renlevioContext;
  }

  public static void injectFeatureToggle(
      RestSyncService instance, FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void injectRenlevioApiProvider(
      RestSyncService instance, RenlevioApiProvider renlevioApiProvider) {
    instance.renlevioApiProvider = renlevioApiProvider;
  }

  public static void injectRenlevioJournalApiProvider(
      RestSyncService instance, RenlevioJournalApiProvider renlevioJournalApiProvider) {
    instance.renlevioJournalApiProvider = renlevioJournalApiProvider;
  }

  public static void injectMobileApiProvider(
      RestSyncService instance, MobileApiProvider mobileApiProvider) {
    instance.mobileApiProvider = mobileApiProvider;
  }

  public static void injectJournalApiCookieHandler(
      RestSyncService instance, JournalApiCookieHandler journalApiCookieHandler) {
    instance.journalApiCookieHandler = journalApiCookieHandler;
  }
}
