/*
 * Shows the entry data of the loaded master plan entry as a list and wires the "more options" menu
 * actions for it. show() builds the RecyclerView adapter first, then configures the menu, then
 * subscribes to the view state's LiveData. The incoming row and header data are forwarded to the
 * adapter. Flag changes recompute which menu options and the menu icon are visible. Menu clicks
 * either call the view model's entry data delegate directly or open a confirm dialog through the
 * host callbacks, and template save or delete results come back as events shown in a Toast.
 */
package ch.renlevio.jo.app.masterplan

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.dialog.ConfirmDialog
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.entry.MoreOptionsMenuOwner
import ch.renlevio.jo.app.entry.data.EntryDataAdapter
import ch.renlevio.jo.app.entry.data.EntryDataRow
import ch.renlevio.jo.app.entry.data.EntryDataViewState
import ch.renlevio.jo.app.entry.data.EntryHeaderRow
import ch.renlevio.jo.app.entry.data.TemplateManipulationEvent
import ch.renlevio.jo.device.common.getVisibility

import org.json.JSONArray
import org.json.JSONException

/**
 * UiComponent to display the sheet data details.
 *
 * Encapsulates all handlers and observers required for it in order to reduce complexity in the
 * master plan screen.
 *
 * Notifies the master plan view through the provided callbacks about required user actions.
 */
class SheetDataTab(
    private val masterplanView: View,
    private val menuOwner: MoreOptionsMenuOwner,
    private val resources: Resources,
    private val masterplanViewModel: MasterplanViewModel,
    private val selectRow: (EntryDataRow) -> Unit,
    private val showDialog: (DialogFragment, String) -> Unit,
    private val deletePin: () -> Unit,
    private val showCreateCutoutActivity: (String) -> Unit
) {
    /**
     * Assigned only in setupList(); the row and header observers use it, so they must be connected
     * after setupList() or they would hit an uninitialized lateinit property.
     */
    private lateinit var listDataAdapter: EntryDataAdapter

    /**
     * A getter rather than a stored value, so every access reads the view state currently held by
     * the view model instead of a copy captured at construction.
     */
    private val entryDataViewState: EntryDataViewState
        get() = masterplanViewModel.masterplanViewState.entryDataViewState

    /**
     * Setup the "Show Details" tab and connects it with the view model.
     *
     * @param lifecycleOwner owner for the observers, typically the activity or fragment
     */
    fun show(lifecycleOwner: LifecycleOwner) {
        // Must run before connectViewModel() because the observers write into the adapter created
        // here; each call replaces the adapter on the RecyclerView.
        setupList()

        masterplanViewModel.entryDataViewModelDelegate.ensureEntryChangesAreObserved()

        initMoreOptionsMenu()
        // Clears this owner's earlier subscriptions first, so calling show() again does not
        // register a second observer on each LiveData and run every update twice.
        removeObservers(lifecycleOwner)
        connectViewModel(lifecycleOwner)
    }

    /**
     * Finishes the editing of the entry data.
     */
    fun hide() {
        masterplanViewModel.entryDataViewModelDelegate.finishEditing()
    }

    /**
     * Clears all entry data and resets the view model.
     */
    fun clearEntryData() {
        masterplanViewModel.entryDataViewModelDelegate.reset()
    }

    private fun initMoreOptionsMenu() {
        menuOwner.enableMenu(R.layout.menu_entry_data_sheet)

        val moreOptionsMenu = menuOwner.moreOptionsMenu
        initPinDeletion(moreOptionsMenu)
        initCreatePinCutout(moreOptionsMenu)
        initSaveTemplate(moreOptionsMenu)
        initDeleteTemplate(moreOptionsMenu)
        initUndoEntry(moreOptionsMenu)
        initCancel(moreOptionsMenu)
    }

    private fun initPinDeletion(menu: ViewGroup) {
        menu.findViewById<Button>(R.id.pin_deletion).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            showDeletePinDialog()
        }

        // Visibility is read once from the view state while the menu is set up;
        // updateAvailableOptions() does not change this button's visibility later.
        menu.findViewById<Button>(R.id.pin_deletion).visibility =
            masterplanViewModel.masterplanViewState.pinDeleteOptionVisible.getVisibility()
    }

    private fun initCreatePinCutout(menu: ViewGroup) {
        menu.findViewById<Button>(R.id.create_pin_cutout).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            // The entry uid is fetched when the button is clicked, not at setup, so it refers to
            // whatever entry is loaded at that moment.
            showCreateCutoutActivity(masterplanViewModel.entryViewModelDelegate.requireUidOfLoadedEntry())
        }

        menu.findViewById<Button>(R.id.create_pin_cutout).visibility =
            masterplanViewModel.masterplanViewState.createPinCutoutOptionVisible.getVisibility()
    }

    private fun initSaveTemplate(menu: ViewGroup) {
        menu.findViewById<Button>(R.id.save_template).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            showSaveTemplateConfirmationDialog()
        }
    }

    private fun initDeleteTemplate(menu: ViewGroup) {
        menu.findViewById<Button>(R.id.delete_template).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            showDeleteTemplateConfirmationDialog()
        }
    }

    private fun initUndoEntry(menu: ViewGroup) {
        menu.findViewById<Button>(R.id.undo_entry_changes).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            masterplanViewModel.entryDataViewModelDelegate.revertChanges()
        }
    }

    private fun initCancel(menu: ViewGroup) {
        menu.findViewById<Button>(R.id.menu_cancel).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
        }
    }

    private fun showDeletePinDialog() {
        val dialog = DeletePinDialog()
        // The host's delete callback is handed to the dialog, so this tab does no deletion itself.
        dialog.onDeletePin = deletePin
        showDialog(dialog, DeletePinDialog.TAG)
    }

    private fun showSaveTemplateConfirmationDialog() {
        val subject = resources.getString(R.string.are_you_sure)
        val message = resources.getString(R.string.save_as_template_confirm)
        // The bound method reference targets the delegate instance that exists at this point; it
        // runs only if the user confirms.
        showConfirmDialog(
            subject,
            message,
            masterplanViewModel.entryDataViewModelDelegate::saveAsTemplate
        )
    }

    private fun showDeleteTemplateConfirmationDialog() {
        val subject = resources.getString(R.string.are_you_sure)
        val message = resources.getString(R.string.delete_template_confirm)
        showConfirmDialog(
            subject,
            message,
            masterplanViewModel.entryDataViewModelDelegate::deleteTemplate
        )
    }

    /**
     * Shared by the save-template and delete-template actions; only the title, description and
     * confirm action differ, while the yes/no labels and dialog tag are fixed.
     */
    private fun showConfirmDialog(
        subject: String,
        message: String,
        onConfirmAction: () -> Unit
    ) {
        val dialog = ConfirmDialog()
        dialog.setTitle(subject)
        dialog.setDescription(message)
        dialog.setConfirmActionName(resources.getString(R.string.yes))
        dialog.setCancelActionName(resources.getString(R.string.no))
        dialog.setOnConfirmAction(onConfirmAction)
        showDialog(dialog, ConfirmDialog.TAG)
    }

    private fun setupList() {
        listDataAdapter = EntryDataAdapter(selectRow)

        val tabContent =
            masterplanView.findViewById<FrameLayout>(R.id.entry_detail_tab_content)
        val entryDataList = tabContent.findViewById<RecyclerView>(R.id.entry_data_list)
        entryDataList.adapter = listDataAdapter
    }

    private fun onHeaderDataChanged(headerRow: EntryHeaderRow) {
        listDataAdapter.updateHeader(headerRow)
    }

    private fun onEntryDataRowsChanged(entryDataRows: List<EntryDataRow>) {
        listDataAdapter.updateItems(entryDataRows)
    }

    private fun onTemplateManipulationEvent(event: TemplateManipulationEvent) {
        // The when is used as an expression, so it must cover every event type; adding a new
        // TemplateManipulationEvent needs a matching message here or the code will not compile.
        val message = when (event) {
            TemplateManipulationEvent.Saved -> resources.getString(R.string.save_as_template_successfully)
            TemplateManipulationEvent.Deleted -> resources.getString(R.string.delete_template_successfully)
        }
        Toast.makeText(masterplanView.context, message, Toast.LENGTH_SHORT).show()
    }


    /**
     * JSONArray(data) throws JSONException when data is not a valid JSON array, and that exception
     * propagates to the caller without the delegate being called.
     */
    @Throws(JSONException::class)
    fun onPropertyEditSuccessActivityResult(propertyUid: String, data: String?) {
        masterplanViewModel.entryDataViewModelDelegate.onPropertyDataChanged(
            propertyUid,
            JSONArray(data)
        )
    }

    /**
     * Sets visibility of the "Save as template" and "Delete Template" more option according to
     * the view model.
     *
     * If none of the options are available, hide the more option menu button.
     */
    private fun updateAvailableOptions() {
        // Looks up each option with a nullable findViewById and a safe call, so an option missing
        // from the current menu layout is skipped instead of crashing.
        val moreOptionsMenu = menuOwner.moreOptionsMenu

        // Comparing with == true treats a LiveData that has no value yet (null) the same as false,
        // hiding the option.
        val saveTemplateOptionVisible =
            entryDataViewState.enableSaveTemplateOption.value == true
        moreOptionsMenu.findViewById<Button?>(R.id.save_template)?.visibility =
            saveTemplateOptionVisible.getVisibility()
        moreOptionsMenu.findViewById<View?>(R.id.save_template_divider)?.visibility =
            saveTemplateOptionVisible.getVisibility()

        val deleteTemplateOptionVisible =
            entryDataViewState.hasTemplate.value == true
        moreOptionsMenu.findViewById<Button?>(R.id.delete_template)?.visibility =
            deleteTemplateOptionVisible.getVisibility()
        moreOptionsMenu.findViewById<View?>(R.id.delete_template_divider)?.visibility =
            deleteTemplateOptionVisible.getVisibility()

        val revertChangesVisible = entryDataViewState.enableRevertOption.value == true
        moreOptionsMenu.findViewById<Button?>(R.id.undo_entry_changes)?.visibility =
            revertChangesVisible.getVisibility()
        moreOptionsMenu.findViewById<View?>(R.id.undo_entry_changes_divider)?.visibility =
            revertChangesVisible.getVisibility()

        // Read directly from the masterplan view state rather than observed, so these two values
        // are used only for the icon decision here and are current only as of this call.
        val pinDeletionOptionVisible =
            masterplanViewModel.masterplanViewState.pinDeleteOptionVisible

        val createPinCutoutOptionVisible =
            masterplanViewModel.masterplanViewState.createPinCutoutOptionVisible

        // The icon stays visible if at least one option can be shown: with the three template and
        // revert flags false and both pin flags false it is hidden, but a single true flag such as
        // hasTemplate is enough to show it.
        val moreIconVisible =
            saveTemplateOptionVisible || deleteTemplateOptionVisible || revertChangesVisible || pinDeletionOptionVisible || createPinCutoutOptionVisible;
        menuOwner.setIconVisibility(moreIconVisible)
    }

    /**
     * Removes this owner's observers from the same six LiveData that connectViewModel() subscribes
     * to; it is public so the host can detach the tab when it leaves it.
     */
    fun removeObservers(owner: LifecycleOwner) {
        entryDataViewState.entryDataRows.removeObservers(owner)
        entryDataViewState.templateManipulationEvent.removeObservers(owner)
        entryDataViewState.enableSaveTemplateOption.removeObservers(owner)
        entryDataViewState.enableRevertOption.removeObservers(owner)
        entryDataViewState.hasTemplate.removeObservers(owner)
        entryDataViewState.headerData.removeObservers(owner)
    }

    private fun connectViewModel(lifecycleOwner: LifecycleOwner) {
        // Each emitted list replaces the adapter's items through onEntryDataRowsChanged().
        entryDataViewState.entryDataRows.observe(
            lifecycleOwner, LiveDataObserver(
                ::onEntryDataRowsChanged
            )
        )
        // Uses the event observer wrapper instead of LiveDataObserver, so it is handled by
        // onTemplateManipulationEvent() to show the success Toast.
        entryDataViewState.templateManipulationEvent.observe(
            lifecycleOwner,
            LiveDataEventObserver(::onTemplateManipulationEvent)
        )
        // The three flag observers all call updateAvailableOptions(), which re-reads every flag
        // each time, so the order in which the flags arrive does not affect the final menu state.
        entryDataViewState.enableSaveTemplateOption.observe(
            lifecycleOwner,
            LiveDataObserver { updateAvailableOptions() })
        entryDataViewState.enableRevertOption.observe(
            lifecycleOwner,
            LiveDataObserver { updateAvailableOptions() })
        entryDataViewState.hasTemplate.observe(
            lifecycleOwner,
            LiveDataObserver { updateAvailableOptions() })
        // Header updates go to the adapter separately from the rows, through updateHeader().
        entryDataViewState.headerData.observe(
            lifecycleOwner, LiveDataObserver(
                ::onHeaderDataChanged
            )
        )
    }

}
