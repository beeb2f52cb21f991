/*
 * Builds the legend for a definition's report. It looks up the definition, then fetches the
 * property metadata for the definition's project. If that metadata has a status entry, each choice
 * of the status property becomes a colored legend item, and one trailing item with no name is
 * added. A missing definition or status property throws, while missing metadata or status gives an
 * empty legend.
 */
package ch.renlevio.jo.app.report

import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage
import ch.renlevio.jo.device.network.data.metadata.PropertyStatus

class ReportLegendProviderImpl(
    private val propertyMetaDataStorage: PropertyMetaDataStorage,
    private val propertyStorage: PropertyStorage,
    private val definitionStorage: DefinitionStorage
) : ReportLegendProvider {
    override fun getReportLegend(definitionUid: String): ReportLegend {
        val definition = requireDefinition(definitionUid)
        val propertyMetaData = propertyMetaDataStorage.getPropertyMetaData(
            definition.projectUid,
            definitionUid
        )
        // Metadata or its status may be absent; that is not an error, and the result is a legend
        // with no items rather than an exception.
        val status = propertyMetaData?.status ?: return ReportLegend(emptyList())
        return generateReportLegend(status)
    }

    private fun generateReportLegend(statusMetadata: PropertyStatus): ReportLegend {
        val statusProperty = requireStatusProperty(statusMetadata)

        val choices = statusProperty.choiceModels
        val valueItems = choices.map {
            LegendItem(getValueColor(statusMetadata, it.uid), it.name)
        }

        // This trailing item has a null name and stands for entries whose status value is not set.
        // It uses the same gray as choices that have no color configured.
        val valuesNotSet = LegendItem(ReportColor("#9a9a9a"), null)
        return ReportLegend(valueItems + valuesNotSet)
    }

    /**
     * The first color entry whose valueUid matches wins. For example, if the entries hold no match
     * for "a", the result is the gray "#9a9a9a".
     */
    private fun getValueColor(statusMetadata: PropertyStatus, valueUid: String) =
        ReportColor(statusMetadata.colors.firstOrNull { it.valueUid == valueUid }?.color
            ?: "#9a9a9a")

    private fun requireStatusProperty(statusMetadata: PropertyStatus) =
        propertyStorage.getByUid(statusMetadata.uid) ?: error("Status property not found.")

    private fun requireDefinition(definitionUid: String) =
        definitionStorage.getByUid(definitionUid) ?: error("Definition $definitionUid not found.")
}
