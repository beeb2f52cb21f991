/*
 * Assembles report-setup property info for a definition from its stored properties and the status
 * entry of its project's property metadata. The status property is the one whose uid matches that
 * entry, and the filter properties are the other choice-type properties.
 */
package ch.renlevio.jo.app.report.setup

import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage
import ch.renlevio.jo.device.network.data.metadata.PropertyStatus

class PropertyInfoProviderImpl(
    private val definitionStorage: DefinitionStorage,
    private val propertyStorage: PropertyStorage,
    private val propertyMetaDataStorage: PropertyMetaDataStorage,
) : PropertyInfoProvider {

    override fun getPropertyInfoForReportSetup(definitionUid: String): SetupPropertyInfo {
        val propertyList = propertyStorage.getByDefinition(definitionUid, true)
        val definition = definitionStorage.getByUid(definitionUid)
        val projectUid = definition.projectUid
        val propertyStatusMetaData = propertyMetaDataStorage
            .getPropertyMetaData(projectUid, definitionUid)
            ?.status

        // Missing metadata or a missing status both give a null status property and empty lists,
        // so the loaded properties are discarded too.
        return if (propertyStatusMetaData == null) {
            getEmptyPropertyInfo()
        } else {
            getPropertyInfoForStatusMetadata(propertyList, propertyStatusMetaData)
        }
    }

    private fun getEmptyPropertyInfo(): SetupPropertyInfo = SetupPropertyInfo(null, emptyList(), emptyList())

    private fun getPropertyInfoForStatusMetadata(
        propertyList: List<PropertyModel>,
        propertyStatusMetaData: PropertyStatus
    ): SetupPropertyInfo {
        // This stays null when no loaded property carries the status uid, but the full list is
        // still returned.
        val statusProperty = propertyList.firstOrNull { it.uid == propertyStatusMetaData.uid }
        // For example, properties A (type 2), B (type 3, with the status uid) and C (type 1) yield
        // the filter list [A].
        val filterProperties = propertyList
            .filter { isChoiceProperty(it) }
            .filter { it.uid != propertyStatusMetaData.uid }

        return SetupPropertyInfo(statusProperty, filterProperties, propertyList)
    }

    // Types 2 and 3 are the choice property types
    private fun isChoiceProperty(propertyModel: PropertyModel): Boolean =
        propertyModel.type in listOf(2, 3)
}
