/*
 * Supplies a SavedSearchProfileRemover from an EntryStorageLegacy and a DefinitionStorage,
 * resolved from providers only when get() is called. The static provideSavedSearchProfileRemover
 * forwards them in that order to SavedSearchProfilesActivityModule and rejects a null result. The
 * remover it produces is one of the inputs of the saved search profiles view model factory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.searchsettings.SavedSearchProfileRemover;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedSearchProfilesActivityModule_ProvideSavedSearchProfileRemoverFactory
        implements Factory<SavedSearchProfileRemover> {
    /**
     * The field is named entryStorageProvider but supplies the legacy entry storage type,
     * EntryStorageLegacy.
     */
    private final Provider<EntryStorageLegacy> entryStorageProvider;

    private final Provider<DefinitionStorage> definitionStorageProvider;

    public SavedSearchProfilesActivityModule_ProvideSavedSearchProfileRemoverFactory(
            Provider<EntryStorageLegacy> entryStorageProvider,
            Provider<DefinitionStorage> definitionStorageProvider) {
        this.entryStorageProvider = entryStorageProvider;
        this.definitionStorageProvider = definitionStorageProvider;
    }

    @Override
    public SavedSearchProfileRemover get() {
        // The entry storage is resolved before the definition storage, and a fresh module call is
        // made on each get().
        return provideSavedSearchProfileRemover(entryStorageProvider.get(), definitionStorageProvider.get());
    }

    public static SavedSearchProfilesActivityModule_ProvideSavedSearchProfileRemoverFactory create(
            Provider<EntryStorageLegacy> entryStorageProvider,
            Provider<DefinitionStorage> definitionStorageProvider) {
        return new SavedSearchProfilesActivityModule_ProvideSavedSearchProfileRemoverFactory(
                entryStorageProvider, definitionStorageProvider);
    }

    public static SavedSearchProfileRemover provideSavedSearchProfileRemover(
            EntryStorageLegacy entryStorage, DefinitionStorage definitionStorage) {
        // A null return from the module becomes a NullPointerException with this message, so the
        // remover handed on is never null.
        return Preconditions.checkNotNull(
                SavedSearchProfilesActivityModule.provideSavedSearchProfileRemover(entryStorage,
                        definitionStorage),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
