/*
 * Supplies a FilterHelper from AppModule.filterHelper. The filter, entry and definition storages
 * are passed on as Providers, and only the FilterMapperUpdateHandler is resolved to an instance.
 * The factory therefore never calls get() on the three storage providers, and
 * AppModule.filterHelper alone decides whether and when they are resolved.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.device.legacy.helpers.FilterHelper;
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_FilterHelperFactory implements Factory<FilterHelper> {
  /**
   * The first three provider fields are handed over as they are and are never resolved inside this
   * class.
   */
  private final Provider<FilterStorageLegacy> filterStorageProvider;

  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<DefinitionStorage> definitionStorageProvider;

  private final Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider;

  public AppModule_FilterHelperFactory(Provider<FilterStorageLegacy> filterStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider) {
    this.filterStorageProvider = filterStorageProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.definitionStorageProvider = definitionStorageProvider;
    this.filterMapperUpdateHandlerProvider = filterMapperUpdateHandlerProvider;
  }

  /**
   * Each call resolves the update handler once and passes the three storage providers unchanged,
   * so a storage is built only if the module or the helper asks for it.
   */
  @Override
  public FilterHelper get() {
    return filterHelper(filterStorageProvider, entryStorageProvider, definitionStorageProvider, filterMapperUpdateHandlerProvider.get());
  }

  public static AppModule_FilterHelperFactory create(
      Provider<FilterStorageLegacy> filterStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider) {
    return new AppModule_FilterHelperFactory(filterStorageProvider, entryStorageProvider, definitionStorageProvider, filterMapperUpdateHandlerProvider);
  }

  /**
   * The parameter types are mixed: three Providers and one concrete handler, which matches how
   * AppModule.filterHelper takes its arguments. A null result throws with the message shown.
   */
  public static FilterHelper filterHelper(
      Provider<FilterStorageLegacy> filterStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      FilterMapperUpdateHandler filterMapperUpdateHandler) {
    return Preconditions.checkNotNull(AppModule.filterHelper(filterStorageProvider, entryStorageProvider, definitionStorageProvider, filterMapperUpdateHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
