/*
 * Declares loading property metadata by project and definition uid, possibly absent, and saving
 * it.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.device.network.data.metadata.PropertyMetaData

interface PropertyMetaDataStorage {
    fun getPropertyMetaData(projectUid: String, definitionUid: String): PropertyMetaData?
    fun savePropertyMetaData(propertyMetaData: PropertyMetaData): PropertyMetaData
}
