/*
 * Runs user flows on the entry screen of an app hosted as a StubServerApp. One flow saves an entry
 * as its list's template and deletes that template again. The other undoes, and then reverts,
 * title changes of an entry that came from the server. Each flow clicks real views and then polls
 * with host.until until the expected view state or stored document appears. The confirm helper
 * presses the bold button of the confirm dialog found by its tag, and the template flow calls it
 * before each change is stored.
 */
package ch.renlevio.jo.app.entry

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.SyncFramework
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.entries.SwipeableEntryViewHolder
import ch.renlevio.jo.app.common.dialog.ConfirmDialog
import ch.renlevio.jo.app.enterText
import ch.renlevio.jo.app.newEntry
import ch.renlevio.jo.app.openList
import ch.renlevio.jo.app.rowWithText
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesActivity
import ch.renlevio.jo.data.storages.IOStorage
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EntryChangesJobsTest : StubServerApp() {

    /**
     * requireView throws if the dialog fragment has no view yet, so callers wait for the dialog
     * before calling this.
     */
    private fun confirm(entry: EntryActivity) {
        val host = entry.supportFragmentManager
        (host.findFragmentByTag(ConfirmDialog.TAG) as ConfirmDialog).requireView()
            .findViewById<Button>(R.id.dialog_bold_button).performClick()
    }

    /** Job 16: the entry menu saves the entry as the list's template, and deletes the template again. */
    @Test
    fun entryIsSavedAsTemplateAndTheTemplateDeleted() {
        val host = AppHost()
        val entries = openList(host)
        val entry = newEntry(host, entries)
        enterText(host, entry, "Title", "Fire door does not close")

        // Reads the template storage directly to see when the save or the delete reaches the
        // database.
        val templates = CouchDatabase.getInstance().couchTemplateStorage
        entry.findViewById<View>(R.id.icon_overflow).performClick()
        entry.findViewById<Button>(R.id.save_template).performClick()
        // Polls until the confirm dialog fragment exists before pressing its button.
        host.until { entry.supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG) != null }
        confirm(entry)
        host.until { templates.getByDefinitionUid("d-defects") != null }

        // Waits until the menu offers the delete item, which the test expects only after the
        // template is stored.
        host.until { entry.findViewById<View>(R.id.delete_template)?.visibility == View.VISIBLE }
        entry.findViewById<View>(R.id.icon_overflow).performClick()
        entry.findViewById<Button>(R.id.delete_template).performClick()
        // This time the wait is for the fragment to be added, not merely found, so that its view
        // exists when confirm calls requireView.
        host.until { entry.supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG)?.isAdded == true }
        confirm(entry)
        host.until { templates.getByDefinitionUid("d-defects") == null }
    }

    /** Opens the entry [title] of the list, changes its title to [newTitle] and waits until the entry shows it. */
    private fun changeTitle(host: AppHost, list: RecyclerView, title: String, newTitle: String): EntryActivity {
        // Opens the row through its content view, then waits for the entry's data list to show the
        // old title before typing the new one.
        list.rowWithText(title)!!.findViewById<View>(R.id.row_content).performClick()
        val entry = host.waitFor(EntryActivity::class.java)
        host.until { entry.findViewById<RecyclerView>(R.id.entry_data_list)?.rowWithText(title) != null }
        enterText(host, entry, "Title", newTitle)
        return entry
    }

    /**
     * Jobs 16 and 14 for an entry from the server: "Undo entry changes" brings back the server's title into the open
     * entry, and a change left in the list is reverted by the swipe action; both times the entry counts as unchanged again (sync state 2).
     */
    @Test
    @Config(shadows = [SyncFramework::class])
    fun changesOfASyncedEntryAreUndoneAndReverted() {
        val host = AppHost()
        val entries = openList(host)
        val list = entries.findViewById<RecyclerView>(R.id.entry_list)
        // Calls the private static IOStorage.ensureAndReturnDir by reflection to get the storage
        // folder. It then registers StatFs values for that folder: 1000000 blocks in total, with
        // 500000 free and 500000 available.
        val folder = IOStorage::class.java.getDeclaredMethod("ensureAndReturnDir", Context::class.java)
            .apply { isAccessible = true }.invoke(null, entries) as File
        ShadowStatFs.registerStats(folder, 1_000_000, 500_000, 500_000)
        // Applies the saved search profile Open defects from the overflow menu and confirms its
        // dialog.
        entries.findViewById<View>(R.id.overflow_menu_saved_search).performClick()
        val profiles = host.waitFor(SavedSearchProfilesActivity::class.java).findViewById<RecyclerView>(R.id.saved_search_profile_list)
        host.until { profiles.rowWithText("Open defects") != null }
        profiles.rowWithText("Open defects")!!.performClick()
        host.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.waitFor(EntriesActivity::class.java)
        // Polls runRequestedSync until it reports true, then waits for the server's entry to
        // appear in the list.
        host.until { SyncFramework.runRequestedSync(host) }
        val crack = "Crack in plaster, stairwell 2nd floor"
        host.until { list.rowWithText(crack) != null }
        val storage = CouchDatabase.getInstance().couchEntryStorageLegacy
        // Reads entry e-defect-1 from storage on each call, so every assertion sees the current
        // stored state.
        fun stored() = storage.getByDefinitionUid("d-defects").single { it.uid == "e-defect-1" }

        val entry = changeTitle(host, list, crack, "Crack filled")
        // After the local title change, the stored entry has sync state 3.
        assertEquals(3, stored().syncState)
        host.until { entry.findViewById<View>(R.id.undo_entry_changes)?.visibility == View.VISIBLE }
        entry.findViewById<View>(R.id.icon_overflow).performClick()
        entry.findViewById<Button>(R.id.undo_entry_changes).performClick()
        val rows = entry.findViewById<RecyclerView>(R.id.entry_data_list)
        // a changed field shows the synced value beside the new one: undone, only the synced value is left
        host.until { rows.rowWithText("Crack filled") == null && rows.rowWithText(crack) != null }
        // Pairs the first value of the prop-title array with the sync state, so both are checked
        // in one assertion.
        assertEquals(crack to 2, stored().let { it.data.getJSONArray("prop-title").getString(0) to it.syncState })
        entry.onBackPressed()
        host.until { it === entries }

        // In the second round the title is changed and the entry left at once, so the change stays
        // on the list until the swipe action reverts it.
        changeTitle(host, list, crack, "Crack filled").onBackPressed()
        host.until { it === entries && list.rowWithText("Crack filled") != null }
        val row = list.getChildViewHolder(list.rowWithText("Crack filled")!!) as SwipeableEntryViewHolder
        // Puts the row into its right peek state directly instead of dragging, then clicks the
        // action background that state exposes.
        row.setRightPeekState()
        row.itemView.findViewById<View>(R.id.swipe_action_background).performClick()
        host.until { list.rowWithText("Crack filled") == null && list.rowWithText(crack) != null }
        assertEquals(crack to 2, stored().let { it.data.getJSONArray("prop-title").getString(0) to it.syncState })
    }
}
