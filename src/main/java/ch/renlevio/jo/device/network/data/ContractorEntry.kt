/*
 * Gson reads one entry record from JSON into this class, binding each field to its snake_case key
 * through SerializedName.
 */
package ch.renlevio.jo.device.network.data

import com.google.gson.annotations.SerializedName

/**
 * Only entryUid and editable are non-nullable, and editablePropertyUids stays one raw string
 * rather than a list.
 */
data class ContractorEntry(
    @SerializedName("entry_uid") val entryUid: String,
    @SerializedName("creator_uid") val creatorUid: String?,
    @SerializedName("creator_name") val creatorName: String?,
    @SerializedName("creator_company") val creatorCompany: String?,
    @SerializedName("editable") val editable: Boolean,
    @SerializedName("editable_property_uids") val editablePropertyUids: String?,
    @SerializedName("contractor_uid") val contractorUid: String?
)
