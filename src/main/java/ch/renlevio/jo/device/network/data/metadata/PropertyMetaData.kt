/*
 * Gson reads definitionUid from the JSON key "defintionUid", spelled exactly as in the annotation;
 * status, due date and weather are nullable.
 */
package ch.renlevio.jo.device.network.data.metadata

import com.google.gson.annotations.SerializedName

data class PropertyMetaData(
    var documentId: String?,
    var uid: String?,
    val projectUid: String,
    @SerializedName("defintionUid")
    val definitionUid: String,
    val status: PropertyStatus?,
    val dueDate: PropertyDueDate?,
    val weather: PropertyWeather?
)
