/*
 * Declares the conversion of a list of strings into a JSON array.
 */
package ch.renlevio.jo.device.field

import org.json.JSONArray

interface JsonSerializer {
    fun createJsonArray(inputs: List<String>): JSONArray
}
