/*
 * Supplies a ConnectivityMonitor by resolving the application from its Provider on each get and
 * passing it to AppModule.provideConnectivityMonitor, whose result must be non-null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.ConnectivityMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConnectivityMonitorFactory implements Factory<ConnectivityMonitor> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public AppModule_ProvideConnectivityMonitorFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public ConnectivityMonitor get() {
    // This factory keeps no monitor, so every call yields whatever the module method returns for
    // that call.
    return provideConnectivityMonitor(journalApplicationProvider.get());
  }

  public static AppModule_ProvideConnectivityMonitorFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new AppModule_ProvideConnectivityMonitorFactory(journalApplicationProvider);
  }

  public static ConnectivityMonitor provideConnectivityMonitor(JournalApplication application) {
    // A null from the module method raises a NullPointerException here.
    return Preconditions.checkNotNull(AppModule.provideConnectivityMonitor(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
