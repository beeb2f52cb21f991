/*
 * Fills the injectable fields of an EntryDateActivity from six providers held by a Dagger
 * MembersInjector. The providers are stored when the injector is built and are only asked for
 * values inside injectMembers. That method passes five of the values to static helpers of other
 * injectors and sets the date view model factory itself. The static helper at the end is public,
 * so code outside this class can set that one field without building an injector.
 */
package ch.renlevio.jo.app.field.date;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.field.BaseEntryViewModel;
import ch.renlevio.jo.app.field.EntryBaseActivity_MembersInjector;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class EntryDateActivity_MembersInjector implements MembersInjector<EntryDateActivity> {
  /**
   * Each provider is kept unresolved, and injectMembers calls get() on it once per call, so a
   * provider whose binding has no scope gives every injected activity its own object.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<BaseEntryViewModel>> baseEntryViewModelFactoryProvider;

  private final Provider<ViewModelFactory<DateViewModel>> dateViewModelFactoryProvider;

  /**
   * Only stores the providers and calls get() on none of them, so building the injector never
   * builds a dependency.
   */
  public EntryDateActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseEntryViewModel>> baseEntryViewModelFactoryProvider,
      Provider<ViewModelFactory<DateViewModel>> dateViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.baseEntryViewModelFactoryProvider = baseEntryViewModelFactoryProvider;
    this.dateViewModelFactoryProvider = dateViewModelFactoryProvider;
  }

  /**
   * Same result as calling the constructor: each call returns a new injector, and nothing is
   * cached between calls.
   */
  public static MembersInjector<EntryDateActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseEntryViewModel>> baseEntryViewModelFactoryProvider,
      Provider<ViewModelFactory<DateViewModel>> dateViewModelFactoryProvider) {
    return new EntryDateActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, baseEntryViewModelFactoryProvider, dateViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EntryDateActivity instance) {
    // Fields owned by other classes are set through those classes' static helpers, in the order
    // listed here, each with one fresh get() from its provider.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    EntryBaseActivity_MembersInjector.injectBaseEntryViewModelFactory(instance, baseEntryViewModelFactoryProvider.get());
    // The date view model factory is the only field this injector assigns directly.
    injectDateViewModelFactory(instance, dateViewModelFactoryProvider.get());
  }

  /**
   * Plain field write with no null check, so a null factory is stored as given and a null instance
   * throws NullPointerException. The field must not be private, because this class assigns it.
   */
  public static void injectDateViewModelFactory(EntryDateActivity instance,
      ViewModelFactory<DateViewModel> dateViewModelFactory) {
    instance.dateViewModelFactory = dateViewModelFactory;
  }
}
