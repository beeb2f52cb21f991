/*
 * Builds a ViewModelFactory for ChoiceViewModel from a KeyboardHandler, a JsonSerializer and an
 * ExistingValuesForPropertyLocator. Each of the three comes from a Provider stored by the
 * constructor. get() resolves all three and hands them to the static helper, which delegates to
 * FilterMultiChoiceActivityModule and rejects a null result. No result is kept, so repeated get()
 * calls reach the module each time.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;
import ch.renlevio.jo.app.field.ChoiceViewModel;
import ch.renlevio.jo.device.field.JsonSerializer;
import ch.renlevio.jo.device.field.KeyboardHandler;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterMultiChoiceActivityModule_ProvideChoiceViewModelFactoryFactory implements Factory<ViewModelFactory<ChoiceViewModel>> {
  /**
   * The three providers are final and set once. A factory therefore stays bound to the providers
   * it was created with.
   */
  private final Provider<KeyboardHandler> keyboardHandlerProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  private final Provider<ExistingValuesForPropertyLocator> existingValuesForPropertyLocatorProvider;

  public FilterMultiChoiceActivityModule_ProvideChoiceViewModelFactoryFactory(
      Provider<KeyboardHandler> keyboardHandlerProvider,
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<ExistingValuesForPropertyLocator> existingValuesForPropertyLocatorProvider) {
    this.keyboardHandlerProvider = keyboardHandlerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.existingValuesForPropertyLocatorProvider = existingValuesForPropertyLocatorProvider;
  }

  @Override
  public ViewModelFactory<ChoiceViewModel> get() {
    // The arguments are resolved left to right: keyboard handler first, then serializer, then
    // locator. A provider that throws stops the later ones from being queried.
    return provideChoiceViewModelFactory(keyboardHandlerProvider.get(), jsonSerializerProvider.get(), existingValuesForPropertyLocatorProvider.get());
  }

  public static FilterMultiChoiceActivityModule_ProvideChoiceViewModelFactoryFactory create(
      Provider<KeyboardHandler> keyboardHandlerProvider,
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<ExistingValuesForPropertyLocator> existingValuesForPropertyLocatorProvider) {
    // Returns a new factory on every call, because each instance carries its own providers.
    return new FilterMultiChoiceActivityModule_ProvideChoiceViewModelFactoryFactory(keyboardHandlerProvider, jsonSerializerProvider, existingValuesForPropertyLocatorProvider);
  }

  public static ViewModelFactory<ChoiceViewModel> provideChoiceViewModelFactory(
      KeyboardHandler keyboardHandler, JsonSerializer jsonSerializer,
      ExistingValuesForPropertyLocator existingValuesForPropertyLocator) {
    // Can be called directly with ready values. If the module yields null, a NullPointerException
    // with the message below is thrown.
    return Preconditions.checkNotNull(FilterMultiChoiceActivityModule.provideChoiceViewModelFactory(keyboardHandler, jsonSerializer, existingValuesForPropertyLocator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
