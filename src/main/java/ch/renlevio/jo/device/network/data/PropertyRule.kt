/*
 * Links a property uid to a list of choice uids, read by Gson from property_uid and choice_uids.
 * Either may be null.
 */
package ch.renlevio.jo.device.network.data

import com.google.gson.annotations.SerializedName

data class PropertyRule(@SerializedName("property_uid")
                        val propertyUid: String?,
                        @SerializedName("choice_uids")
                        val choiceUids: List<String>?)
