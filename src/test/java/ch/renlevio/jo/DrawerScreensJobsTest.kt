/*
 * Exercises drawer screens against the stub server through AppHost. The toggle screen runs without
 * a sign-in and is checked against both its repository and its SharedPreferences file. The PDF
 * notices are waited on until their fragment has a loaded document. The bug report and admin
 * backup are followed to the files they write on disk. The test plays the document picker for the
 * bug report by answering the screen's create-document request itself.
 */
package ch.renlevio.jo

import ch.renlevio.jo.app.assertPdfPageDrawn
import ch.renlevio.jo.app.pdfFragment
import ch.renlevio.jo.app.signInAsAnna
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import ch.renlevio.jo.app.admin.AdminActivity
import ch.renlevio.jo.app.bugreport.BugReportActivity
import ch.renlevio.jo.app.common.ConfirmDialogLegacy
import ch.renlevio.jo.app.legal.LegalNoticeActivity
import ch.renlevio.jo.app.legal.PrivacyNoticeActivity
import ch.renlevio.jo.app.login.LoginActivity
import ch.renlevio.jo.app.start.StartActivity
import ch.renlevio.jo.feature.FeaturesActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class DrawerScreensJobsTest : StubServerApp() {

    /**
     * A fresh folder for each test, removed afterwards; it stands in for the place the user picks
     * for the bug report zip.
     */
    @get:Rule
    val temp = TemporaryFolder()

    /** Job 37: the feature toggles screen lists the build's toggles and stores a switched one. */
    @Test
    fun featureToggleIsSwitchedAndStored() {
        val host = AppHost()
        // Launched straight through its own intent, so no sign-in is needed and the host's stack
        // holds only this screen.
        val features = host.launch(FeaturesActivity::class.java,
            FeaturesActivity.getIntent(RuntimeEnvironment.getApplication())) as FeaturesActivity
        val list = features.findViewById<LinearLayout>(R.id.feature_list)
        // Each child of the list is expected to be a SwitchCompat; any other view type fails the
        // cast.
        val switches = (0 until list.childCount).map { list.getChildAt(it) as SwitchCompat }
        // The order is the order in which the screen adds the switches, not a sorted one.
        assertEquals(listOf("noMapTiles", "projectContacts", "reports"), switches.map { it.text.toString() })

        val reports = switches.last()
        // The state is read first, because the switch may start on or off depending on the build's
        // defaults.
        val before = reports.isChecked
        reports.performClick()
        assertEquals(!before, features.featureToggleRepository.isFeatureEnabled("reports"))
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("featureToggles", Context.MODE_PRIVATE)
        // The fallback is the old state, so a key that was never written fails the check; only a
        // stored flipped value passes.
        assertEquals(!before, stored.getBoolean("reports", before))
    }

    /** Job 34: the drawer's legal and privacy items show the shipped PDFs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun legalAndPrivacyNoticesShowTheirPdf() {
        val host = AppHost()
        val projects = signInAsAnna(host)

        projects.findViewById<NavigationView>(R.id.drawer_navigation).menu.performIdentifierAction(R.id.legal_drawer_option, 0)
        val legal = host.waitFor(LegalNoticeActivity::class.java)
        assertPdfShown(host, legal)

        legal.findViewById<NavigationView>(R.id.drawer_navigation).menu.performIdentifierAction(R.id.privacy_drawer_option, 0)
        val privacy = host.waitFor(PrivacyNoticeActivity::class.java)
        assertPdfShown(host, privacy)
    }

    /**
     * Waits until the activity's PDF fragment has a document loaded, asks for at least one page,
     * then hands the activity to assertPdfPageDrawn for the rendering check.
     */
    private fun assertPdfShown(host: AppHost, activity: androidx.fragment.app.FragmentActivity) {
        host.until { activity.pdfFragment()?.document != null }
        assertTrue(activity.pdfFragment()!!.document!!.pageCount >= 1)
        assertPdfPageDrawn(activity)
    }

    /** Job 36: the bug report asks where to save, then writes a zip holding the database and the logs. */
    @Test
    fun bugReportZipHoldsDatabaseAndLogs() {
        val app = RuntimeEnvironment.getApplication()
        val host = AppHost()
        signInAsAnna(host)
        // A log file is written under filesDir/log before the report runs, so the zip has a log
        // whose name the test can look for.
        File(app.filesDir, "log").mkdirs()
        File(app.filesDir, "log/journal.log").writeText("signed in\n")

        val report = host.launch(BugReportActivity::class.java, BugReportActivity.getIntent(app)) as BugReportActivity
        report.findViewById<Button>(R.id.create_bug_report_button).performClick()
        // Taken from the shadow before any host.until runs. Otherwise AppHost's step would move
        // this implicit intent into sentOutside, and the request would be lost to the test.
        val request = shadowOf(report).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals(BugReportActivity.ZIP_MIME, request.intent.type)
        // The app's suggested file name is reused inside the temp folder; the file is created
        // first so the app can open its file URI for writing.
        val target = File(temp.root, request.intent.getStringExtra(Intent.EXTRA_TITLE)!!)
        target.createNewFile()
        // Answers as the document picker would, with RESULT_OK and the chosen file's URI.
        shadowOf(report).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        // The status text turns to the done label once the report has been written; the zip is
        // only read after that.
        host.until { report.findViewById<TextView>(R.id.create_bug_report_text).text == report.getString(R.string.done_label) }

        // Entry names are matched by their ending, since entries may sit in folders within the
        // zip.
        val entries = ZipFile(target).use { zip -> zip.entries().toList().map { it.name } }
        assertTrue(entries.toString(), entries.any { it.endsWith("db.sqlite3") })
        assertTrue(entries.toString(), entries.any { it.endsWith("journal.log") })
    }

    /** Job 35: the admin's sign-in opens the admin screen, whose backup copies the database to the backup folder. */
    @Test
    fun adminBacksUpTheDatabase() {
        val app = RuntimeEnvironment.getApplication()
        // Granted up front so the permission check passes when the backup writes to the backup
        // folder.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val host = AppHost()
        host.launch(StartActivity::class.java)
        val login = host.waitFor(LoginActivity::class.java)
        // The login screen fills the server field after it starts; typing before that could race
        // with it.
        host.until { login.findViewById<TextView>(R.id.server_input_text_field).text.isNotEmpty() }
        login.findViewById<TextView>(R.id.username_input_text_field).text = "admin"
        login.findViewById<TextView>(R.id.password_input_text_field).text = "Admin#2024"
        host.until { login.findViewById<Button>(R.id.login_button).isEnabled }
        login.findViewById<Button>(R.id.login_button).performClick()
        // The longer timeout leaves room for the admin's sign-in to finish its work before the
        // admin screen shows.
        val admin = host.waitFor(AdminActivity::class.java, 120_000)

        val chosen = admin.findViewById<Button>(R.id.db_choose_button)
        // Waits until the chooser button shows a database name rather than nothing or its prompt;
        // that name becomes the backup file name.
        host.until { chosen.text.toString().isNotEmpty() && chosen.text != admin.getString(R.string.admin_select_database) }
        admin.findViewById<Button>(R.id.db_backup).performClick()
        // The confirm dialog showing up is taken as the point where the backup step has run.
        host.until { admin.supportFragmentManager.findFragmentByTag(ConfirmDialogLegacy.TAG) != null }
        // The expected path is the provider's backup directory plus the chosen database name and
        // ".cblite".
        val backup = File(ch.renlevio.jo.device.legacy.helpers.BackupPathsProviderImpl(app).getBackupDirectory(),
            "${chosen.text}.cblite")
        assertTrue(backup.toString(), backup.isFile && backup.length() > 0)
    }
}
