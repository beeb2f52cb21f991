/*
 * Creates a PdfHandler from a FilePathProvider through AppModule.providePdfHandler. Because the
 * path provider depends on the user session, the handler inherits that session dependency.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.PdfHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePdfHandlerFactory implements Factory<PdfHandler> {
  private final Provider<FilePathProvider> filePathProvider;

  public AppModule_ProvidePdfHandlerFactory(Provider<FilePathProvider> filePathProvider) {
    this.filePathProvider = filePathProvider;
  }

  @Override
  public PdfHandler get() {
    // The path provider is resolved at call time, so its session state is whatever that provider
    // yields then.
    return providePdfHandler(filePathProvider.get());
  }

  public static AppModule_ProvidePdfHandlerFactory create(
      Provider<FilePathProvider> filePathProvider) {
    return new AppModule_ProvidePdfHandlerFactory(filePathProvider);
  }

  public static PdfHandler providePdfHandler(FilePathProvider filePathProvider) {
    // A null PdfHandler from AppModule raises a NullPointerException with this message.
    return Preconditions.checkNotNull(AppModule.providePdfHandler(filePathProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
