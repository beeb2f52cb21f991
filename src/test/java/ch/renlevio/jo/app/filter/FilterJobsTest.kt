/*
 * Runs the whole app under Robolectric and filters a list of entries by title. The test opens a
 * list and adds two entries, then opens the filter screen from the overflow menu. It enters "tile"
 * for the Title property in the text editor and checks the count text. After going back, it checks
 * the entry list. Screens and data appear only after loading, so each step first waits through
 * host.until or host.waitFor.
 */
package ch.renlevio.jo.app.filter

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.field.text.FilterTextActivity
import ch.renlevio.jo.app.addEntry
import ch.renlevio.jo.app.openList
import ch.renlevio.jo.app.rowWithText
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterJobsTest : StubServerApp() {

    /** Job 10: a text filter on the title narrows the list's entries, in the filter screen's count and in the list. */
    @Test
    fun entriesAreFilteredByTitle() {
        val host = AppHost()
        val entries = openList(host)
        addEntry(host, entries, "Broken window, flat 1.2")
        addEntry(host, entries, "Loose tile, bathroom 2.1")

        // The filter screen is reached only through the list's overflow menu.
        entries.findViewById<View>(R.id.icon_overflow).performClick()
        entries.findViewById<View>(R.id.overflow_menu_filter).performClick()
        val filter = host.waitFor(FilterActivity::class.java)
        val count = filter.findViewById<TextView>(R.id.filtered_entries_count)
        // The expected text is built from the same string resource as the screen: before any
        // filter, it reads 2 of 2.
        host.until { count.text.toString() == filter.getString(R.string.x_of_y_entries_selected, "2", "2") }
        val properties = filter.findViewById<RecyclerView>(R.id.filter_property_list)
        host.until { properties.rowWithText("Title") != null }
        properties.rowWithText("Title")!!.performClick()

        val text = host.waitFor(FilterTextActivity::class.java)
        text.findViewById<EditText>(R.id.data_text).setText("tile")
        // Done is tapped only once it is enabled, which shows that the typed text was taken.
        host.until { text.findViewById<Button>(R.id.done_button).isEnabled }
        text.findViewById<Button>(R.id.done_button).performClick()
        // "it === filter" requires the filter screen to be in front again. Only one of the two
        // titles contains "tile", so the count becomes 1 of 2.
        host.until { it === filter && count.text.toString() == filter.getString(R.string.x_of_y_entries_selected, "1", "2") }

        filter.onBackPressed()
        host.until { it === entries }
        val list = entries.findViewById<RecyclerView>(R.id.entry_list)
        // Both conditions are awaited together, because right after returning the list may still
        // show the unfiltered rows.
        host.until { list.rowWithText("Loose tile, bathroom 2.1") != null && list.rowWithText("Broken window, flat 1.2") == null }
        assertNull(list.rowWithText("Broken window, flat 1.2"))
    }
}
