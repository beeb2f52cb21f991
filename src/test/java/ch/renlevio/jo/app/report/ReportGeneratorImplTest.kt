/*
 * Checks how ReportGeneratorImpl turns a list's entries into report figures, with every storage
 * replaced by a fake lambda that answers from the fixtures here. The definitions, the state and
 * trades choice properties and the status colours feed the generator. Each test sets the mutable
 * entries (the bar test also sets the report filter) before calling report. Each expected segment
 * carries a colour, a count and that count's share of its dimension in percent.
 */
package ch.renlevio.jo.app.report

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorage
import ch.renlevio.jo.data.storages.FilterStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage
import ch.renlevio.jo.device.network.data.metadata.PropertyColor
import ch.renlevio.jo.device.network.data.metadata.PropertyMetaData
import ch.renlevio.jo.device.network.data.metadata.PropertyStatus
import ch.renlevio.jo.fake
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
class ReportGeneratorImplTest {

    private val red = ReportColor("#D32F2F")
    private val orange = ReportColor("#FFA000")
    private val green = ReportColor("#388E3C")
    private val grey = ReportColor("#9a9a9a")

    private val state = property("prop-state", "State", "c-open" to "Open", "c-progress" to "In progress", "c-done" to "Done")
    private val trades = property("prop-trades", "Trades", "c-electric" to "Electrical", "c-paint" to "Painting", "c-plumbing" to "Plumbing")
    private val status = PropertyStatus("prop-state", "State", listOf(
        PropertyColor("#388E3C", "c-done", false), PropertyColor("#D32F2F", "c-open", true), PropertyColor("#FFA000", "c-progress", true)))

    private val definitions = mapOf(
        "d-defects" to DefinitionModel().apply { uid = "d-defects"; projectUid = "p1"; name = "Defects" },
        "d-diary" to DefinitionModel().apply { uid = "d-diary"; projectUid = "p1"; name = "Site diary" })

    /** The report filter of the defects list: only the trades chosen in it (none = all). */
    private val reportFilter = FilterModel().apply { definitionUid = "d-defects"; type = FilterType.Report }
    /**
     * The entry fake reads this on every call, so reassigning it between report calls changes what
     * the generator sees without rebuilding the generator.
     */
    private var entries = listOf<EntryModel>()

    /**
     * The HashMap keeps no order, so choicesOrder carries the vararg order of the choices, which
     * is the order the expected dimensions follow.
     */
    private fun property(uid: String, name: String, vararg choices: Pair<String, String>) = PropertyModel().apply {
        this.uid = uid; this.name = name; type = PropertyModel.TYPE_CHOICE
        this.choices = choices.toMap(HashMap()); choicesOrder = choices.map { it.first }
    }

    /**
     * A null state leaves out prop-state, which makes an entry without status. State and trades
     * are stored as JSON arrays of choice uids, and an entry with no trades gets no prop-trades
     * key.
     */
    private fun entry(uid: String, state: String?, vararg trades: String) = EntryModel().apply {
        this.uid = uid
        data = JSONObject().apply {
            state?.let { put("prop-state", JSONArray(listOf(it))) }
            if (trades.isNotEmpty()) put("prop-trades", JSONArray(trades.toList()))
        }
    }

    /**
     * Reads the trade uids back in stored order, giving an empty list when the entry has no
     * prop-trades key.
     */
    private fun EntryModel.trades() = data.optJSONArray("prop-trades")?.let { a -> (0 until a.length()).map(a::getString) }.orEmpty()

    private val generator = ReportGeneratorImpl(
        fake<DefinitionStorage> { _, args -> definitions[args[0]] },
        fake<EntryStorage> { method, args ->
            when (method) {
                "getFilteredByDefinition" -> {
                    // Mimics the report filter: an entry passes when it has any of the chosen
                    // trades, and an empty choice lets all entries through.
                    val filter = args[1] as FilterModel
                    val chosenTrades = filter.filterMap["prop-trades"].orEmpty()
                    entries.filter { entry -> chosenTrades.isEmpty() || entry.trades().any { it in chosenTrades } }
                }
                else -> entries
            }
        },
        fake<FilterStorage> { _, args ->
            reportFilter.takeIf { args[0] == "d-defects" && args[1] == FilterType.Report } ?: FilterModel().apply { type = FilterType.List }
        },
        fake<PropertyStorage> { method, args -> if (method == "getByUid") listOf(state, trades).firstOrNull { it.uid == args[0] } else null },
        fake<PropertyMetaDataStorage> { _, args ->
            if (args[1] == "d-defects") PropertyMetaData(null, null, "p1", "d-defects", status, null, null) else null
        },
        EntryStatusColorProviderImpl()
    )

    /**
     * Runs generateReport to completion on the test thread, for the defects list unless another
     * definition is given.
     */
    private fun report(type: ReportType, secondary: String? = null, definition: String = "d-defects") =
        runBlocking { generator.generateReport(definition, ReportConfig(type, secondary)) }

    @Test
    fun cakeCountsEntriesPerStatusColourInTheLegendsOrderWithEntriesWithoutStatusLast() {
        // Expected: e3 and e4 are open and give red 2 of 5 = 40%, e2 is done and gives green 1 =
        // 20%, and e1 and e5 have no state and give grey 2 = 40%. No entry is in progress, so
        // orange gets no segment.
        entries = listOf(entry("e1", null), entry("e2", "c-done"), entry("e3", "c-open"), entry("e4", "c-open"), entry("e5", null))

        val report = report(ReportType.Cake)

        assertEquals(DefinitionReport("d-defects", ReportType.Cake, "State", null, listOf(ReportDimension("State", listOf(
            ReportSegment(red, 2, 40f), ReportSegment(green, 1, 20f), ReportSegment(grey, 2, 40f))))), report)

        entries = emptyList()
        assertEquals("no entries, no segments", emptyList<ReportSegment>(), report(ReportType.Cake).dimensions.single().segments)
    }

    @Test
    fun barHasOneBarPerChoiceOfTheSecondPropertyCountingOnlyEntriesThroughTheReportFilter() {
        entries = listOf(
            entry("e1", "c-open", "c-paint", "c-plumbing"), entry("e2", "c-progress", "c-paint"), entry("e3", "c-done", "c-paint"),
            entry("e4", null, "c-plumbing"), entry("e5", "c-open"), entry("e6", "c-open", "c-electric"))
        // Mutates the shared filter. JUnit 4 builds a new test instance per test, so the other
        // tests keep an empty filter.
        reportFilter.filterMap["prop-trades"] = listOf("c-paint", "c-plumbing")

        // The filter keeps e1 to e4, since e5 has no trade and e6 is only electrical. Painting
        // holds e1 open, e2 in progress and e3 done, a third each. Plumbing holds e1 open and e4
        // without state, half each. Electrical stays empty because e6 was filtered out.
        val report = report(ReportType.Bar, "prop-trades")

        assertEquals("State", report.name)
        assertEquals("Trades", report.secondaryAxisName)
        assertEquals(listOf(
            ReportDimension("Electrical", emptyList()),
            ReportDimension("Painting", listOf(ReportSegment(red, 1, 100f / 3), ReportSegment(orange, 1, 100f / 3), ReportSegment(green, 1, 100f / 3))),
            ReportDimension("Plumbing", listOf(ReportSegment(red, 1, 50f), ReportSegment(grey, 1, 50f)))
        ), report.dimensions)
    }

    @Test
    fun listWithoutStatusPropertyGivesAReportWithoutFigures() {
        entries = listOf(entry("e1", "c-open"))

        // Without status metadata, the report name falls back to the definition's name and there
        // are no dimensions.
        val report = report(ReportType.Cake, definition = "d-diary")

        assertEquals(DefinitionReport("d-diary", ReportType.Cake, "Site diary", null, emptyList()), report)
    }
}
