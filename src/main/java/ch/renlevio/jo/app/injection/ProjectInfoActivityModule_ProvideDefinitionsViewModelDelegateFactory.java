/*
 * Supplies the DefinitionsViewModelDelegate that ProjectInfoActivityModule assembles from a
 * DefinitionsViewState, the project, definition and entry storages, and UserSessionInformation.
 * Five Providers are stored at construction. Each get resolves them in declaration order and
 * passes the values to the static helper, which calls the module and fails on null.
 * DefinitionsViewState is the type produced by the no-argument view-state factory in this package.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.projectinfo.DefinitionsViewModelDelegate;
import ch.renlevio.jo.app.projectinfo.DefinitionsViewState;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.device.common.session.UserSessionInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectInfoActivityModule_ProvideDefinitionsViewModelDelegateFactory
    implements Factory<DefinitionsViewModelDelegate> {
  /**
   * Resolved on every get and not cached here, so whether several delegates share one view state
   * depends entirely on how this Provider is bound.
   */
  private final Provider<DefinitionsViewState> definitionsViewStateProvider;

  private final Provider<ProjectStorage> projectStorageProvider;

  private final Provider<DefinitionStorage> definitionStorageProvider;

  /**
   * Its type is EntryStorageLegacy, and its value reaches the module as the fourth argument, named
   * entryStorage.
   */
  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  /**
   * The constructor only stores the five Providers. None is resolved until get runs, so building
   * the factory does not create any dependency.
   */
  public ProjectInfoActivityModule_ProvideDefinitionsViewModelDelegateFactory(
      Provider<DefinitionsViewState> definitionsViewStateProvider,
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    this.definitionsViewStateProvider = definitionsViewStateProvider;
    this.projectStorageProvider = projectStorageProvider;
    this.definitionStorageProvider = definitionStorageProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
  }

  @Override
  public DefinitionsViewModelDelegate get() {
    // Each of the five arguments has a distinct type, so passing them in the wrong order fails to
    // compile rather than misrouting a dependency. Every call resolves all five Providers again.
    return provideDefinitionsViewModelDelegate(
        definitionsViewStateProvider.get(),
        projectStorageProvider.get(),
        definitionStorageProvider.get(),
        entryStorageProvider.get(),
        userSessionInformationProvider.get());
  }

  public static ProjectInfoActivityModule_ProvideDefinitionsViewModelDelegateFactory create(
      Provider<DefinitionsViewState> definitionsViewStateProvider,
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    return new ProjectInfoActivityModule_ProvideDefinitionsViewModelDelegateFactory(
        definitionsViewStateProvider,
        projectStorageProvider,
        definitionStorageProvider,
        entryStorageProvider,
        userSessionInformationProvider);
  }

  /**
   * Callers holding all five values can build a delegate without Providers. A null from the module
   * throws a NullPointerException carrying the message below.
   */
  public static DefinitionsViewModelDelegate provideDefinitionsViewModelDelegate(
      DefinitionsViewState definitionsViewState,
      ProjectStorage projectStorage,
      DefinitionStorage definitionStorage,
      EntryStorageLegacy entryStorage,
      UserSessionInformation userSessionInformation) {
    return Preconditions.checkNotNull(
        ProjectInfoActivityModule.provideDefinitionsViewModelDelegate(
            definitionsViewState,
            projectStorage,
            definitionStorage,
            entryStorage,
            userSessionInformation),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
