/*
 * Supplies the ViewModelFactory for ProjectInfoViewModel to a Dagger graph. The constructor stores
 * ten Provider handles. Each get() call asks every one of them for an instance and passes the ten
 * results to the static provideProjectInfoViewModelFactory. That static method delegates to
 * ProjectInfoActivityModule and rejects a null result, so a caller gets either a non-null factory
 * or a NullPointerException. Nothing is cached here, so whether repeated get() calls share
 * dependencies depends wholly on the providers passed in.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contact.ContactRowsProvider;
import ch.renlevio.jo.app.contact.recent.ContactUpdater;
import ch.renlevio.jo.app.projectinfo.DefinitionsViewModelDelegate;
import ch.renlevio.jo.app.projectinfo.DefinitionsViewState;
import ch.renlevio.jo.app.projectinfo.MasterplansListItemStorage;
import ch.renlevio.jo.app.projectinfo.ProjectInfoViewModel;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which is itself a javax.inject.Provider, so an instance can be
 * handed wherever a Provider of this view-model factory is expected.
 */
public final class ProjectInfoActivityModule_ProvideProjectInfoViewModelFactoryFactory implements Factory<ViewModelFactory<ProjectInfoViewModel>> {
    private final Provider<DefinitionsViewState> definitionsViewStateProvider;

    private final Provider<DefinitionsViewModelDelegate> definitionsViewModelDelegateProvider;

    private final Provider<MasterplanStorage> masterplanStorageProvider;

    /**
     * Holds the EntryStorageLegacy provider; the field name drops the Legacy suffix of its type,
     * but it feeds the entryStorage parameter of the module method.
     */
    private final Provider<EntryStorageLegacy> entryStorageProvider;

    private final Provider<UserSessionInformation> userSessionInformationProvider;

    private final Provider<MasterplansListItemStorage> masterplansListItemStorageProvider;

    /**
     * Unlike the other fields this one has no Provider suffix, yet it is still a Provider; its
     * get() yields the ContactRowsProvider instance itself.
     */
    private final Provider<ContactRowsProvider> contactRowsProvider;

    private final Provider<ContactUpdater> contactUpdaterProvider;

    private final Provider<FeatureToggle> featureToggleProvider;

    private final Provider<ProjectStorage> projectStorageProvider;

    /**
     * Stores the providers without resolving them, so no dependency is built until get() runs; a
     * null provider is not detected here and only fails with a NullPointerException at that later
     * call.
     */
    public ProjectInfoActivityModule_ProvideProjectInfoViewModelFactoryFactory(Provider<DefinitionsViewState> definitionsViewStateProvider, Provider<DefinitionsViewModelDelegate> definitionsViewModelDelegateProvider, Provider<MasterplanStorage> masterplanStorageProvider, Provider<EntryStorageLegacy> entryStorageProvider, Provider<UserSessionInformation> userSessionInformationProvider, Provider<MasterplansListItemStorage> masterplansListItemStorageProvider, Provider<ContactRowsProvider> contactRowsProvider, Provider<ContactUpdater> contactUpdaterProvider, Provider<FeatureToggle> featureToggleProvider, Provider<ProjectStorage> projectStorageProvider) {
        this.definitionsViewStateProvider = definitionsViewStateProvider;
        this.definitionsViewModelDelegateProvider = definitionsViewModelDelegateProvider;
        this.masterplanStorageProvider = masterplanStorageProvider;
        this.entryStorageProvider = entryStorageProvider;
        this.userSessionInformationProvider = userSessionInformationProvider;
        this.masterplansListItemStorageProvider = masterplansListItemStorageProvider;
        this.contactRowsProvider = contactRowsProvider;
        this.contactUpdaterProvider = contactUpdaterProvider;
        this.featureToggleProvider = featureToggleProvider;
        this.projectStorageProvider = projectStorageProvider;
    }

    @Override
    public ViewModelFactory<ProjectInfoViewModel> get() {
        // Java evaluates these arguments left to right, so the providers are queried in field
        // order, and a provider that throws keeps the later ones from being asked; each call may
        // build new instances unless a provider is scoped.
        return provideProjectInfoViewModelFactory(definitionsViewStateProvider.get(), definitionsViewModelDelegateProvider.get(), masterplanStorageProvider.get(), entryStorageProvider.get(), userSessionInformationProvider.get(), masterplansListItemStorageProvider.get(), contactRowsProvider.get(), contactUpdaterProvider.get(), featureToggleProvider.get(), projectStorageProvider.get());
    }

    /**
     * Static equivalent of the public constructor, taking the providers in the same order.
     */
    public static ProjectInfoActivityModule_ProvideProjectInfoViewModelFactoryFactory create(Provider<DefinitionsViewState> definitionsViewStateProvider, Provider<DefinitionsViewModelDelegate> definitionsViewModelDelegateProvider, Provider<MasterplanStorage> masterplanStorageProvider, Provider<EntryStorageLegacy> entryStorageProvider, Provider<UserSessionInformation> userSessionInformationProvider, Provider<MasterplansListItemStorage> masterplansListItemStorageProvider, Provider<ContactRowsProvider> contactRowsProvider, Provider<ContactUpdater> contactUpdaterProvider, Provider<FeatureToggle> featureToggleProvider, Provider<ProjectStorage> projectStorageProvider) {
        return new ProjectInfoActivityModule_ProvideProjectInfoViewModelFactoryFactory(definitionsViewStateProvider, definitionsViewModelDelegateProvider, masterplanStorageProvider, entryStorageProvider, userSessionInformationProvider, masterplansListItemStorageProvider, contactRowsProvider, contactUpdaterProvider, featureToggleProvider, projectStorageProvider);
    }

    /**
     * Callable without a factory instance when the ten dependencies are already at hand; the null
     * check turns a null return from the module into a NullPointerException carrying the given
     * message.
     */
    public static ViewModelFactory<ProjectInfoViewModel> provideProjectInfoViewModelFactory(DefinitionsViewState definitionsViewState, DefinitionsViewModelDelegate definitionsViewModelDelegate, MasterplanStorage masterplanStorage, EntryStorageLegacy entryStorage, UserSessionInformation userSessionInformation, MasterplansListItemStorage masterplansListItemStorage, ContactRowsProvider contactRowsProvider, ContactUpdater contactUpdater, FeatureToggle featureToggle, ProjectStorage projectStorage) {
        return Preconditions.checkNotNull(ProjectInfoActivityModule.provideProjectInfoViewModelFactory(definitionsViewState, definitionsViewModelDelegate, masterplanStorage, entryStorage, userSessionInformation, masterplansListItemStorage, contactRowsProvider, contactUpdater, featureToggle, projectStorage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
