/*
 * Supplies ShareableMediaPathProvider objects for Dagger. get() resolves the application, the
 * media storage and the file copier in that order and passes them to
 * MasterplanActivityModule.provideShareableMediaPathProvider, checking the result for null before
 * returning it. create() and the constructor only capture the three providers, so none of these
 * dependencies is obtained until the first get().
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.entry.attachments.FileCopier;
import ch.renlevio.jo.device.entry.attachments.ShareableMediaPathProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideShareableMediaPathProviderFactory implements Factory<ShareableMediaPathProvider> {
    private final Provider<JournalApplication> applicationProvider;

    private final Provider<MediaStorage> mediaStorageProvider;

    private final Provider<FileCopier> fileCopierProvider;

    /**
     * No argument is validated here; a null provider fails with NullPointerException on the first
     * get().
     */
    public MasterplanActivityModule_ProvideShareableMediaPathProviderFactory(Provider<JournalApplication> applicationProvider,
        Provider<MediaStorage> mediaStorageProvider, Provider<FileCopier> fileCopierProvider) {
        this.applicationProvider = applicationProvider;
        this.mediaStorageProvider = mediaStorageProvider;
        this.fileCopierProvider = fileCopierProvider;
    }

    @Override
    public ShareableMediaPathProvider get() {
        // Every call fetches fresh values from all three providers and runs the module method
        // again.
        return provideShareableMediaPathProvider(applicationProvider.get(), mediaStorageProvider.get(), fileCopierProvider.get());
    }

    public static MasterplanActivityModule_ProvideShareableMediaPathProviderFactory create(
        Provider<JournalApplication> applicationProvider, Provider<MediaStorage> mediaStorageProvider,
        Provider<FileCopier> fileCopierProvider) {
        return new MasterplanActivityModule_ProvideShareableMediaPathProviderFactory(applicationProvider, mediaStorageProvider, fileCopierProvider);
    }

    /**
     * Static form for callers that already hold the three objects; its checkNotNull message
     * matches the one used by the other factories in this package.
     */
    public static ShareableMediaPathProvider provideShareableMediaPathProvider(JournalApplication app, MediaStorage mediaStorage,
        FileCopier fileCopier) {
        return Preconditions.checkNotNull(MasterplanActivityModule.provideShareableMediaPathProvider(app, mediaStorage, fileCopier), "Cannot return null from a non-@Nullable @Provides method");
    }
}
