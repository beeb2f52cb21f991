/*
 * Supplies a CaptureImageFileHandler built from the application, a temporary file provider and an
 * error reporter. The constructor only stores the three Providers. get resolves them in the order
 * application, temporary file provider, error reporter, and passes them to the static
 * provideCaptureImageFileHandler, which calls AppModule and rejects a null result. Nothing is
 * cached here, so each get call asks the module method again.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCaptureImageFileHandlerFactory implements Factory<CaptureImageFileHandler> {
  private final Provider<JournalApplication> applicationProvider;

  private final Provider<TemporaryFileProvider> temporaryFileProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public AppModule_ProvideCaptureImageFileHandlerFactory(
      Provider<JournalApplication> applicationProvider,
      Provider<TemporaryFileProvider> temporaryFileProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.applicationProvider = applicationProvider;
    this.temporaryFileProvider = temporaryFileProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public CaptureImageFileHandler get() {
    // The argument order must match provideCaptureImageFileHandler's parameter list; the three
    // types are distinct, so a swap would not compile.
    return provideCaptureImageFileHandler(applicationProvider.get(), temporaryFileProvider.get(), errorReporterProvider.get());
  }

  public static AppModule_ProvideCaptureImageFileHandlerFactory create(
      Provider<JournalApplication> applicationProvider,
      Provider<TemporaryFileProvider> temporaryFileProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    // create only forwards to the constructor and does not validate the Providers it is given.
    return new AppModule_ProvideCaptureImageFileHandlerFactory(applicationProvider, temporaryFileProvider, errorReporterProvider);
  }

  public static CaptureImageFileHandler provideCaptureImageFileHandler(
      JournalApplication application, TemporaryFileProvider temporaryFileProvider,
      ErrorReporter reporter) {
    return Preconditions.checkNotNull(AppModule.provideCaptureImageFileHandler(application, temporaryFileProvider, reporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
