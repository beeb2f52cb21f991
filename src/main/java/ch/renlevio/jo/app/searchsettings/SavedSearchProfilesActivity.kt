/*
 * Shows the saved search profiles for one definition uid, lets the user pick one, and reacts to
 * the sync outcome reported by the view model. onCreate sets up the toolbar and the list, then
 * subscribes to the view model's LiveData. onResume loads data and starts watching the connection,
 * and onPause stops it, so the connection is watched only while the screen is in the foreground.
 * Selections go from the adapter to the view model, and results come back through observers. These
 * observers update the list, the offline banner and the progress dialog, show message dialogs, or
 * close the screen.
 */
package ch.renlevio.jo.app.searchsettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.entries.legacydialog.SyncSettingsProgressDialog
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory

import javax.inject.Inject

import timber.log.Timber

class SavedSearchProfilesActivity : DefaultHeaderActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SavedSearchProfilesViewModel>
    /**
     * Lazy, so the factory is read on first use rather than at construction; touching viewModel
     * before viewModelFactory is injected throws, because the lateinit field is still unset.
     */
    private val viewModel: SavedSearchProfilesViewModel by lazy {
        viewModelFactory.get(this)
    }
    private lateinit var savedSearchProfileAdapter: SavedSearchProfileAdapter
    /**
     * Null until the first non-hidden progress state arrives; it is kept so that the next state
     * can dismiss the dialog currently on screen.
     */
    private var progressDialog: SyncSettingsProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_search_profiles)
        initializeToolbar()
        initSavedSearchProfilesList()
        // Subscribing comes last, so the adapter and views that the handlers use already exist
        // when a value is delivered.
        connectViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the profiles reload when the user returns; a missing extra is
        // passed on as an empty string instead of null.
        viewModel.loadDataAndStartObservingConnection(intent.getStringExtra(EXTRA_DEFINITION_UID) ?: "")
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so connection updates stop while the screen is paused.
        viewModel.stopObservingConnection()
    }

    private fun showNoConnectionWarning() {
        findViewById<View>(R.id.no_internet_connection).visibility = View.VISIBLE
    }

    private fun hideNoConnectionWarning() {
        findViewById<View>(R.id.no_internet_connection).visibility = View.GONE
    }

    private fun initializeToolbar() {
        initToolbar()
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.saved_searches_title)
    }

    private fun initSavedSearchProfilesList() {
        addListDividers()
        // The adapter reports a selection straight to the view model; the activity only reacts to
        // what comes back through the observers.
        savedSearchProfileAdapter = SavedSearchProfileAdapter(viewModel::onSavedSearchProfileSelected)
        findViewById<RecyclerView>(R.id.saved_search_profile_list).adapter = savedSearchProfileAdapter
    }

    private fun addListDividers() {
        val dividerItemDecoration = DividerItemDecoration(
            findViewById<RecyclerView>(R.id.saved_search_profile_list).context,
            DividerItemDecoration.VERTICAL
        )
        val divider = ContextCompat.getDrawable(
            this,
            R.drawable.list_divider_transparent
        )
        // getDrawable may return null; in that case the decoration keeps its default divider
        // drawable.
        divider?.let { dividerItemDecoration.setDrawable(it) }
        findViewById<RecyclerView>(R.id.saved_search_profile_list).addItemDecoration(dividerItemDecoration)
    }

    private fun onSynchronisationResultChanged(syncResult: ProfileSynchronisationResult) {
        // Each failure kind maps to its own message dialog, DownloadNeeded asks for confirmation
        // first, and Finished closes the screen; any other result is only logged.
        when (syncResult) {
            ProfileSynchronisationResult.Error -> showErrDialog(R.string.entries_sync_failed)
            is ProfileSynchronisationResult.DownloadNeeded -> askForDownloadConfirmation(syncResult)
            ProfileSynchronisationResult.ChangesDetected -> showErrDialog(R.string.cannot_change_sync_profile_modified_entries_detected)
            ProfileSynchronisationResult.NotEnoughSpace -> showErrDialog(R.string.message_too_little_disk_space)
            ProfileSynchronisationResult.NotConnected -> showErrDialog(R.string.cannot_sync_if_offline)
            ProfileSynchronisationResult.Finished -> finish()
            else -> {
                Timber.w("Do not handle sync result $syncResult")
            }
        }
    }

    private fun askForDownloadConfirmation(syncResult: ProfileSynchronisationResult.DownloadNeeded) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.loading_x_items_message, syncResult.itemCount, syncResult.size))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.onSyncConfirmed()
            }
            .create()
            .show()
    }

    private fun showErrDialog(message: Int) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setNeutralButton(R.string.ok, null)
            .create()
            .show()
    }

    private fun onConnectionStateChanged(hasConnection: Boolean) {
        // The options menu is rebuilt so that it can reflect the new connection state.
        invalidateOptionsMenu()
        if (hasConnection) {
            hideNoConnectionWarning()
        } else {
            showNoConnectionWarning()
        }
    }

    private fun onProfileListStateChanged(savedSearchProfileItems: ProfileListState) {
        savedSearchProfileAdapter.updateSavedSearchProfiles(savedSearchProfileItems)
    }

    private fun onProgressDialogChanged(progressDialogState: SavedSearchChangeProgressDialogState) {
        if (progressDialogState is SavedSearchChangeProgressDialogState.Hidden) {
            // The field is not cleared here, so a later Hidden dismisses the same instance again.
            progressDialog?.dismiss()
        } else {
            displayDialog(getDialogMessage(progressDialogState))
        }
    }

    private fun displayDialog(message: String) {
        // The old dialog is dismissed first, so a new state replaces the visible dialog instead of
        // stacking another one on top.
        progressDialog?.dismiss()
        progressDialog = SyncSettingsProgressDialog()

        progressDialog?.apply {
            setContents(message)
            show(
                supportFragmentManager,
                SyncSettingsProgressDialog.TAG
            )
        }
    }

    private fun getDialogMessage(progressDialogState: SavedSearchChangeProgressDialogState) =
        when (progressDialogState) {
            // Hidden is filtered out in onProgressDialogChanged, so this branch only keeps the
            // when expression exhaustive.
            SavedSearchChangeProgressDialogState.Hidden -> ""
            SavedSearchChangeProgressDialogState.ProfilesLoading -> getString(R.string.loading_profiles)
            SavedSearchChangeProgressDialogState.CalculatingTransferVolume -> getString(R.string.calculate_transfer_volume)
            SavedSearchChangeProgressDialogState.InfoLoading -> getString(R.string.please_wait)
        }

    private fun onSyncException() {
        Toast.makeText(this, getString(R.string.general_unexpected_exception), Toast.LENGTH_LONG).show()
    }

    private fun connectViewModel() {
        viewModel.breadcrumb.observe(this, LiveDataObserver(::setBreadcrumb))
        viewModel.progressDialog.observe(this, LiveDataObserver(::onProgressDialogChanged))
        viewModel.profileListState.observe(this, LiveDataObserver(::onProfileListStateChanged))
        viewModel.hasConnection.observe(this, LiveDataObserver(::onConnectionStateChanged))
        viewModel.synchronisationResult.observe(this, LiveDataObserver(::onSynchronisationResultChanged))
        // The event's value is ignored; each delivered event shows the same generic toast.
        viewModel.syncException.observe(this, LiveDataEventObserver { onSyncException() })
    }

    companion object {

        private const val EXTRA_DEFINITION_UID = "definition_uid"

        @JvmStatic
        fun getIntent(context: Context, definitionUid: String): Intent {
            return Intent(context, SavedSearchProfilesActivity::class.java)
                .putExtra(EXTRA_DEFINITION_UID, definitionUid)
        }
    }
}
