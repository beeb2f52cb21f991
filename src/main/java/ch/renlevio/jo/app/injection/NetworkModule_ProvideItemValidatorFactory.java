/*
 * Supplies the ItemValidator made by NetworkModule.provideItemValidator. That method takes no
 * inputs, so create() returns one shared factory and get() delegates to the static method.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.network.api.ItemValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideItemValidatorFactory implements Factory<ItemValidator> {
  @Override
  public ItemValidator get() {
    return provideItemValidator();
  }

  public static NetworkModule_ProvideItemValidatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ItemValidator provideItemValidator() {
    return Preconditions.checkNotNull(NetworkModule.provideItemValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This holder is loaded only on first access from create(), so class initialization builds the
   * shared factory lazily and only once.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideItemValidatorFactory INSTANCE = new NetworkModule_ProvideItemValidatorFactory();
  }
}
