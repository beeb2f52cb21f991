/*
 * Keeps a LiveData state for the project list, with each project's entry count, for a screen that
 * starts and stops listening. Starting bumps a generation counter. Then, on the dispatcher, it
 * posts Empty early when the stored count is zero, swaps in a fresh all-projects query and starts
 * the entry-count observer. Stopping bumps the counter and tears both down. Query results become
 * DataAvailable rows or Empty, and entry-count changes refresh the counts of rows already shown.
 * Item clicks emit a one-shot navigation event.
 */
package ch.renlevio.jo.app.projects

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.NavigationRequest
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.data.dataquery.DataListQuery
import ch.renlevio.jo.data.dataquery.EntryCountChangeObserver
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProjectsViewModel(
    private val projectStorage: ProjectStorage,
    private val entryStorage: EntryStorageLegacy,
    private val userSessionInformation: UserSessionInformation,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {
    /**
     * Starts as Loading in init; every later value is posted from a background coroutine, so
     * LiveData delivers it on the main thread a little later.
     */
    val projectListState = MutableLiveData<ProjectListState>()
    /**
     * Set with value rather than postValue, so onProjectItemClicked must be called on the main
     * thread.
     */
    val navigationEvents = MutableLiveData<LiveDataEvent<NavigationRequest>>()

    private var allProjectsQuery: DataListQuery<ProjectModel>? = null
    /**
     * Every start and stop increments this under the view-model lock. A start coroutine installs
     * its query only if no later start or stop has happened, so a stop that races a pending start
     * wins.
     */
    private var listeningGeneration = 0
    private val entryCountChangeObserver: EntryCountChangeObserver

    init {
        projectListState.value = ProjectListState.Loading
        entryCountChangeObserver = EntryCountChangeObserver(entryStorage) { onEntryCountChanged() }
    }

    fun startListeningToProjectListChanges() {
        val generation = synchronized(this) { ++listeningGeneration }
        GlobalScope.launch(dispatcher) {
            val allCount = projectStorage.allCount
            // A null count leaves the state unchanged until the query reports. This shortcut runs
            // before the generation check, so a user with no projects sees Empty without waiting
            // for the query.
            if (allCount != null && allCount == 0) {
                projectListState.postValue(ProjectListState.Empty(userSessionInformation.isContractor))
            }
            synchronized(this@ProjectsViewModel) {
                if (generation != listeningGeneration) return@launch
                // Detaches any previous query first, so two starts in a row never leave two
                // queries feeding the state.
                stopProjectsQuery()
                allProjectsQuery = projectStorage.allDataQuery.apply {
                    addChangeListener(projectsQueryListener)
                    start()
                }
                entryCountChangeObserver.startObservingEntryCountChanges()
            }
        }
    }

    fun stopListeningToProjectListChanges() {
        synchronized(this) {
            listeningGeneration++
            stopProjectsQuery()
            entryCountChangeObserver.stopObservingEntryCountChanges()
        }
    }

    private fun stopProjectsQuery() {
        allProjectsQuery?.apply {
            removeChangeListener(projectsQueryListener)
            stop()
        }
    }

    fun onProjectItemClicked(item: ProjectModel) {
        navigationEvents.value = LiveDataEvent(NavigationRequest.ToProjectDetail(item))
    }

    private val projectsQueryListener =
        object : DataListQuery.ChangeListener<DataListQuery.ChangeEvent<ProjectModel>> {
            override fun onChange(change: DataListQuery.ChangeEvent<ProjectModel>) = onProjectsLiveQueryChanged(change)
        }

    private fun onProjectsLiveQueryChanged(it: DataListQuery.ChangeEvent<ProjectModel>) {
        GlobalScope.launch(dispatcher) {
            if (it is DataListQuery.ChangeEvent.Values) {
                // An empty list maps to the same Empty state as the zero-count shortcut; other
                // ChangeEvent kinds are ignored.
                val state = if (!it.data.isEmpty()) {
                    ProjectListState.DataAvailable(createRowModels(it.data))
                } else {
                    ProjectListState.Empty(userSessionInformation.isContractor)
                }
                projectListState.postValue(state)
            }
        }
    }

    /**
     * Does one getCountByProject lookup per project on the dispatcher thread, so a list of 20
     * projects costs 20 lookups per query change.
     */
    private fun createRowModels(projects: List<ProjectModel>): List<ProjectListItemModel> =
        projects.map { project ->
            ProjectListItemModel(project, entryStorage.getCountByProject(project.uid))
        }

    /**
     * Only a list already in DataAvailable is refreshed; Loading and Empty stay as they are, and
     * their counts come with the next query result.
     */
    private fun onEntryCountChanged() {
        val projectListValue = projectListState.value
        if (projectListValue is ProjectListState.DataAvailable) {
            projectListState.postValue(ProjectListState.DataAvailable(updateEntryCounts(projectListValue.data)))
        }
    }

    /**
     * Keeps project order and models and replaces only entryCount through copy.
     */
    private fun updateEntryCounts(projectList: List<ProjectListItemModel>): List<ProjectListItemModel> =
        projectList.map {
            it.copy(entryCount = entryStorage.getCountByProject(it.projectModel.uid))
        }
}
