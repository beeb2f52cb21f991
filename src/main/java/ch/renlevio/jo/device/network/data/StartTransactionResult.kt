/*
 * Reports whether a transaction start succeeded, with a State and a nullable id read from
 * transaction_id.
 */
package ch.renlevio.jo.device.network.data

import com.google.gson.annotations.SerializedName

data class StartTransactionResult(val success: Boolean,
                                  override val state: State?,
                                  @SerializedName("transaction_id")
                                  val transactionId: String?
) : ResponseWithState
