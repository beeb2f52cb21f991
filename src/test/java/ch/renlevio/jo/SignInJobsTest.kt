/*
 * Sign-in tests against the stub server, plus helpers shared by other job tests. signIn,
 * openInvitation and rowTitles drive the login screen, an invitation link and a project list
 * through an AppHost. endProcess wipes the app's static state so a second AppHost starts like a
 * new process. The tests follow a password sign-in, reload and sign-out in one run, a restart that
 * resumes a kept session, and the contractor's e-mailed code and invitation link.
 */
package ch.renlevio.jo

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.app.common.dialog.ConfirmDialog
import ch.renlevio.jo.app.contractor.login.ContractorLoginActivity
import ch.renlevio.jo.app.login.LoginActivity
import ch.renlevio.jo.app.projects.ProjectsActivity
import ch.renlevio.jo.app.start.StartActivity
import ch.renlevio.jo.device.legacy.RenlevioContext
import ch.renlevio.jo.device.legacy.helpers.HttpURLConnectionClient
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder
import ch.renlevio.jo.device.legacy.sync.RestSyncService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.CookieHandler
import java.net.CookieManager

/** Signs in on the login screen StartActivity opens, and waits for the projects screen. */
fun signIn(host: AppHost, username: String, password: String, keepSignedIn: Boolean = false): ProjectsActivity {
    // Expects the login screen to be on top already, after StartActivity or a sign-out has put it
    // there.
    val login = host.waitFor(LoginActivity::class.java)
    // The login screen fills the server field after it starts; typing before that could race with
    // it.
    host.until { login.findViewById<TextView>(R.id.server_input_text_field).text.isNotEmpty() }
    login.findViewById<TextView>(R.id.username_input_text_field).text = username
    login.findViewById<TextView>(R.id.password_input_text_field).text = password
    // performClick toggles the switch, so it is clicked only when its state differs from the one
    // wanted.
    if (keepSignedIn != login.findViewById<SwitchCompat>(R.id.keep_signed_in).isChecked) {
        login.findViewById<SwitchCompat>(R.id.keep_signed_in).performClick()
    }
    // Waits until the screen itself enables the button, rather than clicking a disabled one.
    host.until { login.findViewById<Button>(R.id.login_button).isEnabled }
    login.findViewById<Button>(R.id.login_button).performClick()
    // The longer timeout leaves room for the sign-in and first download to reach the projects
    // screen.
    return host.waitFor(ProjectsActivity::class.java, 120_000)
}

/** Ends the app's process: clears what the app keeps in static fields, as a new process starts without it. */
fun endProcess() {
    // Each named static field is made accessible and set to null, dropping the singletons a
    // previous AppHost run left behind.
    for ((type, name) in listOf(RenlevioContext::class.java to "instance", SyncStatusHolder::class.java to "instance",
            RestSyncService::class.java to "restSyncAdapter")) {
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    // A fresh CookieManager, so a new session doesn't send the cookies of the previous user.
    HttpURLConnectionClient::class.java.getDeclaredField("cookieManager").apply { isAccessible = true }.set(null, CookieManager())
    // Clears the process-wide default cookie handler as well.
    CookieHandler.setDefault(null)
    // the FileProvider keeps the folders of the first app's process it served; each test's app has its own
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
}

/** Starts the app from the contractor's invitation link to the server [serverUrl]. */
fun openInvitation(host: AppHost, serverUrl: String) {
    // A link with the contractor's e-mail, code, server and project as query parameters, built the
    // way the invitation carries them.
    val link = Uri.parse("renlevio://login").buildUpon()
        .appendQueryParameter("email", "beat.bauer@bauer-haustechnik.example")
        .appendQueryParameter("activation_code", "482913")
        .appendQueryParameter("server", serverUrl)
        .appendQueryParameter("project_uid", "p-seefeld").build()
    // An ACTION_VIEW intent aimed explicitly at StartActivity, which is how Android delivers the
    // link to the app.
    host.launch(StartActivity::class.java, Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(),
        StartActivity::class.java))
}

/** Texts of the rows the list shows. */
fun rowTitles(list: RecyclerView, rowTitleId: Int = R.id.row_title): List<String> {
    // Measuring and laying out a 1080 by 5000 area makes the RecyclerView create its child views;
    // rows below that height would not be read.
    list.measure(0, 0)
    list.layout(0, 0, 1080, 5000)
    // Rows without a view of the given id are skipped rather than failing.
    return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(rowTitleId)?.text?.toString() }
}

@RunWith(RobolectricTestRunner::class)
class SignInJobsTest : StubServerApp() {

    /** Jobs 2 and 6: a wrong password is refused, the right one signs in and the user's projects are listed. */
    @Test
    fun signInWithUserNameAndPasswordListsTheUsersProjects() {
        val host = AppHost()
        host.launch(StartActivity::class.java)
        val login = host.waitFor(LoginActivity::class.java)
        host.until { login.findViewById<TextView>(R.id.server_input_text_field).text.isNotEmpty() }

        login.findViewById<TextView>(R.id.username_input_text_field).text = "anna"
        login.findViewById<TextView>(R.id.password_input_text_field).text = "wrong"
        login.findViewById<Button>(R.id.login_button).performClick()
        // The refusal shows as the login button's text turning into the error label.
        host.until { login.findViewById<Button>(R.id.login_button).text == login.getString(R.string.login_error) }
        assertTrue(host.current is LoginActivity)
        // the refusal shows in the button's own error colour: the theme's button tint doesn't cover it
        assertEquals(null, ViewCompat.getBackgroundTintList(login.findViewById(R.id.login_button)))

        // signIn finds the same login screen on top and reuses it; keeping the session stores
        // autologin.
        val projects = signIn(host, "anna", "Anna#2024", keepSignedIn = true)

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("journal", Context.MODE_PRIVATE)
        assertEquals("anna", prefs.getString("username", null))
        assertTrue(prefs.getBoolean("autologin", false))
        val list = projects.findViewById<RecyclerView>(R.id.project_list)
        // Waits for both of the user's projects, since the list may fill after the screen shows.
        host.until { list.adapter!!.itemCount == 2 }
        // Sorted, because only the set of titles is checked, not their order.
        assertEquals(listOf("Schulhaus Bachmatt", "Wohnüberbauung Seefeld"), rowTitles(list).sorted())
        assertEquals("2", projects.findViewById<TextView>(R.id.project_count).text.toString())
    }

    /** Jobs 7, 5, 2 and 1: reload from the projects menu, the drawer signs out, another user signs in on the same run, a new start resumes the kept session. */
    @Test
    fun keptSessionIsReloadedEndedAndResumed() {
        val app = RuntimeEnvironment.getApplication()
        // The timestamp stored in this file grows with each download, so the test can tell a
        // reload happened.
        val lastDownload = app.getSharedPreferences("TRAC6032", Context.MODE_PRIVATE)
        val host = AppHost()
        host.launch(StartActivity::class.java)
        val projects = signIn(host, "anna", "Anna#2024", keepSignedIn = true)
        val firstDownload = lastDownload.getLong("timestamp", 0)
        // A stored value above zero shows that the first sign-in stored a download time.
        assertTrue(firstDownload > 0)

        // A short pause, so the reload's timestamp can't equal the first one.
        Thread.sleep(5)
        shadowOf(projects).clickMenuItem(R.id.reload)
        // The reload opens a new ProjectsActivity, told apart from the old one by identity.
        val reloaded = host.until(120_000) { it is ProjectsActivity && it !== projects } as ProjectsActivity
        assertTrue(lastDownload.getLong("timestamp", 0) > firstDownload)

        reloaded.findViewById<View>(R.id.logout_button).performClick()
        // Waits until the dialog's view exists, since the button is looked up inside it.
        host.until { reloaded.supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG)?.view != null }
        val confirm = reloaded.supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG) as ConfirmDialog
        // The bold button confirms the sign-out.
        confirm.requireView().findViewById<Button>(R.id.dialog_bold_button).performClick()
        host.waitFor(LoginActivity::class.java)
        // After sign-out no account of the app's type is left, and the password is gone from the
        // preferences.
        assertEquals(0, AccountManager.get(app).getAccountsByType(BuildConfig.ACCOUNT_TYPE).size)
        val prefs = app.getSharedPreferences("journal", Context.MODE_PRIVATE)
        assertEquals(null, prefs.getString("password", null))

        // A second user signs in on the same host and the same process.
        val marcos = signIn(host, "marco", "Marco#2024", keepSignedIn = true).findViewById<RecyclerView>(R.id.project_list)
        host.until { marcos.adapter!!.itemCount == 1 }
        assertEquals(listOf("Schulhaus Bachmatt"), rowTitles(marcos))

        // Drops static state so the next AppHost starts like a new process, while stored
        // preferences and accounts stay.
        endProcess()
        val restarted = AppHost()
        restarted.launch(StartActivity::class.java)
        // With the kept session, StartActivity goes straight on to the projects screen without a
        // login.
        val resumed = restarted.waitFor(ProjectsActivity::class.java, 120_000).findViewById<RecyclerView>(R.id.project_list)
        restarted.until { resumed.adapter!!.itemCount == 1 }
        // The preferences still name the second user, the one who signed in last.
        assertEquals("marco", prefs.getString("username", null))
    }

    /** Job 3: the contractor asks for a code by e-mail, a wrong code is refused, the e-mailed one signs in. */
    @Test
    fun contractorSignsInWithEmailAndAccessCode() {
        val email = "beat.bauer@bauer-haustechnik.example"
        val host = AppHost()
        host.launch(StartActivity::class.java)
        // Only the login screen's button is used to reach the contractor screen, as a user would.
        host.waitFor(LoginActivity::class.java).findViewById<View>(R.id.login_as_contractor_button).performClick()
        val contractor = host.waitFor(ContractorLoginActivity::class.java)
        val button = contractor.findViewById<Button>(R.id.login_button)

        contractor.findViewById<TextView>(R.id.email_input_text_field).text = email
        host.until { button.isEnabled }
        button.performClick()
        // The stub server records each code it e-mails per address; the code field shows once the
        // request has gone out.
        host.until { server.activationCodesSent(email).isNotEmpty() &&
                contractor.findViewById<View>(R.id.code_layout).visibility == View.VISIBLE }
        // A code the test expects to be refused, checked by the button showing the error label.
        contractor.findViewById<TextView>(R.id.code_input_text_field).text = "000000"
        host.until { button.isEnabled }
        button.performClick()
        host.until { button.text == contractor.getString(R.string.login_error) }

        // The latest code the server sent to that address.
        contractor.findViewById<TextView>(R.id.code_input_text_field).text = server.activationCodesSent(email).last()
        host.until { button.isEnabled }
        button.performClick()
        val projects = host.waitFor(ProjectsActivity::class.java, 120_000)
        val list = projects.findViewById<RecyclerView>(R.id.project_list)
        host.until { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Wohnüberbauung Seefeld"), rowTitles(list))
        // The contractor sign-in marks the preferences with is_contractor.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("journal", Context.MODE_PRIVATE)
            .getBoolean("is_contractor", false))
    }

    /** Job 4: an invitation link signs the contractor in and opens the projects. */
    @Test
    fun invitationLinkSignsTheContractorIn() {
        val host = AppHost()
        // The link names the stub server, so the contractor's sign-in goes there.
        openInvitation(host, server.url())

        val projects = host.waitFor(ProjectsActivity::class.java, 120_000)
        val list = projects.findViewById<RecyclerView>(R.id.project_list)
        host.until { list.adapter!!.itemCount == 1 }
        // The invited contractor sees only the project named in the link.
        assertEquals(listOf("Wohnüberbauung Seefeld"), rowTitles(list))
    }
}
