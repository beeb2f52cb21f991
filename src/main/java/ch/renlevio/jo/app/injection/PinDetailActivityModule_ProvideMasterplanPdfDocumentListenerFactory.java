/*
 * Supplies the DocumentLoadedListener for the masterplan PDF by passing the PinDetailActivity from
 * its provider to PinDetailActivityModule.provideMasterplanPdfDocumentListener. The activity is
 * looked up on each get() call, not at construction, and no listener is kept between calls.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentLoadedListener;
import ch.renlevio.jo.app.pindetail.PinDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinDetailActivityModule_ProvideMasterplanPdfDocumentListenerFactory implements Factory<DocumentLoadedListener> {
  private final Provider<PinDetailActivity> activityProvider;

  public PinDetailActivityModule_ProvideMasterplanPdfDocumentListenerFactory(Provider<PinDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public DocumentLoadedListener get() {
    return provideMasterplanPdfDocumentListener(activityProvider.get());
  }

  public static PinDetailActivityModule_ProvideMasterplanPdfDocumentListenerFactory create(Provider<PinDetailActivity> activityProvider) {
    return new PinDetailActivityModule_ProvideMasterplanPdfDocumentListenerFactory(activityProvider);
  }

  /** Proxies {@link PinDetailActivityModule#provideMasterplanPdfDocumentListener(PinDetailActivity)}. */
  public static DocumentLoadedListener provideMasterplanPdfDocumentListener(PinDetailActivity activity) {
    // This method serves both get() and callers that already hold the activity. In either path, a
    // null listener from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(PinDetailActivityModule.provideMasterplanPdfDocumentListener(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
