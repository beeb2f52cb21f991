/*
 * Supplies a CurrentUserRepository built from the application and a HostsRepository. get resolves
 * both Providers, the application first, then delegates to the static
 * provideCurrentUserRepository, which calls AppModule and throws a NullPointerException if it
 * returns null. No instance is held, so every get call reaches the module method.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.common.session.CurrentUserRepository;
import ch.renlevio.jo.device.legacy.host.HostsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCurrentUserRepositoryFactory implements Factory<CurrentUserRepository> {
  private final Provider<JournalApplication> applicationProvider;

  private final Provider<HostsRepository> hostsRepositoryProvider;

  public AppModule_ProvideCurrentUserRepositoryFactory(
      Provider<JournalApplication> applicationProvider,
      Provider<HostsRepository> hostsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.hostsRepositoryProvider = hostsRepositoryProvider;
  }

  @Override
  public CurrentUserRepository get() {
    // Because the HostsRepository is resolved here, any failure while building it surfaces from
    // this get call, not at factory construction.
    return provideCurrentUserRepository(applicationProvider.get(), hostsRepositoryProvider.get());
  }

  public static AppModule_ProvideCurrentUserRepositoryFactory create(
      Provider<JournalApplication> applicationProvider,
      Provider<HostsRepository> hostsRepositoryProvider) {
    // create only forwards to the constructor and does not validate the Providers.
    return new AppModule_ProvideCurrentUserRepositoryFactory(applicationProvider, hostsRepositoryProvider);
  }

  public static CurrentUserRepository provideCurrentUserRepository(JournalApplication application,
      HostsRepository hostsRepository) {
    return Preconditions.checkNotNull(AppModule.provideCurrentUserRepository(application, hostsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
