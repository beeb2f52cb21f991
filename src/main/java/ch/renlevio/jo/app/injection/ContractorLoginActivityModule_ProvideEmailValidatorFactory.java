/*
 * Supplies an EmailValidator that the module builds with no inputs, so the factory has no fields
 * and one shared instance of it serves every caller.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contractor.login.EmailValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractorLoginActivityModule_ProvideEmailValidatorFactory implements Factory<EmailValidator> {
  @Override
  public EmailValidator get() {
    return provideEmailValidator();
  }

  public static ContractorLoginActivityModule_ProvideEmailValidatorFactory create() {
    // Every call returns the same holder instance instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static EmailValidator provideEmailValidator() {
    return Preconditions.checkNotNull(ContractorLoginActivityModule.provideEmailValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initialises this nested class once, on its first access from create(), and that is
   * when INSTANCE is built.
   */
  private static final class InstanceHolder {
    private static final ContractorLoginActivityModule_ProvideEmailValidatorFactory INSTANCE = new ContractorLoginActivityModule_ProvideEmailValidatorFactory();
  }
}
