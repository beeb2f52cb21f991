/*
 * Supplies an ErrorReporter from the argument-free AppModule.provideErrorReporter, with a null
 * check on the result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideErrorReporterFactory implements Factory<ErrorReporter> {
  @Override
  public ErrorReporter get() {
    return provideErrorReporter();
  }

  public static AppModule_ProvideErrorReporterFactory create() {
    // Only one factory instance exists; the holder class builds it lazily on the first create call
    // and every later call returns it.
    return InstanceHolder.INSTANCE;
  }

  public static ErrorReporter provideErrorReporter() {
    return Preconditions.checkNotNull(AppModule.provideErrorReporter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideErrorReporterFactory INSTANCE = new AppModule_ProvideErrorReporterFactory();
  }
}
