/*
 * Supplies PdfPinsHolder from the dependency-free MasterplanActivityModule.providePdfPinsHolder
 * and exposes one shared factory object through a lazily loaded holder class.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinsHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MasterplanActivityModule_ProvidePdfPinsHolderFactory implements Factory<PdfPinsHolder> {
    @Override
    public PdfPinsHolder get() {
        // Each call still invokes the module method, so sharing the factory does not mean sharing
        // the holder.
        return providePdfPinsHolder();
    }

    public static MasterplanActivityModule_ProvidePdfPinsHolderFactory create() {
        // The holder class is initialized on the first call, so every create() returns the same
        // factory, and JVM class initialization constructs it only once even under concurrent
        // calls.
        return InstanceHolder.INSTANCE;
    }

    public static PdfPinsHolder providePdfPinsHolder() {
        return Preconditions.checkNotNull(MasterplanActivityModule.providePdfPinsHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private static final class InstanceHolder {
        private static final MasterplanActivityModule_ProvidePdfPinsHolderFactory INSTANCE = new MasterplanActivityModule_ProvidePdfPinsHolderFactory();
    }
}
