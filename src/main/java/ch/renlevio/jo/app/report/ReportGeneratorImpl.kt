/*
 * Builds a status report for a definition. Entries pass through the definition's report filter,
 * each entry's status colour is looked up, and entries are counted per colour into segments with
 * their share in percent. A cake report has one dimension for all entries. A bar report has one
 * dimension per choice of the secondary property, holding only the entries that have that choice.
 * Segments follow the status choices' colour order, then the default colour, then any other
 * colour.
 */
package ch.renlevio.jo.app.report

import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorage
import ch.renlevio.jo.data.storages.FilterStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage
import ch.renlevio.jo.device.legacy.helpers.EntryDataHelper
import ch.renlevio.jo.device.network.data.metadata.PropertyStatus

/**
 * Counts the entries that pass the definition's report filter by the colour of their status value: one dimension for a
 * cake report, one per choice of the secondary property for a bar report.
 */
class ReportGeneratorImpl(
    private val definitionStorage: DefinitionStorage,
    private val entryStorage: EntryStorage,
    private val filterStorage: FilterStorage,
    private val propertyStorage: PropertyStorage,
    private val propertyMetaDataStorage: PropertyMetaDataStorage,
    private val entryStatusColorProvider: EntryStatusColorProvider
) : ReportGenerator {

    override suspend fun generateReport(definitionUid: String, reportConfig: ReportConfig): DefinitionReport {
        // A missing definition is an error and throws IllegalStateException.
        val definition = definitionStorage.getByUid(definitionUid) ?: error("Definition $definitionUid not found.")
        // Without status metadata, the report has no dimensions and carries the definition's name
        // where other reports carry the status name.
        val status = propertyMetaDataStorage.getPropertyMetaData(definition.projectUid, definitionUid)?.status
            ?: return DefinitionReport(definitionUid, reportConfig.type, definition.name, null, emptyList())

        val filter = filterStorage.getOrCreateByDefinition(definitionUid, FilterType.Report)
        // Without a report filter, all entries of the definition are counted, and null entries
        // from storage are dropped.
        val entries = if (filter != null) {
            entryStorage.getFilteredByDefinition(definition, filter)
        } else {
            entryStorage.getByDefinitionUid(definitionUid).filterNotNull()
        }
        val colorOrder = getColorOrder(status)

        return when (reportConfig.type) {
            ReportType.Cake -> DefinitionReport(
                definitionUid,
                ReportType.Cake,
                status.name,
                null,
                listOf(ReportDimension(status.name, getSegments(status, entries, colorOrder)))
            )
            ReportType.Bar -> {
                // A missing secondary uid or property yields a bar report with no dimensions.
                val secondaryProperty = reportConfig.secondaryPropertyUid?.let { propertyStorage.getByUid(it) }
                // An entry counts for every choice it holds. With several choices it appears in
                // several bars, so the bars can add up to more than the entry total.
                val dimensions = secondaryProperty?.choiceModels?.map { choice ->
                    val entriesWithChoice = entries.filter { entry ->
                        EntryDataHelper.getByEntryAndPropertyUid(entry.uid, entry.data, secondaryProperty.uid)
                            ?.values?.contains(choice.uid) == true
                    }
                    // A choice that no entry holds gets a dimension with no segments.
                    ReportDimension(choice.name, getSegments(status, entriesWithChoice, colorOrder))
                } ?: emptyList()
                DefinitionReport(definitionUid, ReportType.Bar, status.name, secondaryProperty?.name, dimensions)
            }
        }
    }

    // Segments follow the order of the legend: the status choices, then "not set"
    private fun getColorOrder(status: PropertyStatus): List<ReportColor> {
        // Each status choice maps to its configured colour or to the default. distinct keeps the
        // first position of each colour, so choices coloured red, none and red give the order red,
        // then default.
        val choiceColors = propertyStorage.getByUid(status.uid)?.choiceModels?.map { choice ->
            ReportColor(status.colors.firstOrNull { it.valueUid == choice.uid }?.color ?: DEFAULT_COLOR)
        } ?: emptyList()
        return (choiceColors + ReportColor(DEFAULT_COLOR)).distinct()
    }

    private fun getSegments(status: PropertyStatus, entries: List<EntryModel>, colorOrder: List<ReportColor>): List<ReportSegment> {
        // An empty group gets no segments rather than zero-percent ones, which also avoids
        // dividing by zero.
        if (entries.isEmpty()) {
            return emptyList()
        }
        val counts = entries.groupingBy { entryStatusColorProvider.getEntryStatusColor(status, it, DEFAULT_COLOR) }.eachCount()
        // Colours from the legend come first, in legend order. Any other colour the provider
        // returned follows in the order it was first met, because eachCount keeps insertion order.
        val orderedColors = colorOrder.filter { counts.containsKey(it) } + counts.keys.filter { it !in colorOrder }
        return orderedColors.map { color ->
            val count = counts.getValue(color)
            // The share is a float percentage: 3 of 8 entries give 37.5. The shares of one
            // dimension add up to 100, apart from float rounding.
            ReportSegment(color, count, count * PERCENT / entries.size)
        }
    }

    companion object {
        private const val DEFAULT_COLOR = "#9a9a9a"
        private const val PERCENT = 100f
    }
}
