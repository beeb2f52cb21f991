/*
 * Fills the injectable members of a FilterTextActivity from seven providers that are stored when
 * the injector is built. Values are requested only when injectMembers runs, which calls get once
 * on each provider, in a fixed order. Unlike the entry injectors, the fifth value is a
 * BaseFilterViewModel factory and is set through the filter-base injector's static setter. The
 * QR-code delegate and the FilterTextViewModel factory are assigned last, by this class's own
 * static setters, which write the activity's fields directly and may also be used separately.
 */
package ch.renlevio.jo.app.field.text;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.field.BaseFilterViewModel;
import ch.renlevio.jo.app.field.FilterBaseActivity_MembersInjector;
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FilterTextActivity_MembersInjector implements MembersInjector<FilterTextActivity> {
  /**
   * Each field holds a provider, not a value, so nothing is resolved until injectMembers calls
   * get.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  /**
   * Supplies the filter-side base view-model factory, set through
   * FilterBaseActivity_MembersInjector instead of the entry-side helper.
   */
  private final Provider<ViewModelFactory<BaseFilterViewModel>> baseFilterViewModelFactoryProvider;

  private final Provider<QrCodeHandlingDelegate> qrCodeHandlingDelegateProvider;

  private final Provider<ViewModelFactory<FilterTextViewModel>> filterTextViewModelFactoryProvider;

  /**
   * Assignment only; none of the providers is queried during construction.
   */
  public FilterTextActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseFilterViewModel>> baseFilterViewModelFactoryProvider,
      Provider<QrCodeHandlingDelegate> qrCodeHandlingDelegateProvider,
      Provider<ViewModelFactory<FilterTextViewModel>> filterTextViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.baseFilterViewModelFactoryProvider = baseFilterViewModelFactoryProvider;
    this.qrCodeHandlingDelegateProvider = qrCodeHandlingDelegateProvider;
    this.filterTextViewModelFactoryProvider = filterTextViewModelFactoryProvider;
  }

  /**
   * Returns a new injector over the given providers; the arguments are passed in the same order as
   * the constructor's.
   */
  public static MembersInjector<FilterTextActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseFilterViewModel>> baseFilterViewModelFactoryProvider,
      Provider<QrCodeHandlingDelegate> qrCodeHandlingDelegateProvider,
      Provider<ViewModelFactory<FilterTextViewModel>> filterTextViewModelFactoryProvider) {
    return new FilterTextActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, baseFilterViewModelFactoryProvider, qrCodeHandlingDelegateProvider, filterTextViewModelFactoryProvider);
  }

  /**
   * The five helper-based setters run first and this class's own two setters run last. If any
   * provider throws, injection stops there and later fields keep their previous values.
   */
  @Override
  public void injectMembers(FilterTextActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    FilterBaseActivity_MembersInjector.injectBaseFilterViewModelFactory(instance, baseFilterViewModelFactoryProvider.get());
    injectQrCodeHandlingDelegate(instance, qrCodeHandlingDelegateProvider.get());
    injectFilterTextViewModelFactory(instance, filterTextViewModelFactoryProvider.get());
  }

  /**
   * Direct field write, so the activity's qrCodeHandlingDelegate must be reachable from this
   * package. A null value is stored without complaint, and a null instance raises
   * NullPointerException.
   */
  public static void injectQrCodeHandlingDelegate(FilterTextActivity instance,
      QrCodeHandlingDelegate qrCodeHandlingDelegate) {
    instance.qrCodeHandlingDelegate = qrCodeHandlingDelegate;
  }

  /**
   * Sets the FilterTextViewModel factory as the final injection step, after the header and base
   * filter factories are already in place.
   */
  public static void injectFilterTextViewModelFactory(FilterTextActivity instance,
      ViewModelFactory<FilterTextViewModel> filterTextViewModelFactory) {
    instance.filterTextViewModelFactory = filterTextViewModelFactory;
  }
}
