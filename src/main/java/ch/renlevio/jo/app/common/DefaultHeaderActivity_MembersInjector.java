/*
 * Fills the injectable fields of a DefaultHeaderActivity from four Dagger providers, storing them
 * at construction and resolving them only when injectMembers runs. It sets the same Android
 * injector, device information and process-death handler that DefaultActivity_MembersInjector
 * sets, and also assigns the header view-model factory. Only that last field has a static setter
 * in this class.
 */
package ch.renlevio.jo.app.common;

import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class DefaultHeaderActivity_MembersInjector implements MembersInjector<DefaultHeaderActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  /**
   * Supplies the factory object as a whole; this class never calls it to build a
   * DefaultHeaderViewModel.
   */
  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  public DefaultHeaderActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
  }

  public static MembersInjector<DefaultHeaderActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider) {
    return new DefaultHeaderActivity_MembersInjector(
        androidInjectorProvider,
        deviceInformationProvider,
        processDeathHandlerProvider,
        defaultHeaderViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DefaultHeaderActivity instance) {
    // Values are resolved in provider order: the Android injector first, then the three fields,
    // each with its own get() on every call. Direct assignment needs those fields to be visible
    // from this package, so they cannot be private.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    instance.deviceInformation = deviceInformationProvider.get();
    instance.processDeathHandler = processDeathHandlerProvider.get();
    instance.defaultHeaderViewModelFactory = defaultHeaderViewModelFactoryProvider.get();
  }

  /**
   * Sets only the factory field and reads no provider, so a caller can assign it without building
   * this injector; a null instance throws NullPointerException.
   */
  public static void injectDefaultHeaderViewModelFactory(DefaultHeaderActivity instance,
      ViewModelFactory<DefaultHeaderViewModel> defaultHeaderViewModelFactory) {
    instance.defaultHeaderViewModelFactory = defaultHeaderViewModelFactory;
  }
}
