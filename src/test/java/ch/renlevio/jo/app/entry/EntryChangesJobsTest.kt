package ch.renlevio.jo.app.entry

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.common.dialog.ConfirmDialog
import ch.renlevio.jo.app.field.text.EntryTextActivity
import ch.renlevio.jo.app.openList
import ch.renlevio.jo.app.rowWithText
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntryChangesJobsTest : StubServerApp() {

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
        entries.findViewById<View>(R.id.add_entry_floating_action_button).performClick()
        val entry = host.waitFor(EntryActivity::class.java)
        host.until { entry.findViewById<View>(R.id.entry_data_list) != null }
        val rows = entry.findViewById<RecyclerView>(R.id.entry_data_list)
        host.until { rows.rowWithText("Title") != null }
        rows.rowWithText("Title")!!.performClick()
        val text = host.waitFor(EntryTextActivity::class.java)
        text.findViewById<EditText>(R.id.data_text).setText("Fire door does not close")
        text.findViewById<Button>(R.id.done_button).performClick()
        host.until { it === entry && rows.rowWithText("Fire door does not close") != null }

        val templates = CouchDatabase.getInstance().couchTemplateStorage
        entry.findViewById<View>(R.id.icon_overflow).performClick()
        entry.findViewById<Button>(R.id.save_template).performClick()
        host.until { entry.supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG) != null }
        confirm(entry)
        host.until { templates.getByDefinitionUid("d-defects") != null }

        host.until { entry.findViewById<View>(R.id.delete_template)?.visibility == View.VISIBLE }
        entry.findViewById<View>(R.id.icon_overflow).performClick()
        entry.findViewById<Button>(R.id.delete_template).performClick()
        host.until { entry.supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG)?.isAdded == true }
        confirm(entry)
        host.until { templates.getByDefinitionUid("d-defects") == null }
    }
}
