/*
 * Supplies the MasterplanItemValidator from NetworkModule's no-argument provider method. The value
 * matches one of the inputs taken by NetworkModule_ProvideRenlevioApiProviderFactory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.network.api.MasterplanItemValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideMasterplanItemValidatorFactory implements Factory<MasterplanItemValidator> {
  @Override
  public MasterplanItemValidator get() {
    return provideMasterplanItemValidator();
  }

  public static NetworkModule_ProvideMasterplanItemValidatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MasterplanItemValidator provideMasterplanItemValidator() {
    // Throws NullPointerException with this message if the module returns null, so no caller of
    // this method receives null.
    return Preconditions.checkNotNull(NetworkModule.provideMasterplanItemValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideMasterplanItemValidatorFactory INSTANCE = new NetworkModule_ProvideMasterplanItemValidatorFactory();
  }
}
