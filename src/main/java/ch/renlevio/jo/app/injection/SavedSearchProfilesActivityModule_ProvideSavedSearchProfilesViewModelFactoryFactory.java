/*
 * Produces the ViewModelFactory for SavedSearchProfilesViewModel from twelve dependencies:
 * connectivity, the projects API, disk information, sync manager and sync state, storages, the
 * error reporter, the profile remover and the activity itself. The factory stores only providers
 * and resolves all twelve each time get() is called, then passes them by position to
 * SavedSearchProfilesActivityModule.provideSavedSearchProfilesViewModelFactory. Several inputs,
 * such as disk information, sync state storage and the remover, can come from the sibling
 * factories of this module when those are wired as providers. The module's result is checked for
 * null before it is returned.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfileRemover;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesActivity;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesViewModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.ProfileSyncStateStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.device.ConnectivityMonitor;
import ch.renlevio.jo.device.DiskInformation;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.legacy.sync.SyncManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedSearchProfilesActivityModule_ProvideSavedSearchProfilesViewModelFactoryFactory
        implements Factory<ViewModelFactory<SavedSearchProfilesViewModel>> {
    /**
     * The twelve provider fields are matched to constructor parameters purely by position;
     * changing the order of parameters or assignments without changing every call site would wire
     * the wrong provider into a field of the same type only if the types happened to coincide,
     * otherwise the code would not compile.
     */
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

    private final Provider<ProjectsApi> projectsApiProvider;

    private final Provider<DiskInformation> diskInformationProvider;

    private final Provider<SyncManager> syncManagerProvider;

    private final Provider<ProfileSyncStateStorage> profileSyncStateStorageProvider;

    private final Provider<SyncStatusHolder> syncStatusHolderProvider;

    private final Provider<DefinitionStorage> definitionStorageProvider;

    private final Provider<ProjectStorage> projectStorageProvider;

    private final Provider<EntryStorageLegacy> entryStorageProvider;

    private final Provider<ErrorReporter> errorReporterProvider;

    private final Provider<SavedSearchProfileRemover> savedSearchProfileRemoverProvider;

    /**
     * The activity is injected through a provider like any other dependency, so the module
     * receives the same activity object this provider returns at the moment get() runs.
     */
    private final Provider<SavedSearchProfilesActivity> savedSearchProfilesActivityProvider;

    public SavedSearchProfilesActivityModule_ProvideSavedSearchProfilesViewModelFactoryFactory(
            Provider<ConnectivityMonitor> connectivityMonitorProvider,
            Provider<ProjectsApi> projectsApiProvider,
            Provider<DiskInformation> diskInformationProvider,
            Provider<SyncManager> syncManagerProvider,
            Provider<ProfileSyncStateStorage> profileSyncStateStorageProvider,
            Provider<SyncStatusHolder> syncStatusHolderProvider,
            Provider<DefinitionStorage> definitionStorageProvider,
            Provider<ProjectStorage> projectStorageProvider,
            Provider<EntryStorageLegacy> entryStorageProvider,
            Provider<ErrorReporter> errorReporterProvider,
            Provider<SavedSearchProfileRemover> savedSearchProfileRemoverProvider,
            Provider<SavedSearchProfilesActivity> savedSearchProfilesActivityProvider) {
        // Each assignment only stores a provider; no dependency is created or checked for null
        // here.
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.projectsApiProvider = projectsApiProvider;
        this.diskInformationProvider = diskInformationProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.profileSyncStateStorageProvider = profileSyncStateStorageProvider;
        this.syncStatusHolderProvider = syncStatusHolderProvider;
        this.definitionStorageProvider = definitionStorageProvider;
        this.projectStorageProvider = projectStorageProvider;
        this.entryStorageProvider = entryStorageProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.savedSearchProfileRemoverProvider = savedSearchProfileRemoverProvider;
        this.savedSearchProfilesActivityProvider = savedSearchProfilesActivityProvider;
    }

    @Override
    public ViewModelFactory<SavedSearchProfilesViewModel> get() {
        // Java resolves these twelve arguments left to right, from the connectivity monitor
        // through to the activity. One call to get() therefore means twelve provider lookups, and
        // any of them can trigger further object creation in its own factory, such as the
        // remover's two storages.
        return provideSavedSearchProfilesViewModelFactory(connectivityMonitorProvider.get(),
                projectsApiProvider.get(), diskInformationProvider.get(), syncManagerProvider.get(),
                profileSyncStateStorageProvider.get(), syncStatusHolderProvider.get(),
                definitionStorageProvider.get(), projectStorageProvider.get(), entryStorageProvider.get(),
                errorReporterProvider.get(), savedSearchProfileRemoverProvider.get(),
                savedSearchProfilesActivityProvider.get());
    }

    /**
     * Builds the same factory as the constructor; it takes the providers in the same
     * twelve-position order and passes them straight through.
     */
    public static SavedSearchProfilesActivityModule_ProvideSavedSearchProfilesViewModelFactoryFactory create(
            Provider<ConnectivityMonitor> connectivityMonitorProvider,
            Provider<ProjectsApi> projectsApiProvider,
            Provider<DiskInformation> diskInformationProvider,
            Provider<SyncManager> syncManagerProvider,
            Provider<ProfileSyncStateStorage> profileSyncStateStorageProvider,
            Provider<SyncStatusHolder> syncStatusHolderProvider,
            Provider<DefinitionStorage> definitionStorageProvider,
            Provider<ProjectStorage> projectStorageProvider,
            Provider<EntryStorageLegacy> entryStorageProvider,
            Provider<ErrorReporter> errorReporterProvider,
            Provider<SavedSearchProfileRemover> savedSearchProfileRemoverProvider,
            Provider<SavedSearchProfilesActivity> savedSearchProfilesActivityProvider) {
        return new SavedSearchProfilesActivityModule_ProvideSavedSearchProfilesViewModelFactoryFactory(
                connectivityMonitorProvider, projectsApiProvider, diskInformationProvider,
                syncManagerProvider, profileSyncStateStorageProvider, syncStatusHolderProvider,
                definitionStorageProvider, projectStorageProvider, entryStorageProvider, errorReporterProvider,
                savedSearchProfileRemoverProvider, savedSearchProfilesActivityProvider);
    }

    /**
     * The static method can be called with ready-made dependencies, skipping the providers
     * entirely; parameters reach the module in the order listed here.
     */
    public static ViewModelFactory<SavedSearchProfilesViewModel> provideSavedSearchProfilesViewModelFactory(
            ConnectivityMonitor connectivityMonitor, ProjectsApi projectsApi,
            DiskInformation diskInformation, SyncManager syncManager,
            ProfileSyncStateStorage profileSyncStateStorage, SyncStatusHolder syncStatusHolder,
            DefinitionStorage definitionStorage, ProjectStorage projectStorage,
            EntryStorageLegacy entryStorage, ErrorReporter errorReporter,
            SavedSearchProfileRemover savedSearchProfileRemover,
            SavedSearchProfilesActivity savedSearchProfilesActivity) {
        // Preconditions.checkNotNull hands back the module's ViewModelFactory unchanged, or throws
        // a NullPointerException with this message if the module returned null, so a null factory
        // never reaches the activity.
        return Preconditions.checkNotNull(
                SavedSearchProfilesActivityModule.provideSavedSearchProfilesViewModelFactory(
                        connectivityMonitor, projectsApi, diskInformation, syncManager,
                        profileSyncStateStorage, syncStatusHolder, definitionStorage, projectStorage,
                        entryStorage, errorReporter, savedSearchProfileRemover, savedSearchProfilesActivity),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
