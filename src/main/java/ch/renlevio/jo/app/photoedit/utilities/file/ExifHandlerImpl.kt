/*
 * Copies GPS tags from one image's EXIF data to another's, so a processed copy keeps the photo's
 * location. IO failures are logged and not thrown, so a failed copy leaves the caller unaware.
 */
package ch.renlevio.jo.app.photoedit.utilities.file

import androidx.exifinterface.media.ExifInterface
import timber.log.Timber
import java.io.File
import java.io.IOException

class ExifHandlerImpl : ExifHandler {

    override fun copyExifLocation(source: File, target: File) {
        try {
            val sourceExif = ExifInterface(source.absolutePath)
            // Only tags present in the source are copied. Tags missing there are not cleared in
            // the target.
            val locationAttributes = LOCATION_TAGS.mapNotNull { tag -> sourceExif.getAttribute(tag)?.let { tag to it } }
            // Without any location tag, the target file is neither opened nor rewritten.
            if (locationAttributes.isEmpty()) {
                return
            }
            val targetExif = ExifInterface(target.absolutePath)
            locationAttributes.forEach { (tag, value) -> targetExif.setAttribute(tag, value) }
            // saveAttributes rewrites the target file on disk.
            targetExif.saveAttributes()
        } catch (exception: IOException) {
            Timber.e(exception, "Could not copy the location of ${source.absolutePath} into ${target.absolutePath}")
        }
    }

    private companion object {
        val LOCATION_TAGS = listOf(
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_PROCESSING_METHOD
        )
    }
}
