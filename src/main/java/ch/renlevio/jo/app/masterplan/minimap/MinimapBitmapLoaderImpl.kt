/*
 * Renders the first page of a masterplan's pdf into a bitmap of a requested width, keeping the
 * page's aspect ratio. The masterplan uid is looked up in storage to get a file uid. The pdf
 * handler turns that file uid into a path, which is opened as a pdf document. The rendered bitmap
 * is returned together with the original page size.
 */
package ch.renlevio.jo.app.masterplan.minimap

import android.content.Context
import android.net.Uri

import ch.renlevio.jo.app.masterplan.cutout.Size
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.device.common.PdfHandler

import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader

import java.io.File
import java.io.IOException

class MinimapBitmapLoaderImpl(
        private val context: Context,
        private val masterplanStorage: MasterplanStorage,
        private val pdfHandler: PdfHandler,
) : MinimapBitmapLoader {
    /**
     * Set on the first successful open; once set, it is returned for any file uid.
     */
    private var loadedPdfDocument: PdfDocument? = null

    @Throws(IOException::class)
    override fun loadMinimapBitmap(masterplanUid: String, bitmapWidth: Int): MinimapInformation =
            getMinimapInformation(getPdfDocument(masterplanUid), bitmapWidth)

    /**
     * Throws IOException when the stored entry, its masterplan, its file or the file uid is null.
     */
    @Throws(IOException::class)
    private fun getPdfDocument(masterplanUid: String) : PdfDocument =
            masterplanStorage.getByUid(masterplanUid)
                    ?.masterplan
                    ?.file
                    ?.uid
                    ?.let { masterplanFileUid -> getPdfForMasterplan(masterplanFileUid) }
                    ?: throw IOException("Masterplan file uid not available")

    @Throws(IOException::class)
    private fun getPdfForMasterplan(masterplanFileUid: String): PdfDocument =
            loadedPdfDocument?.let { it } ?: run {
                val uri = Uri.fromFile(File(pdfHandler.getPdfFilePath(masterplanFileUid)))
                PdfDocumentLoader.openDocument(context, uri).also { loadedPdfDocument = it }
            }

    private fun getMinimapInformation(document: PdfDocument, bitmapWidth: Int): MinimapInformation {
        val pdfSize = document.getPageSize(PAGE_INDEX)

        // Determine the scale factor from the original pdf page size and the desired bitmap size and scale the height
        // accordingly.
        val scaleFactorX = bitmapWidth / pdfSize.width
        // The height is truncated, so a 1000 by 1500 page at width 512 gives a scale of 0.512 and
        // a height of 768.
        val bitmapHeight = (pdfSize.height * scaleFactorX).toInt()

        val bitmap = document.renderPageToBitmap(context, PAGE_INDEX, bitmapWidth, bitmapHeight)

        return MinimapInformation(pdfSize = Size(pdfSize.width, pdfSize.height), bitmap = bitmap)
    }

    private companion object {
        private const val PAGE_INDEX = 0
    }
}
