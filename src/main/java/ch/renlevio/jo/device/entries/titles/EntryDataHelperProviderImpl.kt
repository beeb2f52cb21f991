/*
 * Default EntryDataHelperProvider, which passes the property storage, property map and string
 * resolver unchanged to the static EntryDataHelper.getInstance and returns the helper it gives.
 */
package ch.renlevio.jo.device.entries.titles

import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.device.legacy.helpers.EntryDataHelper
import ch.renlevio.jo.device.legacy.helpers.StringResolver

class EntryDataHelperProviderImpl : EntryDataHelperProvider {

    override fun getEntryDataHelper(propertyStorage: PropertyStorage, propertyMap: Map<String, PropertyModel>, stringResolver: StringResolver): EntryDataHelper {
        return EntryDataHelper.getInstance(propertyStorage, propertyMap, stringResolver)
    }
}
