/*
 * Returns a JsonSerializer from AppModule.provideJsonSerializer. Having no inputs, it is exposed
 * as one shared factory instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.field.JsonSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideJsonSerializerFactory implements Factory<JsonSerializer> {
  @Override
  public JsonSerializer get() {
    return provideJsonSerializer();
  }

  public static AppModule_ProvideJsonSerializerFactory create() {
    // Every create() returns the same holder instance instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static JsonSerializer provideJsonSerializer() {
    return Preconditions.checkNotNull(AppModule.provideJsonSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is initialised by the JVM on first access, which makes creation lazy and
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideJsonSerializerFactory INSTANCE = new AppModule_ProvideJsonSerializerFactory();
  }
}
