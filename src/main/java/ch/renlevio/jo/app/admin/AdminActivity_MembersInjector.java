/*
 * Sets the dependency fields of an AdminActivity from six providers. The constructor and create
 * only store the providers, and nothing is resolved until injectMembers runs. That method calls
 * get() on each provider once per call and hands the result to a setter. It first runs the shared
 * setters of the DaggerAppCompatActivity, DefaultActivity and DefaultHeaderActivity injectors, and
 * last sets the two fields the activity gets from this class. The public static inject methods let
 * each field be set on its own, in the same way this class reuses the static methods of those
 * other injectors.
 */
package ch.renlevio.jo.app.admin;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.admin.EmailIntentFactory;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AdminActivity_MembersInjector implements MembersInjector<AdminActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  /**
   * Supplies the factory for the shared header view model, kept separate from the admin view model
   * factory below.
   */
  private final Provider<ViewModelFactory<DefaultHeaderViewModel>>
      defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<AdminViewModel>> viewModelFactoryProvider;

  private final Provider<EmailIntentFactory> emailIntentFactoryProvider;

  public AdminActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<AdminViewModel>> viewModelFactoryProvider,
      Provider<EmailIntentFactory> emailIntentFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.emailIntentFactoryProvider = emailIntentFactoryProvider;
  }

  /**
   * Gives the same result as the constructor, but returns the injector typed as
   * MembersInjector<AdminActivity>.
   */
  public static MembersInjector<AdminActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<AdminViewModel>> viewModelFactoryProvider,
      Provider<EmailIntentFactory> emailIntentFactoryProvider) {
    return new AdminActivity_MembersInjector(
        androidInjectorProvider,
        deviceInformationProvider,
        processDeathHandlerProvider,
        defaultHeaderViewModelFactoryProvider,
        viewModelFactoryProvider,
        emailIntentFactoryProvider);
  }

  @Override
  public void injectMembers(AdminActivity instance) {
    // Each get() happens at the point of its step, so a provider that throws leaves the earlier
    // fields assigned and the later ones unset.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(
        instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(
        instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(
        instance, defaultHeaderViewModelFactoryProvider.get());
    // These last two steps write fields of AdminActivity directly, so those fields must stay
    // non-private and visible from this package.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEmailIntentFactory(instance, emailIntentFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      AdminActivity instance, ViewModelFactory<AdminViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEmailIntentFactory(
      AdminActivity instance, EmailIntentFactory emailIntentFactory) {
    // Assigns without any check, so a null factory is stored as null.
    instance.emailIntentFactory = emailIntentFactory;
  }
}
