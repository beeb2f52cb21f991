/*
 * Fills the injected fields of a LoginActivity from eight Providers captured when the injector is
 * built. Each call to injectMembers takes one value from every provider and writes it into the
 * activity. The dispatching Android injector and the fields handled by the DefaultActivity and
 * DefaultHeaderActivity injectors are written first, through those classes' static methods. The
 * four login fields are written last, through the static methods at the end of this class.
 */
package ch.renlevio.jo.app.login;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.InternetConnectionViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only final provider references and no injected values, so one instance can inject any
 * number of LoginActivity objects, and each call asks the providers again.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Its value is the first one written in injectMembers, through DaggerAppCompatActivity's
   * injector.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<BuildInformation> buildInformationProvider;

  /**
   * This provider and the three after it feed the static inject methods of this class rather than
   * another class's injector.
   */
  private final Provider<ViewModelFactory<LoginViewModel>> loginViewModelFactoryProvider;

  private final Provider<ViewModelFactory<DeveloperModeViewModel>> developerModeViewModelFactoryProvider;

  private final Provider<ViewModelFactory<InternetConnectionViewModel>> internetConnectionViewModelFactoryProvider;

  /**
   * Stores the providers as given, without calling or null-checking them; a null provider shows up
   * only as a NullPointerException when injectMembers calls get on it.
   */
  public LoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<BuildInformation> buildInformationProvider,
      Provider<ViewModelFactory<LoginViewModel>> loginViewModelFactoryProvider,
      Provider<ViewModelFactory<DeveloperModeViewModel>> developerModeViewModelFactoryProvider,
      Provider<ViewModelFactory<InternetConnectionViewModel>>
          internetConnectionViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.buildInformationProvider = buildInformationProvider;
    this.loginViewModelFactoryProvider = loginViewModelFactoryProvider;
    this.developerModeViewModelFactoryProvider = developerModeViewModelFactoryProvider;
    this.internetConnectionViewModelFactoryProvider = internetConnectionViewModelFactoryProvider;
  }

  /**
   * Static entry point that returns the injector behind the MembersInjector interface, passing the
   * providers on in the constructor's order.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<BuildInformation> buildInformationProvider,
      Provider<ViewModelFactory<LoginViewModel>> loginViewModelFactoryProvider,
      Provider<ViewModelFactory<DeveloperModeViewModel>> developerModeViewModelFactoryProvider,
      Provider<ViewModelFactory<InternetConnectionViewModel>>
          internetConnectionViewModelFactoryProvider) {
    return new LoginActivity_MembersInjector(
        androidInjectorProvider,
        deviceInformationProvider,
        processDeathHandlerProvider,
        defaultHeaderViewModelFactoryProvider,
        buildInformationProvider,
        loginViewModelFactoryProvider,
        developerModeViewModelFactoryProvider,
        internetConnectionViewModelFactoryProvider);
  }

  /**
   * Calls get on each provider exactly once per injection, so whether two activities share an
   * object depends only on how that provider was bound. If any get throws, the fields written
   * before it stay set and the later ones are left untouched.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, (androidInjectorProvider.get()));
    // DefaultActivity's injector fills two fields here, device information and then the process
    // death handler.
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, (deviceInformationProvider.get()));
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, (processDeathHandlerProvider.get()));
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, (defaultHeaderViewModelFactoryProvider.get()));
    // From here on each value is written by a static method of this class.
    injectBuildInformation(instance, buildInformationProvider.get());
    injectLoginViewModelFactory(instance, loginViewModelFactoryProvider.get());
    injectDeveloperModeViewModelFactory(instance, developerModeViewModelFactoryProvider.get());
    injectInternetConnectionViewModelFactory(
        instance, internetConnectionViewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so LoginActivity.buildInformation cannot be private; a null
   * argument is stored as is.
   */
  public static void injectBuildInformation(
      LoginActivity instance, BuildInformation buildInformation) {
    instance.buildInformation = buildInformation;
  }

  public static void injectLoginViewModelFactory(
      LoginActivity instance, ViewModelFactory<LoginViewModel> loginViewModelFactory) {
    instance.loginViewModelFactory = loginViewModelFactory;
  }

  /**
   * Like the other setters here, it performs no check and overwrites any value the field already
   * held.
   */
  public static void injectDeveloperModeViewModelFactory(
      LoginActivity instance,
      ViewModelFactory<DeveloperModeViewModel> developerModeViewModelFactory) {
    instance.developerModeViewModelFactory = developerModeViewModelFactory;
  }

  public static void injectInternetConnectionViewModelFactory(
      LoginActivity instance,
      ViewModelFactory<InternetConnectionViewModel> internetConnectionViewModelFactory) {
    instance.internetConnectionViewModelFactory = internetConnectionViewModelFactory;
  }
}
