/*
 * Declares the creation of a new temporary File.
 */
package ch.renlevio.jo.device.entry.attachments

import java.io.File

interface TemporaryFileProvider {
    fun createTemporaryFile(): File
}
