/*
 * Gson reads the JSON strings active and inactive into these constants.
 */
package ch.renlevio.jo.data.models.masterplan

import com.google.gson.annotations.SerializedName

enum class MasterplanStatus {
    @SerializedName("active") Active,
    @SerializedName("inactive") Inactive;
}
