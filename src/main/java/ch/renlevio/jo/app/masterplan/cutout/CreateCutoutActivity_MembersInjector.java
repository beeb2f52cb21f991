/*
 * Fills the injectable fields of a CreateCutoutActivity from five Dagger providers. The
 * constructor or the static create stores the providers. injectMembers then takes one value from
 * each provider and hands it to a setter. The other classes' injectors set the Android injector,
 * device information, process-death handler and header view model factory first, and this class's
 * own setter sets the cutout view model factory last.
 */
package ch.renlevio.jo.app.masterplan.cutout;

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

public final class CreateCutoutActivity_MembersInjector implements MembersInjector<CreateCutoutActivity> {
  /**
   * The providers are kept rather than their values, so every injectMembers call asks them again;
   * whether that returns a new object each time depends on how each binding is scoped.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<CutoutViewModel>> cutoutViewModelFactoryProvider;

  public CreateCutoutActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<CutoutViewModel>> cutoutViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.cutoutViewModelFactoryProvider = cutoutViewModelFactoryProvider;
  }

  /**
   * Gives the same result as the constructor. The five parameter types all differ, so a swapped
   * argument fails to compile, but a null provider is accepted and only fails with a
   * NullPointerException when injectMembers calls get on it.
   */
  public static MembersInjector<CreateCutoutActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<CutoutViewModel>> cutoutViewModelFactoryProvider) {
    return new CreateCutoutActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, cutoutViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreateCutoutActivity instance) {
    // If any get call throws, the fields assigned before it stay set and the later ones, including
    // cutoutViewModelFactory, stay unassigned.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    injectCutoutViewModelFactory(instance, cutoutViewModelFactoryProvider.get());
  }

  /**
   * Writes straight into the field, which therefore must be visible from this package; it
   * overwrites any earlier value and does not check for null.
   */
  public static void injectCutoutViewModelFactory(CreateCutoutActivity instance,
      ViewModelFactory<CutoutViewModel> cutoutViewModelFactory) {
    instance.cutoutViewModelFactory = cutoutViewModelFactory;
  }
}
