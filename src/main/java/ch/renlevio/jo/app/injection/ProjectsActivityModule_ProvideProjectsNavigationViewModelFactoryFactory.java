/*
 * Supplies the ViewModelFactory for ProjectsNavigationViewModel, which needs no dependencies, so
 * the factory holds no state and a single shared instance serves every caller. Each get() still
 * calls the module again and checks the result for null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.projects.ProjectsNavigationViewModel;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectsActivityModule_ProvideProjectsNavigationViewModelFactoryFactory implements Factory<ViewModelFactory<ProjectsNavigationViewModel>> {
    @Override
    public ViewModelFactory<ProjectsNavigationViewModel> get() {
        return provideProjectsNavigationViewModelFactory();
    }

    public static ProjectsActivityModule_ProvideProjectsNavigationViewModelFactoryFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ViewModelFactory<ProjectsNavigationViewModel> provideProjectsNavigationViewModelFactory() {
        return Preconditions.checkNotNull(ProjectsActivityModule.provideProjectsNavigationViewModelFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The holder class is only initialized when create() first reads INSTANCE, so the shared
     * instance is built lazily, and the JVM's class-initialization rules ensure it is built
     * exactly once even under concurrent calls.
     */
    private static final class InstanceHolder {
        private static final ProjectsActivityModule_ProvideProjectsNavigationViewModelFactoryFactory INSTANCE = new ProjectsActivityModule_ProvideProjectsNavigationViewModelFactoryFactory();
    }
}
