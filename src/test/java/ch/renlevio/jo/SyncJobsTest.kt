package ch.renlevio.jo

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.entry.EntryActivity
import ch.renlevio.jo.app.field.text.EntryTextActivity
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity
import ch.renlevio.jo.app.start.StartActivity
import ch.renlevio.jo.device.legacy.sync.SyncService
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SyncFramework::class])
class SyncJobsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0, StubServer.DEFAULT_SEED)
            System.setProperty("jo.server.url", server.url())
            endProcess()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() = endProcess()

    private fun clickRow(host: AppHost, list: RecyclerView, title: String, titleId: Int = R.id.row_title) {
        host.until { rowTitles(list, titleId).contains(title) }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(titleId)?.text?.toString() == title }
        row.performClick()
    }

    /** Runs the IntentServices the app started (Android would run them on their own thread). */
    private fun runStartedServices(): Int {
        var count = 0
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: return count
            Robolectric.buildIntentService(SyncService::class.java, intent).create().handleIntent().destroy()
            count++
        }
    }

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

    /** Jobs 6 and 13: a new entry made on the device is uploaded (only new entries: no mode to choose) and arrives at the server. */
    @Test
    fun newEntryIsUploadedToTheServer() {
        val host = AppHost()
        host.launch(StartActivity::class.java)
        val projects = signIn(host, "anna", "Anna#2024")

        clickRow(host, projects.findViewById(R.id.project_list), "Wohnüberbauung Seefeld")
        val info = host.waitFor(ProjectInfoActivity::class.java)
        clickRow(host, info.findViewById(R.id.list_definitions), "Defects")
        val entries = host.waitFor(EntriesActivity::class.java)

        entries.findViewById<View>(R.id.add_entry_floating_action_button).performClick()
        val entry = host.waitFor(EntryActivity::class.java)
        clickRow(host, entry.findViewById(R.id.entry_data_list), "Description", R.id.property_name)
        val text = host.waitFor(EntryTextActivity::class.java)
        text.findViewById<EditText>(R.id.data_text).setText("Door frame scratched, flat 1.2")
        host.until { text.findViewById<Button>(R.id.done_button).isEnabled }
        text.findViewById<Button>(R.id.done_button).performClick()
        host.waitFor(EntryActivity::class.java).onBackPressed()
        host.waitFor(EntriesActivity::class.java)
        host.until { entries.findViewById<TextView>(R.id.upload_entries_number).text.toString() == "1" }

        entries.findViewById<View>(R.id.upload_entries_button).performClick()
        host.until { SyncFramework.runRequestedSync(host) }
        host.until { runStartedServices() > 0 }
        host.until { entries.findViewById<TextView>(R.id.upload_entries_number).visibility != View.VISIBLE }

        val found = JsonParser.parseString(post("/pp/a1/projects/p-seefeld/definitions/d-defects/items-by-numbers", "[\"5\"]"))
            .asJsonObject.getAsJsonArray("items")
        assertEquals(1, found.size())
        val uid = found[0].asJsonObject.get("uid").asString
        val items = JsonParser.parseString(post("/pp/api/projects/p-seefeld/definitions/d-defects/items-mobile", "[\"$uid\"]")) as JsonArray
        val values = items[0].asJsonObject.getAsJsonArray("values").map { it.asJsonObject }
        assertEquals("Door frame scratched, flat 1.2",
            values.first { it.get("propertyUid").asString == "prop-desc" }.get("valueString").asString)
    }
}
