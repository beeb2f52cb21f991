/*
 * Describes a masterplan file, and Gson maps the JSON keys file_uid and masterplan_version onto
 * uid and version.
 */
package ch.renlevio.jo.data.models.masterplan

import com.google.gson.annotations.SerializedName

data class MasterplanFile(
        @SerializedName("file_uid")
        val uid: String,
        val name: String?,
        val href: String?,
        val size: Long,
        @SerializedName("masterplan_version")
        val version: Int)
