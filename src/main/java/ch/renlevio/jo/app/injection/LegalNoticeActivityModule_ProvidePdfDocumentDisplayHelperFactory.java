/*
 * Supplies a PdfDocumentDisplayHelper for the legal notice screen through
 * LegalNoticeActivityModule.providePdfDocumentDisplayHelper. It combines the LegalNoticeActivity
 * and a PdfFileUriProvider, both resolved from providers when get() runs. The static
 * providePdfDocumentDisplayHelper can be called directly with instances and rejects a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.legal.LegalNoticeActivity;
import ch.renlevio.jo.app.legal.PdfDocumentDisplayHelper;
import ch.renlevio.jo.app.legal.PdfFileUriProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegalNoticeActivityModule_ProvidePdfDocumentDisplayHelperFactory implements Factory<PdfDocumentDisplayHelper> {
  private final Provider<LegalNoticeActivity> activityProvider;

  /**
   * A Provider of PdfFileUriProvider; the URI provider itself is obtained only in get().
   */
  private final Provider<PdfFileUriProvider> pdfFileUriProvider;

  public LegalNoticeActivityModule_ProvidePdfDocumentDisplayHelperFactory(
      Provider<LegalNoticeActivity> activityProvider,
      Provider<PdfFileUriProvider> pdfFileUriProvider) {
    this.activityProvider = activityProvider;
    this.pdfFileUriProvider = pdfFileUriProvider;
  }

  @Override
  public PdfDocumentDisplayHelper get() {
    // The activity is resolved before the URI provider, matching the module method's parameter
    // order.
    return providePdfDocumentDisplayHelper(
        activityProvider.get(),
        pdfFileUriProvider.get());
  }

  public static LegalNoticeActivityModule_ProvidePdfDocumentDisplayHelperFactory create(
      Provider<LegalNoticeActivity> activityProvider,
      Provider<PdfFileUriProvider> pdfFileUriProvider) {
    return new LegalNoticeActivityModule_ProvidePdfDocumentDisplayHelperFactory(activityProvider, pdfFileUriProvider);
  }

  public static PdfDocumentDisplayHelper providePdfDocumentDisplayHelper(
      LegalNoticeActivity activity, PdfFileUriProvider pdfFileUriProvider) {
    // A null from the module ends in a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        LegalNoticeActivityModule.providePdfDocumentDisplayHelper(activity, pdfFileUriProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
