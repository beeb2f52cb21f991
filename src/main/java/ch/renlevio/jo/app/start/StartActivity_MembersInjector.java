/*
 * Fills a StartActivity's fields from seven providers, as a Dagger MembersInjector. injectMembers
 * resolves every provider eagerly with get() and writes the results in a set order. First comes
 * the Android injector, then device information and the process-death handler, then four fields of
 * the activity. The first three writes go through the static setters of
 * DaggerAppCompatActivity_MembersInjector and DefaultActivity_MembersInjector, so this class has
 * setters only for the remaining four.
 */
package ch.renlevio.jo.app.start;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  /**
   * Supplies the DispatchingAndroidInjector that is passed to
   * DaggerAppCompatActivity_MembersInjector's setter, not to a setter in this class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  private final Provider<StartIntentsProvider> startIntentsProvider;

  private final Provider<ViewModelFactory<StartViewModel>> startViewModelFactoryProvider;

  private final Provider<RenlevioUriParser> renlevioUriParserProvider;

  public StartActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<StartIntentsProvider> startIntentsProvider,
      Provider<ViewModelFactory<StartViewModel>> startViewModelFactoryProvider,
      Provider<RenlevioUriParser> renlevioUriParserProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.startIntentsProvider = startIntentsProvider;
    this.startViewModelFactoryProvider = startViewModelFactoryProvider;
    this.renlevioUriParserProvider = renlevioUriParserProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it returns the injector under
   * its MembersInjector interface.
   */
  public static MembersInjector<StartActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<StartIntentsProvider> startIntentsProvider,
      Provider<ViewModelFactory<StartViewModel>> startViewModelFactoryProvider,
      Provider<RenlevioUriParser> renlevioUriParserProvider) {
    return new StartActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, featureToggleProvider, startIntentsProvider, startViewModelFactoryProvider, renlevioUriParserProvider);
  }

  /**
   * Nothing is deferred here: all seven get() calls run during injection, in the order shown. A
   * provider that throws stops injection, leaving the earlier fields set and the later ones
   * untouched. A null instance fails with NullPointerException at the first write.
   */
  @Override
  public void injectMembers(StartActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectStartIntentsProvider(instance, startIntentsProvider.get());
    // The view-model factory is fetched at injection time and stored as a plain instance, not
    // wrapped in a Lazy.
    injectStartViewModelFactory(instance, startViewModelFactoryProvider.get());
    injectRenlevioUriParser(instance, renlevioUriParserProvider.get());
  }

  /**
   * These public static setters write StartActivity fields directly, so those fields cannot be
   * private. Any one of them can be set without running injectMembers.
   */
  public static void injectFeatureToggle(StartActivity instance, FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void injectStartIntentsProvider(StartActivity instance,
      StartIntentsProvider startIntentsProvider) {
    instance.startIntentsProvider = startIntentsProvider;
  }

  public static void injectStartViewModelFactory(StartActivity instance,
      ViewModelFactory<StartViewModel> startViewModelFactory) {
    instance.startViewModelFactory = startViewModelFactory;
  }

  public static void injectRenlevioUriParser(StartActivity instance,
      RenlevioUriParser renlevioUriParser) {
    instance.renlevioUriParser = renlevioUriParser;
  }
}
