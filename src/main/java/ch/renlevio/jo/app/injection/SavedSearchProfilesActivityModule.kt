/*
 * Supplies the saved search profiles screen with a profile remover, disk information, profile sync
 * state storage and a factory for its view model. The three helpers are built from the legacy
 * entry storage, the definition storage and the application. They are scoped to
 * SavedSearchProfilesActivityScope, so one instance of each serves the whole scope. The factory
 * gathers them with connectivity, remote project, sync and storage dependencies, and passes them
 * on only when create is called.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.R
import ch.renlevio.jo.apilegacy.client.api.ProjectsApi
import ch.renlevio.jo.app.injection.annotations.SavedSearchProfilesActivityScope
import ch.renlevio.jo.app.searchsettings.SavedSearchProfileRemover
import ch.renlevio.jo.app.searchsettings.SavedSearchProfileRemoverImpl
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesActivity
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesViewModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.ProfileSyncStateStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.ConnectivityMonitor
import ch.renlevio.jo.device.DiskInformation
import ch.renlevio.jo.device.DiskInformationImpl
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.legacy.sync.SyncManager
import ch.renlevio.jo.device.sharedpreferences.ProfileSyncStateStorageSharedPreferences

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
object SavedSearchProfilesActivityModule {

    @Provides
    @JvmStatic
    @SavedSearchProfilesActivityScope
    fun provideSavedSearchProfileRemover(entryStorage: EntryStorageLegacy,
                                         definitionStorage: DefinitionStorage): SavedSearchProfileRemover {
        return SavedSearchProfileRemoverImpl(entryStorage, definitionStorage)
    }

    @Provides
    @JvmStatic
    @SavedSearchProfilesActivityScope
    fun provideDiskInformation(application: JournalApplication): DiskInformation {
        // Built from the application rather than the activity, so the disk information holds no
        // reference to the activity.
        return DiskInformationImpl(application)
    }

    @Provides
    @JvmStatic
    @SavedSearchProfilesActivityScope
    fun provideProfileSyncStateStorage(application: JournalApplication): ProfileSyncStateStorage {
        // Sync state is kept in shared preferences reached through the application. Because of the
        // scope annotation, every consumer in this scope reads and writes through the same
        // instance.
        return ProfileSyncStateStorageSharedPreferences(application)
    }

    @Provides
    @JvmStatic
    @SavedSearchProfilesActivityScope
    fun provideSavedSearchProfilesViewModelFactory(connectivityMonitor: ConnectivityMonitor,
                                                   projectsApi: ProjectsApi,
                                                   diskInformation: DiskInformation,
                                                   syncManager: SyncManager,
                                                   profileSyncStateStorage: ProfileSyncStateStorage,
                                                   syncStatusHolder: SyncStatusHolder,
                                                   definitionStorage: DefinitionStorage,
                                                   projectStorage: ProjectStorage,
                                                   entryStorage: EntryStorageLegacy,
                                                   errorReporter: ErrorReporter,
                                                   savedSearchProfileRemover: SavedSearchProfileRemover,
                                                   savedSearchProfilesActivity: SavedSearchProfilesActivity): ViewModelFactory<SavedSearchProfilesViewModel> {
        // The activity is captured and its resources are read inside create. The no-selection
        // label is therefore looked up each time a view model is built, from the activity's
        // resources at that moment, not once when the factory is provided.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                // Twelve arguments are passed positionally: the eleven injected dependencies in
                // parameter order, then the label. aClass is ignored, and the cast is unchecked as
                // in the other factories.
                @Suppress("UNCHECKED_CAST")
                return SavedSearchProfilesViewModel(connectivityMonitor,
                        projectsApi,
                        diskInformation,
                        syncManager,
                        profileSyncStateStorage,
                        syncStatusHolder,
                        definitionStorage,
                        projectStorage,
                        entryStorage,
                        errorReporter,
                        savedSearchProfileRemover,
                        savedSearchProfilesActivity.resources.getString(R.string.saved_search_profile_no_selection)) as T
            }
        }
        // The class token types the returned factory to SavedSearchProfilesViewModel.
        return ViewModelFactoryImpl(factory, SavedSearchProfilesViewModel::class.java)
    }
}
