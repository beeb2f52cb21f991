/*
 * Supplies NewEntryStringProvider instances to Dagger: get() takes the JournalApplication from its
 * provider and hands it to MasterplanActivityModule.provideNewEntryStringProvider, rejecting a
 * null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.entry.NewEntryStringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideNewEntryStringProviderFactory implements Factory<NewEntryStringProvider> {
    /**
     * Queried again on every get(), so the application is fetched when a NewEntryStringProvider is
     * requested, not when this factory is built.
     */
    private final Provider<JournalApplication> applicationProvider;

    public MasterplanActivityModule_ProvideNewEntryStringProviderFactory(Provider<JournalApplication> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NewEntryStringProvider get() {
        return provideNewEntryStringProvider(applicationProvider.get());
    }

    public static MasterplanActivityModule_ProvideNewEntryStringProviderFactory create(
        Provider<JournalApplication> applicationProvider) {
        return new MasterplanActivityModule_ProvideNewEntryStringProviderFactory(applicationProvider);
    }

    /**
     * Static entry point for callers that already hold the application; a null from the module
     * method throws NullPointerException with the given message.
     */
    public static NewEntryStringProvider provideNewEntryStringProvider(JournalApplication application) {
        return Preconditions.checkNotNull(MasterplanActivityModule.provideNewEntryStringProvider(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
