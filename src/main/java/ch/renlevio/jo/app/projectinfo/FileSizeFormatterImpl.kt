/*
 * Formats bytes as whole decimal kilobytes by truncating division, so 1999 becomes "1 KB" and 999
 * becomes "0 KB".
 */
package ch.renlevio.jo.app.projectinfo

internal class FileSizeFormatterImpl : FileSizeFormatter {

    private companion object {

        private const val KILOBYTE = 1000

    }

    override fun formatSize(bytesCount: Long): String {
        return "${bytesCount / KILOBYTE} KB"
    }

}
