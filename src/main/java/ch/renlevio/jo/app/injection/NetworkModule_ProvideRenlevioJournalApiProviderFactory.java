/*
 * Builds the RenlevioJournalApiProvider from a RenlevioJournalHttpApiProvider and a
 * ContractorEntryValidator via NetworkModule.provideRenlevioJournalApiProvider. These inputs match
 * the types produced by NetworkModule_ProvideRenlevioJournalHttpApiProviderFactory and
 * NetworkModule_ProvideContractorEntryValidatorFactory. Together they form a chain in which the
 * cookie handler and build information feed the HTTP provider that this factory consumes.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.network.api.ContractorEntryValidator;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalHttpApiProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRenlevioJournalApiProviderFactory implements Factory<RenlevioJournalApiProvider> {
  /**
   * Injected Provider whose get() yields the RenlevioJournalHttpApiProvider; it is only unwrapped
   * inside get().
   */
  private final Provider<RenlevioJournalHttpApiProvider> renlevioJournalHttpApiProvider;

  private final Provider<ContractorEntryValidator> contractorEntryValidatorProvider;

  public NetworkModule_ProvideRenlevioJournalApiProviderFactory(
      Provider<RenlevioJournalHttpApiProvider> renlevioJournalHttpApiProvider,
      Provider<ContractorEntryValidator> contractorEntryValidatorProvider) {
    this.renlevioJournalHttpApiProvider = renlevioJournalHttpApiProvider;
    this.contractorEntryValidatorProvider = contractorEntryValidatorProvider;
  }

  @Override
  public RenlevioJournalApiProvider get() {
    // Resolves the HTTP provider before the validator, so a failure in the first leaves the second
    // unrequested.
    return provideRenlevioJournalApiProvider(renlevioJournalHttpApiProvider.get(), contractorEntryValidatorProvider.get());
  }

  public static NetworkModule_ProvideRenlevioJournalApiProviderFactory create(
      Provider<RenlevioJournalHttpApiProvider> renlevioJournalHttpApiProvider,
      Provider<ContractorEntryValidator> contractorEntryValidatorProvider) {
    return new NetworkModule_ProvideRenlevioJournalApiProviderFactory(renlevioJournalHttpApiProvider, contractorEntryValidatorProvider);
  }

  public static RenlevioJournalApiProvider provideRenlevioJournalApiProvider(
      RenlevioJournalHttpApiProvider renlevioJournalHttpApiProvider,
      ContractorEntryValidator contractorEntryValidator) {
    // If the module method returns null, this throws NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideRenlevioJournalApiProvider(renlevioJournalHttpApiProvider, contractorEntryValidator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
