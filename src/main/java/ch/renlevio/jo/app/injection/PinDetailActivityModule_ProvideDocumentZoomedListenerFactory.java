/*
 * Supplies the DocumentZoomedListener for the pin detail screen by passing the PinDetailActivity
 * from its provider to PinDetailActivityModule.provideDocumentZoomedListener. Each get() repeats
 * that lookup.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentZoomedListener;
import ch.renlevio.jo.app.pindetail.PinDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinDetailActivityModule_ProvideDocumentZoomedListenerFactory implements Factory<DocumentZoomedListener> {
  private final Provider<PinDetailActivity> activityProvider;

  public PinDetailActivityModule_ProvideDocumentZoomedListenerFactory(Provider<PinDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public DocumentZoomedListener get() {
    // The activity is looked up only at this point, so it must be obtainable from its provider
    // whenever get() runs, not when the factory is built.
    return provideDocumentZoomedListener(activityProvider.get());
  }

  public static PinDetailActivityModule_ProvideDocumentZoomedListenerFactory create(Provider<PinDetailActivity> activityProvider) {
    return new PinDetailActivityModule_ProvideDocumentZoomedListenerFactory(activityProvider);
  }

  /** Proxies {@link PinDetailActivityModule#provideDocumentZoomedListener(PinDetailActivity)}. */
  public static DocumentZoomedListener provideDocumentZoomedListener(PinDetailActivity activity) {
    // checkNotNull turns a null listener from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(PinDetailActivityModule.provideDocumentZoomedListener(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
