package ch.renlevio.jo.app.entry

import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.field.date.EntryDateActivity
import ch.renlevio.jo.app.field.multichoice.EntryMultiChoiceActivity
import ch.renlevio.jo.app.field.singlechoice.EntrySingleChoiceActivity
import ch.renlevio.jo.app.field.text.EntryTextActivity
import ch.renlevio.jo.app.openList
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
        entries.findViewById<View>(R.id.add_entry_floating_action_button).performClick()
        val entry = host.waitFor(EntryActivity::class.java)
        host.until { entry.findViewById<View>(R.id.entry_data_list) != null }
        val rows = entry.findViewById<RecyclerView>(R.id.entry_data_list)
        host.until { rows.rowWithText("Title") != null }

        rows.rowWithText("Title")!!.performClick()
        val text = host.waitFor(EntryTextActivity::class.java)
        text.findViewById<EditText>(R.id.data_text).setText("Broken window, flat 1.2")
        text.findViewById<Button>(R.id.done_button).performClick()
        host.until { it === entry && rows.rowWithText("Broken window, flat 1.2") != null }

        rows.rowWithText("State")!!.performClick()
        val single = host.waitFor(EntrySingleChoiceActivity::class.java)
        val states = single.findViewById<RecyclerView>(R.id.data_single_choice_filter)
        host.until { states.rowWithText("Open") != null }
        states.rowWithText("Open")!!.performClick()
        host.until { single.findViewById<Button>(R.id.done_button).isEnabled }
        single.findViewById<Button>(R.id.done_button).performClick()
        host.until { it === entry && rows.rowWithText("Open") != null }

        rows.rowWithText("Trades")!!.performClick()
        val multi = host.waitFor(EntryMultiChoiceActivity::class.java)
        val trades = multi.findViewById<RecyclerView>(R.id.data_multi_choice_filter)
        host.until { trades.rowWithText("Plumbing") != null }
        trades.rowWithText("Plumbing")!!.performClick()
        trades.rowWithText("Painting")!!.performClick()
        host.until { multi.findViewById<Button>(R.id.done_button).isEnabled }
        multi.findViewById<Button>(R.id.done_button).performClick()
        host.until { it === entry }

        rows.rowWithText("Due date")!!.performClick()
        val date = host.waitFor(EntryDateActivity::class.java)
        date.findViewById<DatePicker>(R.id.data_date).updateDate(2024, 5, 30)
        host.until { date.findViewById<Button>(R.id.done_button).isEnabled }
        date.findViewById<Button>(R.id.done_button).performClick()
        host.until { it === entry }

        entry.onBackPressed()
        host.waitFor(EntriesActivity::class.java)
        val stored = CouchDatabase.getInstance().couchEntryStorageLegacy.getByDefinitionUid("d-defects").single { it.isNew }
        assertEquals("Broken window, flat 1.2", stored.data.getJSONArray("prop-title").getString(0))
        assertEquals("[\"c-open\"]", stored.data.getJSONArray("prop-state").toString())
    }
}
