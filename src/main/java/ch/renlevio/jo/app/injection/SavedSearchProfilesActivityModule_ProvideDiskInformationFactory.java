/*
 * Supplies DiskInformation for the saved search profiles screen by resolving the application from
 * its provider and passing it to SavedSearchProfilesActivityModule.provideDiskInformation, which
 * must not return null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.DiskInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedSearchProfilesActivityModule_ProvideDiskInformationFactory
        implements Factory<DiskInformation> {
    private final Provider<JournalApplication> applicationProvider;

    public SavedSearchProfilesActivityModule_ProvideDiskInformationFactory(Provider<JournalApplication> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DiskInformation get() {
        // The application is fetched from the provider on each call, and the module method runs
        // again for every get().
        return provideDiskInformation(applicationProvider.get());
    }

    public static SavedSearchProfilesActivityModule_ProvideDiskInformationFactory create(Provider<JournalApplication> applicationProvider) {
        return new SavedSearchProfilesActivityModule_ProvideDiskInformationFactory(applicationProvider);
    }

    public static DiskInformation provideDiskInformation(JournalApplication application) {
        // A null from the module becomes a NullPointerException with this message instead of a
        // null DiskInformation.
        return Preconditions.checkNotNull(
                SavedSearchProfilesActivityModule.provideDiskInformation(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
