/*
 * Turns the MasterplanActivity supplied by a provider into a DocumentLoadedListener through
 * MasterplanActivityModule.provideDocumentLoadedListener, and rejects a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.MasterplanActivity;
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentLoadedListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideDocumentLoadedListenerFactory implements Factory<DocumentLoadedListener> {
    private final Provider<MasterplanActivity> masterplanActivityProvider;

    public MasterplanActivityModule_ProvideDocumentLoadedListenerFactory(Provider<MasterplanActivity> masterplanActivityProvider) {
        this.masterplanActivityProvider = masterplanActivityProvider;
    }

    @Override
    public DocumentLoadedListener get() {
        // The activity is looked up here and not in the constructor, so the factory can be created
        // before any activity is available from the provider.
        return provideDocumentLoadedListener(masterplanActivityProvider.get());
    }

    public static MasterplanActivityModule_ProvideDocumentLoadedListenerFactory create(Provider<MasterplanActivity> masterplanActivityProvider) {
        return new MasterplanActivityModule_ProvideDocumentLoadedListenerFactory(masterplanActivityProvider);
    }

    public static DocumentLoadedListener provideDocumentLoadedListener(MasterplanActivity masterplanActivity) {
        // A null listener from the module ends in a NullPointerException with this message and is
        // never returned.
        return Preconditions.checkNotNull(MasterplanActivityModule.provideDocumentLoadedListener(masterplanActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
