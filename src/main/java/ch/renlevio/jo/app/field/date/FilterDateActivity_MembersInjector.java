/*
 * Fills the injectable fields of a FilterDateActivity from seven providers held by a Dagger
 * MembersInjector. Construction only stores the providers, and values are fetched when
 * injectMembers runs. That method sends five values to the static helpers of other injectors, then
 * sets two date factories itself. Those two factories are the shared DateViewModel one and the
 * filter-specific FilterDateViewModel one. The two public static helpers let other code set either
 * field alone, with no injector instance.
 */
package ch.renlevio.jo.app.field.date;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.field.BaseFilterViewModel;
import ch.renlevio.jo.app.field.FilterBaseActivity_MembersInjector;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FilterDateActivity_MembersInjector implements MembersInjector<FilterDateActivity> {
  /**
   * Providers are held unresolved; each injectMembers call asks every one of them exactly once, so
   * an unscoped binding yields a new object per activity.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<BaseFilterViewModel>> baseFilterViewModelFactoryProvider;

  private final Provider<ViewModelFactory<DateViewModel>> dateViewModelFactoryProvider;

  private final Provider<ViewModelFactory<FilterDateViewModel>> filterDateViewModelFactoryProvider;

  /**
   * Stores the seven providers without calling get() on any, so no dependency is created until
   * injection.
   */
  public FilterDateActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseFilterViewModel>> baseFilterViewModelFactoryProvider,
      Provider<ViewModelFactory<DateViewModel>> dateViewModelFactoryProvider,
      Provider<ViewModelFactory<FilterDateViewModel>> filterDateViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.baseFilterViewModelFactoryProvider = baseFilterViewModelFactoryProvider;
    this.dateViewModelFactoryProvider = dateViewModelFactoryProvider;
    this.filterDateViewModelFactoryProvider = filterDateViewModelFactoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor; each call builds a separate injector
   * and keeps no state between calls.
   */
  public static MembersInjector<FilterDateActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseFilterViewModel>> baseFilterViewModelFactoryProvider,
      Provider<ViewModelFactory<DateViewModel>> dateViewModelFactoryProvider,
      Provider<ViewModelFactory<FilterDateViewModel>> filterDateViewModelFactoryProvider) {
    return new FilterDateActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, baseFilterViewModelFactoryProvider, dateViewModelFactoryProvider, filterDateViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FilterDateActivity instance) {
    // Fields owned by other classes go through their own injectors' static helpers, called in this
    // order with one get() each.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    // Unlike the entry date injector, this step takes a BaseFilterViewModel factory instead of a
    // BaseEntryViewModel one.
    FilterBaseActivity_MembersInjector.injectBaseFilterViewModelFactory(instance, baseFilterViewModelFactoryProvider.get());
    // Both date factories are written last, the DateViewModel factory before the
    // FilterDateViewModel factory, and each comes from its own provider.
    injectDateViewModelFactory(instance, dateViewModelFactoryProvider.get());
    injectFilterDateViewModelFactory(instance, filterDateViewModelFactoryProvider.get());
  }

  /**
   * Direct write with no check: a null factory is stored as is, and a null instance throws
   * NullPointerException. The field cannot be private, since this class assigns it.
   */
  public static void injectDateViewModelFactory(FilterDateActivity instance,
      ViewModelFactory<DateViewModel> dateViewModelFactory) {
    instance.dateViewModelFactory = dateViewModelFactory;
  }

  /**
   * Works like the date helper above; it writes only the filter date factory and leaves the other
   * field untouched.
   */
  public static void injectFilterDateViewModelFactory(FilterDateActivity instance,
      ViewModelFactory<FilterDateViewModel> filterDateViewModelFactory) {
    instance.filterDateViewModelFactory = filterDateViewModelFactory;
  }
}
