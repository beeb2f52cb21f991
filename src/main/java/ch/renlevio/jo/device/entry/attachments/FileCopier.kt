/*
 * Declares a single operation that copies a source file to a destination file.
 */
package ch.renlevio.jo.device.entry.attachments

import java.io.File

interface FileCopier {
    fun copyFile(source: File, destination: File)
}
