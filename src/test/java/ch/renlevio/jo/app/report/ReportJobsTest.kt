/*
 * Drives the report screens end to end against the stub server: four defects are added to the
 * list, the report screen opens from the list's overflow menu, a bar and then a cake chart are set
 * up through the setup pager, and a cake chart is shared as a PDF. openReport must run first, then
 * the create or replace button, then setUpReport. The tests check the chart figures, the legend,
 * the report config stored on the definition, and the share intent with its file.
 */
package ch.renlevio.jo.app.report

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.PdfDocumentWriter
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.field.multichoice.FilterMultiChoiceActivity
import ch.renlevio.jo.app.enterText
import ch.renlevio.jo.app.newEntry
import ch.renlevio.jo.app.openList
import ch.renlevio.jo.app.pickChoices
import ch.renlevio.jo.app.report.setup.ReportSetupActivity
import ch.renlevio.jo.app.report.view.BarDiagramView
import ch.renlevio.jo.app.report.view.CakeDiagramView
import ch.renlevio.jo.app.rowWithText
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import org.junit.Assert.assertEquals
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReportJobsTest : StubServerApp() {

    /**
     * Expected segment colours; no entry is in progress, so no orange segment is expected.
     */
    private val red = ReportColor("#D32F2F")
    private val green = ReportColor("#388E3C")
    private val grey = ReportColor("#9a9a9a")

    /** Adds an entry through the "+" button with a title, a state (if any) and one trade, then goes back to the list. */
    private fun addDefect(host: AppHost, entries: EntriesActivity, title: String, state: String?, trade: String) {
        // Each defect is added through a new entry, then the test goes back and waits until the
        // list is shown again.
        val entry = newEntry(host, entries)
        enterText(host, entry, "Title", title)
        if (state != null) pickChoices(host, entry, "State", state)
        pickChoices(host, entry, "Trades", trade)
        entry.onBackPressed()
        host.until { it === entries }
    }

    /** Opens the list "Defects" with four entries and its report screen from the list's overflow menu. */
    private fun openReport(host: AppHost): ReportActivity {
        // Three painting defects (open, done, no state) and one open plumbing defect; the expected
        // figures below come from these four.
        val entries = openList(host)
        addDefect(host, entries, "Crack in plaster, flat 1.1", "Open", "Painting")
        addDefect(host, entries, "Leaking siphon, flat 2.2", "Open", "Plumbing")
        addDefect(host, entries, "Door frame scratched, flat 1.4", "Done", "Painting")
        addDefect(host, entries, "Wall to repaint, flat 3.1", null, "Painting")
        entries.findViewById<View>(R.id.icon_overflow).performClick()
        // The report item appears only after the overflow menu has opened, so it is waited for
        // before the click.
        host.until { entries.findViewById<View>(R.id.overflow_menu_report).visibility == View.VISIBLE }
        entries.findViewById<View>(R.id.overflow_menu_report).performClick()
        return host.waitFor(ReportActivity::class.java)
    }

    /** Sets up a report: a trade filter if [trade] is given, then the chart type and for a bar chart the second property. */
    private fun setUpReport(host: AppHost, setup: ReportSetupActivity, chart: Int, trade: String? = null, secondProperty: String? = null) {
        // the filter page shows the list's properties once they are loaded
        host.until { setup.findViewById<RecyclerView>(R.id.filter_property_list)?.rowWithText("Trades") != null }
        // Picks the single trade in the Trades filter and waits for the filtered count.
        if (trade != null) {
            setup.findViewById<RecyclerView>(R.id.filter_property_list).rowWithText("Trades")!!.performClick()
            val choices = host.waitFor(FilterMultiChoiceActivity::class.java)
            val list = choices.findViewById<RecyclerView>(R.id.data_multi_choice_filter)
            host.until { list.rowWithText(trade) != null }
            list.rowWithText(trade)!!.performClick()
            choices.findViewById<Button>(R.id.done_button).performClick()
            // "3 of 4" holds only for "Painting", the trade of three of the four defects.
            val count = setup.getString(R.string.x_of_y_entries_selected, "3", "4")
            host.until { it === setup && setup.findViewById<TextView>(R.id.filtered_entries_count)?.text.toString() == count }
        }
        setup.findViewById<View>(R.id.next_step_button).performClick()
        // turnPages runs inside each poll so the pager's scroll animation advances until the chart
        // page's view exists.
        host.until { turnPages(); setup.findViewById<View>(chart) != null }
        setup.findViewById<View>(chart).performClick()
        if (secondProperty != null) {
            // For a bar chart the next button appears only after a chart type is chosen, and a
            // further page asks for the second property.
            host.until { setup.findViewById<View>(R.id.next_step_button).visibility == View.VISIBLE }
            setup.findViewById<View>(R.id.next_step_button).performClick()
            host.until { turnPages(); setup.findViewById<RecyclerView>(R.id.property_selection)?.rowWithText(secondProperty) != null }
            setup.findViewById<RecyclerView>(R.id.property_selection).rowWithText(secondProperty)!!.performClick()
        }
        // The generate button is waited for, as it becomes visible only when the setup is
        // complete.
        host.until { setup.findViewById<View>(R.id.generate_report_button).visibility == View.VISIBLE }
        setup.findViewById<View>(R.id.generate_report_button).performClick()
    }

    /** Lets the setup pager's page turn run (it scrolls on animation frames, which come as the clock goes on). */
    private fun turnPages() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Reads the report LiveData from the activity's view model, not from the views.
     */
    private fun shownReport(report: ReportActivity) = report.viewModelFactory.get(report).report.value

    private fun legendTexts(report: ReportActivity): List<String> {
        // Collects the texts of all TextViews under the view, depth first in child order.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(report.findViewById(R.id.legend_items_list))
    }

    /** Job 29: a bar chart of the states by trade, then replaced by a cake chart of the painting entries only. */
    @Test
    fun reportIsSetUpAndShownAsBarAndCakeChart() {
        val host = AppHost()
        val report = openReport(host)
        host.until { report.findViewById<View>(R.id.create_report_button).visibility == View.VISIBLE }
        report.findViewById<View>(R.id.create_report_button).performClick()

        setUpReport(host, host.waitFor(ReportSetupActivity::class.java), R.id.image_bar_chart, secondProperty = "Trades")
        host.until { it === report && report.findViewById<View>(R.id.report_bar_diagram).visibility == View.VISIBLE }
        // The chosen setup is stored on the definition: a bar chart with "prop-trades" as second
        // property.
        assertEquals(ReportConfig(ReportType.Bar, "prop-trades"),
            CouchDatabase.getInstance().couchDefinitionStorage.getByUid("d-defects").reportConfig)
        host.until { shownReport(report)?.type == ReportType.Bar }
        // Electrical and Carpentry have no defects, so they are empty bars; plumbing's one open
        // defect is 100% red and painting's three defects split into thirds.
        assertEquals(listOf(
            ReportDimension("Electrical", emptyList()),
            ReportDimension("Plumbing", listOf(ReportSegment(red, 1, 100f))),
            ReportDimension("Painting", listOf(ReportSegment(red, 1, 100f / 3), ReportSegment(green, 1, 100f / 3), ReportSegment(grey, 1, 100f / 3))),
            ReportDimension("Carpentry", emptyList())
        ), shownReport(report)!!.dimensions)
        // The legend lists every state, "In progress" included although no entry has it, and then
        // the item for entries without state.
        assertEquals(listOf("Open", "In progress", "Done", report.getString(R.string.report_legend_item_empty)), legendTexts(report))
        assertEquals(report.getString(R.string.report_x_by_y, "State", "Trades"),
            report.findViewById<TextView>(R.id.report_name).text.toString())

        report.findViewById<View>(R.id.replace_report_button).performClick()
        // The replacement keeps only painting defects, three of them, one each open, done and
        // without state.
        setUpReport(host, host.waitFor(ReportSetupActivity::class.java), R.id.image_cake_chart, trade = "Painting")
        host.until { it === report && report.findViewById<CakeDiagramView>(R.id.report_cake_diagram).visibility == View.VISIBLE }
        host.until { shownReport(report)?.type == ReportType.Cake }
        assertEquals(listOf(ReportSegment(red, 1, 100f / 3), ReportSegment(green, 1, 100f / 3), ReportSegment(grey, 1, 100f / 3)),
            shownReport(report)!!.dimensions.single().segments)
        // Switching to a cake chart hides the bar diagram.
        assertEquals(View.GONE, report.findViewById<BarDiagramView>(R.id.report_bar_diagram).visibility)
        // A cake chart is stored with no second property.
        assertEquals(ReportConfig(ReportType.Cake, null),
            CouchDatabase.getInstance().couchDefinitionStorage.getByUid("d-defects").reportConfig)
    }

    /** Job 30: the cake chart is shared from the overflow menu as a PDF of two pages, the chart and the legend. */
    @Test
    @Config(shadows = [PdfDocumentWriter::class])
    fun reportIsSharedAsPdf() {
        val host = AppHost()
        val report = openReport(host)
        host.until { report.findViewById<View>(R.id.create_report_button).visibility == View.VISIBLE }
        report.findViewById<View>(R.id.create_report_button).performClick()
        setUpReport(host, host.waitFor(ReportSetupActivity::class.java), R.id.image_cake_chart)
        host.until { it === report && shownReport(report)?.type == ReportType.Cake }

        report.findViewById<View>(R.id.icon_overflow).performClick()
        report.findViewById<View>(R.id.share_report).performClick()
        // The share action leaves the app as one chooser intent, recorded in host.sentOutside.
        host.until { host.sentOutside.isNotEmpty() }
        val chooser = host.sentOutside.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(ReportActivity.PDF_MIME_TYPE, share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("ch.renlevio.jo.fileprovider", uri.authority)
        assertEquals(ReportPdfGeneratorImpl.FILE_NAME, uri.lastPathSegment)
        // The shared file is read back from the external cache directory; it must have two pages.
        PDDocument.load(File(report.externalCacheDir, ReportPdfGeneratorImpl.FILE_NAME)).use { assertEquals(2, it.numberOfPages) }
    }
}
