/*
 * Supplies a PdfPinsHolder from PinDetailActivityModule.providePdfPinsHolder, which takes no
 * inputs. Because of that, the factory keeps no state, and create() hands out one shared instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinsHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PinDetailActivityModule_ProvidePdfPinsHolderFactory implements Factory<PdfPinsHolder> {
  @Override
  public PdfPinsHolder get() {
    return providePdfPinsHolder();
  }

  public static PinDetailActivityModule_ProvidePdfPinsHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /** Proxies {@link PinDetailActivityModule#providePdfPinsHolder()}. */
  public static PdfPinsHolder providePdfPinsHolder() {
    return Preconditions.checkNotNull(PinDetailActivityModule.providePdfPinsHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initializes this holder class, and so creates INSTANCE, only on the first create()
   * call. Class initialization runs once, even across threads.
   */
  private static final class InstanceHolder {
    private static final PinDetailActivityModule_ProvidePdfPinsHolderFactory INSTANCE = new PinDetailActivityModule_ProvidePdfPinsHolderFactory();
  }
}
