/*
 * Renders the first page of a masterplan or plan PDF into a bitmap, either whole or cropped to a
 * region, and returns it together with the page size. Both public methods resolve a PdfDocument,
 * reusing the cached one when the uid matches, and otherwise open the document from disk and
 * replace the cache. A plan file that decodes as an image is first rewritten in place as a
 * one-page PDF. A null region selects the full-page render.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri

import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.device.common.FilePathProvider
import ch.renlevio.jo.device.common.PdfHandler

import com.pspdfkit.configuration.rendering.PageRenderConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CutoutBitmapLoaderImpl(
    private val context: Context,
    private val masterplanStorage: MasterplanStorage,
    private val pdfHandler: PdfHandler,
    private val filePathProvider: FilePathProvider
) : CutoutBitmapLoader {

    /**
     * Single-entry cache shared by both paths. loadedCutoutUid holds either a masterplan file uid
     * or a plan uid, so switching between documents reopens each one every time.
     */
    private var loadedPdfDocument: PdfDocument? = null
    private var loadedCutoutUid: String? = null

    @Throws(IOException::class)
    override fun loadCutoutBitmapForPinCutout(
        masterplanUid: String,
        region: PdfRegion?,
        bitmapWidth: Int
    ): CutoutInformation {
        return getPdfDocument(masterplanUid).let { pdfDocument ->
            region?.let { cutoutRegion ->
                getCutoutInformationWithPartialBitmap(pdfDocument, cutoutRegion, bitmapWidth)
            } ?: getCutoutInformationWithFullBitmap(pdfDocument, bitmapWidth)
        }
    }

    override fun loadCutoutBitmapForPlanCutout(
        planUid: String,
        region: PdfRegion?,
        bitmapWidth: Int
    ): CutoutInformation {
        return getPdfDocumentForPlan(
            planUid = planUid
        ).let { pdfDocument ->
            region?.let { cutoutRegion ->
                getCutoutInformationWithPartialBitmap(pdfDocument, cutoutRegion, bitmapWidth)
            } ?: getCutoutInformationWithFullBitmap(pdfDocument, bitmapWidth)
        }
    }

    private fun getPdfDocumentForPlan(planUid: String): PdfDocument {
        return if (loadedPdfDocument != null && planUid == loadedCutoutUid) {
            loadedPdfDocument!!
        } else {

            // Takes the first file in walk order under the plans directory whose path contains the
            // uid anywhere. If no file matches, it fails with IllegalStateException.
            val planFile = File(filePathProvider.plansDirectoryPath).walk()
                .firstOrNull { it.absolutePath.contains(planUid) }
                ?: throw java.lang.IllegalStateException("No plan file for plan $planUid")

            // Image plans are converted in place into a single-page PDF before loading
            val bitmap = BitmapFactory.decodeFile(planFile.absolutePath)
            // decodeFile returns null for a file that is not a decodable image, so an already
            // converted PDF is loaded as it is.
            bitmap?.let { generatePdfFromImage(planFile, it) }

            loadPdfDocument(planFile, planUid)
        }
    }

    @Throws(IOException::class)
    private fun loadPdfDocument(
        file: File,
        cutoutUid: String
    ): PdfDocument {
        val fileUri = Uri.fromFile(file)
        // The cache is updated only after openDocument succeeds, so a failed open leaves the
        // previous entry in place.
        return PdfDocumentLoader.openDocument(context, fileUri).also { pdfDocument ->
            loadedPdfDocument = pdfDocument
            loadedCutoutUid = cutoutUid
        }
    }

    @Throws(IOException::class)
    private fun generatePdfFromImage(file: File, bitmap: Bitmap) {
        // Builds a single page, numbered FIRST_PAGE, whose size equals the bitmap's width and
        // height, so the image is drawn unscaled at the origin. Writing to the same path
        // overwrites the image file.
        android.graphics.pdf.PdfDocument().also { pdfDocument ->
            val pageInfo =
                android.graphics.pdf.PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, FIRST_PAGE).create()
            val page = pdfDocument.startPage(pageInfo)
            val canvas: Canvas = page.canvas
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            pdfDocument.finishPage(page)
            FileOutputStream(file.absolutePath).use { pdfDocument.writeTo(it) }
            pdfDocument.close()
        }
    }

    @Throws(IOException::class)
    private fun getPdfDocument(masterplanUid: String): PdfDocument =
        masterplanStorage.getByUid(masterplanUid)?.masterplan?.file?.uid?.let {
            getPdfForMasterplan(it)
        } ?: throw IOException("Masterplan file uid not available")

    @Throws(IOException::class)
    private fun getPdfForMasterplan(masterplanFileUid: String): PdfDocument =
        loadedPdfDocument?.takeIf { masterplanFileUid == loadedCutoutUid } ?: loadPdfDocument(
            File(pdfHandler.getPdfFilePath(masterplanFileUid)),
            masterplanFileUid
        )

    private fun getCutoutInformationWithPartialBitmap(
        pdfDocument: PdfDocument,
        region: PdfRegion,
        bitmapWidth: Int
    ): CutoutInformation = pdfDocument
        .getPageSize(PAGE_INDEX).let { pageSize ->
            val cutoutPdfRect = region.region
            // Example: page 600 by 800, region left 100, top 500, right 300, bottom 300, width
            // 2048. factor = 2048 / 200 = 10.24, height() = 300 - 500 = -200, so the bitmap height
            // is 2048. The page is scaled to 6144 by 8192 and offset by -1024 and -3072.
            val factor = bitmapWidth / cutoutPdfRect.width()
            // The region is expected in PDF space with its top above its bottom, so height() is
            // negative and is negated here.
            val cutoutBitmapHeight = (-cutoutPdfRect.height() * factor).toInt()
            val cropWidth = (pageSize.width * factor).toInt()
            val cropHeight = (pageSize.height * factor).toInt()
            val cropOffsetX = (cutoutPdfRect.left * factor).toInt()
            // PDF y grows upward, so the distance from the page's top edge down to the region's
            // top is the page height minus top.
            val cropOffsetY = ((pageSize.height - cutoutPdfRect.top) * factor).toInt()
            // Negative offsets move the scaled page up and to the left, so only the region falls
            // inside the bitmap.
            val configuration = PageRenderConfiguration.Builder()
                .region(
                    -cropOffsetX,
                    -cropOffsetY,
                    cropWidth,
                    cropHeight
                )
                .build()
            pdfDocument.renderPageToBitmap(
                context,
                0,
                bitmapWidth,
                cutoutBitmapHeight,
                configuration
            )
                .let {
                    CutoutInformation(
                        pdfSize = Size(pageSize.width, pageSize.height),
                        bitmap = it
                    )
                }
        }

    private fun getCutoutInformationWithFullBitmap(
        pdfDocument: PdfDocument,
        bitmapWidth: Int
    ): CutoutInformation {
        // The height keeps the page's aspect ratio. For a 600 by 800 page at width 2048 it is 800
        // * 3.413, truncated to 2730.
        return pdfDocument.getPageSize(PAGE_INDEX).let { pageSize ->
            pdfDocument.renderPageToBitmap(
                context,
                PAGE_INDEX,
                bitmapWidth,
                (pageSize.height * (bitmapWidth / pageSize.width)).toInt()
            ).let {
                CutoutInformation(
                    pdfSize = Size(pageSize.width, pageSize.height),
                    bitmap = it
                )
            }
        }
    }

    private companion object {
        /**
         * PAGE_INDEX is the zero-based index passed to getPageSize and renderPageToBitmap.
         * FIRST_PAGE is the one-based page number for the generated PDF.
         */
        const val PAGE_INDEX = 0
        const val FIRST_PAGE = 1
    }
}
