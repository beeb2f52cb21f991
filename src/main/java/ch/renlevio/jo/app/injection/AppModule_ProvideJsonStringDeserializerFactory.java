/*
 * Yields a JsonStringDeserializer from AppModule.provideJsonStringDeserializer. It needs no
 * inputs, so a single factory instance is reused.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.field.JsonStringDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideJsonStringDeserializerFactory implements Factory<JsonStringDeserializer> {
  @Override
  public JsonStringDeserializer get() {
    return provideJsonStringDeserializer();
  }

  public static AppModule_ProvideJsonStringDeserializerFactory create() {
    // Returns the shared instance kept in the holder; repeated calls do not allocate.
    return InstanceHolder.INSTANCE;
  }

  public static JsonStringDeserializer provideJsonStringDeserializer() {
    return Preconditions.checkNotNull(AppModule.provideJsonStringDeserializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initialises this nested class lazily and thread-safely on first reference.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideJsonStringDeserializerFactory INSTANCE = new AppModule_ProvideJsonStringDeserializerFactory();
  }
}
