package ch.renlevio.jo.app.masterplan.utilities.pdf

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import ch.renlevio.jo.app.masterplan.PdfPinPosition
import ch.renlevio.jo.app.masterplan.ViewPinPosition
import com.pspdfkit.projection.ViewProjection
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.utils.Size

/**
 * Impl of PdfInformationProvider that delegates to pdfFragment to get the information
 */
class PdfInformationProviderImpl(private val pdfFragmentProvider: () -> PdfFragment?) : PdfInformationProvider {

    companion object {
        /**
         * All geometry here uses page 0, so positions on other pages are not converted.
         */
        const val FIRST_PDF_PAGE = 0
    }
    /**
     * Throws when the fragment or projection is missing, unlike the bounds and size getters, which
     * fall back to zero values.
     */
    private fun getViewProjection(): ViewProjection {
        //A ViewProjection represents the projection from the PDF coordinate system to the view coordinate system.
        return pdfFragmentProvider()?.viewProjection ?: throw IllegalStateException("PdfFragment or viewProjection not available")
    }

    /**
     * Transform view to pdf coordinates
     * Uses ViewProjection of PdfFragment
     */
    override fun viewToPdfCoordinates(viewPinPosition: ViewPinPosition): PdfPinPosition {
        val point = PointF(viewPinPosition.x, viewPinPosition.y)
        // toPdfPoint rewrites the PointF in place, so the converted values are read back from the
        // same object.
        getViewProjection().toPdfPoint(point, FIRST_PDF_PAGE)

        return PdfPinPosition(point.x, point.y)
    }

    /**
     * Transform pdf to view coordinates
     * Uses ViewProjection of PdfFragment
     */
    override fun pdfToViewCoordinates(pdfPinPosition: PdfPinPosition): ViewPinPosition {
        val point = PointF(pdfPinPosition.x, pdfPinPosition.y)
        getViewProjection().toViewPoint(point, FIRST_PDF_PAGE)

        return ViewPinPosition(point.x, point.y)
    }

    /**
     * Get the current view bounds in pdf coordinates
     */
    override fun getViewBoundsInPdfCoordinates(): RectF {
        val fragment = pdfFragmentProvider()
        val view = fragment?.view
        // Without a view, the bounds are a zero-size rect before mapping.
        val viewWidth = view?.width?.toFloat() ?: 0f
        val viewHeight = view?.height?.toFloat() ?: 0f
        val viewBounds = RectF(0f, 0f, viewWidth, viewHeight)
        // mapRect stores the bounding box of the four mapped corners, so the result stays
        // axis-aligned.
        getViewToPdfCoordinatesTransformation().mapRect(viewBounds)

        return viewBounds
    }

    /**
     * Get the size of the first pdf page in pdf coordinates
     */
    override fun getPdfSize(): PdfPinPosition {
        val fragment = pdfFragmentProvider()
        val document = fragment?.document
        // With no document, the size is 0 × 0 rather than an error.
        val size = document?.getPageSize(FIRST_PDF_PAGE) ?: Size(0f, 0f)

        return PdfPinPosition(size.width, size.height)
    }

    /**
     * Get the transformation between coordinates as seen by the user and the loaded PDF
     */
    private fun getViewToPdfCoordinatesTransformation(): Matrix {

        val pageToViewMatrix = Matrix()
        val viewToPageViewMatrix = Matrix()
        val fragment = pdfFragmentProvider()
        // Without a fragment, the identity matrix is used, so view coordinates pass through
        // unchanged.
        val pageToViewTransformation = fragment?.getPageToViewTransformation(FIRST_PDF_PAGE, pageToViewMatrix, true) ?: Matrix()
        // If the matrix cannot be inverted, invert returns false and leaves the target untouched,
        // so the identity matrix is returned.
        pageToViewTransformation.invert(viewToPageViewMatrix)

        return viewToPageViewMatrix
    }
}
