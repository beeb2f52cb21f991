package ch.renlevio.jo.device.legacy.helpers

import android.net.Uri

import java.io.File

/**
 * Maps a local file to a content Uri.
 */
interface FileContentUriProvider {
    /**
     * Returns a temporary content Uri for the given file
     */
    fun getTemporaryFileUri(file: File): Uri
}
