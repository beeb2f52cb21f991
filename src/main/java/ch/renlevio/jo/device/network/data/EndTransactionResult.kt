/*
 * Holds a success flag and a nullable state, which it exposes through ResponseWithState.
 */
package ch.renlevio.jo.device.network.data

data class EndTransactionResult(
    val success: Boolean,
    override val state: State?,
) : ResponseWithState
