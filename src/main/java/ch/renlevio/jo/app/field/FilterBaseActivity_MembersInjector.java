/*
 * Populates the injectable fields of a FilterBaseActivity from five Providers captured when the
 * injector is built. On each injectMembers call, every Provider is asked for one value, which is
 * passed to a setter for one field: the Dagger android injector, device information, the process
 * death handler, the header view-model factory and finally the filter view-model factory. The
 * first four are set through static helpers of the DaggerAppCompatActivity, DefaultActivity and
 * DefaultHeaderActivity injector classes; only the filter factory is assigned in this class.
 */
package ch.renlevio.jo.app.field;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FilterBaseActivity_MembersInjector implements MembersInjector<FilterBaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<BaseFilterViewModel>> baseFilterViewModelFactoryProvider;

  /**
   * Only keeps references to the Providers; nothing is requested from them here.
   */
  public FilterBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseFilterViewModel>> baseFilterViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.baseFilterViewModelFactoryProvider = baseFilterViewModelFactoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor, exposing the result as a
   * MembersInjector.
   */
  public static MembersInjector<FilterBaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseFilterViewModel>> baseFilterViewModelFactoryProvider) {
    return new FilterBaseActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, baseFilterViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FilterBaseActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    // The filter factory is set last, after the fields handled by the other injector classes.
    injectBaseFilterViewModelFactory(instance, baseFilterViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, which requires baseFilterViewModelFactory to be accessible within
   * this package; null is stored as is.
   */
  public static void injectBaseFilterViewModelFactory(FilterBaseActivity instance,
      ViewModelFactory<BaseFilterViewModel> baseFilterViewModelFactory) {
    instance.baseFilterViewModelFactory = baseFilterViewModelFactory;
  }
}
