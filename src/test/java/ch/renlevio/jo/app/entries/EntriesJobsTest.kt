package ch.renlevio.jo.app.entries

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.app.entries.legacydialog.SortDialog
import ch.renlevio.jo.app.openList
import ch.renlevio.jo.app.rowWithText
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class EntriesJobsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0, StubServer.DEFAULT_SEED)
            System.setProperty("jo.server.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Job 9: the list shows its entries, a search text narrows them, the sort dialog stores the order on the list. */
    @Test
    fun entriesAreSearchedAndSorted() {
        val host = AppHost()
        val entries = openList(host)
        val list = entries.findViewById<RecyclerView>(R.id.entry_list)
        host.until { list.rowWithText("Socket without cover, flat 3.1") != null }
        list.rowWithText("Crack in plaster, stairwell 2nd floor")!!

        entries.findViewById<View>(R.id.search_button).performClick()
        entries.findViewById<EditText>(R.id.search_text).setText("Socket")
        val found = entries.findViewById<RecyclerView>(R.id.filtered_entry_list)
        host.until { found.visibility == View.VISIBLE && found.rowWithText("Socket without cover, flat 3.1") != null }
        assertNull(found.rowWithText("Crack in plaster, stairwell 2nd floor"))
        entries.findViewById<View>(R.id.close_search_button).performClick()

        entries.findViewById<View>(R.id.icon_overflow).performClick()
        entries.findViewById<View>(R.id.overflow_menu_sort).performClick()
        host.until { entries.supportFragmentManager.findFragmentByTag(SortDialog.TAG) != null }
        val sort = entries.supportFragmentManager.findFragmentByTag(SortDialog.TAG) as SortDialog
        val dialog = sort.dialog as AlertDialog
        dialog.listView.setItemChecked(sort.items!!.indexOfFirst { it.toString() == "Due date" }, true)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        host.until { CouchDatabase.getInstance().couchDefinitionStorage.getByUid("d-defects").sortPropertyUid == "prop-due" }
        assertEquals("DESC", CouchDatabase.getInstance().couchDefinitionStorage.getByUid("d-defects").sortDirection)
    }
}
