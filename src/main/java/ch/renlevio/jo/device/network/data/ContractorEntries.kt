/*
 * Contractor entries, which may be null, returned with a success flag and a state.
 */
package ch.renlevio.jo.device.network.data

data class ContractorEntries(
    val entries: List<ContractorEntry>?,
    val success: Boolean,
    override val state: State
) : ResponseWithState
