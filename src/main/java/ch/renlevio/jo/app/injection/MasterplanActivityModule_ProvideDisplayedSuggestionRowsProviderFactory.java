/*
 * Builds a DisplayedSuggestionRowsProvider from a PropertyStorage by delegating to
 * MasterplanActivityModule. The storage is taken from its provider only when get() is called.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRowsProvider;
import ch.renlevio.jo.data.storages.PropertyStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideDisplayedSuggestionRowsProviderFactory
        implements Factory<DisplayedSuggestionRowsProvider> {
    private final Provider<PropertyStorage> propertyStorageProvider;

    public MasterplanActivityModule_ProvideDisplayedSuggestionRowsProviderFactory(
            Provider<PropertyStorage> propertyStorageProvider) {
        this.propertyStorageProvider = propertyStorageProvider;
    }

    @Override
    public DisplayedSuggestionRowsProvider get() {
        // The storage is fetched from its provider on every call and then goes through the static
        // method, so both entry points share the same null check.
        return provideDisplayedSuggestionRowsProvider(propertyStorageProvider.get());
    }

    public static MasterplanActivityModule_ProvideDisplayedSuggestionRowsProviderFactory create(
            Provider<PropertyStorage> propertyStorageProvider) {
        return new MasterplanActivityModule_ProvideDisplayedSuggestionRowsProviderFactory(
                propertyStorageProvider);
    }

    public static DisplayedSuggestionRowsProvider provideDisplayedSuggestionRowsProvider(
            PropertyStorage propertyStorage) {
        // Throws a NullPointerException with the message below if the module returns null, so a
        // null row provider never reaches an injection site.
        return Preconditions.checkNotNull(
                MasterplanActivityModule.provideDisplayedSuggestionRowsProvider(propertyStorage),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
