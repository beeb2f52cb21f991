/*
 * Walks the app from sign-in through a project's overview screen against the stub server: the
 * lists and masterplans appear, a swipe action stores a masterplan as favourite, opening a contact
 * changes the contacts header and stamps the contact, and a list row opens its entries. Each step
 * waits with host.until, since screens fill and save asynchronously.
 */
package ch.renlevio.jo.app.projectinfo

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.contact.details.ContactDetailsActivity
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.rowWithText
import ch.renlevio.jo.app.signInAsAnna
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProjectOverviewJobTest : StubServerApp() {

    /** Job 8: the overview lists the project's lists and masterplans; a swipe marks a masterplan favourite; the contacts header reads "Project contacts", a contact opens its details, then the header reads "Recent contacts"; a list opens. */
    @Test
    fun projectOverviewShowsListsAndMasterplansAndOpensAList() {
        val host = AppHost()
        val projects = signInAsAnna(host)
        projects.findViewById<RecyclerView>(R.id.project_list).rowWithText("Wohnüberbauung Seefeld")!!.performClick()
        val info = host.waitFor(ProjectInfoActivity::class.java)
        val list = info.findViewById<RecyclerView>(R.id.list_definitions)
        // Waits for the masterplan row only; the two list rows must then already be there, or the
        // !! throws.
        host.until { list.rowWithText("Ground floor") != null }
        list.rowWithText("Defects")!!
        list.rowWithText("Site diary")!!

        val plan = list.getChildViewHolder(list.rowWithText("Ground floor")!!) as MasterplanViewHolder
        // Binds the swipe background first so that the secondary action icon is in place to be
        // clicked.
        plan.bindLeftActionSwipeBackground()
        plan.itemView.findViewById<android.view.View>(R.id.swipe_to_secondary_action_icon).performClick()
        // Waits on the stored masterplan rather than on the view, since the favourite flag is
        // saved asynchronously.
        host.until { CouchDatabase.getInstance().masterplanStorage.getByUid("1")?.isFavorite == true }

        val contacts = info.findViewById<RecyclerView>(R.id.recent_contacts_list)
        val header = info.findViewById<TextView>(R.id.recent_contacts_header)
        host.until { contacts.rowWithText("Sara Meier") != null }
        // Before any contact has been opened the header reads "Project contacts".
        assertEquals("Project contacts", header.text.toString())
        contacts.rowWithText("Sara Meier")!!.findViewById<android.view.View>(R.id.recent_contact_card).performClick()
        host.waitFor(ContactDetailsActivity::class.java).onBackPressed()
        host.until { it === info }
        // Once a contact has been opened the header switches to "Recent contacts", and the
        // contact's lastOpenedTimestamp is set above 0.
        host.until { header.text.toString() == "Recent contacts" }
        assertTrue(CouchDatabase.getInstance().contactStorage.getContactByUid("ct-meier")!!.lastOpenedTimestamp > 0)

        list.rowWithText("Defects")!!.performClick()
        val entries = host.waitFor(EntriesActivity::class.java)
        // The row for "Defects" opens the entries of definition "d-defects".
        assertEquals("d-defects", entries.intent.getStringExtra("definition_uid"))
    }
}
