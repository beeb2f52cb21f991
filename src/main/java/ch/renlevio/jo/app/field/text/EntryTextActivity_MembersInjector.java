/*
 * Fills the injectable members of an EntryTextActivity from seven providers stored at
 * construction. Neither the constructor nor create asks any provider for a value; only
 * injectMembers does, calling get once on each, in a fixed order. Five values are handed to static
 * setters of other injector classes, covering the android injector, device information,
 * process-death handling, the header view-model factory and the entry view-model factory. The last
 * two, the QR-code delegate and the text view-model factory, are written by this class's own
 * static setters, which other code can also call directly.
 */
package ch.renlevio.jo.app.field.text;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.field.BaseEntryViewModel;
import ch.renlevio.jo.app.field.EntryBaseActivity_MembersInjector;
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class EntryTextActivity_MembersInjector implements MembersInjector<EntryTextActivity> {
  /**
   * Holding providers defers every lookup to injectMembers, so a repeated call obtains values from
   * the providers again instead of reusing earlier ones.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<BaseEntryViewModel>> baseEntryViewModelFactoryProvider;

  private final Provider<QrCodeHandlingDelegate> qrCodeHandlingDelegateProvider;

  /**
   * Supplies the factory for EntryTextViewModel, which ends up in the activity's plain
   * viewModelFactory field.
   */
  private final Provider<ViewModelFactory<EntryTextViewModel>> viewModelFactoryProvider;

  /**
   * Keeps references to the providers only; no dependency is requested here.
   */
  public EntryTextActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseEntryViewModel>> baseEntryViewModelFactoryProvider,
      Provider<QrCodeHandlingDelegate> qrCodeHandlingDelegateProvider,
      Provider<ViewModelFactory<EntryTextViewModel>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.baseEntryViewModelFactoryProvider = baseEntryViewModelFactoryProvider;
    this.qrCodeHandlingDelegateProvider = qrCodeHandlingDelegateProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static shortcut that returns a new injector built from the same seven providers, in the same
   * order as the constructor.
   */
  public static MembersInjector<EntryTextActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseEntryViewModel>> baseEntryViewModelFactoryProvider,
      Provider<QrCodeHandlingDelegate> qrCodeHandlingDelegateProvider,
      Provider<ViewModelFactory<EntryTextViewModel>> viewModelFactoryProvider) {
    return new EntryTextActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, baseEntryViewModelFactoryProvider, qrCodeHandlingDelegateProvider, viewModelFactoryProvider);
  }

  /**
   * Shared and base-level members are set before the two fields specific to this activity. An
   * exception from any get call ends the method at that point and leaves the remaining fields
   * unassigned.
   */
  @Override
  public void injectMembers(EntryTextActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    EntryBaseActivity_MembersInjector.injectBaseEntryViewModelFactory(instance, baseEntryViewModelFactoryProvider.get());
    injectQrCodeHandlingDelegate(instance, qrCodeHandlingDelegateProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the delegate straight into the activity, which requires that field to be accessible
   * from this package. A null instance fails with NullPointerException, while a null delegate is
   * simply stored.
   */
  public static void injectQrCodeHandlingDelegate(EntryTextActivity instance,
      QrCodeHandlingDelegate qrCodeHandlingDelegate) {
    instance.qrCodeHandlingDelegate = qrCodeHandlingDelegate;
  }

  /**
   * Final step of injectMembers; the field it sets is named viewModelFactory even though it holds
   * the EntryTextViewModel factory.
   */
  public static void injectViewModelFactory(EntryTextActivity instance,
      ViewModelFactory<EntryTextViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
