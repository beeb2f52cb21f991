/*
 * Holds a project's identity, city and contact directory flag.
 */
package ch.renlevio.jo.device.network.data

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key contact_directory_enabled into the non-nullable
 * isContactDirectoryEnabled.
 */
data class Project(
    val id: Int?,
    val uid: String?,
    val name: String?,
    val city: String?,
    @SerializedName("contact_directory_enabled")
    val isContactDirectoryEnabled: Boolean
)
