/*
 * Supplies the ViewModelFactory for ProjectsViewModel from three dependencies: project storage,
 * the legacy entry storage and the user session information. get() resolves each of the three
 * providers on every call and hands the results to the static method. That method delegates to
 * ProjectsActivityModule and refuses a null result with a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.projects.ProjectsViewModel;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectsActivityModule_ProvideProjectsViewModelFactoryFactory implements Factory<ViewModelFactory<ProjectsViewModel>> {
    private final Provider<ProjectStorage> projectStorageProvider;

    private final Provider<EntryStorageLegacy> entryStorageProvider;

    private final Provider<UserSessionInformation> userSessionInformationProvider;

    /**
     * Providers are stored as given and only resolved in get(), so constructing the factory does
     * not create any storage or session object.
     */
    public ProjectsActivityModule_ProvideProjectsViewModelFactoryFactory(Provider<ProjectStorage> projectStorageProvider, Provider<EntryStorageLegacy> entryStorageProvider, Provider<UserSessionInformation> userSessionInformationProvider) {
        this.projectStorageProvider = projectStorageProvider;
        this.entryStorageProvider = entryStorageProvider;
        this.userSessionInformationProvider = userSessionInformationProvider;
    }

    @Override
    public ViewModelFactory<ProjectsViewModel> get() {
        // No result is cached: two get() calls invoke the module twice, and they share
        // dependencies only if the providers themselves return the same instances.
        return provideProjectsViewModelFactory(projectStorageProvider.get(), entryStorageProvider.get(), userSessionInformationProvider.get());
    }

    public static ProjectsActivityModule_ProvideProjectsViewModelFactoryFactory create(Provider<ProjectStorage> projectStorageProvider, Provider<EntryStorageLegacy> entryStorageProvider, Provider<UserSessionInformation> userSessionInformationProvider) {
        return new ProjectsActivityModule_ProvideProjectsViewModelFactoryFactory(projectStorageProvider, entryStorageProvider, userSessionInformationProvider);
    }

    /**
     * Lets callers that already hold the three instances build the view-model factory directly,
     * with the same null check.
     */
    public static ViewModelFactory<ProjectsViewModel> provideProjectsViewModelFactory(ProjectStorage projectStorage, EntryStorageLegacy entryStorage, UserSessionInformation userSessionInformation) {
        return Preconditions.checkNotNull(ProjectsActivityModule.provideProjectsViewModelFactory(projectStorage, entryStorage, userSessionInformation), "Cannot return null from a non-@Nullable @Provides method");
    }
}
