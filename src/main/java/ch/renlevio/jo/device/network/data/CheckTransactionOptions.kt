/*
 * Carries the id of a transaction to check; Gson writes it as transaction_id.
 */
package ch.renlevio.jo.device.network.data

import com.google.gson.annotations.SerializedName

data class CheckTransactionOptions(
    @SerializedName("transaction_id")
    val transactionId: String
)
