/*
 * Supplies a PdfFileUriProvider built from the LegalNoticeActivity. get() resolves the activity
 * and forwards it to LegalNoticeActivityModule.providePdfFileUriProvider, and a null result fails
 * with a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.legal.LegalNoticeActivity;
import ch.renlevio.jo.app.legal.PdfFileUriProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegalNoticeActivityModule_ProvidePdfFileUriProviderFactory implements Factory<PdfFileUriProvider> {
  private final Provider<LegalNoticeActivity> activityProvider;

  public LegalNoticeActivityModule_ProvidePdfFileUriProviderFactory(
      Provider<LegalNoticeActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PdfFileUriProvider get() {
    // The activity is resolved on each call. This class keeps no instance between calls, so each
    // get() goes through the module again.
    return providePdfFileUriProvider(
        activityProvider.get());
  }

  public static LegalNoticeActivityModule_ProvidePdfFileUriProviderFactory create(
      Provider<LegalNoticeActivity> activityProvider) {
    return new LegalNoticeActivityModule_ProvidePdfFileUriProviderFactory(activityProvider);
  }

  public static PdfFileUriProvider providePdfFileUriProvider(LegalNoticeActivity activity) {
    // The check stops a null URI provider from being injected.
    return Preconditions.checkNotNull(
        LegalNoticeActivityModule.providePdfFileUriProvider(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
