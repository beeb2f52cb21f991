/*
 * Supplies an EventReporter built from a FirebaseAnalyticsLogger and BuildInformation. get
 * resolves the logger first and then the build information. The static provideEventReporter passes
 * both to AppModule.provideEventReporter and rejects a null result with a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEventReporterFactory implements Factory<EventReporter> {
  private final Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider;

  private final Provider<BuildInformation> buildInformationProvider;

  public AppModule_ProvideEventReporterFactory(
      Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider,
      Provider<BuildInformation> buildInformationProvider) {
    this.firebaseAnalyticsLoggerProvider = firebaseAnalyticsLoggerProvider;
    this.buildInformationProvider = buildInformationProvider;
  }

  @Override
  public EventReporter get() {
    // Both inputs are fetched on each call, so this factory holds no reporter between calls.
    return provideEventReporter(firebaseAnalyticsLoggerProvider.get(), buildInformationProvider.get());
  }

  public static AppModule_ProvideEventReporterFactory create(
      Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider,
      Provider<BuildInformation> buildInformationProvider) {
    return new AppModule_ProvideEventReporterFactory(firebaseAnalyticsLoggerProvider, buildInformationProvider);
  }

  public static EventReporter provideEventReporter(FirebaseAnalyticsLogger firebaseAnalyticsLogger,
      BuildInformation buildInformation) {
    // This factory neither inspects nor alters either input; it only checks that the module method
    // returned something.
    return Preconditions.checkNotNull(AppModule.provideEventReporter(firebaseAnalyticsLogger, buildInformation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
