/*
 * Supplies a RenlevioContext built from the JournalApplication and the HostsRepository by
 * AppModule.provideRenlevioContext, rejecting a null result. The context it yields is the first
 * input to the LoginService factory, so host lookup sits under both.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.host.HostsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRenlevioContextFactory implements Factory<RenlevioContext> {
  private final Provider<JournalApplication> journalApplicationProvider;

  private final Provider<HostsRepository> hostsRepositoryProvider;

  public AppModule_ProvideRenlevioContextFactory(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<HostsRepository> hostsRepositoryProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
    this.hostsRepositoryProvider = hostsRepositoryProvider;
  }

  @Override
  public RenlevioContext get() {
    // The application is resolved before the hosts repository; both are requested afresh on every
    // get().
    return provideRenlevioContext(journalApplicationProvider.get(), hostsRepositoryProvider.get());
  }

  public static AppModule_ProvideRenlevioContextFactory create(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<HostsRepository> hostsRepositoryProvider) {
    return new AppModule_ProvideRenlevioContextFactory(journalApplicationProvider, hostsRepositoryProvider);
  }

  public static RenlevioContext provideRenlevioContext(JournalApplication journalApplication,
      HostsRepository hostsRepository) {
    // checkNotNull converts a null RenlevioContext from AppModule into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(AppModule.provideRenlevioContext(journalApplication, hostsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
