/*
 * Shows one project: its name in the toolbar, a single list holding the project's definitions and
 * masterplans, and a block of recent contacts. The project uid travels as the "project_uid" extra
 * set by getIntent. onCreate builds the views and subscribes to the view model's LiveData;
 * onResume loads the project, the loaded project starts definition listening, and onPause stops
 * that listening and the entry-count updates. Each definitions update re-requests masterplans, and
 * masterplan results are merged with the current definitions into the same adapter. Definition and
 * masterplan clicks go through the view model, which emits navigation events that this activity
 * turns into startActivity calls.
 */
package ch.renlevio.jo.app.projectinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.NavigationDrawerActivity
import ch.renlevio.jo.app.common.NavigationRequest
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.common.swipe.SwipeableItemTouchHelperCallback
import ch.renlevio.jo.app.contact.ContactsActivity
import ch.renlevio.jo.app.contact.details.ContactDetailsIntentHandler
import ch.renlevio.jo.app.contact.recent.RecentContactCard
import ch.renlevio.jo.app.contact.recent.RecentContactsAdapter
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.masterplan.MasterplanActivity
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.reporting.events.OpenContactDirectoryEvent

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_project_info.*

import timber.log.Timber

class ProjectInfoActivity : NavigationDrawerActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context, project: ProjectModel): Intent {
            // The extra key must match the one read by the projectUid getter and by
            // requestMasterplans.
            return Intent(context, ProjectInfoActivity::class.java).apply {
                putExtra("project_uid", project.uid)
            }
        }
    }

    @Inject
    lateinit var projectInfoViewModelFactory: ViewModelFactory<ProjectInfoViewModel>
    /**
     * Resolved lazily, so the injected factory is read only on first use, which must come after
     * injection.
     */
    internal val projectInfoViewModel: ProjectInfoViewModel by lazy {
        projectInfoViewModelFactory.get(this)
    }
    private val recentContactsAdapter: RecentContactsAdapter by lazy {
        RecentContactsAdapter(
            ProjectInfoActivityRecentContactsAdapterClosure2x1(this)
        )
    }
    private val listAdapter: DefinitionMasterplanAdapter by lazy(
        ProjectInfoActivityListAdapterClosure2(
            this
        )
    )

    /**
     * Falls back to an empty string when the extra is missing, so later calls get "" rather than
     * null.
     */
    private val projectUid: String
        get() = intent.getStringExtra("project_uid") ?: ""

    override fun getMainLayoutId(): Int {
        return R.layout.activity_project_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated before the init steps because they reach the synthetic view
        // properties. The view model is connected last, once both adapters are attached.
        inflateLayout()
        initDefinitionsToolbar()
        initContactInformation()
        initDefinitionList()
        connectProjectInfoViewModel()
    }

    private fun initDefinitionsToolbar() {
        initToolbar()
        // The built-in title is hidden because toolbar_title shows the project name, set in
        // onProjectLoaded.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        initHomeButton()
    }

    private fun initContactInformation() {
        recent_contacts_list.adapter = recentContactsAdapter
        view_all_project_contacts.setOnClickListener { onViewAllContactsClicked() }
    }

    private fun onViewAllContactsClicked() {
        eventReporter.reportEvent(OpenContactDirectoryEvent("project"))
        startActivity(ContactsActivity.getIntent(this, projectUid))
    }

    private fun initDefinitionList() {
        list_definitions.adapter = listAdapter
        list_definitions.addItemDecoration(
            DividerItemDecoration(
                list_definitions.context,
                DividerItemDecoration.VERTICAL
            ).apply {
                // If the drawable lookup returns null, the decoration keeps its default divider.
                ContextCompat.getDrawable(this@ProjectInfoActivity,
                    R.drawable.list_divider_transparent
                )?.let { setDrawable(it) }
            }
        )

        initListTouchHelper()
    }

    private fun initListTouchHelper() {
        // The swipe callback acts on listAdapter and uses the confirm-state peek dimension,
        // converted to pixels.
        ItemTouchHelper(
            SwipeableItemTouchHelperCallback(
                listAdapter,
                resources.getDimensionPixelSize(R.dimen.list_swipe_action_confirm_state_peek)
            )
        ).attachToRecyclerView(list_definitions)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause, which stops definition listening and entry-count updates when the
        // screen leaves the foreground.
        projectInfoViewModel.loadProject(projectUid)
    }

    private fun onProjectLoaded(project: ProjectModel) {
        // A project without a uid throws IllegalStateException here instead of listening with an
        // invalid key.
        projectInfoViewModel.definitionsViewModelDelegate.startListeningToDefinitionsChanges(
            project.uid ?: error("Project uid should not be null.")
        )
        toolbar_title.text = project.name
    }

    override fun onPause() {
        super.onPause()
        projectInfoViewModel.definitionsViewModelDelegate.stopListeningToDefinitionsChanges()
        projectInfoViewModel.stopUpdatingEntryCounts()
    }

    private fun openDefinition(definition: DefinitionModel?) {
        startActivity(getEntriesActivityIntent(definition))
    }

    private fun getEntriesActivityIntent(definition: DefinitionModel?): Intent {
        // Missing values become empty strings, so a null definition yields an empty definitionUid.
        return EntriesActivity.getStartIntent(
            context = this,
            projectUid = projectInfoViewModel.definitionsViewState.project.value?.uid.orEmpty(),
            definitionUid = definition?.uid.orEmpty()
        )
    }

    /**
     * A state that is neither DataAvailable nor Empty leaves visibility unchanged but still
     * requests masterplans.
     */
    private fun handleDefinitionsDataUpdate(definitionsState: DefinitionsState) {
        if (definitionsState is DefinitionsState.DataAvailable) {
            onDefinitionsDataAvailable(definitionsState)
        } else if (definitionsState is DefinitionsState.Empty) {
            onNoDefinitionsDataAvailable()
        }
        // Runs on every definitions update, so masterplans are re-requested and entry-count
        // updates restarted each time.
        requestMasterplans()
    }

    private fun onNoDefinitionsDataAvailable() {
        list_definitions.visibility = View.GONE
        warning_no_lists_container.visibility =
            View.VISIBLE
    }

    private fun onDefinitionsDataAvailable(state: DefinitionsState.DataAvailable) {
        list_definitions.visibility = View.VISIBLE
        warning_no_lists_container.visibility = View.GONE

        // Masterplans are passed empty here. Example: 3 definitions show 3 rows, then a later
        // result of 2 masterplans replaces them with 3 definitions plus 2 masterplans.
        listAdapter.updateData(state.data, emptyList())
        projectInfoViewModel.definitionsAvailable = state.data.isNotEmpty()
    }

    private fun requestMasterplans() {
        // Reads the same extra as the projectUid getter, with the same empty-string fallback.
        val projectUid = intent.getStringExtra("project_uid") ?: ""
        projectInfoViewModel.requestMasterplansForProject(projectUid)
        projectInfoViewModel.startUpdatingEntryCounts()
    }

    private fun onMasterplansDataAvailable(masterplans: List<MasterplanListItemModel>) {
        // An empty masterplan list never hides the list, so a GONE set by the Empty state stays in
        // place.
        if (masterplans.isNotEmpty()) {
            list_definitions.visibility = View.VISIBLE
        }
        (listAdapter as? DefinitionMasterplanAdapter)?.updateData(
            definitions = projectInfoViewModel.definitionsViewState.getDefinitions(),
            masterplans = masterplans
        )
    }

    /**
     * Handles navigation request to open the corresponding definition details.
     *
     * Project info can only navigate to definition details.
     */
    private fun handleNavigationRequest(event: NavigationRequest) {
        // Only ToDefinitionDetail is acted on; any other request is just logged as a warning.
        when (event) {
            is NavigationRequest.ToDefinitionDetail -> {
                navigateToDefinition(event.definition)
            }
            else -> {
                Timber.w("Do not handle navigation request $event")
            }
        }
    }

    private fun navigateToDefinition(definition: DefinitionModel) {
        openDefinition(definition)
    }

    /**
     * Internal so other classes can call it. The view model answers through navigateToMasterplan,
     * which reaches onNavigateToMasterplan.
     */
    internal fun onMasterplanItemClicked(masterplanUid: String) {
        projectInfoViewModel.onMasterplanClicked(masterplanUid)
    }

    private fun onNavigateToMasterplan(masterplanUid: String) {
        startActivity(MasterplanActivity.getStartIntent(this, projectUid, masterplanUid))
    }

    internal fun onContactSelected(contactUid: String) {
        // The last-opened timestamp is updated before the details screen starts.
        projectInfoViewModel.updateContactLastOpenedTimestamp(contactUid)
        startActivity(ContactDetailsIntentHandler.getIntent(this, contactUid))
    }

    private fun onContactsLoaded(contacts: List<RecentContactCard>) {
        recentContactsAdapter.updateRecentContacts(contacts)
    }

    private fun updateRecentContactsHeader(hasRecentContacts: Boolean) {
        // True selects the recent-contacts heading, false the general project-contacts heading.
        if (hasRecentContacts) {
            recent_contacts_header.text =
                getString(R.string.recent_contacts_header)
        } else {
            recent_contacts_header.text =
                getString(R.string.project_contacts_header)
        }
    }

    private fun updateContactInformationVisibility(showContactInformation: Boolean) {
        contact_info_container.visibility = getVisibility(showContactInformation)
    }

    /**
     * Every observer is bound to this activity's lifecycle. State streams use LiveDataObserver;
     * the two navigation streams use LiveDataEventObserver.
     */
    private fun connectProjectInfoViewModel() {
        projectInfoViewModel.definitionsViewState.definitionsState.observe(
            this,
            LiveDataObserver(
                ::handleDefinitionsDataUpdate
            )
        )
        projectInfoViewModel.definitionsViewState.navigationEvents.observe(
            this,
            LiveDataEventObserver(
                ::handleNavigationRequest
            )
        )
        // Each delivered project restarts definition listening and refreshes the toolbar title.
        projectInfoViewModel.definitionsViewState.project.observe(
            this,
            LiveDataObserver(
                ::onProjectLoaded
            )
        )
        // Masterplan results are merged with the current definitions in
        // onMasterplansDataAvailable.
        projectInfoViewModel.masterplanListItems.observe(
            this, LiveDataObserver(
                ::onMasterplansDataAvailable
            )
        )
        projectInfoViewModel.navigateToMasterplan.observe(
            this,
            LiveDataEventObserver(
                ::onNavigateToMasterplan
            )
        )
        projectInfoViewModel.projectContactCards.observe(
            this,
            LiveDataObserver(
                ::onContactsLoaded
            )
        )
        projectInfoViewModel.hasRecentContacts.observe(
            this,
            LiveDataObserver(
                ::updateRecentContactsHeader
            )
        )
        projectInfoViewModel.showContactInformation.observe(
            this,
            LiveDataObserver(
                ::updateContactInformationVisibility
            )
        )
    }

}
