/*
 * Supplies the ContractorEntryValidator that NetworkModule builds, as a factory with no inputs.
 * Both get() and the static provideContractorEntryValidator() call the module method, and create()
 * hands out one shared factory instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.network.api.ContractorEntryValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideContractorEntryValidatorFactory implements Factory<ContractorEntryValidator> {
  @Override
  public ContractorEntryValidator get() {
    return provideContractorEntryValidator();
  }

  public static NetworkModule_ProvideContractorEntryValidatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContractorEntryValidator provideContractorEntryValidator() {
    // If the module method returns null, this throws NullPointerException with the message below,
    // so callers never receive null.
    return Preconditions.checkNotNull(NetworkModule.provideContractorEntryValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideContractorEntryValidatorFactory INSTANCE = new NetworkModule_ProvideContractorEntryValidatorFactory();
  }
}
