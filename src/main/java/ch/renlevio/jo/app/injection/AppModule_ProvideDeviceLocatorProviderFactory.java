/*
 * Supplies a DeviceLocationProvider built from the application and an error reporter. get resolves
 * both Providers on each call and passes them to the static provideDeviceLocatorProvider. That
 * method forwards to AppModule.provideDeviceLocatorProvider and throws a NullPointerException on a
 * null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.location.DeviceLocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceLocatorProviderFactory implements Factory<DeviceLocationProvider> {
  private final Provider<JournalApplication> journalApplicationProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public AppModule_ProvideDeviceLocatorProviderFactory(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public DeviceLocationProvider get() {
    // No reference is kept between calls, so each get asks the module method for a provider again.
    return provideDeviceLocatorProvider(journalApplicationProvider.get(), errorReporterProvider.get());
  }

  public static AppModule_ProvideDeviceLocatorProviderFactory create(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new AppModule_ProvideDeviceLocatorProviderFactory(journalApplicationProvider, errorReporterProvider);
  }

  public static DeviceLocationProvider provideDeviceLocatorProvider(
      JournalApplication application, ErrorReporter errorReporter) {
    // The error reporter is handed to the module method together with the application; this
    // factory does not use it itself.
    return Preconditions.checkNotNull(AppModule.provideDeviceLocatorProvider(application, errorReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
