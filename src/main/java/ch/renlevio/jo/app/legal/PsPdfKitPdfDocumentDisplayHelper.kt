package ch.renlevio.jo.app.legal

import android.net.Uri
import androidx.fragment.app.FragmentManager
import ch.renlevio.jo.R
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.ui.PdfFragment
import java.util.EnumSet

/**
 * The [PsPdfKitPdfDocumentDisplayHelper] provides a method to display a PDF document chosen by the user in its
 * separated view component for legal documents.
 */
class PsPdfKitPdfDocumentDisplayHelper(
        private val pdfFileUriProvider: PdfFileUriProvider,
        private val fragmentManager: FragmentManager,
        private val pdfContainerId: Int = R.id.pdf_container) : PdfDocumentDisplayHelper {

    /**
     * The configuration and URI are built on every call, even when an existing fragment is kept
     * and they go unused.
     */
    override fun displayPdf() {
        val configuration = createPdfConfiguration()
        val fileUri = getPdfDocumentFileUri()
        setupPdfFragment(fileUri, configuration)
    }

    /**
     * Returns the file URI containing the PDF document chosen by the user.
     */
    private fun getPdfDocumentFileUri(): Uri {
        // Uri.parse does not validate its input, so a bad path only fails once the fragment tries
        // to load it.
        return Uri.parse(pdfFileUriProvider.getPath())
    }

    /**
     * Sets up the PDF fragment containing all elements needed to render the PDF document in the user interface
     * with the specified file URI and the specified configuration, unless one is already shown.
     */
    private fun setupPdfFragment(fileUri: Uri, configuration: PdfConfiguration) {

        // After recreation the fragment manager may already hold a restored PdfFragment. Keeping
        // it avoids reloading the document and losing the scroll position.
        if (fragmentManager.findFragmentById(pdfContainerId) !is PdfFragment) {
            val fragment = PdfFragment.newInstance(fileUri, configuration)
            // commit() is asynchronous, so the fragment is not attached when this method returns.
            fragmentManager.beginTransaction().replace(pdfContainerId, fragment).commit()
        }
    }

    /**
     * Creates the PDF configuration with which the PDF fragment will be instantiated.
     */
    private fun createPdfConfiguration(): PdfConfiguration =
            PdfConfiguration.Builder()
                    .scrollDirection(PageScrollDirection.VERTICAL)
                    .disableAnnotationEditing()
                    .setAnnotationInspectorEnabled(false)
                    .disableFormEditing()
                    .scrollMode(PageScrollMode.CONTINUOUS)
                    .setEnabledShareFeatures(EnumSet.of(ShareFeatures.TEXT_SELECTION_SHARING))
                    .build()
}
