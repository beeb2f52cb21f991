/*
 * Supplies a ViewModelFactory for InternetConnectionViewModel, built from a ConnectivityMonitor by
 * AppModule.provideInternetConnectionViewModelFactory. The result is a factory of view models, not
 * a view model, so one instance can create view models later, each fed by the monitor captured at
 * build time.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.InternetConnectionViewModel;
import ch.renlevio.jo.device.ConnectivityMonitor;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideInternetConnectionViewModelFactoryFactory implements Factory<ViewModelFactory<InternetConnectionViewModel>> {
  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  public AppModule_ProvideInternetConnectionViewModelFactoryFactory(
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  @Override
  public ViewModelFactory<InternetConnectionViewModel> get() {
    // The monitor is fetched from its provider each time a new view-model factory is requested.
    return provideInternetConnectionViewModelFactory(connectivityMonitorProvider.get());
  }

  public static AppModule_ProvideInternetConnectionViewModelFactoryFactory create(
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    return new AppModule_ProvideInternetConnectionViewModelFactoryFactory(connectivityMonitorProvider);
  }

  public static ViewModelFactory<InternetConnectionViewModel> provideInternetConnectionViewModelFactory(
      ConnectivityMonitor connectivityMonitor) {
    // Rejects a null ViewModelFactory with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(AppModule.provideInternetConnectionViewModelFactory(connectivityMonitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
