/*
 * Runs the contractor's saved-search job under Robolectric against a stub server. The contractor
 * joins through an invitation and opens the "Defects" list, whose two entries are both editable.
 * The test then picks each saved search in turn and checks that the choice is stored on definition
 * d-defects and that the list narrows. chooseSavedSearch waits for the stored value before going
 * back, so every check of the list runs against the new filter.
 */
package ch.renlevio.jo.app.contractor.filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.openProject
import ch.renlevio.jo.app.projects.ProjectsActivity
import ch.renlevio.jo.app.rowWithText
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import ch.renlevio.jo.openInvitation
import ch.renlevio.jo.rowTitles
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContractorFilterJobTest : StubServerApp() {

    /** Job 11: the contractor's saved search is stored on the list and narrows it (editable only, then non-editable only). */
    @Test
    fun contractorChoosesEditableEntriesOnly() {
        val host = AppHost()
        openInvitation(host, server.url())
        // The projects screen gets a longer wait here, since it appears only after the invitation
        // is processed.
        val lists = openProject(host, host.waitFor(ProjectsActivity::class.java, 120_000))
        host.until { lists.rowWithText("Defects") != null }
        lists.rowWithText("Defects")!!.performClick()
        val entries = host.waitFor(EntriesActivity::class.java)
        val list = entries.findViewById<RecyclerView>(R.id.entry_list)
        // the contractor's two entries, both still open to his changes by the list's reply rule
        val both = listOf("Leaking siphon, kitchen flat 2.2", "Socket without cover, flat 3.1")
        // Sorted because only which rows appear is under test, not their order.
        host.until { rowTitles(list, R.id.entry_title).sorted() == both }

        chooseSavedSearch(host, entries, "Editable entries only", DefinitionModel.CONTRACTOR_SEE_ONLY_EDITABLE)
        // it === entries makes sure back has returned to the entries screen before the list is
        // checked.
        host.until { it === entries && rowTitles(list, R.id.entry_title).sorted() == both }

        chooseSavedSearch(host, entries, "Non-editable entries only", DefinitionModel.CONTRACTOR_SEE_ONLY_UNEDITABLE)
        // Both entries are editable, so the non-editable filter leaves the list empty.
        host.until { it === entries && list.adapter!!.itemCount == 0 }
    }

    /** Chooses [option] in the contractor's saved searches, waits until the list's definition stores [stored], goes back. */
    private fun chooseSavedSearch(host: AppHost, entries: EntriesActivity, option: String, stored: Int) {
        entries.findViewById<View>(R.id.icon_overflow).performClick()
        entries.findViewById<View>(R.id.overflow_menu_saved_search).performClick()
        val filter = host.waitFor(ContractorEntryFilterActivity::class.java)
        val options = filter.findViewById<RecyclerView>(R.id.items_list)
        host.until { options.rowWithText(option) != null }
        options.rowWithText(option)!!.performClick()
        // Waits for the stored filter code before leaving, so the list is not checked against the
        // old filter.
        host.until { CouchDatabase.getInstance().couchDefinitionStorage.getByUid("d-defects").contractorFilter == stored }
        filter.onBackPressed()
    }
}
