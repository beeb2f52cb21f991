/*
 * Runs end-to-end contact jobs on a stub server app under Robolectric. After signing in, the tests
 * reach ContactsActivity from the drawer or from a project's info screen, search the directory,
 * open contact details and check what is stored and which intents are started. AppHost.until and
 * waitFor make each step wait for the screen or the stored state before the next action.
 * openContact is shared by both tests. installAppFor must run before the buttons are tapped so the
 * call, SMS and mail intents have an activity to resolve to, and startedBy reads back the intent
 * each tap produced.
 */
package ch.renlevio.jo.app.contact

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.contact.details.ContactDetailsActivity
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity
import ch.renlevio.jo.app.rowWithText
import ch.renlevio.jo.app.signInAsAnna
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactsJobsTest : StubServerApp() {

    /** Taps the contact [name] in [list] (its row's button, as the user does). */
    private fun openContact(host: AppHost, list: RecyclerView, name: String): ContactDetailsActivity {
        // The list may not yet contain the row, so the test waits for it before tapping.
        host.until { list.rowWithText(name) != null }
        // Taps the row's contact_button, not the row view itself.
        list.rowWithText(name)!!.findViewById<View>(R.id.contact_button).performClick()
        val details = host.waitFor(ContactDetailsActivity::class.java)
        // Returns only once the details screen shows the tapped name, so callers start from loaded
        // details.
        host.until { details.findViewById<TextView>(R.id.contact_name).text.toString() == name }
        return details
    }

    /** Job 27: the drawer's contacts directory lists all contacts, a search finds one (or none), "last opened" is saved. */
    @Test
    fun contactsAreSearchedAndLastOpenedIsSaved() {
        val host = AppHost()
        val projects = signInAsAnna(host)
        val drawerMenu = projects.findViewById<NavigationView>(R.id.drawer_navigation).menu
        // The contacts option must be visible for this user before the test invokes it through the
        // menu.
        assertTrue(drawerMenu.findItem(R.id.contacts_drawer_option).isVisible)
        drawerMenu.performIdentifierAction(R.id.contacts_drawer_option, 0)
        val contacts = host.waitFor(ContactsActivity::class.java)
        val list = contacts.findViewById<RecyclerView>(R.id.contacts_list)
        // All four contacts the stub server holds for this user must appear before searching.
        host.until { listOf("Anna Keller", "Beat Bauer", "Sara Meier", "Marco Rossi").all { list.rowWithText(it) != null } }
        host.settle(500)

        contacts.findViewById<View>(R.id.search_button).performClick()
        // "maler" must match Sara Meier but not Beat Bauer.
        contacts.findViewById<EditText>(R.id.search_text).setText("maler")
        val results = contacts.findViewById<RecyclerView>(R.id.search_results)
        host.until { contacts.findViewById<View>(R.id.search_results_container).visibility == View.VISIBLE && results.rowWithText("Sara Meier") != null }
        assertNull(results.rowWithText("Beat Bauer"))

        contacts.findViewById<EditText>(R.id.search_text).setText("Zimmermann")
        // A query with no match shows the no-results view, and the result count text is left
        // empty.
        host.until { contacts.findViewById<View>(R.id.no_search_results).visibility == View.VISIBLE }
        assertEquals("", contacts.findViewById<TextView>(R.id.number_of_results).text.toString())

        contacts.findViewById<View>(R.id.close_search_button).performClick()
        host.until { contacts.findViewById<View>(R.id.search_results_container).visibility != View.VISIBLE }
        // Taken before the contact is opened, so a lastOpenedTimestamp of at least this value
        // proves the open stored it.
        val before = System.currentTimeMillis()
        openContact(host, list, "Marco Rossi")
        host.until { (CouchDatabase.getInstance().contactStorage.getContactByUid("ct-rossi")?.lastOpenedTimestamp ?: 0) >= before }
        // Sara Meier only appeared as a search result and was never opened, so her timestamp stays
        // 0.
        assertEquals(0L, CouchDatabase.getInstance().contactStorage.getContactByUid("ct-meier")!!.lastOpenedTimestamp)
    }

    /** Registers an app for [action] on [scheme] links, as a phone has a dialer, an SMS app and a mail app. */
    private fun installAppFor(action: String, scheme: String) {
        // One fake app per scheme, for example "app.tel" with activity "app.tel.Main".
        val component = ComponentName("app.$scheme", "app.$scheme.Main")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.addActivityIfNotPresent(component)
        // The default category plus the data scheme let an implicit intent with this action and
        // scheme resolve to the fake activity.
        packages.addIntentFilterForActivity(component, IntentFilter(action).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    /** The intent the activity started after [button] was tapped. */
    private fun startedBy(details: ContactDetailsActivity, button: Int): Intent {
        details.findViewById<View>(button).performClick()
        // Runs work posted to the main looper by the click before the started intent is read;
        // nextStartedActivity hands out each started intent once.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(details).nextStartedActivity
    }

    /** Job 28 (through job 27 from the project's "view all"): call, SMS and e-mail start the phone's apps. */
    @Test
    fun projectContactIsCalledTextedAndMailed() {
        // Installed before the app starts, so dial, SMS and mail each have a handler when the
        // buttons are tapped.
        installAppFor(Intent.ACTION_DIAL, "tel")
        installAppFor(Intent.ACTION_VIEW, "sms")
        installAppFor(Intent.ACTION_SENDTO, "mailto")
        val host = AppHost()
        signInAsAnna(host).findViewById<RecyclerView>(R.id.project_list).rowWithText("Wohnüberbauung Seefeld")!!.performClick()
        val info = host.waitFor(ProjectInfoActivity::class.java)
        host.until { info.findViewById<View>(R.id.view_all_project_contacts).isShown }
        info.findViewById<View>(R.id.view_all_project_contacts).performClick()
        val contacts = host.waitFor(ContactsActivity::class.java)
        val list = contacts.findViewById<RecyclerView>(R.id.contacts_list)
        host.until { list.rowWithText("Beat Bauer") != null && list.rowWithText("Sara Meier") != null }
        // Marco Rossi is not on this project, so the project's contact list leaves him out.
        assertNull(list.rowWithText("Marco Rossi"))

        var details = openContact(host, list, "Sara Meier")
        // For Sara Meier, call becomes enabled while message stays disabled.
        host.until { details.findViewById<View>(R.id.call_contact).isEnabled }
        assertFalse(details.findViewById<View>(R.id.message_contact).isEnabled)
        val call = startedBy(details, R.id.call_contact)
        assertEquals(Intent.ACTION_DIAL, call.action)
        // dataString is URI-encoded, so it is decoded before being compared with the readable
        // number.
        assertEquals("tel:+41 44 000 30 30", Uri.decode(call.dataString))
        val mail = startedBy(details, R.id.email_contact)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail URI carries no address; the recipient is passed in EXTRA_EMAIL instead.
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("sara.meier@meier-maler.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        details.onBackPressed()
        // Back must return to the same contacts screen before the next contact is opened from its
        // list.
        host.until { it === contacts }

        details = openContact(host, list, "Beat Bauer")
        host.until { details.findViewById<View>(R.id.message_contact).isEnabled }
        val sms = startedBy(details, R.id.message_contact)
        assertEquals(Intent.ACTION_VIEW, sms.action)
        assertEquals("sms:+41 79 000 20 20", Uri.decode(sms.dataString))
    }
}
