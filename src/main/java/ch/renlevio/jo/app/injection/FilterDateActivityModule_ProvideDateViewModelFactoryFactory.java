/*
 * Builds a ViewModelFactory for DateViewModel from three collaborators: a JsonSerializer, an
 * EntryDataResultToJsonMapper and an ExistingValuesForPropertyLocator. The constructor stores one
 * Provider per collaborator. Each get() pulls a value from every provider and passes them to the
 * static helper, which calls FilterDateActivityModule and rejects a null result. Nothing is cached
 * here, so every get() calls the module again.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;
import ch.renlevio.jo.app.field.date.DateViewModel;
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper;
import ch.renlevio.jo.device.field.JsonSerializer;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterDateActivityModule_ProvideDateViewModelFactoryFactory implements Factory<ViewModelFactory<DateViewModel>> {
  /**
   * Providers are stored instead of values, so each dependency is resolved when get() runs rather
   * than when the factory is built.
   */
  private final Provider<JsonSerializer> jsonSerializerProvider;

  private final Provider<EntryDataResultToJsonMapper> entryDataResultToJsonMapperProvider;

  private final Provider<ExistingValuesForPropertyLocator> existingValuesForPropertyLocatorProvider;

  public FilterDateActivityModule_ProvideDateViewModelFactoryFactory(
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<EntryDataResultToJsonMapper> entryDataResultToJsonMapperProvider,
      Provider<ExistingValuesForPropertyLocator> existingValuesForPropertyLocatorProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.entryDataResultToJsonMapperProvider = entryDataResultToJsonMapperProvider;
    this.existingValuesForPropertyLocatorProvider = existingValuesForPropertyLocatorProvider;
  }

  @Override
  public ViewModelFactory<DateViewModel> get() {
    // Java evaluates arguments left to right, so the serializer provider is asked first, then the
    // mapper, then the locator. If one of them throws, the later ones are never called.
    return provideDateViewModelFactory(jsonSerializerProvider.get(), entryDataResultToJsonMapperProvider.get(), existingValuesForPropertyLocatorProvider.get());
  }

  public static FilterDateActivityModule_ProvideDateViewModelFactoryFactory create(
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<EntryDataResultToJsonMapper> entryDataResultToJsonMapperProvider,
      Provider<ExistingValuesForPropertyLocator> existingValuesForPropertyLocatorProvider) {
    // This factory needs its providers, so create() builds a new instance on each call instead of
    // sharing one.
    return new FilterDateActivityModule_ProvideDateViewModelFactoryFactory(jsonSerializerProvider, entryDataResultToJsonMapperProvider, existingValuesForPropertyLocatorProvider);
  }

  public static ViewModelFactory<DateViewModel> provideDateViewModelFactory(
      JsonSerializer jsonSerializer, EntryDataResultToJsonMapper entryDataResultToJsonMapper,
      ExistingValuesForPropertyLocator existingValuesForPropertyLocator) {
    // Callers that already hold the three values can use this without a factory instance. A null
    // from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(FilterDateActivityModule.provideDateViewModelFactory(jsonSerializer, entryDataResultToJsonMapper, existingValuesForPropertyLocator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
