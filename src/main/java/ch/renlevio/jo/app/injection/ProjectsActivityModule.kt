/*
 * Supplies the two ViewModel factories used by the projects screen, each scoped to
 * ProjectsActivityScope so one factory instance lives per component. The list ViewModel factory
 * captures project storage, entry storage and session information. The navigation ViewModel needs
 * no dependencies.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.app.injection.annotations.ProjectsActivityScope
import ch.renlevio.jo.app.projects.ProjectsNavigationViewModel
import ch.renlevio.jo.app.projects.ProjectsViewModel
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
object ProjectsActivityModule {

    @ProjectsActivityScope
    @Provides
    @JvmStatic
    fun provideProjectsViewModelFactory(
        projectStorage: ProjectStorage,
        entryStorage: EntryStorageLegacy,
        userSessionInformation: UserSessionInformation
    ): ViewModelFactory<ProjectsViewModel> {
        // Each create call builds a fresh ProjectsViewModel from the same captured, scoped
        // dependencies, whatever aClass is requested.
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                return ProjectsViewModel(
                    projectStorage,
                    entryStorage,
                    userSessionInformation
                ) as T
            }
        }, ProjectsViewModel::class.java)
    }

    @ProjectsActivityScope
    @Provides
    @JvmStatic
    fun provideProjectsNavigationViewModelFactory()
            : ViewModelFactory<ProjectsNavigationViewModel> {
        // No arguments are captured, so this factory only pairs a no-argument constructor call
        // with ProjectsNavigationViewModel::class.java.
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                return ProjectsNavigationViewModel() as T
            }
        }, ProjectsNavigationViewModel::class.java)
    }
}
