/*
 * Tests the project info rules with proxy storages whose answers read mutable test fields at call
 * time, so a test can flip a flag and trigger a new emission. A definitions view state is shared
 * by the view model and its definitions delegate, and definitionsArrive pushes lists through the
 * captured query listener before reading that state. Other tests check masterplan lists,
 * masterplan navigation, contact cards by feature and directory flags, and the adapter's row order
 * of headers, lists and plans.
 */
package ch.renlevio.jo.app.projectinfo

import android.app.Application
import android.os.Looper

import ch.renlevio.jo.app.contact.ContactRowsProvider
import ch.renlevio.jo.app.contact.recent.ContactUpdater
import ch.renlevio.jo.app.contact.recent.RecentContactCard
import ch.renlevio.jo.data.dataquery.DataCountQuery
import ch.renlevio.jo.data.dataquery.DataListQuery
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.fake
import ch.renlevio.jo.feature.FeatureToggle

import kotlinx.coroutines.Dispatchers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectInfoRulesTest {

    private var contractor = false
    private var projectContactsFeature = true
    private var contactDirectoryEnabled = true
    private var recentContacts = emptyList<RecentContactCard>()
    private val allContacts = listOf(RecentContactCard("c1", "Anna", "Muster", "Site manager", "Bau AG"))
    /**
     * Entry counts per definition uid; an unknown uid gets null from the fake storage.
     */
    private val entryCounts = mutableMapOf("d1" to 3, "d2" to 0)
    private var definitionsListener: DataListQuery.ChangeListener<DataListQuery.ChangeEvent<DefinitionModel>>? = null

    private val session = object : UserSessionInformation {
        override val username: String? = null
        override val host: HostModel? = null
        // A getter, so flipping contractor affects the next emission without rebuilding the view
        // model.
        override val isContractor get() = contractor
        override val isLoggedIn = true
    }

    private val project = ProjectModel().apply { uid = "p1"; name = "Tower" }

    /**
     * Always returns the same project instance, setting its directory flag from the current field
     * first.
     */
    private val projectStorage = fake<ProjectStorage> { name, _ ->
        if (name == "getByUid") project.apply { isContactDirectoryEnabled = contactDirectoryEnabled } else null
    }

    private val entryStorage = fake<EntryStorageLegacy> { name, args ->
        when (name) {
            "getCountByDefinition" -> entryCounts[args[0]]
            "getAllDataCountQuery" -> fake<DataCountQuery> { _, _ -> null }
            else -> null
        }
    }

    private val definitionStorage = fake<DefinitionStorage> { name, _ ->
        if (name == "getAllDefinitionsPerProjectQuery") {
            // Keeps the listener the delegate registers; every call, including the registration,
            // returns null.
            fake<DataListQuery<DefinitionModel>> { method, args ->
                @Suppress("UNCHECKED_CAST")
                if (method == "addChangeListener") definitionsListener =
                    args[0] as DataListQuery.ChangeListener<DataListQuery.ChangeEvent<DefinitionModel>>
                null
            }
        } else null
    }

    private val masterplans = listOf(
        MasterplanListItemModel(1, "120 KB", 1, "Ground floor", null, 2, false),
        MasterplanListItemModel(2, "80 KB", 3, "Roof", null, 0, true)
    )

    /**
     * The same state object goes to the delegate and the view model, and the tests read
     * definitions from it.
     */
    private val definitionsViewState = DefinitionsViewState()

    private val viewModel = ProjectInfoViewModel(
        definitionsViewState,
        DefinitionsViewModelDelegate(
            definitionsViewState, projectStorage, definitionStorage, entryStorage, session, Dispatchers.Unconfined
        ),
        fake<MasterplanStorage> { _, _ -> null },
        object : MasterplansListItemStorage {
            override fun loadMasterplanList(projectUid: String) = masterplans
        },
        session,
        fake<ContactRowsProvider> { name, _ ->
            when (name) {
                "provideProjectRecentContactCards" -> recentContacts
                "provideAllProjectContactsAsRecentContactCards" -> allContacts
                else -> null
            }
        },
        fake<ContactUpdater> { _, _ -> null },
        object : FeatureToggle {
            // On only for "projectContacts", and only while projectContactsFeature is true.
            override fun isFeatureEnabled(featureName: String) = featureName == "projectContacts" && projectContactsFeature
        },
        projectStorage,
        entryStorage,
        Dispatchers.Unconfined
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun definition(uid: String) = DefinitionModel().apply { this.uid = uid; name = "List $uid" }

    /**
     * Pushes definitions with the given uids, idles, and returns the current state, failing if no
     * state is set.
     */
    private fun definitionsArrive(vararg uids: String): DefinitionsState {
        definitionsListener!!.onChange(DataListQuery.ChangeEvent.Values(uids.map { definition(it) }))
        idle()
        return definitionsViewState.definitionsState.value!!
    }

    @Test
    fun contractorsSeeOnlyListsAndMasterplansWithContent() {
        viewModel.definitionsViewModelDelegate.startListeningToDefinitionsChanges("p1")
        val all = definitionsArrive("d1", "d2") as DefinitionsState.DataAvailable
        assertEquals(listOf("d1" to 3, "d2" to 0), all.data.map { it.definitionModel.uid to it.entryCount })
        viewModel.requestMasterplansForProject("p1")
        idle()
        assertEquals(listOf(1L, 2L), viewModel.masterplanListItems.value!!.map { it.id })

        // As a contractor, later emissions drop definitions with no entries, giving Empty when
        // none are left.
        contractor = true
        val withEntries = definitionsArrive("d1", "d2") as DefinitionsState.DataAvailable
        assertEquals(listOf("d1"), withEntries.data.map { it.definitionModel.uid })
        assertEquals(DefinitionsState.Empty, definitionsArrive("d2"))
        assertEquals(DefinitionsState.Empty, definitionsArrive())
        viewModel.requestMasterplansForProject("p1")
        idle()
        // For contractors, only the first of the two masterplans stays listed.
        assertEquals(listOf(1L), viewModel.masterplanListItems.value!!.map { it.id })
    }

    @Test
    fun masterplanOpensOnlyWhenTheProjectHasLists() {
        // Before any definitions are available, a click posts no navigation.
        viewModel.onMasterplanClicked("1")
        idle()
        assertNull(viewModel.navigateToMasterplan.value)

        // Set directly, without pushing any definitions.
        viewModel.definitionsAvailable = true
        viewModel.onMasterplanClicked("1")
        idle()
        assertEquals("1", viewModel.navigateToMasterplan.value!!.peekContent())
    }

    @Test
    fun contactsShowRecentOnesElseAllOfTheProjectWhenTheDirectoryIsOn() {
        // With the feature off, the project still loads, but contact information is left unset.
        projectContactsFeature = false
        viewModel.loadProject("p1")
        idle()
        assertEquals(project, definitionsViewState.project.value)
        assertNull(viewModel.showContactInformation.value)

        projectContactsFeature = true
        contactDirectoryEnabled = false
        viewModel.loadProject("p1")
        idle()
        assertNull(viewModel.showContactInformation.value)

        // With no recent contacts, all the project's contacts are shown and hasRecentContacts is
        // false.
        contactDirectoryEnabled = true
        viewModel.loadProject("p1")
        idle()
        assertEquals(allContacts, viewModel.projectContactCards.value)
        assertEquals(false, viewModel.hasRecentContacts.value)
        assertEquals(true, viewModel.showContactInformation.value)

        // Once there are recent contacts, they replace the full list.
        recentContacts = listOf(RecentContactCard("c2", "Ben", "Bauer", "Architect", "Plan AG"))
        viewModel.loadProject("p1")
        idle()
        assertEquals(recentContacts, viewModel.projectContactCards.value)
        assertEquals(true, viewModel.hasRecentContacts.value)
    }

    @Test
    fun overviewListPutsHeadersBeforeListsAndMasterplans() {
        // Builds an adapter with no-op click handlers and returns the view type of each row.
        fun rows(alwaysShowDefinitionsHeader: Boolean, definitions: Int, masterplanCount: Int): List<Int> {
            val adapter = DefinitionMasterplanAdapter(RuntimeEnvironment.getApplication().resources, {}, {}, {},
                alwaysShowDefinitionsHeader)
            adapter.updateData(
                (1..definitions).map { DefinitionListItemModel(definition("d$it"), 0) },
                masterplans.take(masterplanCount)
            )
            return (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        }
        // These view-type numbers are the ones the asserts below rely on.
        val header = 0
        val list = 1
        val plan = 2

        // One header before the list rows and one before the masterplan rows.
        assertEquals(listOf(header, list, header, plan, plan), rows(false, 1, 2))
        assertEquals(listOf(header, list), rows(false, 1, 0))
        assertEquals(listOf(header, plan), rows(false, 0, 1))
        // With alwaysShowDefinitionsHeader, the lists header appears even when there are no lists.
        assertEquals(listOf(header, header, plan), rows(true, 0, 1))
        assertEquals(listOf(header), rows(true, 0, 0))
    }
}
