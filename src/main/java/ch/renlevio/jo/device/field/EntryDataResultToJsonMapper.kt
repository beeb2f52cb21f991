/*
 * Declares reading a field's JSON array value from an entry data result. The result may be null.
 */
package ch.renlevio.jo.device.field

import ch.renlevio.jo.app.field.EntryDataResult
import org.json.JSONArray

interface EntryDataResultToJsonMapper {
    fun map(entryDataResult: EntryDataResult): JSONArray?
}
