/*
 * Runs end-to-end jobs on a user's entry list under Robolectric with a stub server. Two entries
 * are added, then the test searches, picks a sort order in the legacy SortDialog and deletes one
 * entry by its swipe action. The sort choice and the deletion are checked in CouchDatabase, not
 * only on screen, using definition "d-defects" and its "prop-title" and "prop-due" properties.
 */
package ch.renlevio.jo.app.entries

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.entries.legacydialog.SortDialog
import ch.renlevio.jo.app.addEntry
import ch.renlevio.jo.app.openList
import ch.renlevio.jo.app.rowWithText
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntriesJobsTest : StubServerApp() {

    /**
     * Jobs 9 and 14: the list shows the user's new entries, a search text narrows them, the sort dialog stores the
     * order on the list, and the swipe action deletes a new entry.
     */
    @Test
    fun entriesAreSearchedSortedAndDeleted() {
        val host = AppHost()
        val entries = openList(host)
        addEntry(host, entries, "Broken window, flat 1.2")
        addEntry(host, entries, "Loose tile, bathroom 2.1")
        val list = entries.findViewById<RecyclerView>(R.id.entry_list)
        // Both new entries must be shown before the search narrows the list.
        host.until { list.rowWithText("Broken window, flat 1.2") != null && list.rowWithText("Loose tile, bathroom 2.1") != null }

        entries.findViewById<View>(R.id.search_button).performClick()
        entries.findViewById<EditText>(R.id.search_text).setText("tile")
        val found = entries.findViewById<RecyclerView>(R.id.filtered_entry_list)
        // Results appear in a separate filtered list that must become visible.
        host.until { found.visibility == View.VISIBLE && found.rowWithText("Loose tile, bathroom 2.1") != null }
        assertNull(found.rowWithText("Broken window, flat 1.2"))
        entries.findViewById<View>(R.id.close_search_button).performClick()

        entries.findViewById<View>(R.id.icon_overflow).performClick()
        entries.findViewById<View>(R.id.overflow_menu_sort).performClick()
        host.until { entries.supportFragmentManager.findFragmentByTag(SortDialog.TAG) != null }
        val sort = entries.supportFragmentManager.findFragmentByTag(SortDialog.TAG) as SortDialog
        val dialog = sort.dialog as AlertDialog
        // Checks the option whose label is "Due date" by its index in the dialog's items.
        dialog.listView.setItemChecked(sort.items!!.indexOfFirst { it.toString() == "Due date" }, true)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The test waits on the stored definition rather than the screen, expecting property
        // "prop-due".
        host.until { CouchDatabase.getInstance().couchDefinitionStorage.getByUid("d-defects").sortPropertyUid == "prop-due" }
        assertEquals("DESC", CouchDatabase.getInstance().couchDefinitionStorage.getByUid("d-defects").sortDirection)

        host.until { list.rowWithText("Broken window, flat 1.2") != null }
        // setRightPeekState reveals the swipe background, whose click deletes the entry.
        val row = list.getChildViewHolder(list.rowWithText("Broken window, flat 1.2")!!) as SwipeableEntryViewHolder
        row.setRightPeekState()
        row.itemView.findViewById<View>(R.id.swipe_action_background).performClick()
        host.until { list.rowWithText("Broken window, flat 1.2") == null }
        val stored = CouchDatabase.getInstance().couchEntryStorageLegacy.getByDefinitionUid("d-defects")
        // Filtering on isActive makes the check hold whether the deleted entry is removed from
        // storage or kept inactive; the title is the first value of "prop-title".
        assertEquals(listOf("Loose tile, bathroom 2.1"), stored.filter { it.isActive }.map { it.data.getJSONArray("prop-title").getString(0) })
    }
}
