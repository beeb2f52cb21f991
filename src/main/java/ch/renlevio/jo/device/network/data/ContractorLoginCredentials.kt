/*
 * Holds an email and access code; only accessCode is renamed, to access_code.
 */
package ch.renlevio.jo.device.network.data

import com.google.gson.annotations.SerializedName

data class ContractorLoginCredentials(
    val email: String?,
    @SerializedName("access_code") val accessCode: String?
)
