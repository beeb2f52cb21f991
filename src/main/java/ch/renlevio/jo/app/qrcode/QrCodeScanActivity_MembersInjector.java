/*
 * Fills the dependency fields of a QrCodeScanActivity from six providers stored at construction.
 * injectMembers resolves each provider once per call and sets fields in this order: the
 * DaggerAppCompatActivity, DefaultActivity and DefaultHeaderActivity fields through those
 * injectors' static helpers, then the camera and error reporter fields through the two helpers at
 * the end of this class.
 */
package ch.renlevio.jo.app.qrcode;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.qrcode.QrCodeScanCamera;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers, so each injection asks them afresh instead of reusing earlier results.
 */
public final class QrCodeScanActivity_MembersInjector implements MembersInjector<QrCodeScanActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>>
      defaultHeaderViewModelFactoryProvider;

  private final Provider<QrCodeScanCamera> qrCodeScanCameraProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * Stores the six providers unchecked; a null provider only fails when injectMembers calls get()
   * on it.
   */
  public QrCodeScanActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<QrCodeScanCamera> qrCodeScanCameraProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.qrCodeScanCameraProvider = qrCodeScanCameraProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  public static MembersInjector<QrCodeScanActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<QrCodeScanCamera> qrCodeScanCameraProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new QrCodeScanActivity_MembersInjector(
        androidInjectorProvider,
        deviceInformationProvider,
        processDeathHandlerProvider,
        defaultHeaderViewModelFactoryProvider,
        qrCodeScanCameraProvider,
        errorReporterProvider);
  }

  /**
   * Each call invokes get() once on every provider. An exception from one provider leaves the
   * fields already set in place and skips the rest.
   */
  @Override
  public void injectMembers(QrCodeScanActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(
        instance, defaultHeaderViewModelFactoryProvider.get());
    // The two activity-specific fields come last, camera before error reporter.
    injectQrCodeScanCamera(instance, qrCodeScanCameraProvider.get());
    injectErrorReporter(instance, errorReporterProvider.get());
  }

  /**
   * Writes qrCodeScanCamera straight into the activity, which requires that field to be visible
   * within the package; a null value is stored without a check.
   */
  public static void injectQrCodeScanCamera(QrCodeScanActivity instance,
      QrCodeScanCamera qrCodeScanCamera) {
    instance.qrCodeScanCamera = qrCodeScanCamera;
  }

  /**
   * Same direct assignment for errorReporter, which must likewise not be private in
   * QrCodeScanActivity.
   */
  public static void injectErrorReporter(QrCodeScanActivity instance,
      ErrorReporter errorReporter) {
    instance.errorReporter = errorReporter;
  }
}
