/*
 * Fills the injectable fields of a DefaultActivity from three Dagger providers. The constructor or
 * create only stores the providers, and injectMembers later pulls one value from each and assigns
 * it. The Android injector goes through DaggerAppCompatActivity_MembersInjector before the two
 * fields in this package are set directly. The static setters assign a single field without
 * touching any provider.
 */
package ch.renlevio.jo.app.common;

import ch.renlevio.jo.device.DeviceInformation;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class DefaultActivity_MembersInjector implements MembersInjector<DefaultActivity> {
  /**
   * Providers are kept unresolved, so building this injector fetches nothing; every value is
   * obtained only inside injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  public DefaultActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
  }

  public static MembersInjector<DefaultActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider) {
    return new DefaultActivity_MembersInjector(
        androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider);
  }

  @Override
  public void injectMembers(DefaultActivity instance) {
    // Each get() asks the provider again on every injectMembers call, and the provider's binding
    // decides whether that yields a shared or a new object. A null provider fails here with
    // NullPointerException.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    instance.deviceInformation = deviceInformationProvider.get();
    instance.processDeathHandler = processDeathHandlerProvider.get();
  }

  public static void injectDeviceInformation(
      DefaultActivity instance, DeviceInformation deviceInformation) {
    instance.deviceInformation = deviceInformation;
  }

  public static void injectProcessDeathHandler(
      DefaultActivity instance, ProcessDeathHandler processDeathHandler) {
    instance.processDeathHandler = processDeathHandler;
  }
}
