/*
 * Builds PdfPinProvider objects for Dagger from four dependencies: pin drawables, chip style, the
 * application and the pins holder. These are passed to
 * MasterplanActivityModule.providePdfPinProvider. The constructor and create() only store the
 * providers, and nothing is resolved until get(). Each get() resolves all four providers again and
 * calls the module method once, so whether the result is shared depends on those providers and the
 * module, not on this class.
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

public final class MasterplanActivityModule_ProvidePdfPinProviderFactory implements Factory<PdfPinProvider> {
    private final Provider<PinDrawableProvider> pinDrawableProvider;

    private final Provider<PinChipStyle> chipStyleProvider;

    private final Provider<JournalApplication> applicationProvider;

    private final Provider<PdfPinsHolder> pdfPinsHolderProvider;

    /**
     * Providers are stored without null checks; a null one surfaces as a NullPointerException only
     * when get() calls it.
     */
    public MasterplanActivityModule_ProvidePdfPinProviderFactory(Provider<PinDrawableProvider> pinDrawableProvider,
        Provider<PinChipStyle> chipStyleProvider, Provider<JournalApplication> applicationProvider,
        Provider<PdfPinsHolder> pdfPinsHolderProvider) {
        this.pinDrawableProvider = pinDrawableProvider;
        this.chipStyleProvider = chipStyleProvider;
        this.applicationProvider = applicationProvider;
        this.pdfPinsHolderProvider = pdfPinsHolderProvider;
    }

    @Override
    public PdfPinProvider get() {
        // Java evaluates arguments left to right, so the providers are queried in declaration
        // order: drawables, chip style, application, then pins holder.
        return providePdfPinProvider(pinDrawableProvider.get(), chipStyleProvider.get(), applicationProvider.get(), pdfPinsHolderProvider.get());
    }

    public static MasterplanActivityModule_ProvidePdfPinProviderFactory create(Provider<PinDrawableProvider> pinDrawableProvider,
        Provider<PinChipStyle> chipStyleProvider, Provider<JournalApplication> applicationProvider,
        Provider<PdfPinsHolder> pdfPinsHolderProvider) {
        return new MasterplanActivityModule_ProvidePdfPinProviderFactory(pinDrawableProvider, chipStyleProvider, applicationProvider, pdfPinsHolderProvider);
    }

    /**
     * Parameter order must match the module method's signature; checkNotNull turns a null return
     * into a NullPointerException with the fixed message, so the null never reaches the injection
     * site.
     */
    public static PdfPinProvider providePdfPinProvider(PinDrawableProvider pinDrawableProvider, PinChipStyle chipStyle,
        JournalApplication application, PdfPinsHolder pdfPinsHolder) {
        return Preconditions.checkNotNull(MasterplanActivityModule.providePdfPinProvider(pinDrawableProvider, chipStyle, application, pdfPinsHolder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
