/*
 * Possible outcomes of a profile synchronisation, as a closed set; only DownloadNeeded carries
 * data: an item count and a size kept as text.
 */
package ch.renlevio.jo.app.searchsettings

sealed class ProfileSynchronisationResult {
    object None: ProfileSynchronisationResult()
    object NotConnected : ProfileSynchronisationResult()
    object NotEnoughSpace : ProfileSynchronisationResult()
    object Error : ProfileSynchronisationResult()
    object NoDownloadNeeded: ProfileSynchronisationResult()
    data class DownloadNeeded(val itemCount: Int, val size: String) : ProfileSynchronisationResult()
    object ChangesDetected: ProfileSynchronisationResult()
    object Finished : ProfileSynchronisationResult()
}
