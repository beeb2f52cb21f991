/*
 * Names a transaction by id, with an optional contractor uid, under snake_case JSON keys.
 */
package ch.renlevio.jo.device.network.data

import com.google.gson.annotations.SerializedName

data class EndTransactionOptions(
    @SerializedName("transaction_id")
    val transactionId: String,
    @SerializedName("contractor_uid")
    val contractorUid: String?,
)
