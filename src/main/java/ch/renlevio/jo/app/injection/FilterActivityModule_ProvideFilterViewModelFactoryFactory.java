/*
 * Supplies a ViewModelFactory for FilterViewModel from seven collaborators: the project,
 * definition, entry, filter and property storages plus a FilterPropertyNameProvider and a
 * FilterMapperUpdateHandler. The constructor only keeps the seven providers. get resolves each one
 * and passes the results, in a fixed order, through the static proxy to
 * FilterActivityModule.provideFilterViewModelFactory, and the proxy rejects a null return. The
 * constructor, create, get and the proxy all keep that same argument order.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.filter.FilterViewModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider;
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterActivityModule_ProvideFilterViewModelFactoryFactory implements Factory<ViewModelFactory<FilterViewModel>> {
    /**
     * Seven providers, one for each module parameter, stored in the order the module method takes
     * them.
     */
    private final Provider<ProjectStorage> projectsStorageProvider;
    private final Provider<DefinitionStorage> definitionStorageProvider;
    private final Provider<EntryStorageLegacy> entryStorageProvider;
    private final Provider<FilterStorageLegacy> filterStorageProvider;
    private final Provider<PropertyStorage> propertyStorageProvider;
    private final Provider<FilterPropertyNameProvider> filterPropertyNameProvider;
    private final Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider;

    /**
     * Stores references only, so a null provider is not detected until get tries to use it.
     */
    public FilterActivityModule_ProvideFilterViewModelFactoryFactory(Provider<ProjectStorage> projectsStorageProvider, Provider<DefinitionStorage> definitionStorageProvider, Provider<EntryStorageLegacy> entryStorageProvider, Provider<FilterStorageLegacy> filterStorageProvider, Provider<PropertyStorage> propertyStorageProvider, Provider<FilterPropertyNameProvider> filterPropertyNameProvider, Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider) {
        this.projectsStorageProvider = projectsStorageProvider;
        this.definitionStorageProvider = definitionStorageProvider;
        this.entryStorageProvider = entryStorageProvider;
        this.filterStorageProvider = filterStorageProvider;
        this.propertyStorageProvider = propertyStorageProvider;
        this.filterPropertyNameProvider = filterPropertyNameProvider;
        this.filterMapperUpdateHandlerProvider = filterMapperUpdateHandlerProvider;
    }

    @Override
    public ViewModelFactory<FilterViewModel> get() {
        // Each call resolves the seven providers left to right, the project storage first and the
        // update handler last, then builds the factory through the module. Nothing is cached, so
        // two calls run the module twice.
        return provideFilterViewModelFactory(projectsStorageProvider.get(), definitionStorageProvider.get(), entryStorageProvider.get(), filterStorageProvider.get(), propertyStorageProvider.get(), filterPropertyNameProvider.get(), filterMapperUpdateHandlerProvider.get());
    }

    public static FilterActivityModule_ProvideFilterViewModelFactoryFactory create(Provider<ProjectStorage> projectsStorageProvider, Provider<DefinitionStorage> definitionStorageProvider, Provider<EntryStorageLegacy> entryStorageProvider, Provider<FilterStorageLegacy> filterStorageProvider, Provider<PropertyStorage> propertyStorageProvider, Provider<FilterPropertyNameProvider> filterPropertyNameProvider, Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider) {
        // Static counterpart to the constructor with the same argument order.
        return new FilterActivityModule_ProvideFilterViewModelFactoryFactory(projectsStorageProvider, definitionStorageProvider, entryStorageProvider, filterStorageProvider, propertyStorageProvider, filterPropertyNameProvider, filterMapperUpdateHandlerProvider);
    }
    /**
     * Proxies {@link FilterActivityModule#provideFilterViewModelFactory(ProjectStorage, DefinitionStorage, EntryStorageLegacy, FilterStorageLegacy, PropertyStorage, FilterPropertyNameProvider, FilterMapperUpdateHandler)}.
     */
    public static ViewModelFactory<FilterViewModel> provideFilterViewModelFactory(
            ProjectStorage projectsStorage, DefinitionStorage definitionStorage, EntryStorageLegacy entryStorage, FilterStorageLegacy filterStorage, PropertyStorage propertyStorage, FilterPropertyNameProvider filterPropertyNameProvider, FilterMapperUpdateHandler filterMapperUpdateHandler) {
        // checkNotNull turns a null module result into NullPointerException with this message and
        // returns any other result unchanged.
        return Preconditions.checkNotNull(
                FilterActivityModule.provideFilterViewModelFactory(projectsStorage, definitionStorage, entryStorage, filterStorage, propertyStorage, filterPropertyNameProvider, filterMapperUpdateHandler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
