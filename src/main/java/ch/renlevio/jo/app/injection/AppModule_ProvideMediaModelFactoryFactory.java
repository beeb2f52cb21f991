/*
 * Returns a MediaModelFactory from AppModule.provideMediaModelFactory. With no inputs it is
 * exposed as one shared factory instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.common.MediaModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMediaModelFactoryFactory implements Factory<MediaModelFactory> {
  @Override
  public MediaModelFactory get() {
    return provideMediaModelFactory();
  }

  public static AppModule_ProvideMediaModelFactoryFactory create() {
    // Returns the single holder instance, so repeated create() calls reuse one factory.
    return InstanceHolder.INSTANCE;
  }

  public static MediaModelFactory provideMediaModelFactory() {
    return Preconditions.checkNotNull(AppModule.provideMediaModelFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Class initialisation by the JVM defers building the instance until first access and keeps it
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideMediaModelFactoryFactory INSTANCE = new AppModule_ProvideMediaModelFactoryFactory();
  }
}
