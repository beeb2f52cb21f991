/*
 * Shows the user's projects in a list on a navigation-drawer screen and routes taps and menu
 * actions through two view models. ProjectsViewModel publishes ProjectListState updates, which
 * switch the screen between the list (with its header and count) and an empty-state warning. It
 * also emits navigation events, as does ProjectsNavigationViewModel for the reload menu item. Both
 * event streams feed one handler, which either opens a project's detail screen or finishes this
 * activity with a result code. The view model listens for list changes only between onResume and
 * onPause.
 */
package ch.renlevio.jo.app.projects

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.NavigationDrawerActivity
import ch.renlevio.jo.app.common.NavigationRequest
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory

import javax.inject.Inject

import timber.log.Timber

class ProjectsActivity : NavigationDrawerActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ProjectsViewModel>

    @Inject
    lateinit var navigationViewModelFactory: ViewModelFactory<ProjectsNavigationViewModel>

    /**
     * Built on first access in initializeList; a tap on a row goes to onItemClicked with that
     * row's item.
     */
    private val listAdapter: ProjectAdapter by lazy {
        ProjectAdapter(this, R.layout.project_row, this::onItemClicked)
    }

    /**
     * Lazy, so viewModelFactory is read only on first use; because it is lateinit, reading it
     * before it has been set throws.
     */
    private val viewModel: ProjectsViewModel by lazy {
        viewModelFactory.get(this)
    }

    private val navigationViewModel: ProjectsNavigationViewModel by lazy {
        navigationViewModelFactory.get(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come first, because the toolbar and list setup look up their views by id.
        inflateLayout()
        initProjectsToolbar()
        initializeList()
        connectViewModels()
    }

    private fun initProjectsToolbar() {
        initToolbar()

        supportActionBar?.setDisplayShowTitleEnabled(false)

        initHomeButton()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Invalidating the menu makes onCreateOptionsMenu run again for the new configuration.
        invalidateOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so list changes are listened for only while the screen is in the
        // foreground.
        viewModel.startListeningToProjectListChanges()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopListeningToProjectListChanges()
    }

    override public fun getMainLayoutId(): Int {
        return R.layout.activity_projects
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.projects_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Reload goes through the navigation view model, and its event returns to
            // handleNavigationRequest, which calls reload().
            R.id.reload -> {
                navigationViewModel.onReloadItemSelected()
                true
            }

            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * Init the recyclerview (list of projects)
     */
    private fun initializeList() {
        findViewById<RecyclerView>(R.id.project_list).adapter = listAdapter

        // Add horizontal dividers
        val dividerItemDecoration =
                DividerItemDecoration(findViewById<RecyclerView>(R.id.project_list).context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(this, R.drawable.list_divider_transparent)
                ?.let { dividerItemDecoration.setDrawable(it) }
        findViewById<RecyclerView>(R.id.project_list).addItemDecoration(dividerItemDecoration)
    }

    fun onItemClicked(item: ProjectListItemModel) {
        this.viewModel.onProjectItemClicked(item.projectModel)
    }

    private fun handleProjectListDataUpdate(state: ProjectListState) {
        // Only Empty and DataAvailable change the views; any other state is logged and the screen
        // stays as it was.
        if (state is ProjectListState.Empty) {
            onProjectListEmpty(state.showContractorMessage)
        } else if (state is ProjectListState.DataAvailable) {
            onProjectListWithData(state)
        } else {
            Timber.w("Do not handle state $state")
        }
    }

    private fun onProjectListWithData(state: ProjectListState.DataAvailable) {
        findViewById<RecyclerView>(R.id.project_list).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.list_header).visibility = View.VISIBLE

        findViewById<FrameLayout>(R.id.warning_no_projects_container).visibility = View.GONE

        this.listAdapter.updateData(state.data)

        // The count is the size of the list just handed to the adapter, so three projects show
        // "3".
        findViewById<TextView>(R.id.project_count).text = state.data.size.toString()
    }

    private fun onProjectListEmpty(showContractorMessage: Boolean) {
        findViewById<RecyclerView>(R.id.project_list).visibility = View.GONE
        findViewById<LinearLayout>(R.id.list_header).visibility = View.GONE

        findViewById<FrameLayout>(R.id.warning_no_projects_container).visibility = View.VISIBLE
        val warningText =
                if (showContractorMessage) {
                    R.string.warning_no_projects_contractor
                } else {
                    R.string.warning_no_projects_regular_user
                }
        findViewById<TextView>(R.id.warning_no_projects).text = getString(warningText)
    }

    private fun handleNavigationRequest(event: NavigationRequest) {
        // Both view models' event streams end here; RequestReload and ToProjectDetail are acted
        // on, while others such as ToSettings are only logged.
        if (event is NavigationRequest.RequestReload) {
            reload()
        } else if (event is NavigationRequest.ToProjectDetail) {
            navigateToProject(event.project)
        } else {
            Timber.w("Do not handle navigation request $event")
        }
    }

    private fun reload() {
        // Hands a fixed result code back to whichever activity started this one for a result, then
        // closes this screen.
        setResult(100005)
        finish()
    }

    private fun navigateToProject(project: ProjectModel) {
        startActivity(ProjectInfoActivity.getIntent(this, project))
    }

    private fun connectViewModels() {
        connectProjectsViewModel()
        connectNavigationViewModel()
    }

    private fun connectNavigationViewModel() {
        // Observed with this activity as lifecycle owner, so events are delivered only while it is
        // active and observation ends when it is destroyed.
        this.navigationViewModel.navigationEvents.observe(this, LiveDataEventObserver {
            handleNavigationRequest(it)
        })
    }

    private fun connectProjectsViewModel() {
        this.viewModel.projectListState.observe(this, LiveDataObserver {
            handleProjectListDataUpdate(it)
        })

        this.viewModel.navigationEvents.observe(this, LiveDataEventObserver {
            handleNavigationRequest(it)
        })
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            // A plain intent with no flags, so the screen opens on top of the caller's task.
            return Intent(context, ProjectsActivity::class.java)
        }

        @JvmStatic
        fun getIntentForDrawer(context: Context): Intent {
            val intent = Intent(context, ProjectsActivity::class.java)
            // Starting a fresh task and clearing the old one leaves this activity alone in the
            // back stack when opened from the drawer.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }
}
