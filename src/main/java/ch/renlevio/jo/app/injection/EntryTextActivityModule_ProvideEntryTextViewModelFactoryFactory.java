/*
 * Supplies a ViewModelFactory for EntryTextViewModel by resolving five collaborators (an
 * EntryStorageLegacy, a JsonStringDeserializer, a JsonSerializer, an EntryDataResultToJsonMapper
 * and an ExistingValuesForPropertyLocator) and passing them to
 * EntryTextActivityModule.provideEntryTextViewModelFactory. Construction only stores the
 * providers. get resolves them and hands the results to the static proxy, which calls the module
 * and refuses a null return. Callers that already hold all five objects can call the proxy
 * directly and skip the providers.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;
import ch.renlevio.jo.app.field.text.EntryTextViewModel;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper;
import ch.renlevio.jo.device.field.JsonSerializer;
import ch.renlevio.jo.device.field.JsonStringDeserializer;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryTextActivityModule_ProvideEntryTextViewModelFactoryFactory implements Factory<ViewModelFactory<EntryTextViewModel>> {
    /**
     * The five provider fields line up in order with the five parameters of the module method, and
     * get reads each one once per call.
     */
    private final Provider<EntryStorageLegacy> entryStorageProvider;
    private final Provider<JsonStringDeserializer> jsonStringDeserializerProvider;
    private final Provider<JsonSerializer> jsonSerializerProvider;
    private final Provider<EntryDataResultToJsonMapper> entryDataResultToJsonMapperProvider;
    private final Provider<ExistingValuesForPropertyLocator> existingValuesForPropertyLocatorProvider;

    /**
     * Keeps references only, and none of the providers is queried here.
     */
    public EntryTextActivityModule_ProvideEntryTextViewModelFactoryFactory(Provider<EntryStorageLegacy> entryStorageProvider, Provider<JsonStringDeserializer> jsonStringDeserializerProvider, Provider<JsonSerializer> jsonSerializerProvider, Provider<EntryDataResultToJsonMapper> entryDataResultToJsonMapperProvider, Provider<ExistingValuesForPropertyLocator> existingValuesForPropertyLocatorProvider) {
        this.entryStorageProvider = entryStorageProvider;
        this.jsonStringDeserializerProvider = jsonStringDeserializerProvider;
        this.jsonSerializerProvider = jsonSerializerProvider;
        this.entryDataResultToJsonMapperProvider = entryDataResultToJsonMapperProvider;
        this.existingValuesForPropertyLocatorProvider = existingValuesForPropertyLocatorProvider;
    }

    @Override
    public ViewModelFactory<EntryTextViewModel> get() {
        // All five providers are resolved in field order before the module is called, so a failure
        // in any lookup stops the call before any view model factory is built.
        return provideEntryTextViewModelFactory(entryStorageProvider.get(), jsonStringDeserializerProvider.get(), jsonSerializerProvider.get(), entryDataResultToJsonMapperProvider.get(), existingValuesForPropertyLocatorProvider.get());
    }

    public static EntryTextActivityModule_ProvideEntryTextViewModelFactoryFactory create(Provider<EntryStorageLegacy> entryStorageProvider, Provider<JsonStringDeserializer> jsonStringDeserializerProvider, Provider<JsonSerializer> jsonSerializerProvider, Provider<EntryDataResultToJsonMapper> entryDataResultToJsonMapperProvider, Provider<ExistingValuesForPropertyLocator> existingValuesForPropertyLocatorProvider) {
        // Static construction path that takes the same five providers in the same order as the
        // constructor.
        return new EntryTextActivityModule_ProvideEntryTextViewModelFactoryFactory(entryStorageProvider, jsonStringDeserializerProvider, jsonSerializerProvider, entryDataResultToJsonMapperProvider, existingValuesForPropertyLocatorProvider);
    }
    /**
     * Proxies {@link EntryTextActivityModule#provideEntryTextViewModelFactory(EntryStorageLegacy, JsonStringDeserializer, JsonSerializer, EntryDataResultToJsonMapper, ExistingValuesForPropertyLocator)}.
     */
    public static ViewModelFactory<EntryTextViewModel> provideEntryTextViewModelFactory(
            EntryStorageLegacy entryStorage, JsonStringDeserializer jsonStringDeserializer, JsonSerializer jsonSerializer, EntryDataResultToJsonMapper entryDataResultToJsonMapper, ExistingValuesForPropertyLocator existingValuesForPropertyLocator) {
        // Any null from the module becomes a NullPointerException with this message, so callers
        // never receive a null factory.
        return Preconditions.checkNotNull(
                EntryTextActivityModule.provideEntryTextViewModelFactory(entryStorage, jsonStringDeserializer, jsonSerializer, entryDataResultToJsonMapper, existingValuesForPropertyLocator),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
