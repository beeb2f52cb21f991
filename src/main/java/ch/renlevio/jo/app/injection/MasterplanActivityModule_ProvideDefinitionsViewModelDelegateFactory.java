/*
 * Supplies a DefinitionsViewModelDelegate to Dagger by taking a MasterplanViewState,
 * ProjectStorage, DefinitionStorage, EntryStorageLegacy and UserSessionInformation from five
 * stored providers and passing them to
 * MasterplanActivityModule.provideDefinitionsViewModelDelegate. The constructor and create() only
 * keep the providers. Nothing is resolved until get() runs, so building the factory never touches
 * storage or session state. A null result from the module becomes an immediate exception and is
 * never handed back.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.MasterplanViewState;
import ch.renlevio.jo.app.projectinfo.DefinitionsViewModelDelegate;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.device.common.session.UserSessionInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideDefinitionsViewModelDelegateFactory
    implements Factory<DefinitionsViewModelDelegate> {
  /**
   * Holds a provider rather than a value, so every get() call asks it again.
   */
  private final Provider<MasterplanViewState> masterplanViewStateProvider;

  private final Provider<ProjectStorage> projectStorageProvider;

  private final Provider<DefinitionStorage> definitionStorageProvider;

  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  public MasterplanActivityModule_ProvideDefinitionsViewModelDelegateFactory(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    this.masterplanViewStateProvider = masterplanViewStateProvider;
    this.projectStorageProvider = projectStorageProvider;
    this.definitionStorageProvider = definitionStorageProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
  }

  @Override
  public DefinitionsViewModelDelegate get() {
    // The five providers are queried once per call, left to right in parameter order, before the
    // module runs. If any of them throws, the call ends and no delegate is built.
    return provideDefinitionsViewModelDelegate(
        masterplanViewStateProvider.get(),
        projectStorageProvider.get(),
        definitionStorageProvider.get(),
        entryStorageProvider.get(),
        userSessionInformationProvider.get());
  }

  /**
   * Static route to the constructor. It adds no checks and returns a new factory on every call.
   */
  public static MasterplanActivityModule_ProvideDefinitionsViewModelDelegateFactory create(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    return new MasterplanActivityModule_ProvideDefinitionsViewModelDelegateFactory(
        masterplanViewStateProvider,
        projectStorageProvider,
        definitionStorageProvider,
        entryStorageProvider,
        userSessionInformationProvider);
  }

  public static DefinitionsViewModelDelegate provideDefinitionsViewModelDelegate(
      MasterplanViewState masterplanViewState,
      ProjectStorage projectStorage,
      DefinitionStorage definitionStorage,
      EntryStorageLegacy entryStorage,
      UserSessionInformation userSessionInformation) {
    // checkNotNull throws a NullPointerException carrying the message below when the module
    // returns null, so callers get either a delegate or an exception. Code that already holds the
    // five values can call this directly and skip the providers.
    return Preconditions.checkNotNull(
        MasterplanActivityModule.provideDefinitionsViewModelDelegate(
            masterplanViewState,
            projectStorage,
            definitionStorage,
            entryStorage,
            userSessionInformation),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
