package ch.renlevio.jo.app.legal

import android.content.Context

class PdfFileUriProviderImpl(
        private val filenameResourceId: Int,
        private val assetSubdirectory: String,
        private val context: Context)
    : PdfFileUriProvider {

    override fun getPath(): String = "file:///android_asset/$assetSubdirectory/$filename"

    /**
     * The name is read on every call, so it follows the current resource configuration.
     */
    private val filename: String
        get() = context.getString(filenameResourceId)
}
