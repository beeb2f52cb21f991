/*
 * Supplies the ContractorManualLoginManager, which ContractorLoginActivityModule builds from two
 * API providers, the UserSessionManager and an ErrorReporter. get() pulls one value from each of
 * its four providers in that order and forwards them. The static provide method takes already
 * resolved values, and create() wraps the constructor. The factory keeps only its providers, so
 * each get() call goes back to the module.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contractor.login.ContractorManualLoginManager;
import ch.renlevio.jo.device.common.session.UserSessionManager;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractorLoginActivityModule_ProvideContractorManualLoginManagerFactory implements Factory<ContractorManualLoginManager> {
  /**
   * This field is a Provider of RenlevioApiProvider, so calling get() on it yields the
   * RenlevioApiProvider object itself.
   */
  private final Provider<RenlevioApiProvider> renlevioApiProvider;

  private final Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public ContractorLoginActivityModule_ProvideContractorManualLoginManagerFactory(
      Provider<RenlevioApiProvider> renlevioApiProvider,
      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.renlevioApiProvider = renlevioApiProvider;
    this.renlevioJournalApiProvider = renlevioJournalApiProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public ContractorManualLoginManager get() {
    // The four providers are queried left to right before the module method runs. If one throws,
    // the later ones are not queried.
    return provideContractorManualLoginManager(renlevioApiProvider.get(), renlevioJournalApiProvider.get(), userSessionManagerProvider.get(), errorReporterProvider.get());
  }

  public static ContractorLoginActivityModule_ProvideContractorManualLoginManagerFactory create(
      Provider<RenlevioApiProvider> renlevioApiProvider,
      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new ContractorLoginActivityModule_ProvideContractorManualLoginManagerFactory(renlevioApiProvider, renlevioJournalApiProvider, userSessionManagerProvider, errorReporterProvider);
  }

  public static ContractorManualLoginManager provideContractorManualLoginManager(
      RenlevioApiProvider renlevioApiProvider, RenlevioJournalApiProvider renlevioJournalApiProvider,
      UserSessionManager userSessionManager, ErrorReporter errorReporter) {
    // A null from the module becomes a NullPointerException with this message, so no null manager
    // is handed out.
    return Preconditions.checkNotNull(ContractorLoginActivityModule.provideContractorManualLoginManager(renlevioApiProvider, renlevioJournalApiProvider, userSessionManager, errorReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
