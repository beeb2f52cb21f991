/*
 * Declares reading the first value of a JSON array as a string.
 */
package ch.renlevio.jo.device.field

import org.json.JSONArray

interface JsonStringDeserializer {
    fun deserializeFirstValue(jsonArray: JSONArray): String
}
