/*
 * Copies files by delegating to FileHelper.copyFile, adding no checks or error handling of its
 * own.
 */
package ch.renlevio.jo.device.entry.attachments

import ch.renlevio.jo.device.legacy.helpers.FileHelper
import java.io.File

class FileCopierImpl : FileCopier {
    override fun copyFile(source: File, destination: File) {
        FileHelper.copyFile(source, destination)
    }
}
