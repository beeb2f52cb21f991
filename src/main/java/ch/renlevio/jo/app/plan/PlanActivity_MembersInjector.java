/*
 * Sets the injectable fields of a PlanActivity instance under Dagger's MembersInjector contract.
 * Five providers are captured at construction, or through create, and nothing is fetched from them
 * yet. Each injectMembers call takes one value from every provider. Four values go to the shared
 * setters for DaggerAppCompatActivity, DefaultActivity and DefaultHeaderActivity fields, and the
 * last goes to the plan view model factory through this class's own static setter.
 */
package ch.renlevio.jo.app.plan;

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

public final class PlanActivity_MembersInjector implements MembersInjector<PlanActivity> {
  /**
   * Only providers are stored, so values are looked up per injectMembers call; repeated calls may
   * or may not see the same objects, depending on each provider.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<PlanViewModel>> planViewModelFactoryProvider;

  public PlanActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<PlanViewModel>> planViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.planViewModelFactoryProvider = planViewModelFactoryProvider;
  }

  /**
   * Thin static wrapper around the constructor; arguments are forwarded in the same positional
   * order, which both parameter lists must keep.
   */
  public static MembersInjector<PlanActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<PlanViewModel>> planViewModelFactoryProvider) {
    return new PlanActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, planViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PlanActivity instance) {
    // The inherited fields come first and planViewModelFactory last; a failing get() stops
    // injection partway, leaving earlier fields filled and later ones untouched.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    injectPlanViewModelFactory(instance, planViewModelFactoryProvider.get());
  }

  /**
   * The field is written directly from this package, which requires it to be non-private. The
   * value is stored as given, null included.
   */
  public static void injectPlanViewModelFactory(PlanActivity instance,
      ViewModelFactory<PlanViewModel> planViewModelFactory) {
    instance.planViewModelFactory = planViewModelFactory;
  }
}
