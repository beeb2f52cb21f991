/*
 * Supplies an EntryDataResultToJsonMapper from AppModule.provideEntryDataResultToJsonMapper, which
 * takes no arguments, and rejects a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEntryDataResultToJsonMapperFactory implements Factory<EntryDataResultToJsonMapper> {
  @Override
  public EntryDataResultToJsonMapper get() {
    return provideEntryDataResultToJsonMapper();
  }

  public static AppModule_ProvideEntryDataResultToJsonMapperFactory create() {
    // The factory is stateless and shared: the nested holder builds it once, on the first create
    // call, through class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static EntryDataResultToJsonMapper provideEntryDataResultToJsonMapper() {
    // Code outside the factory can call this static method directly and get the same null check.
    return Preconditions.checkNotNull(AppModule.provideEntryDataResultToJsonMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideEntryDataResultToJsonMapperFactory INSTANCE = new AppModule_ProvideEntryDataResultToJsonMapperFactory();
  }
}
