/*
 * Shows the data tab of an entry as a list with a header and rows, and runs its overflow menu for
 * saving, deleting or reverting a template and for undoing changes. The list adapter is built once
 * the view exists, and each resume rebinds the menu and reconnects the view-state observers.
 * Changes in the view state flow from those observers into the adapter, into the menu's
 * visibility, or into toasts. Clicks on editable rows open an edit screen. Its activity result is
 * parsed into JSON and handed back to the view-model delegate.
 */
package ch.renlevio.jo.app.entry.data

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.entry.EntryTabFragment
import ch.renlevio.jo.app.entry.EntryViewModel
import ch.renlevio.jo.app.entry.MoreOptionsMenuOwner
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.feature.FeatureToggle
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException

class EntryDataFragment : EntryTabFragment() {

    /**
     * Assigned in setupList during onViewCreated, so every later use, including
     * onConfigurationChanged and the observers, assumes the view has already been created.
     */
    private lateinit var listDataAdapter: EntryDataAdapter

    /**
     * Resolved on first access, which happens in onViewCreated, so the injected factory must be
     * set before then.
     */
    private val entryDataViewModel by lazy {
        viewModelFactory.get(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<EntryDataViewModel>

    @Inject
    lateinit var entryViewModelFactory: ViewModelFactory<EntryViewModel>

    @Inject
    lateinit var featureToggle: FeatureToggle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.tab_entry_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to exist before connectViewModel in onResume attaches observers that
        // push rows and the header into it.
        setupList()
        entryDataViewModel.entryDataViewModelDelegate.ensureEntryChangesAreObserved()
    }

    override fun onResume() {
        super.onResume()
        // The shared menu is re-enabled with this tab's layout and its listeners are rebound on
        // every resume.
        initMoreOptionsMenu()
        // Observing again with the same viewLifecycleOwner adds another observer, so the earlier
        // ones are cleared first to keep each resume from stacking duplicate callbacks.
        removeObservers()
        connectViewModel()
    }

    override fun onPause() {
        // Pending edits are finished before the fragment pauses.
        entryDataViewModel.entryDataViewModelDelegate.finishEditing()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Property edit request (1) finished successfully (100003)
        if (requestCode == 1 && resultCode == 100003) {
            // A null result intent is ignored, even when the codes match.
            data?.let { onPropertyEditSuccessActivityResult(it) }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every row is rebound so that the items are laid out again for the new configuration.
        listDataAdapter.notifyDataSetChanged()
    }

    private fun initMoreOptionsMenu() {
        val menuOwner = requireActivity() as MoreOptionsMenuOwner
        menuOwner.enableMenu(R.layout.menu_entry_data)
        val menu = menuOwner.moreOptionsMenu
        // Each button closes the menu first and then runs its action.
        menu.findViewById<Button>(R.id.save_template).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            showSaveTemplateConfirmationDialog()
        }
        menu.findViewById<Button>(R.id.delete_template).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            showDeleteTemplateConfirmationDialog()
        }
        menu.findViewById<Button>(R.id.undo_entry_changes).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            entryDataViewModel.entryDataViewModelDelegate.revertChanges()
        }
        menu.findViewById<Button>(R.id.menu_cancel).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
        }
    }

    private fun showSaveTemplateConfirmationDialog() {
        val title = getString(R.string.are_you_sure)
        val message = getString(R.string.save_as_template_confirm)
        // The delegate method reference is passed as the action of the confirmation dialog.
        showConfirmDialog(title, message, entryDataViewModel.entryDataViewModelDelegate::saveAsTemplate)
    }

    private fun showDeleteTemplateConfirmationDialog() {
        val title = getString(R.string.are_you_sure)
        val message = getString(R.string.delete_template_confirm)
        showConfirmDialog(title, message, entryDataViewModel.entryDataViewModelDelegate::deleteTemplate)
    }

    private fun setupList() {
        // Row clicks are routed to onItemClicked, which filters out rows that are not editable.
        listDataAdapter = EntryDataAdapter(::onItemClicked)
        val list: RecyclerView = requireView().findViewById(R.id.entry_data_list)
        list.adapter = listDataAdapter
    }

    private fun onHeaderDataChanged(header: EntryHeaderRow) {
        listDataAdapter.updateHeader(header)
    }

    private fun onEntryDataRowsChanged(items: List<EntryDataRow>) {
        listDataAdapter.updateItems(items)
    }

    private fun onTemplateManipulationEvent(event: TemplateManipulationEvent) {
        val message = when (event) {
            TemplateManipulationEvent.Saved -> getString(R.string.save_as_template_successfully)
            TemplateManipulationEvent.Deleted -> getString(R.string.delete_template_successfully)
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    private fun onPropertyEditSuccessActivityResult(data: Intent) {
        try {
            // A missing uid becomes an empty string. The "data" extra is parsed as a JSONArray,
            // and malformed JSON is caught and shown through showException rather than reaching
            // the delegate.
            val propertyUid = data.getStringExtra("property_uid") ?: ""
            entryDataViewModel.entryDataViewModelDelegate
                .onPropertyDataChanged(propertyUid, JSONArray(data.getStringExtra("data")))
        } catch (e: JSONException) {
            showException(e)
        }
    }

    private fun onItemClicked(item: EntryDataRow) {
        // Clicks on rows that are not editable do nothing.
        if (item.isEditable) {
            PropertyEditScreenSelector.openPropertyEditScreenForGivenItem(this, item)
        }
    }

    /**
     * Recomputes the whole menu from the three current view-state values, so it gives the same
     * result no matter which observer triggered it. Each option's button and divider are shown
     * only when their value is exactly true, and a null value counts as false. Views the menu
     * lacks are skipped through the nullable lookups.
     */
    private fun updateAvailableOptions() {
        val menuOwner = requireActivity() as MoreOptionsMenuOwner
        val menu = menuOwner.moreOptionsMenu

        var anyOptionAvailable = false

        // Save template
        val enableSaveTemplateOption = entryDataViewModel.entryDataViewState.enableSaveTemplateOption.value == true
        menu.findViewById<Button?>(R.id.save_template)?.visibility = getVisibility(enableSaveTemplateOption)
        menu.findViewById<View?>(R.id.save_template_divider)
            ?.visibility = getVisibility(enableSaveTemplateOption)
        anyOptionAvailable = anyOptionAvailable || enableSaveTemplateOption

        // Delete template
        val enableDeleteTemplateOption = entryDataViewModel.entryDataViewState.hasTemplate.value == true
        menu.findViewById<Button?>(R.id.delete_template)?.visibility = getVisibility(enableDeleteTemplateOption)
        menu.findViewById<View?>(R.id.delete_template_divider)
            ?.visibility = getVisibility(enableDeleteTemplateOption)
        anyOptionAvailable = anyOptionAvailable || enableDeleteTemplateOption

        // Revert changes
        val enableRevertOption = entryDataViewModel.entryDataViewState.enableRevertOption.value == true
        menu.findViewById<Button?>(R.id.undo_entry_changes)?.visibility = getVisibility(enableRevertOption)
        menu.findViewById<View?>(R.id.undo_entry_changes_divider)
            ?.visibility = getVisibility(enableRevertOption)
        anyOptionAvailable = anyOptionAvailable || enableRevertOption

        // For example, with save false, hasTemplate true and revert null, only the delete entry is
        // shown and the menu icon stays visible. With all three values false or null, the icon is
        // hidden.
        menuOwner.setIconVisibility(anyOptionAvailable)
    }

    /**
     * Detaches the observers registered under viewLifecycleOwner for the listed view-state
     * streams.
     */
    private fun removeObservers() {
        with(entryDataViewModel.entryDataViewState) {
            entryDataRows.removeObservers(viewLifecycleOwner)
            templateManipulationEvent.removeObservers(viewLifecycleOwner)
            enableRevertOption.removeObservers(viewLifecycleOwner)
            hasTemplate.removeObservers(viewLifecycleOwner)
            headerData.removeObservers(viewLifecycleOwner)
        }
    }

    private fun connectViewModel() {
        with(entryDataViewModel.entryDataViewState) {
            entryDataRows.observe(
                viewLifecycleOwner,
                LiveDataObserver(::onEntryDataRowsChanged)
            )
            // Template events go through LiveDataEventObserver, and each event is turned into a
            // success toast.
            templateManipulationEvent.observe(viewLifecycleOwner, LiveDataEventObserver(::onTemplateManipulationEvent))
            // All three option flags lead to the same recompute, so a change to any one of them
            // refreshes every menu entry and the menu icon.
            enableSaveTemplateOption.observe(viewLifecycleOwner, LiveDataObserver { updateAvailableOptions() })
            enableRevertOption.observe(viewLifecycleOwner, LiveDataObserver { updateAvailableOptions() })
            hasTemplate.observe(viewLifecycleOwner, LiveDataObserver { updateAvailableOptions() })
            headerData.observe(viewLifecycleOwner, LiveDataObserver(::onHeaderDataChanged))
        }
    }
}
