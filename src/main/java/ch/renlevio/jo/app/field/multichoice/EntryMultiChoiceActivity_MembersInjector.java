/*
 * Fills the injectable fields of an EntryMultiChoiceActivity from seven providers held by a Dagger
 * MembersInjector. Providers are stored at construction and resolved only when injectMembers runs.
 * That method routes five values through the static helpers of other injectors, then sets the QR
 * code handling delegate and the choice view model factory itself. Both of those helpers are
 * public and static, so each field can be set alone from outside this class.
 */
package ch.renlevio.jo.app.field.multichoice;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.field.BaseEntryViewModel;
import ch.renlevio.jo.app.field.ChoiceViewModel;
import ch.renlevio.jo.app.field.EntryBaseActivity_MembersInjector;
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class EntryMultiChoiceActivity_MembersInjector implements MembersInjector<EntryMultiChoiceActivity> {
  /**
   * Providers stay unresolved here; every injectMembers call fetches one value from each, so an
   * unscoped binding yields a separate object for each injected activity.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<BaseEntryViewModel>> baseEntryViewModelFactoryProvider;

  private final Provider<QrCodeHandlingDelegate> qrCodeHandlingDelegateProvider;

  private final Provider<ViewModelFactory<ChoiceViewModel>> choiceViewModelFactoryProvider;

  /**
   * Stores the providers only; no get() happens, so creating the injector creates none of the
   * dependencies.
   */
  public EntryMultiChoiceActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseEntryViewModel>> baseEntryViewModelFactoryProvider,
      Provider<QrCodeHandlingDelegate> qrCodeHandlingDelegateProvider,
      Provider<ViewModelFactory<ChoiceViewModel>> choiceViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.baseEntryViewModelFactoryProvider = baseEntryViewModelFactoryProvider;
    this.qrCodeHandlingDelegateProvider = qrCodeHandlingDelegateProvider;
    this.choiceViewModelFactoryProvider = choiceViewModelFactoryProvider;
  }

  /**
   * Same result as the constructor: each call returns a new injector that keeps nothing beyond the
   * providers passed in.
   */
  public static MembersInjector<EntryMultiChoiceActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<BaseEntryViewModel>> baseEntryViewModelFactoryProvider,
      Provider<QrCodeHandlingDelegate> qrCodeHandlingDelegateProvider,
      Provider<ViewModelFactory<ChoiceViewModel>> choiceViewModelFactoryProvider) {
    return new EntryMultiChoiceActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, baseEntryViewModelFactoryProvider, qrCodeHandlingDelegateProvider, choiceViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EntryMultiChoiceActivity instance) {
    // Fields owned by other classes are set through those classes' static helpers in the order
    // shown, each taking one fresh value from its provider.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    // Unlike the filter multi-choice injector, this step sets a BaseEntryViewModel factory;
    // everything else in this method follows the same pattern.
    EntryBaseActivity_MembersInjector.injectBaseEntryViewModelFactory(instance, baseEntryViewModelFactoryProvider.get());
    // The activity's own two fields are set after the others, the delegate first and then the
    // choice factory.
    injectQrCodeHandlingDelegate(instance, qrCodeHandlingDelegateProvider.get());
    injectChoiceViewModelFactory(instance, choiceViewModelFactoryProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null delegate is stored as is and a null instance
   * throws NullPointerException. The field must not be private, because this class writes it.
   */
  public static void injectQrCodeHandlingDelegate(EntryMultiChoiceActivity instance,
      QrCodeHandlingDelegate qrCodeHandlingDelegate) {
    instance.qrCodeHandlingDelegate = qrCodeHandlingDelegate;
  }

  /**
   * Sets only the choice view model factory and follows the same null behaviour as the delegate
   * helper above.
   */
  public static void injectChoiceViewModelFactory(EntryMultiChoiceActivity instance,
      ViewModelFactory<ChoiceViewModel> choiceViewModelFactory) {
    instance.choiceViewModelFactory = choiceViewModelFactory;
  }
}
