/*
 * Returns the trimmed first element of a JSON array as text.
 */
package ch.renlevio.jo.device.field

import org.json.JSONArray

class JsonStringDeserializerImpl : JsonStringDeserializer {
    override fun deserializeFirstValue(jsonArray: JSONArray): String {
        // On an empty array getString throws, and the catch turns that into an empty string.
        return try {
            jsonArray.getString(0).trim()
        } catch (e: Exception) {
            ""
        }
    }
}
