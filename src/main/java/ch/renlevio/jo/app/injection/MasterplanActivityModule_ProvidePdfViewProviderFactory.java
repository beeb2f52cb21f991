/*
 * Produces PdfViewProvider objects for Dagger from a pin provider and two listeners, one for
 * document loading and one for zoom events. The constructor only stores the three providers. get()
 * resolves them in declaration order and passes them to
 * MasterplanActivityModule.providePdfViewProvider, whose result may not be null. The
 * PdfPinProvider it consumes is the type produced by the pin-provider factory in this package.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentLoadedListener;
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentZoomedListener;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinProvider;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvidePdfViewProviderFactory implements Factory<PdfViewProvider> {
    /**
     * Supplies the PdfPinProvider that is passed first to the module method.
     */
    private final Provider<PdfPinProvider> pdfPinDrawableProvider;

    private final Provider<DocumentLoadedListener> documentLoadedListenerProvider;

    private final Provider<DocumentZoomedListener> documentZoomedListenerProvider;

    public MasterplanActivityModule_ProvidePdfViewProviderFactory(Provider<PdfPinProvider> pdfPinDrawableProvider,
        Provider<DocumentLoadedListener> documentLoadedListenerProvider, Provider<DocumentZoomedListener> documentZoomedListenerProvider) {
        this.pdfPinDrawableProvider = pdfPinDrawableProvider;
        this.documentLoadedListenerProvider = documentLoadedListenerProvider;
        this.documentZoomedListenerProvider = documentZoomedListenerProvider;
    }

    @Override
    public PdfViewProvider get() {
        // Every call resolves all three providers again, so the listeners handed over are whatever
        // their providers return at that moment.
        return providePdfViewProvider(pdfPinDrawableProvider.get(), documentLoadedListenerProvider.get(), documentZoomedListenerProvider.get());
    }

    public static MasterplanActivityModule_ProvidePdfViewProviderFactory create(Provider<PdfPinProvider> pdfPinDrawableProvider,
        Provider<DocumentLoadedListener> documentLoadedListenerProvider,
        Provider<DocumentZoomedListener> documentZoomedListenerProvider) {
        return new MasterplanActivityModule_ProvidePdfViewProviderFactory(pdfPinDrawableProvider, documentLoadedListenerProvider, documentZoomedListenerProvider);
    }

    /**
     * Static form for callers that hold concrete instances; a null module result raises
     * NullPointerException with the message shown.
     */
    public static PdfViewProvider providePdfViewProvider(PdfPinProvider pdfPinProvider, DocumentLoadedListener documentLoadedListener,
        DocumentZoomedListener documentZoomedListener) {
        return Preconditions.checkNotNull(MasterplanActivityModule.providePdfViewProvider(pdfPinProvider, documentLoadedListener, documentZoomedListener), "Cannot return null from a non-@Nullable @Provides method");
    }
}
