/*
 * Fills in the dependencies a FilterActivity needs once it has been created, drawing each value
 * from a Dagger Provider held since construction. injectMembers works up the class chain in a
 * fixed order: first the fields belonging to DaggerAppCompatActivity, DefaultActivity and
 * DefaultHeaderActivity, through their own injectors' static methods, then FilterActivity's two
 * fields. Each call asks every provider for a value again, so whether instances are shared between
 * activities depends only on how those providers are scoped.
 */
package ch.renlevio.jo.app.filter;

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

/**
 * Holds six providers and resolves none of them until injectMembers runs, so creating the injector
 * never builds any dependency.
 */
public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<FilterViewModel>> viewModelFactoryProvider;

  private final Provider<UseIndeterminateProgressBarFlag> useIndeterminateProgressProvider;

  /**
   * Providers are stored as given and are not checked for null here; a null provider only fails
   * later, when injectMembers calls get() on it.
   */
  public FilterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<FilterViewModel>> viewModelFactoryProvider,
      Provider<UseIndeterminateProgressBarFlag> useIndeterminateProgressProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.useIndeterminateProgressProvider = useIndeterminateProgressProvider;
  }

  /**
   * Static entry point that only calls the constructor, so callers can obtain the injector through
   * the MembersInjector interface without naming the concrete class.
   */
  public static MembersInjector<FilterActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<FilterViewModel>> viewModelFactoryProvider,
      Provider<UseIndeterminateProgressBarFlag> useIndeterminateProgressProvider) {
    return new FilterActivity_MembersInjector(
        androidInjectorProvider,
        deviceInformationProvider,
        processDeathHandlerProvider,
        defaultHeaderViewModelFactoryProvider,
        viewModelFactoryProvider,
        useIndeterminateProgressProvider);
  }

  /**
   * Must run before the activity uses any injected field; until then all six fields keep their
   * default null values.
   */
  @Override
  public void injectMembers(FilterActivity instance) {
    // The three superclass injectors go first, so a field declared on a base class is set before
    // the fields that FilterActivity adds.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    // From here on the fields are FilterActivity's own; they are assigned directly, so they must
    // stay visible to code in this package.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUseIndeterminateProgress(instance, useIndeterminateProgressProvider.get());
  }

  /**
   * Public and static so that code without an injector instance can set the field, the same way
   * this class uses the superclass injectors' static methods; the value is assigned as given, null
   * included.
   */
  public static void injectViewModelFactory(FilterActivity instance,
      ViewModelFactory<FilterViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Like injectViewModelFactory, this writes one field directly and does not check the value for
   * null.
   */
  public static void injectUseIndeterminateProgress(FilterActivity instance,
      UseIndeterminateProgressBarFlag useIndeterminateProgress) {
    instance.useIndeterminateProgress = useIndeterminateProgress;
  }
}
