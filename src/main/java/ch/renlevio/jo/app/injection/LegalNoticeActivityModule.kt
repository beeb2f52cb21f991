/*
 * Provides the legal notice screen with a URI provider for its imprint PDF and a helper that
 * displays the document through PSPDFKit, both scoped to LegalNoticeActivity and built from the
 * activity.
 */
package ch.renlevio.jo.app.injection

import ch.renlevio.jo.R
import ch.renlevio.jo.app.injection.annotations.LegalNoticeActivityScope
import ch.renlevio.jo.app.legal.LegalNoticeActivity
import ch.renlevio.jo.app.legal.PdfDocumentDisplayHelper
import ch.renlevio.jo.app.legal.PdfFileUriProvider
import ch.renlevio.jo.app.legal.PdfFileUriProviderImpl
import ch.renlevio.jo.app.legal.PsPdfKitPdfDocumentDisplayHelper

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

/**
 * Dagger module for the [LegalNoticeActivity].
 */
@Module
object LegalNoticeActivityModule {

    @LegalNoticeActivityScope
    @Provides
    @JvmStatic
    fun providePdfFileUriProvider(activity: LegalNoticeActivity): PdfFileUriProvider {
        // Combines the imprint file-name string resource, the literal "imprint" and the activity
        // into a single provider.
        return PdfFileUriProviderImpl(
            R.string.imprint_pdf_file_name, "imprint", activity)
    }

    @LegalNoticeActivityScope
    @Provides
    @JvmStatic
    fun providePdfDocumentDisplayHelper(
        activity: LegalNoticeActivity,
        pdfFileUriProvider: PdfFileUriProvider
    ): PdfDocumentDisplayHelper {
        // Shares the scoped URI provider bound above and takes the activity's support fragment
        // manager, so the helper's fragment work belongs to this activity.
        return PsPdfKitPdfDocumentDisplayHelper(pdfFileUriProvider, activity.supportFragmentManager)
    }
}
