/*
 * Provides a StartIntentsProvider from StartActivityModule with no inputs, via one shared factory
 * instance. The UrlVerifier factory takes the result as an input.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.start.StartIntentsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartActivityModule_ProvideStartIntentsProviderFactory implements Factory<StartIntentsProvider> {
  @Override
  public StartIntentsProvider get() {
    return provideStartIntentsProvider();
  }

  public static StartActivityModule_ProvideStartIntentsProviderFactory create() {
    // The nested holder initializes INSTANCE on the first call to create(), once per class loader.
    return InstanceHolder.INSTANCE;
  }

  public static StartIntentsProvider provideStartIntentsProvider() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(StartActivityModule.provideStartIntentsProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final StartActivityModule_ProvideStartIntentsProviderFactory INSTANCE = new StartActivityModule_ProvideStartIntentsProviderFactory();
  }
}
