/*
 * Shows a PDF file in a PSPDFKit fragment and relays its events to the app. displayPdf stores the
 * listener and fragment manager, reuses the fragment already in the container or commits a new
 * one, and attaches a document listener whose load and zoom callbacks come back here. After
 * loading, the pin drawable provider and scroll listener are added. Every fragment lookup goes
 * through the stored fragment manager, so these methods do nothing until displayPdf has run.
 */
package ch.renlevio.jo.app.masterplan.utilities.pdf

import android.graphics.RectF
import android.net.Uri

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ch.renlevio.jo.R

import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.listeners.scrolling.DocumentScrollListener
import com.pspdfkit.listeners.scrolling.ScrollState
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.drawable.PdfDrawableProvider

import java.io.File

class PdfViewPsPdfKitProvider(
    private val containerId: Int,
    override val pdfPinRenderer: PdfPinRenderer,
    private val pdfPinDrawableProvider: PdfDrawableProvider,
    private val documentLoadedListener: DocumentLoadedListener,
    private val documentZoomedListener: DocumentZoomedListener
) : PdfViewProvider {
    /**
     * Reset to false on each displayPdf call and set true only in the load callback, so it tells
     * whether the current file has finished loading.
     */
    override var hasPdfLoaded = false

    private var supportFragmentManager: FragmentManager? = null

    private var listener: PdfViewListener? = null

    /**
     * A new provider is built on each access and gets a reference to getPdfFragment rather than
     * the fragment itself, so it looks up the fragment when it needs it.
     */
    override val pdfInformationProvider: PdfInformationProvider
        get() = PdfInformationProviderImpl(::getPdfFragment)

    private val pdfScrollListener = object : DocumentScrollListener {
        override fun onDocumentScrolled(
            pdfFragment: PdfFragment,
            currX: Int,
            currY: Int,
            maxX: Int,
            maxY: Int,
            extendX: Int,
            extendY: Int
        ) {
            listener?.onPdfScrolled()
        }

        override fun onScrollStateChanged(pdfFragment: PdfFragment, scrollState: ScrollState) {
            // Any state other than IDLE is reported as scrolling (true); IDLE is reported as
            // false.
            listener?.onPdfScrollStateChanged(scrollState != ScrollState.IDLE)
        }
    }

    override fun displayPdf(activity: FragmentActivity, listener: PdfViewListener, filePath: String) {
        hasPdfLoaded = false
        this.listener = listener
        supportFragmentManager = activity.supportFragmentManager
        val fileUri: Uri = Uri.fromFile(File(filePath))
        val configuration: PdfConfiguration = createPdfConfiguration()
        setupPdfFragment(fileUri, configuration)
    }

    override fun updateZoom(zoomState: ZoomState) {
        if (zoomState.rectF != null) {
            // Zoom to the requested area
            getPdfFragment()?.zoomTo(zoomState.rectF, 0, ZOOM_DURATION)
        } else {
            // Zoom out to the whole document
            val pdfSize = pdfInformationProvider.getPdfSize()
            // The top is the page height and the bottom is 0, because y grows upward in PDF
            // coordinates. For a 600 x 800 page the rectangle runs from (0, 800) to (600, 0). Both
            // zoom calls target page index 0.
            val rect = RectF(0F, pdfSize.y, pdfSize.x, 0F)
            getPdfFragment()?.zoomTo(rect, 0, ZOOM_DURATION)
        }
    }

    private fun onPdfDocumentLoaded() {
        hasPdfLoaded = true
        getPdfFragment()?.let { pdfFragment ->
            pdfFragment.addDrawableProvider(pdfPinDrawableProvider)
            pdfFragment.addDocumentScrollListener(pdfScrollListener)
        }
        documentLoadedListener.onDocumentLoaded()
    }

    private fun onPdfDocumentZoomed() {
        documentZoomedListener.onDocumentZoomed()
    }

    private fun setupPdfFragment(fileUri: Uri, configuration: PdfConfiguration) {
        var pdfFragment =  getPdfFragment()
        if (pdfFragment == null) {
            pdfFragment = PdfFragment.newInstance(fileUri, configuration)
            supportFragmentManager?.beginTransaction()?.replace(R.id.pdf_container, pdfFragment)?.commit()
        }

        pdfFragment.addDocumentListener(
            MasterplanDocumentListener(
                ::onPdfDocumentLoaded,
                ::onPdfDocumentZoomed
            )
        )
    }

    private fun getPdfFragment(): PdfFragment? {
        // Returns null before displayPdf has set the fragment manager, or when the container holds
        // no fragment or a fragment of another type.
        return supportFragmentManager?.findFragmentById(containerId) as? PdfFragment
    }

    /**
     * Turns off annotation and form editing, text selection and the annotation inspector, so the
     * document can only be viewed.
     */
    private fun createPdfConfiguration() = PdfConfiguration.Builder()
        .disableAnnotationEditing()
        .textSelectionEnabled(false)
        .setAnnotationInspectorEnabled(false)
        .disableFormEditing()
        .build()

    private companion object {
        private const val ZOOM_DURATION = 100L
        private const val INDEX_SINGLE_PAGE = 0
    }
}
