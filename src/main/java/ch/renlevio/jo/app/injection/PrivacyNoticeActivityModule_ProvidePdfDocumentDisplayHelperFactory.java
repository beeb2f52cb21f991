/*
 * Supplies a PdfDocumentDisplayHelper for PrivacyNoticeActivity by reading the activity and a
 * PdfFileUriProvider and passing both to
 * PrivacyNoticeActivityModule.providePdfDocumentDisplayHelper.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.legal.PdfDocumentDisplayHelper;
import ch.renlevio.jo.app.legal.PdfFileUriProvider;
import ch.renlevio.jo.app.legal.PrivacyNoticeActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyNoticeActivityModule_ProvidePdfDocumentDisplayHelperFactory implements Factory<PdfDocumentDisplayHelper> {
  private final Provider<PrivacyNoticeActivity> activityProvider;

  /**
   * Despite its name, this field is a Provider wrapping a PdfFileUriProvider, and calling get() on
   * it yields the object handed to the module.
   */
  private final Provider<PdfFileUriProvider> pdfFileUriProvider;

  public PrivacyNoticeActivityModule_ProvidePdfDocumentDisplayHelperFactory(
      Provider<PrivacyNoticeActivity> activityProvider,
      Provider<PdfFileUriProvider> pdfFileUriProvider) {
    this.activityProvider = activityProvider;
    this.pdfFileUriProvider = pdfFileUriProvider;
  }

  /**
   * By Java's left-to-right argument order, the activity is read before the URI provider. Both are
   * read fresh on each call and the result is not cached.
   */
  @Override
  public PdfDocumentDisplayHelper get() {
    return providePdfDocumentDisplayHelper(activityProvider.get(), pdfFileUriProvider.get());
  }

  public static PrivacyNoticeActivityModule_ProvidePdfDocumentDisplayHelperFactory create(
      Provider<PrivacyNoticeActivity> activityProvider,
      Provider<PdfFileUriProvider> pdfFileUriProvider) {
    return new PrivacyNoticeActivityModule_ProvidePdfDocumentDisplayHelperFactory(activityProvider, pdfFileUriProvider);
  }

  /**
   * A null helper from the module method throws NullPointerException here instead of reaching the
   * caller.
   */
  public static PdfDocumentDisplayHelper providePdfDocumentDisplayHelper(
      PrivacyNoticeActivity activity, PdfFileUriProvider pdfFileUriProvider) {
    return Preconditions.checkNotNull(PrivacyNoticeActivityModule.providePdfDocumentDisplayHelper(activity, pdfFileUriProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
