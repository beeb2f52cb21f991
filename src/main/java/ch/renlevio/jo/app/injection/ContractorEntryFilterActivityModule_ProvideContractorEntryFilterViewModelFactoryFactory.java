/*
 * Supplies a ViewModelFactory for ContractorEntryFilterViewModel to the dependency graph. get()
 * pulls one FilterOptionLabelProvider, one DefinitionStorage and one FilterMapperUpdateHandler
 * from its providers and hands them to ContractorEntryFilterActivityModule. The static provide
 * method does the same work for callers that already hold the three values. create() is just a
 * named constructor. The only state is the three final providers set at construction.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterViewModel;
import ch.renlevio.jo.app.contractor.filter.FilterOptionLabelProvider;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractorEntryFilterActivityModule_ProvideContractorEntryFilterViewModelFactoryFactory implements Factory<ViewModelFactory<ContractorEntryFilterViewModel>> {
  /**
   * Providers are held instead of their values, so nothing is resolved until get() runs, and this
   * class keeps no result between calls.
   */
  private final Provider<FilterOptionLabelProvider> filterOptionLabelProvider;

  private final Provider<DefinitionStorage> definitionStorageProvider;

  private final Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider;

  public ContractorEntryFilterActivityModule_ProvideContractorEntryFilterViewModelFactoryFactory(
      Provider<FilterOptionLabelProvider> filterOptionLabelProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider) {
    this.filterOptionLabelProvider = filterOptionLabelProvider;
    this.definitionStorageProvider = definitionStorageProvider;
    this.filterMapperUpdateHandlerProvider = filterMapperUpdateHandlerProvider;
  }

  @Override
  public ViewModelFactory<ContractorEntryFilterViewModel> get() {
    // Java evaluates arguments left to right, so the providers are asked in declared order: label
    // provider, then definition storage, then update handler. A provider that throws stops the
    // call before the module method runs.
    return provideContractorEntryFilterViewModelFactory(filterOptionLabelProvider.get(), definitionStorageProvider.get(), filterMapperUpdateHandlerProvider.get());
  }

  public static ContractorEntryFilterActivityModule_ProvideContractorEntryFilterViewModelFactoryFactory create(
      Provider<FilterOptionLabelProvider> filterOptionLabelProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider) {
    return new ContractorEntryFilterActivityModule_ProvideContractorEntryFilterViewModelFactoryFactory(filterOptionLabelProvider, definitionStorageProvider, filterMapperUpdateHandlerProvider);
  }

  public static ViewModelFactory<ContractorEntryFilterViewModel> provideContractorEntryFilterViewModelFactory(
      FilterOptionLabelProvider filterOptionLabelProvider, DefinitionStorage definitionStorage,
      FilterMapperUpdateHandler filterMapperUpdateHandler) {
    // A null from the module method is turned into a NullPointerException carrying this message,
    // so this method never returns null.
    return Preconditions.checkNotNull(ContractorEntryFilterActivityModule.provideContractorEntryFilterViewModelFactory(filterOptionLabelProvider, definitionStorage, filterMapperUpdateHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
