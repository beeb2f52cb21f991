/*
 * Carries the inputs for starting a transaction, with Gson keys in snake case. definitionUid is
 * required, while the contractor and creator uids may be null.
 */
package ch.renlevio.jo.device.network.data

import com.google.gson.annotations.SerializedName

data class StartTransactionOptions(@SerializedName("definition_uid")
                                   val definitionUid: String,
                                   @SerializedName("contractor_uid")
                                   val contractorUid: String?,
                                   @SerializedName("creator_uid")
                                   val creatorUid: String?)
