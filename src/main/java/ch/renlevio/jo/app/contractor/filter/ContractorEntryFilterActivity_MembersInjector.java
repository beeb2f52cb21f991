/*
 * Fills the dependency fields of a ContractorEntryFilterActivity through Dagger's MembersInjector
 * contract. Five providers are captured once at construction, and each is asked for a value only
 * inside injectMembers, so one injector can serve any number of activity instances. The first four
 * values are handed to the static setters of DaggerAppCompatActivity_MembersInjector,
 * DefaultActivity_MembersInjector and DefaultHeaderActivity_MembersInjector. The activity's own
 * view model factory is then written by the static setter at the bottom.
 */
package ch.renlevio.jo.app.contractor.filter;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ContractorEntryFilterActivity_MembersInjector implements MembersInjector<ContractorEntryFilterActivity> {
  /**
   * Providers are kept instead of values so that every injectMembers call asks the binding again;
   * whether get returns a new or a shared object depends on the binding, not on this class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<ContractorEntryFilterViewModel>> viewModelFactoryProvider;

  /**
   * Only stores the providers, without calling or null-checking them; a null provider shows up as
   * a NullPointerException only when injectMembers later calls get on it.
   */
  public ContractorEntryFilterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<ContractorEntryFilterViewModel>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same result as the constructor; the arguments are passed through positionally in the same
   * order.
   */
  public static MembersInjector<ContractorEntryFilterActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<ContractorEntryFilterViewModel>> viewModelFactoryProvider) {
    return new ContractorEntryFilterActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ContractorEntryFilterActivity instance) {
    // Providers are read one at a time in this order; if a get throws, the fields set by earlier
    // lines stay set and the later ones stay unset.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so a caller that already has the activity and a factory can set this single
   * field without building an injector or a provider.
   */
  public static void injectViewModelFactory(ContractorEntryFilterActivity instance,
      ViewModelFactory<ContractorEntryFilterViewModel> viewModelFactory) {
    // Plain field write, so viewModelFactory must be at least package-private in the activity. A
    // null factory is stored as given, and a null instance throws NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
