/*
 * Drives the app end to end under Robolectric against a stub server, checking that a new entry is
 * uploaded and that choosing a saved-search profile downloads entries. Each test taps real views
 * and waits on the host for screens and states; it hands the sync the app requested to the fake
 * framework, then runs the queued intent services by hand. The shared server from the base class
 * is stopped and restarted on the same port to make an upload fail and then succeed. The results
 * are checked by reading the views or by posting JSON to the server.
 */
package ch.renlevio.jo

import ch.renlevio.jo.app.openList
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.entry.EntryActivity
import ch.renlevio.jo.app.field.text.EntryTextActivity
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesActivity
import ch.renlevio.jo.data.storages.IOStorage
import ch.renlevio.jo.device.legacy.sync.SyncService
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SyncFramework::class])
class SyncJobsTest : StubServerApp() {

    /**
     * Waits until a row with the title is shown, then clicks the first attached child whose title
     * view has exactly that text; only the rows the list has laid out are searched, and first
     * throws if none matches.
     */
    private fun clickRow(host: AppHost, list: RecyclerView, title: String, titleId: Int = R.id.row_title) {
        host.until { rowTitles(list, titleId).contains(title) }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(titleId)?.text?.toString() == title }
        row.performClick()
    }

    /** Runs the IntentServices the app started (Android would run them on their own thread). */
    private fun runStartedServices(): Int {
        var count = 0
        // Drains the application's queue of started services; returns 0 when nothing was queued,
        // which lets callers wait with "> 0" until the sync has queued its work.
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: return count
            // Every queued intent is run through SyncService, whatever service it named, and runs
            // to completion on the test thread.
            Robolectric.buildIntentService(SyncService::class.java, intent).create().handleIntent().destroy()
            count++
        }
    }

    /**
     * Sends a JSON POST to the stub server with basic authentication and returns the whole
     * response as UTF-8; an error status makes inputStream throw.
     */
    private fun post(path: String, body: String): String {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization",
            "Basic " + Base64.getEncoder().encodeToString("anna:Anna#2024".toByteArray()))
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** Jobs 6 and 13: a new entry made on the device is uploaded (only new entries: no mode to choose) and arrives at the server; while the server is down, the upload says it failed. */
    @Test
    fun newEntryIsUploadedToTheServer() {
        val host = AppHost()
        val entries = openList(host)

        entries.findViewById<View>(R.id.add_entry_floating_action_button).performClick()
        val entry = host.waitFor(EntryActivity::class.java)
        host.until { entry.findViewById<View>(R.id.entry_data_list) != null }
        clickRow(host, entry.findViewById(R.id.entry_data_list), "Description", R.id.property_name)
        val text = host.waitFor(EntryTextActivity::class.java)
        text.findViewById<EditText>(R.id.data_text).setText("Door frame scratched, flat 1.2")
        host.until { text.findViewById<Button>(R.id.done_button).isEnabled }
        text.findViewById<Button>(R.id.done_button).performClick()
        host.waitFor(EntryActivity::class.java).onBackPressed()
        host.waitFor(EntriesActivity::class.java)
        // One entry waiting to be uploaded shows as the count "1".
        host.until { entries.findViewById<TextView>(R.id.upload_entries_number).text.toString() == "1" }

        // The port is kept so the restarted server answers at the same URL the app already uses.
        val port = server.port()
        // With the server down, the sync the button requests must fail and show the failure toast.
        server.stop()
        entries.findViewById<View>(R.id.upload_entries_button).performClick()
        host.until { SyncFramework.runRequestedSync(host) }
        host.until { runStartedServices() > 0 }
        host.until { ShadowToast.getTextOfLatestToast() == entries.getString(R.string.entries_sync_failed) }
        // server is reassigned, so later calls and the base class use the new instance.
        server = StubServer.start(port, StubServer.DEFAULT_SEED)

        entries.findViewById<View>(R.id.upload_entries_button).performClick()
        host.until { SyncFramework.runRequestedSync(host) }
        host.until { runStartedServices() > 0 }
        // A successful upload hides the count of entries waiting to be uploaded.
        host.until { entries.findViewById<TextView>(R.id.upload_entries_number).visibility != View.VISIBLE }

        // Looks the item up by number and expects exactly one match, whose uid is then used to
        // fetch its values.
        val found = JsonParser.parseString(post("/pp/a1/projects/p-seefeld/definitions/d-defects/items-by-numbers", "[\"5\"]"))
            .asJsonObject.getAsJsonArray("items")
        assertEquals(1, found.size())
        val uid = found[0].asJsonObject.get("uid").asString
        // The response is cast straight to a JSON array, so any other shape makes the test fail
        // with a ClassCastException.
        val items = JsonParser.parseString(post("/pp/api/projects/p-seefeld/definitions/d-defects/items-mobile", "[\"$uid\"]")) as JsonArray
        val values = items[0].asJsonObject.getAsJsonArray("values").map { it.asJsonObject }
        assertEquals("Door frame scratched, flat 1.2",
            values.first { it.get("propertyUid").asString == "prop-desc" }.get("valueString").asString)
    }

    /** Chooses the saved-search profile [name], agrees to load its entries, and runs the sync the app then requests. */
    private fun chooseProfile(host: AppHost, entries: EntriesActivity, name: String) {
        entries.findViewById<View>(R.id.overflow_menu_saved_search).performClick()
        val profiles = host.waitFor(SavedSearchProfilesActivity::class.java)
        clickRow(host, profiles.findViewById(R.id.saved_search_profile_list), name, R.id.item_title)
        // Choosing a profile asks for confirmation in an AlertDialog; the positive button agrees
        // to load the entries.
        host.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.waitFor(EntriesActivity::class.java)
        // The confirmed profile requests a sync, which only runs when the test hands it to the
        // fake framework.
        host.until { SyncFramework.runRequestedSync(host) }
    }

    /** Jobs 12 and 38: choosing a saved search downloads its entries through the background sync. */
    @Test
    fun savedSearchProfileDownloadsItsEntries() {
        val host = AppHost()
        val entries = openList(host)
        val list = entries.findViewById<RecyclerView>(R.id.entry_list)
        // The list must start empty so that the rows counted later can only come from the
        // download.
        assertEquals(0, list.adapter!!.itemCount)

        // the device has room for the download (the app measures the folder it keeps its files in)
        val folder = IOStorage::class.java.getDeclaredMethod("ensureAndReturnDir", Context::class.java)
            .apply { isAccessible = true }.invoke(null, entries) as File
        // Registers a block count and free and available block counts for that folder so the
        // free-space check sees room.
        ShadowStatFs.registerStats(folder, 1_000_000, 500_000, 500_000)
        chooseProfile(host, entries, "Open defects")
        // The first profile must bring exactly three entries; their titles are compared after
        // sorting because the list order isn't checked.
        host.until { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Crack in plaster, stairwell 2nd floor", "Leaking siphon, kitchen flat 2.2", "Socket without cover, flat 3.1"),
            rowTitles(list, R.id.entry_title).sorted())

        // a second profile replaces the periodic sync the first one set up
        chooseProfile(host, entries, "All defects")
        // Only the new entry's title is checked, so the test doesn't depend on how many rows the
        // second profile brings.
        host.until { rowTitles(list, R.id.entry_title).contains("Door frame scratched, flat 1.4") }
    }
}
