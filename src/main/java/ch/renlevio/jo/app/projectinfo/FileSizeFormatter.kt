package ch.renlevio.jo.app.projectinfo

internal interface FileSizeFormatter {

    fun formatSize(bytesCount: Long): String

}
