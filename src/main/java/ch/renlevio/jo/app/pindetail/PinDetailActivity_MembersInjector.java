/*
 * Fills the dependency fields of a PinDetailActivity instance under Dagger's MembersInjector
 * contract. The constructor, or the create factory, stores six providers. injectMembers then calls
 * get on each provider in turn. It passes the first four values to the shared setters for
 * DaggerAppCompatActivity, DefaultActivity and DefaultHeaderActivity fields, and the last two to
 * this class's own static setters. Nothing is fetched until injectMembers runs, so one injector
 * object can fill any number of activity instances.
 */
package ch.renlevio.jo.app.pindetail;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewProvider;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PinDetailActivity_MembersInjector implements MembersInjector<PinDetailActivity> {
  /**
   * Providers are held instead of values, so every injectMembers call asks again; whether it gets
   * the same object each time is decided by the provider's binding, not here.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<ViewModelFactory<PinDetailViewModel>> viewModelFactoryProvider;

  private final Provider<PdfViewProvider> pdfViewProvider;

  public PinDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<PinDetailViewModel>> viewModelFactoryProvider,
      Provider<PdfViewProvider> pdfViewProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.pdfViewProvider = pdfViewProvider;
  }

  /**
   * Static factory that only forwards to the constructor; each argument is passed positionally, so
   * its order must stay in step with the constructor's parameter list.
   */
  public static MembersInjector<PinDetailActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<ViewModelFactory<PinDetailViewModel>> viewModelFactoryProvider,
      Provider<PdfViewProvider> pdfViewProvider) {
    return new PinDetailActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, viewModelFactoryProvider, pdfViewProvider);
  }

  @Override
  public void injectMembers(PinDetailActivity instance) {
    // Inherited fields are set before the activity's own two. If any get() throws, fields assigned
    // by earlier lines stay set and later fields keep whatever they held before.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPdfViewProvider(instance, pdfViewProvider.get());
  }

  /**
   * A plain public static assignment lets code that already holds a factory set the field without
   * a provider. Because it writes the field directly from this package, that field cannot be
   * private.
   */
  public static void injectViewModelFactory(PinDetailActivity instance,
      ViewModelFactory<PinDetailViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * No null check is made, so passing null simply leaves the field null.
   */
  public static void injectPdfViewProvider(PinDetailActivity instance,
      PdfViewProvider pdfViewProvider) {
    instance.pdfViewProvider = pdfViewProvider;
  }
}
