/*
 * Wires the project information screen. It supplies a definitions view state, a delegate for
 * definitions, a masterplan list storage with its file size formatter, and contact row and contact
 * update helpers. A factory then assembles ProjectInfoViewModel from these, plus storages, session
 * information and a feature toggle. Every provider uses ProjectInfoActivityScope, so within one
 * component each object is built once and reused. This is what lets the ViewModel and the delegate
 * work on the same DefinitionsViewState instance. Storages, session information and the feature
 * toggle arrive as parameters and are not built here.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.app.contact.ContactRowsProvider
import ch.renlevio.jo.app.contact.ContactRowsProviderImpl
import ch.renlevio.jo.app.contact.recent.ContactUpdater
import ch.renlevio.jo.app.contact.recent.ContactUpdaterImpl
import ch.renlevio.jo.app.injection.annotations.ProjectInfoActivityScope
import ch.renlevio.jo.app.projectinfo.DefinitionsViewModelDelegate
import ch.renlevio.jo.app.projectinfo.DefinitionsViewState
import ch.renlevio.jo.app.projectinfo.FileSizeFormatter
import ch.renlevio.jo.app.projectinfo.FileSizeFormatterImpl
import ch.renlevio.jo.app.projectinfo.MasterplansListItemStorage
import ch.renlevio.jo.app.projectinfo.MasterplansListItemStorageImpl
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity
import ch.renlevio.jo.app.projectinfo.ProjectInfoViewModel
import ch.renlevio.jo.data.storages.ContactStorage
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.feature.FeatureToggle

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
internal object ProjectInfoActivityModule {

    /**
     * The scope matters here: without it, the delegate and the ViewModel would each receive their
     * own DefinitionsViewState and would no longer share one state object.
     */
    @ProjectInfoActivityScope
    @Provides
    @JvmStatic
    fun provideDefinitionsViewState(): DefinitionsViewState {
        return DefinitionsViewState()
    }

    @ProjectInfoActivityScope
    @Provides
    @JvmStatic
    fun provideDefinitionsViewModelDelegate(
        definitionsViewState: DefinitionsViewState,
        projectStorage: ProjectStorage,
        definitionStorage: DefinitionStorage,
        entryStorage: EntryStorageLegacy,
        userSessionInformation: UserSessionInformation
    ): DefinitionsViewModelDelegate {
        return DefinitionsViewModelDelegate(
            definitionsViewState,
            projectStorage,
            definitionStorage,
            entryStorage,
            userSessionInformation
        )
    }

    /**
     * The FileSizeFormatter argument comes from provideFileSizeFormatter in this module, so every
     * user of the formatter in this scope shares one instance.
     */
    @ProjectInfoActivityScope
    @Provides
    @JvmStatic
    fun provideMasterplansListItemStorage(
        masterplanStorage: MasterplanStorage,
        fileSizeFormatter: FileSizeFormatter,
        entryPinStorage: EntryPinStorage
    ): MasterplansListItemStorage {
        return MasterplansListItemStorageImpl(masterplanStorage, fileSizeFormatter, entryPinStorage)
    }

    /**
     * Only the activity's Resources object is passed to ContactRowsProviderImpl. It is read when
     * this provider first runs in the scope.
     */
    @ProjectInfoActivityScope
    @Provides
    @JvmStatic
    fun provideContactRowsProvider(
        contactStorage: ContactStorage,
        projectInfoActivity: ProjectInfoActivity
    ): ContactRowsProvider {
        return ContactRowsProviderImpl(contactStorage, projectInfoActivity.resources)
    }

    @ProjectInfoActivityScope
    @Provides
    @JvmStatic
    fun provideContactUpdater(
        contactStorage: ContactStorage
    ): ContactUpdater {
        return ContactUpdaterImpl(contactStorage)
    }

    @ProjectInfoActivityScope
    @Provides
    @JvmStatic
    fun provideFileSizeFormatter(): FileSizeFormatter {
        return FileSizeFormatterImpl()
    }

    @ProjectInfoActivityScope
    @Provides
    @JvmStatic
    fun provideProjectInfoViewModelFactory(
        definitionsViewState: DefinitionsViewState,
        definitionsViewModelDelegate: DefinitionsViewModelDelegate,
        masterplanStorage: MasterplanStorage,
        entryStorage: EntryStorageLegacy,
        userSessionInformation: UserSessionInformation,
        masterplansListItemStorage: MasterplansListItemStorage,
        contactRowsProvider: ContactRowsProvider,
        contactUpdater: ContactUpdater,
        featureToggle: FeatureToggle,
        projectStorage: ProjectStorage
    ): ViewModelFactory<ProjectInfoViewModel> {
        // The factory ignores aClass and always returns a ProjectInfoViewModel built from the
        // captured dependencies. The constructor order differs from this function's parameter
        // order: masterplansListItemStorage is passed fourth and entryStorage last. Argument
        // positions must therefore be matched to the ViewModel constructor, not to the parameter
        // list.
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return ProjectInfoViewModel(
                    definitionsViewState,
                    definitionsViewModelDelegate,
                    masterplanStorage,
                    masterplansListItemStorage,
                    userSessionInformation,
                    contactRowsProvider,
                    contactUpdater,
                    featureToggle,
                    projectStorage,
                    entryStorage
                ) as T
            }
        }, ProjectInfoViewModel::class.java)

    }
}
