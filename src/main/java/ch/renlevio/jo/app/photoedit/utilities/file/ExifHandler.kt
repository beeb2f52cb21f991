package ch.renlevio.jo.app.photoedit.utilities.file

import java.io.File

interface ExifHandler {
    /**
     * Copies the location (GPS) EXIF tags of the source photo into the target photo.
     */
    fun copyExifLocation(source: File, target: File)
}
