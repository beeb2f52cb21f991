/*
 * Creates a media model for a file attached to an entry, filling in identifiers, status, mime
 * type, creation time and readable size.
 */
package ch.renlevio.jo.device.common

import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.device.legacy.helpers.FileHelper
import ch.renlevio.jo.device.legacy.helpers.MiscUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class MediaModelFactoryImpl : MediaModelFactory {

    /**
     * The date pattern uses the default locale as it is when the factory is created.
     */
    private val mediaCreationDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())

    override fun createMediaModel(owningEntryUid: String, mediaFile: File, type: String): MediaModel {
        return MediaModel().apply {
            uid = MiscUtils.generate_uid()
            entryUid = owningEntryUid
            status = 1
            mimetype = type
            offlineUid = UUID.randomUUID().toString()

            infoCreatedAt = System.currentTimeMillis()
            // This must follow the line above, because the formatted text is read from
            // infoCreatedAt.
            infoCreatedAtAsString = formatMediaCreationDate(this)

            infoFileSize = FileHelper.getSizeHR(mediaFile)
            infoName = filename
        }
    }

    private fun formatMediaCreationDate(model: MediaModel) =
        mediaCreationDateFormat.format(Date(model.infoCreatedAt))
}
