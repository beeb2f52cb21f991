/*
 * Supplies a ProfileSyncStateStorage built from the application object, which is resolved when
 * get() runs and passed to SavedSearchProfilesActivityModule.provideProfileSyncStateStorage.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.data.storages.ProfileSyncStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedSearchProfilesActivityModule_ProvideProfileSyncStateStorageFactory
        implements Factory<ProfileSyncStateStorage> {
    private final Provider<JournalApplication> applicationProvider;

    public SavedSearchProfilesActivityModule_ProvideProfileSyncStateStorageFactory(Provider<JournalApplication> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ProfileSyncStateStorage get() {
        // Nothing is cached between calls, so each call resolves the application and asks the
        // module again.
        return provideProfileSyncStateStorage(applicationProvider.get());
    }

    public static SavedSearchProfilesActivityModule_ProvideProfileSyncStateStorageFactory create(Provider<JournalApplication> applicationProvider) {
        return new SavedSearchProfilesActivityModule_ProvideProfileSyncStateStorageFactory(applicationProvider);
    }

    public static ProfileSyncStateStorage provideProfileSyncStateStorage(JournalApplication application) {
        // checkNotNull either returns the storage unchanged or throws a NullPointerException with
        // this message when the module returns null.
        return Preconditions.checkNotNull(
                SavedSearchProfilesActivityModule.provideProfileSyncStateStorage(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
