/*
 * Fills the injectable fields of an EntryBaseActivity from five Providers held since construction.
 * Each injectMembers call asks every Provider for one value and hands it to a per-field setter,
 * going from the Dagger android injector through device information, process death handling and
 * the header view-model factory to the entry view-model factory. The first four setters live in
 * the DaggerAppCompatActivity, DefaultActivity and DefaultHeaderActivity injector classes; only
 * the last one is assigned here.
 */
package ch.renlevio.jo.app.field;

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

public final class EntryBaseActivity_MembersInjector implements MembersInjector<EntryBaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<BaseEntryViewModel>> baseEntryViewModelFactoryProvider;

  /**
   * Stores the Providers without calling them; no value is fetched until injectMembers runs.
   */
  public EntryBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseEntryViewModel>> baseEntryViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.baseEntryViewModelFactoryProvider = baseEntryViewModelFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<EntryBaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseEntryViewModel>> baseEntryViewModelFactoryProvider) {
    return new EntryBaseActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, baseEntryViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EntryBaseActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    // Set last, after the fields handled by the other injector classes, through the static setter
    // below.
    injectBaseEntryViewModelFactory(instance, baseEntryViewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so baseEntryViewModelFactory must be visible from this package;
   * the value, including null, is stored without any check.
   */
  public static void injectBaseEntryViewModelFactory(EntryBaseActivity instance,
      ViewModelFactory<BaseEntryViewModel> baseEntryViewModelFactory) {
    instance.baseEntryViewModelFactory = baseEntryViewModelFactory;
  }
}
