/*
 * Tests the project list states with proxy storages whose answers read mutable fields, keeping the
 * project and entry-count query listeners so the test can fire them. Starting to listen and each
 * pushed list are followed by idling the main looper before the state is read. With no stored
 * projects the list is empty, and whether the user is a contractor comes from the session when the
 * state is built. Entry counts are looked up per project, and looked up again when the total count
 * changes.
 */
package ch.renlevio.jo.app.projects

import android.app.Application
import android.os.Looper

import ch.renlevio.jo.data.dataquery.DataCountQuery
import ch.renlevio.jo.data.dataquery.DataListQuery
import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.fake

import kotlinx.coroutines.Dispatchers

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectsViewModelTest {

    private var contractor = false
    /**
     * What getAllCount answers; 0 lets the view model report an empty list before any list
     * arrives.
     */
    private var storedProjects = 0
    private val entryCounts = mutableMapOf("p1" to 4, "p2" to 0)
    private var projectsListener: DataListQuery.ChangeListener<DataListQuery.ChangeEvent<ProjectModel>>? = null
    private var entryCountListener: DataCountQuery.ChangeListener? = null

    /**
     * The suppression covers the whole initializer, including the unchecked cast of the captured
     * project listener.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel = ProjectsViewModel(
        fake<ProjectStorage> { name, _ ->
            when (name) {
                "getAllCount" -> storedProjects
                "getAllDataQuery" -> fake<DataListQuery<ProjectModel>> { method, args ->
                    if (method == "addChangeListener") projectsListener =
                        args[0] as DataListQuery.ChangeListener<DataListQuery.ChangeEvent<ProjectModel>>
                    null
                }
                else -> null
            }
        },
        fake<EntryStorageLegacy> { name, args ->
            when (name) {
                "getCountByProject" -> entryCounts[args[0]]
                "getAllDataCountQuery" -> fake<DataCountQuery> { method, listener ->
                    if (method == "addChangeListener") entryCountListener = listener[0] as DataCountQuery.ChangeListener
                    null
                }
                else -> null
            }
        },
        object : UserSessionInformation {
            override val username: String? = null
            override val host: HostModel? = null
            // A getter, so changing contractor between emissions changes the Empty state that is
            // reported.
            override val isContractor get() = contractor
            override val isLoggedIn = true
        },
        Dispatchers.Unconfined
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun project(uid: String) = ProjectModel().apply { this.uid = uid; name = "Project $uid" }

    private fun projectsArrive(vararg uids: String) {
        projectsListener!!.onChange(DataListQuery.ChangeEvent.Values(uids.map { project(it) }))
        idle()
    }

    @Test
    fun emptyProjectListTellsWhetherTheUserIsAContractor() {
        // Loading is the state before listening starts.
        assertEquals(ProjectListState.Loading, viewModel.projectListState.value)
        contractor = true
        viewModel.startListeningToProjectListChanges()
        idle()
        // With no stored projects, starting to listen already gives Empty for the current
        // contractor flag.
        assertEquals(ProjectListState.Empty(true), viewModel.projectListState.value)

        contractor = false
        projectsArrive()
        assertEquals(ProjectListState.Empty(false), viewModel.projectListState.value)
    }

    @Test
    fun projectsComeWithTheirEntryCountsWhichFollowChanges() {
        storedProjects = 2
        viewModel.startListeningToProjectListChanges()
        idle()
        // With 2 stored projects the state stays Loading until the list arrives.
        assertEquals(ProjectListState.Loading, viewModel.projectListState.value)

        projectsArrive("p1", "p2")
        fun counts() = (viewModel.projectListState.value as ProjectListState.DataAvailable).data
            .map { it.projectModel.uid to it.entryCount }
        assertEquals(listOf("p1" to 4, "p2" to 0), counts())

        // The pushed total of 11 isn't used for the rows; each project's count is fetched again
        // from getCountByProject, so p2 becomes 7.
        entryCounts["p2"] = 7
        entryCountListener!!.onChange(DataCountQuery.ChangeEvent.Value(11))
        idle()
        assertEquals(listOf("p1" to 4, "p2" to 7), counts())
    }
}
