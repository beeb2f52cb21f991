/*
 * Builds a ProcessDeathHandler from the ProcessDeathFlag obtained through its provider, calls
 * AppModule.provideProcessDeathHandler with it, and fails fast on a null result. The flag is
 * fetched on each get() call, so the handler receives whatever ProcessDeathFlag the provider
 * resolves at that moment.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProcessDeathHandlerFactory implements Factory<ProcessDeathHandler> {
  private final Provider<ProcessDeathFlag> processDeathFlagProvider;

  public AppModule_ProvideProcessDeathHandlerFactory(
      Provider<ProcessDeathFlag> processDeathFlagProvider) {
    this.processDeathFlagProvider = processDeathFlagProvider;
  }

  @Override
  public ProcessDeathHandler get() {
    return provideProcessDeathHandler(processDeathFlagProvider.get());
  }

  public static AppModule_ProvideProcessDeathHandlerFactory create(
      Provider<ProcessDeathFlag> processDeathFlagProvider) {
    return new AppModule_ProvideProcessDeathHandlerFactory(processDeathFlagProvider);
  }

  /**
   * Static entry point for callers that already hold a flag; it skips the provider but applies the
   * same null check.
   */
  public static ProcessDeathHandler provideProcessDeathHandler(ProcessDeathFlag processDeathFlag) {
    return Preconditions.checkNotNull(AppModule.provideProcessDeathHandler(processDeathFlag), "Cannot return null from a non-@Nullable @Provides method");
  }
}
