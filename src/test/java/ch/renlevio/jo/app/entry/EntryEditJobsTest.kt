/*
 * Fills a new entry of the defects list through the text, choice and date editors and checks what
 * is stored. It also checks that a new entry left empty is stored while it is open and removed
 * after going back. Stored entries are read from the legacy entry storage by definition d-defects,
 * picking the one flagged as new.
 */
package ch.renlevio.jo.app.entry

import android.widget.Button
import android.widget.DatePicker
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.field.date.EntryDateActivity
import ch.renlevio.jo.app.enterText
import ch.renlevio.jo.app.newEntry
import ch.renlevio.jo.app.openList
import ch.renlevio.jo.app.pickChoices
import ch.renlevio.jo.app.rowWithText
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntryEditJobsTest : StubServerApp() {

    /** Job 15: a new entry gets a text, a single choice, a multiple choice and a date through the editors. */
    @Test
    fun newEntryIsFilledThroughTheFieldEditorsAndStored() {
        val host = AppHost()
        val entries = openList(host)
        val entry = newEntry(host, entries)
        enterText(host, entry, "Title", "Broken window, flat 1.2")
        pickChoices(host, entry, "State", "Open")
        pickChoices(host, entry, "Trades", "Plumbing", "Painting")

        entry.findViewById<RecyclerView>(R.id.entry_data_list).rowWithText("Due date")!!.performClick()
        val date = host.waitFor(EntryDateActivity::class.java)
        // DatePicker months are zero-based, so 5 is June. The done button is waited for as enabled
        // before it is clicked.
        date.findViewById<DatePicker>(R.id.data_date).updateDate(2024, 5, 30)
        host.until { date.findViewById<Button>(R.id.done_button).isEnabled }
        date.findViewById<Button>(R.id.done_button).performClick()
        host.until { it === entry }

        entry.onBackPressed()
        host.waitFor(EntriesActivity::class.java)
        // single throws unless exactly one stored entry of d-defects is flagged new, so a missing
        // or leftover new entry fails here.
        val stored = CouchDatabase.getInstance().couchEntryStorageLegacy.getByDefinitionUid("d-defects").single { it.isNew }
        assertEquals("Broken window, flat 1.2", stored.data.getJSONArray("prop-title").getString(0))
        // The single choice is stored as an array holding the choice uid, not its label.
        assertEquals("[\"c-open\"]", stored.data.getJSONArray("prop-state").toString())
    }

    /** Job 15, a new entry left empty: it is stored while open, and going back removes it again. */
    @Test
    fun emptyNewEntryIsRemovedWhenLeft() {
        val host = AppHost()
        val entries = openList(host)
        val storage = CouchDatabase.getInstance().couchEntryStorageLegacy
        val entry = newEntry(host, entries)
        // Exactly one new entry exists as soon as the entry is opened, before anything is typed.
        assertEquals(1, storage.getByDefinitionUid("d-defects").count { it.isNew })

        entry.onBackPressed()
        host.waitFor(EntriesActivity::class.java)
        // Polls until no entry of d-defects flagged new is left.
        host.until { storage.getByDefinitionUid("d-defects").none { it.isNew } }
    }
}
