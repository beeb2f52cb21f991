/*
 * Supplies a ViewModelFactory for ContractorLoginViewModel. get() resolves an EmailValidator, a
 * ContractorManualLoginManager and the UserSessionInformation from its providers and passes them
 * to ContractorLoginActivityModule. The validator and login-manager inputs match the types
 * produced by the EmailValidator and ContractorManualLoginManager factories of this package, so
 * the graph can chain them. State is limited to the three final providers.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contractor.login.ContractorLoginViewModel;
import ch.renlevio.jo.app.contractor.login.ContractorManualLoginManager;
import ch.renlevio.jo.app.contractor.login.EmailValidator;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractorLoginActivityModule_ProvideContractorLoginViewModelFactoryFactory implements Factory<ViewModelFactory<ContractorLoginViewModel>> {
  /**
   * Each field is a javax.inject.Provider that only get() calls through, so construction does no
   * work.
   */
  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<ContractorManualLoginManager> contractorManualLoginManagerProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  public ContractorLoginActivityModule_ProvideContractorLoginViewModelFactoryFactory(
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ContractorManualLoginManager> contractorManualLoginManagerProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    this.emailValidatorProvider = emailValidatorProvider;
    this.contractorManualLoginManagerProvider = contractorManualLoginManagerProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
  }

  @Override
  public ViewModelFactory<ContractorLoginViewModel> get() {
    // Arguments are evaluated left to right, so the validator is obtained first and the session
    // information last. An exception from any provider aborts the call before the module is
    // reached.
    return provideContractorLoginViewModelFactory(emailValidatorProvider.get(), contractorManualLoginManagerProvider.get(), userSessionInformationProvider.get());
  }

  public static ContractorLoginActivityModule_ProvideContractorLoginViewModelFactoryFactory create(
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ContractorManualLoginManager> contractorManualLoginManagerProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    return new ContractorLoginActivityModule_ProvideContractorLoginViewModelFactoryFactory(emailValidatorProvider, contractorManualLoginManagerProvider, userSessionInformationProvider);
  }

  public static ViewModelFactory<ContractorLoginViewModel> provideContractorLoginViewModelFactory(
      EmailValidator emailValidator, ContractorManualLoginManager contractorManualLoginManager,
      UserSessionInformation userSessionInformation) {
    // Rejects a null module result with a NullPointerException using this message.
    return Preconditions.checkNotNull(ContractorLoginActivityModule.provideContractorLoginViewModelFactory(emailValidator, contractorManualLoginManager, userSessionInformation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
