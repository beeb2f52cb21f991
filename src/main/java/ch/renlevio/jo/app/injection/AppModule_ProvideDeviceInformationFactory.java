/*
 * Supplies DeviceInformation from the input-free AppModule.provideDeviceInformation, failing with
 * a NullPointerException if that method returns null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.DeviceInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDeviceInformationFactory implements Factory<DeviceInformation> {
  @Override
  public DeviceInformation get() {
    return provideDeviceInformation();
  }

  public static AppModule_ProvideDeviceInformationFactory create() {
    // The factory has no fields, so the single instance from the holder serves all create calls.
    return InstanceHolder.INSTANCE;
  }

  public static DeviceInformation provideDeviceInformation() {
    return Preconditions.checkNotNull(AppModule.provideDeviceInformation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideDeviceInformationFactory INSTANCE = new AppModule_ProvideDeviceInformationFactory();
  }
}
