/*
 * Declares how login code gets a synchronizer built for one user that reports its progress to the
 * supplied listener.
 */
package ch.renlevio.jo.device.start

import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.legacy.sync.DefinitionAndUploadSynchronizer
import ch.renlevio.jo.device.sync.OnSynchronizerListener

interface DefinitionAndUploadSynchronizerFactory {
    fun createForDataDownloadAfterLogin(
        user: UserModel,
        synchronizerListener: OnSynchronizerListener
    ): DefinitionAndUploadSynchronizer
}
