/*
 * Supplies the privacy notice screen with a PDF file URI provider and a PSPDFKit display helper
 * that uses it. The provider points at a file named by a string resource inside the data_privacy
 * asset subdirectory. Both objects are scoped to PrivacyNoticeActivityScope, so the helper
 * receives the same provider instance.
 */
package ch.renlevio.jo.app.injection

import ch.renlevio.jo.R
import ch.renlevio.jo.app.injection.annotations.PrivacyNoticeActivityScope
import ch.renlevio.jo.app.legal.PdfDocumentDisplayHelper
import ch.renlevio.jo.app.legal.PdfFileUriProvider
import ch.renlevio.jo.app.legal.PdfFileUriProviderImpl
import ch.renlevio.jo.app.legal.PrivacyNoticeActivity
import ch.renlevio.jo.app.legal.PsPdfKitPdfDocumentDisplayHelper

import dagger.Module
import dagger.Provides

@Module
object PrivacyNoticeActivityModule {
    @PrivacyNoticeActivityScope
    @Provides
    @JvmStatic
    fun providePdfFileUriProvider(
        activity: PrivacyNoticeActivity
    ): PdfFileUriProvider {
        // The file name comes from a string resource while the asset subdirectory is fixed, and
        // the activity serves as the Context.
        return PdfFileUriProviderImpl(
            filenameResourceId = R.string.data_privacy_pdf_file_name,
            assetSubdirectory = "data_privacy",
            context = activity
        );
    }

    @PrivacyNoticeActivityScope
    @Provides
    @JvmStatic
    fun providePdfDocumentDisplayHelper(
        activity: PrivacyNoticeActivity,
        pdfFileUriProvider: PdfFileUriProvider
    ): PdfDocumentDisplayHelper {
        // Taking the activity's supportFragmentManager ties the helper to this particular activity
        // instance.
        return PsPdfKitPdfDocumentDisplayHelper(
            pdfFileUriProvider,
            activity.supportFragmentManager
        )
    }
}
