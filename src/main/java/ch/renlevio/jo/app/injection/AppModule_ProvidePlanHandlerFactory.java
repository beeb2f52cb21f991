/*
 * Supplies a PlanHandler by resolving a FilePathProvider and passing it to
 * AppModule.providePlanHandler. The static create and provide methods let callers either wrap a
 * provider or call the module directly with a ready argument.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.PlanHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePlanHandlerFactory implements Factory<PlanHandler> {
  private final Provider<FilePathProvider> filePathProvider;

  public AppModule_ProvidePlanHandlerFactory(Provider<FilePathProvider> filePathProvider) {
    this.filePathProvider = filePathProvider;
  }

  @Override
  public PlanHandler get() {
    // Nothing is cached here, so each call resolves the provider and runs the module method again.
    return providePlanHandler(filePathProvider.get());
  }

  public static AppModule_ProvidePlanHandlerFactory create(
      Provider<FilePathProvider> filePathProvider) {
    return new AppModule_ProvidePlanHandlerFactory(filePathProvider);
  }

  public static PlanHandler providePlanHandler(FilePathProvider filePathProvider) {
    return Preconditions.checkNotNull(AppModule.providePlanHandler(filePathProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
