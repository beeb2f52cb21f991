/*
 * Contract for building a media model for a file that belongs to an entry.
 */
package ch.renlevio.jo.device.common

import ch.renlevio.jo.data.models.MediaModel
import java.io.File

interface MediaModelFactory {

    fun createMediaModel(owningEntryUid: String, mediaFile: File, type: String): MediaModel

}
