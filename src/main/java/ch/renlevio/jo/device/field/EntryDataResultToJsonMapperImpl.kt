/*
 * Reads the property's value from the entry's JSON data, using the property uid as the key.
 */
package ch.renlevio.jo.device.field

import ch.renlevio.jo.app.field.EntryDataResult
import org.json.JSONArray

class EntryDataResultToJsonMapperImpl : EntryDataResultToJsonMapper {
    override fun map(entryDataResult: EntryDataResult): JSONArray? {
        // Null when the entry has no data, the key is missing, or its value is not a JSONArray.
        return entryDataResult.entryModel.data
            ?.optJSONArray(entryDataResult.propertyModel.uid)
    }
}
