package ch.renlevio.jo.device.common.session

import ch.renlevio.jo.data.models.UserModel

/**
 * Decides whether the initial content download must run, based on the user's sync frequency and
 * the last recorded run.
 */
interface LastInitialDownloadRepository {

    /**
     *  Determines if an initial download of the user's content is required.
     *  @param forceReload if `true`, the synchronisation will run even if the user
     *  settings establish that only a sync once a day is required
     */
    fun isInitialDownloadRequired(user: UserModel, forceReload: Boolean): Boolean

    /**
     * Updates the timestamp of the last initial download time performed.
     */
    fun updateLastSyncTimestamp()
}
