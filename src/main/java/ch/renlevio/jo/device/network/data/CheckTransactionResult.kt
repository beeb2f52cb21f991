/*
 * Result of a transaction check: a success flag and an optional state.
 */
package ch.renlevio.jo.device.network.data

data class CheckTransactionResult(
    val success: Boolean,
    override val state: State?
) : ResponseWithState
