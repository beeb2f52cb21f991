/*
 * Supplies a PdfFileUriProvider to Dagger's object graph through
 * PrivacyNoticeActivityModule.providePdfFileUriProvider. get pulls the current
 * PrivacyNoticeActivity from the stored Provider and passes it to the static helper, which rejects
 * a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.legal.PdfFileUriProvider;
import ch.renlevio.jo.app.legal.PrivacyNoticeActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyNoticeActivityModule_ProvidePdfFileUriProviderFactory
    implements Factory<PdfFileUriProvider> {
  private final Provider<PrivacyNoticeActivity> activityProvider;

  public PrivacyNoticeActivityModule_ProvidePdfFileUriProviderFactory(
      Provider<PrivacyNoticeActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PdfFileUriProvider get() {
    // The activity is fetched on every call and this class keeps no result, so each get calls the
    // module again.
    return providePdfFileUriProvider(activityProvider.get());
  }

  public static PrivacyNoticeActivityModule_ProvidePdfFileUriProviderFactory create(
      Provider<PrivacyNoticeActivity> activityProvider) {
    return new PrivacyNoticeActivityModule_ProvidePdfFileUriProviderFactory(activityProvider);
  }

  /**
   * Static so a caller already holding the activity can skip the Provider; a null from the module
   * becomes a NullPointerException carrying the message below.
   */
  public static PdfFileUriProvider providePdfFileUriProvider(PrivacyNoticeActivity activity) {
    return Preconditions.checkNotNull(
        PrivacyNoticeActivityModule.providePdfFileUriProvider(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
