/*
 * Declares a check for whether media already sits under a "safe" path, how to build that path, and
 * how to copy a file there.
 */
package ch.renlevio.jo.device.entry.attachments

import ch.renlevio.jo.data.models.MediaModel

interface ShareableMediaPathProvider {
    fun isMediaOnSafePath(media: MediaModel): Boolean
    fun getSafePath(media: MediaModel): String
    fun copyMediaToSafePath(sourcePath: String?, destinationPath: String?)
}
