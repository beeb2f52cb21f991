/*
 * Supplies the CutoutTransformHandlerFactory, which the module builds from the EntryPinStorage
 * alone. get() resolves that storage on each call and forwards it. The result is the type of the
 * CutoutHandler factory's first input.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformHandlerFactory;
import ch.renlevio.jo.data.storages.EntryPinStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateCutoutActivityModule_ProvideCutoutTransformHandlerFactoryFactory implements Factory<CutoutTransformHandlerFactory> {
  private final Provider<EntryPinStorage> entryPinStorageProvider;

  public CreateCutoutActivityModule_ProvideCutoutTransformHandlerFactoryFactory(
      Provider<EntryPinStorage> entryPinStorageProvider) {
    // Only the provider is stored, and the storage itself is fetched inside get().
    this.entryPinStorageProvider = entryPinStorageProvider;
  }

  @Override
  public CutoutTransformHandlerFactory get() {
    return provideCutoutTransformHandlerFactory(entryPinStorageProvider.get());
  }

  public static CreateCutoutActivityModule_ProvideCutoutTransformHandlerFactoryFactory create(
      Provider<EntryPinStorage> entryPinStorageProvider) {
    return new CreateCutoutActivityModule_ProvideCutoutTransformHandlerFactoryFactory(entryPinStorageProvider);
  }

  public static CutoutTransformHandlerFactory provideCutoutTransformHandlerFactory(
      EntryPinStorage entryPinStorage) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(CreateCutoutActivityModule.provideCutoutTransformHandlerFactory(entryPinStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
