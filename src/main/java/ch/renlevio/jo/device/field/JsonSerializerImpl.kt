/*
 * Builds a JSONArray holding the input strings in list order. An empty list gives an empty array.
 */
package ch.renlevio.jo.device.field

import org.json.JSONArray

class JsonSerializerImpl: JsonSerializer {
    override fun createJsonArray(inputs: List<String>): JSONArray {
        val array = JSONArray()
        for (input in inputs) {
            array.put(input)
        }
        return array
    }
}
