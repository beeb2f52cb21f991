/*
 * Declares how a per-user EntryDownloader is obtained from a user model.
 */
package ch.renlevio.jo.device.start

import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.legacy.sync.download.EntryDownloader

interface EntryDownloaderFactory {
    fun create(userModel: UserModel): EntryDownloader
}
