/*
 * Contract for turning a byte count into display text.
 */
package ch.renlevio.jo.app.projectinfo

interface FileSizeFormatter {

    fun formatSize(bytesCount: Long): String

}
