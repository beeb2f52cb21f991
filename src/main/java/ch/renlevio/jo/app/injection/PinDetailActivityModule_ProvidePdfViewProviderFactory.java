/*
 * Supplies a PdfViewProvider by combining a PdfPinProvider with a DocumentLoadedListener and a
 * DocumentZoomedListener. All three are held as providers and resolved on each get() call before
 * PinDetailActivityModule.providePdfViewProvider is invoked. The listener inputs are the types
 * that the ProvideMasterplanPdfDocumentListener and ProvideDocumentZoomedListener factories in
 * this package derive from the PinDetailActivity. The pin provider input is the type built by the
 * ProvidePdfPinProvider factory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentLoadedListener;
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentZoomedListener;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinProvider;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinDetailActivityModule_ProvidePdfViewProviderFactory implements Factory<PdfViewProvider> {
  private final Provider<PdfPinProvider> pdfDrawableProvider;

  private final Provider<DocumentLoadedListener> documentLoadedListenerProvider;

  private final Provider<DocumentZoomedListener> documentZoomedListenerProvider;

  public PinDetailActivityModule_ProvidePdfViewProviderFactory(
      Provider<PdfPinProvider> pdfDrawableProvider,
      Provider<DocumentLoadedListener> documentLoadedListenerProvider,
      Provider<DocumentZoomedListener> documentZoomedListenerProvider) {
    this.pdfDrawableProvider = pdfDrawableProvider;
    this.documentLoadedListenerProvider = documentLoadedListenerProvider;
    this.documentZoomedListenerProvider = documentZoomedListenerProvider;
  }

  @Override
  public PdfViewProvider get() {
    // Resolution runs in the order pin provider, loaded listener, zoomed listener. A failure in
    // any lookup stops get() before the module is called.
    return providePdfViewProvider(pdfDrawableProvider.get(), documentLoadedListenerProvider.get(), documentZoomedListenerProvider.get());
  }

  public static PinDetailActivityModule_ProvidePdfViewProviderFactory create(
      Provider<PdfPinProvider> pdfDrawableProvider,
      Provider<DocumentLoadedListener> documentLoadedListenerProvider,
      Provider<DocumentZoomedListener> documentZoomedListenerProvider) {
    return new PinDetailActivityModule_ProvidePdfViewProviderFactory(pdfDrawableProvider, documentLoadedListenerProvider, documentZoomedListenerProvider);
  }

  /** Proxies {@link PinDetailActivityModule#providePdfViewProvider(PdfPinProvider, DocumentLoadedListener, DocumentZoomedListener)}. */
  public static PdfViewProvider providePdfViewProvider(PdfPinProvider pdfDrawableProvider, DocumentLoadedListener documentLoadedListener, DocumentZoomedListener documentZoomedListener) {
    // If the module returns a null PdfViewProvider, checkNotNull throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(PinDetailActivityModule.providePdfViewProvider(pdfDrawableProvider, documentLoadedListener, documentZoomedListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
