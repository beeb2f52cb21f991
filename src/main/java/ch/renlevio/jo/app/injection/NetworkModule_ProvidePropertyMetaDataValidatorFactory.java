/*
 * Supplies the PropertyMetaDataValidator built by NetworkModule.providePropertyMetaDataValidator
 * with no inputs. It matches one of the dependencies taken by
 * NetworkModule_ProvideMobileApiProviderFactory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.network.api.validation.PropertyMetaDataValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidePropertyMetaDataValidatorFactory implements Factory<PropertyMetaDataValidator> {
  @Override
  public PropertyMetaDataValidator get() {
    return providePropertyMetaDataValidator();
  }

  /**
   * Returns the single holder instance, which is created the first time InstanceHolder is touched;
   * repeated calls return the same object.
   */
  public static NetworkModule_ProvidePropertyMetaDataValidatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PropertyMetaDataValidator providePropertyMetaDataValidator() {
    return Preconditions.checkNotNull(NetworkModule.providePropertyMetaDataValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvidePropertyMetaDataValidatorFactory INSTANCE = new NetworkModule_ProvidePropertyMetaDataValidatorFactory();
  }
}
