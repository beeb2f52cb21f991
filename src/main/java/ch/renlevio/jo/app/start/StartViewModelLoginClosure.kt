/*
 * Wraps a ContractorLoginManager so that its updateData call can be passed around as a suspend ()
 * -> Unit value.
 */
package ch.renlevio.jo.app.start

import ch.renlevio.jo.device.start.ContractorLoginManager

/**
 *  Reference to [ContractorLoginManager.updateData].
 */
internal class StartViewModelLoginClosure(
    private val manager: ContractorLoginManager
) : suspend () -> Unit {

    override suspend fun invoke() {
        manager.updateData()
    }
}
