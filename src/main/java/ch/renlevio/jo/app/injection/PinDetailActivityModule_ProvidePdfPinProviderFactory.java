/*
 * Supplies a PdfPinProvider built from four inputs: a PinDrawableProvider, a PinChipStyle, the
 * JournalApplication and a PdfPinsHolder. Each is held as an unresolved provider, and get()
 * resolves all four before passing them to PinDetailActivityModule.providePdfPinProvider. The chip
 * style and pins holder are the types produced by the ProvideChipStyle and ProvidePdfPinsHolder
 * factories in this package. The PdfPinProvider built here is in turn an input type of the
 * ProvidePdfViewProvider factory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.masterplan.PinDrawableProvider;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinProvider;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinsHolder;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PinChipStyle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinDetailActivityModule_ProvidePdfPinProviderFactory implements Factory<PdfPinProvider> {
  private final Provider<PinDrawableProvider> pinDrawableProvider;

  private final Provider<PinChipStyle> chipStyleProvider;

  private final Provider<JournalApplication> applicationProvider;

  private final Provider<PdfPinsHolder> pdfPinsHolderProvider;

  public PinDetailActivityModule_ProvidePdfPinProviderFactory(
      Provider<PinDrawableProvider> pinDrawableProvider,
      Provider<PinChipStyle> chipStyleProvider,
      Provider<JournalApplication> applicationProvider,
      Provider<PdfPinsHolder> pdfPinsHolderProvider) {
    this.pinDrawableProvider = pinDrawableProvider;
    this.chipStyleProvider = chipStyleProvider;
    this.applicationProvider = applicationProvider;
    this.pdfPinsHolderProvider = pdfPinsHolderProvider;
  }

  @Override
  public PdfPinProvider get() {
    // Lookups run in argument order: drawable provider, chip style, application, pins holder. Each
    // get() repeats all four, so this class reuses nothing from an earlier call.
    return providePdfPinProvider(pinDrawableProvider.get(), chipStyleProvider.get(), applicationProvider.get(), pdfPinsHolderProvider.get());
  }

  public static PinDetailActivityModule_ProvidePdfPinProviderFactory create(
      Provider<PinDrawableProvider> pinDrawableProvider,
      Provider<PinChipStyle> chipStyleProvider,
      Provider<JournalApplication> applicationProvider,
      Provider<PdfPinsHolder> pdfPinsHolderProvider) {
    return new PinDetailActivityModule_ProvidePdfPinProviderFactory(pinDrawableProvider, chipStyleProvider, applicationProvider, pdfPinsHolderProvider);
  }

  /** Proxies {@link PinDetailActivityModule#providePdfPinProvider(PinDrawableProvider, PinChipStyle, JournalApplication, PdfPinsHolder)}. */
  public static PdfPinProvider providePdfPinProvider(PinDrawableProvider pinDrawableProvider, PinChipStyle pinChipStyle, JournalApplication application, PdfPinsHolder pdfPinsHolder) {
    // If the module returns a null PdfPinProvider, checkNotNull throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(PinDetailActivityModule.providePdfPinProvider(pinDrawableProvider, pinChipStyle, application, pdfPinsHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
