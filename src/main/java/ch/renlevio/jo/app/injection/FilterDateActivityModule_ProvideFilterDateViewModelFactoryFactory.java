/*
 * Supplies a ViewModelFactory for FilterDateViewModel from FilterDateActivityModule's no-argument
 * provider method. Because the factory is stateless, one shared instance is exposed through a
 * lazily loaded holder class.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.field.date.FilterDateViewModel;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterDateActivityModule_ProvideFilterDateViewModelFactoryFactory implements Factory<ViewModelFactory<FilterDateViewModel>> {
  @Override
  public ViewModelFactory<FilterDateViewModel> get() {
    return provideFilterDateViewModelFactory();
  }

  public static FilterDateActivityModule_ProvideFilterDateViewModelFactoryFactory create() {
    // Every call returns the same instance held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static ViewModelFactory<FilterDateViewModel> provideFilterDateViewModelFactory() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(FilterDateActivityModule.provideFilterDateViewModelFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final FilterDateActivityModule_ProvideFilterDateViewModelFactoryFactory INSTANCE = new FilterDateActivityModule_ProvideFilterDateViewModelFactoryFactory();
  }
}
