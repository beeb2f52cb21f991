/*
 * Turns the MasterplanActivity supplied by a provider into a DocumentZoomedListener through
 * MasterplanActivityModule.provideDocumentZoomedListener, and rejects a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.MasterplanActivity;
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentZoomedListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideDocumentZoomedListenerFactory implements Factory<DocumentZoomedListener> {
    private final Provider<MasterplanActivity> masterplanActivityProvider;

    public MasterplanActivityModule_ProvideDocumentZoomedListenerFactory(Provider<MasterplanActivity> masterplanActivityProvider) {
        this.masterplanActivityProvider = masterplanActivityProvider;
    }

    @Override
    public DocumentZoomedListener get() {
        // The activity is resolved at call time and not at construction, so each get() asks the
        // provider again before building the listener.
        return provideDocumentZoomedListener(masterplanActivityProvider.get());
    }

    public static MasterplanActivityModule_ProvideDocumentZoomedListenerFactory create(Provider<MasterplanActivity> masterplanActivityProvider) {
        return new MasterplanActivityModule_ProvideDocumentZoomedListenerFactory(masterplanActivityProvider);
    }

    public static DocumentZoomedListener provideDocumentZoomedListener(MasterplanActivity masterplanActivity) {
        // A null listener from the module raises a NullPointerException with the message below and
        // is never handed to the caller.
        return Preconditions.checkNotNull(MasterplanActivityModule.provideDocumentZoomedListener(masterplanActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
