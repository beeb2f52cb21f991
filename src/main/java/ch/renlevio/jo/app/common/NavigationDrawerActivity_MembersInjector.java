/*
 * Fills the injectable fields of a NavigationDrawerActivity from thirteen Dagger providers. The
 * constructor and create only store the providers, and injectMembers later calls get() on each in
 * declaration order. It sets the Android injector through DaggerAppCompatActivity_MembersInjector
 * and assigns the other twelve fields directly. The first three fields match those
 * DefaultHeaderActivity_MembersInjector fills, and their single-field setters live in that class
 * and in DefaultActivity_MembersInjector; the nine setters here cover featureToggle through
 * eventReporter. No state carries over between calls beyond the stored providers.
 */
package ch.renlevio.jo.app.common;

import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.login.UserProfileViewModel;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerActivity_MembersInjector implements MembersInjector<NavigationDrawerActivity> {
  /**
   * All thirteen providers are final and set once in the constructor; a null one goes unnoticed
   * until injectMembers reaches it and throws NullPointerException.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  private final Provider<BuildInformation> buildInformationProvider;

  private final Provider<PermissionsDelegate> permissionsDelegateProvider;

  /**
   * Unlike the other fields, the name lacks a Provider suffix: this field holds a
   * Provider<MediaIntentProvider>, while instance.mediaIntentProvider receives the object returned
   * by get().
   */
  private final Provider<MediaIntentProvider> mediaIntentProvider;

  private final Provider<CaptureImageFileHandler> captureImageFileHandlerProvider;

  private final Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider;

  private final Provider<ContactPreferences> contactPreferencesProvider;

  private final Provider<ViewModelFactory<UserProfileViewModel>> userProfileViewModelFactoryProvider;

  private final Provider<EventReporter> eventReporterProvider;

  /**
   * Arguments are positional and must follow the field order. Because Provider is invariant in its
   * type argument, passing one typed provider in another's slot does not compile, even for the two
   * view-model factory providers that differ only in their type argument.
   */
  public NavigationDrawerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<BuildInformation> buildInformationProvider,
      Provider<PermissionsDelegate> permissionsDelegateProvider,
      Provider<MediaIntentProvider> mediaIntentProvider,
      Provider<CaptureImageFileHandler> captureImageFileHandlerProvider,
      Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider,
      Provider<ContactPreferences> contactPreferencesProvider,
      Provider<ViewModelFactory<UserProfileViewModel>> userProfileViewModelFactoryProvider,
      Provider<EventReporter> eventReporterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.buildInformationProvider = buildInformationProvider;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
    this.mediaIntentProvider = mediaIntentProvider;
    this.captureImageFileHandlerProvider = captureImageFileHandlerProvider;
    this.bitmapFileUtilitiesProvider = bitmapFileUtilitiesProvider;
    this.contactPreferencesProvider = contactPreferencesProvider;
    this.userProfileViewModelFactoryProvider = userProfileViewModelFactoryProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  /**
   * Builds exactly what the constructor builds, taking the thirteen providers in the same order.
   */
  public static MembersInjector<NavigationDrawerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<BuildInformation> buildInformationProvider,
      Provider<PermissionsDelegate> permissionsDelegateProvider,
      Provider<MediaIntentProvider> mediaIntentProvider,
      Provider<CaptureImageFileHandler> captureImageFileHandlerProvider,
      Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider,
      Provider<ContactPreferences> contactPreferencesProvider,
      Provider<ViewModelFactory<UserProfileViewModel>> userProfileViewModelFactoryProvider,
      Provider<EventReporter> eventReporterProvider) {
    return new NavigationDrawerActivity_MembersInjector(
        androidInjectorProvider,
        deviceInformationProvider,
        processDeathHandlerProvider,
        defaultHeaderViewModelFactoryProvider,
        featureToggleProvider,
        buildInformationProvider,
        permissionsDelegateProvider,
        mediaIntentProvider,
        captureImageFileHandlerProvider,
        bitmapFileUtilitiesProvider,
        contactPreferencesProvider,
        userProfileViewModelFactoryProvider,
        eventReporterProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerActivity instance) {
    // The Android injector is passed to DaggerAppCompatActivity_MembersInjector rather than
    // assigned here; the remaining twelve fields are set directly, which needs them to be visible
    // from this package. Providers are queried on every call, so injecting the same activity twice
    // calls each get() again and overwrites every field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    instance.deviceInformation = deviceInformationProvider.get();
    instance.processDeathHandler = processDeathHandlerProvider.get();
    instance.defaultHeaderViewModelFactory = defaultHeaderViewModelFactoryProvider.get();
    instance.featureToggle = featureToggleProvider.get();
    instance.buildInformation = buildInformationProvider.get();
    instance.permissionsDelegate = permissionsDelegateProvider.get();
    instance.mediaIntentProvider = mediaIntentProvider.get();
    instance.captureImageFileHandler = captureImageFileHandlerProvider.get();
    instance.bitmapFileUtilities = bitmapFileUtilitiesProvider.get();
    instance.contactPreferences = contactPreferencesProvider.get();
    instance.userProfileViewModelFactory = userProfileViewModelFactoryProvider.get();
    instance.eventReporter = eventReporterProvider.get();
  }

  /**
   * Each static setter assigns one field on the given activity and nothing else. No provider is
   * consulted, and a null instance throws NullPointerException.
   */
  public static void injectFeatureToggle(NavigationDrawerActivity instance,
      FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void injectBuildInformation(NavigationDrawerActivity instance,
      BuildInformation buildInformation) {
    instance.buildInformation = buildInformation;
  }

  public static void injectPermissionsDelegate(NavigationDrawerActivity instance,
      PermissionsDelegate permissionsDelegate) {
    instance.permissionsDelegate = permissionsDelegate;
  }

  public static void injectMediaIntentProvider(NavigationDrawerActivity instance,
      MediaIntentProvider mediaIntentProvider) {
    instance.mediaIntentProvider = mediaIntentProvider;
  }

  public static void injectCaptureImageFileHandler(NavigationDrawerActivity instance,
      CaptureImageFileHandler captureImageFileHandler) {
    instance.captureImageFileHandler = captureImageFileHandler;
  }

  public static void injectBitmapFileUtilities(NavigationDrawerActivity instance,
      BitmapFileUtilities bitmapFileUtilities) {
    instance.bitmapFileUtilities = bitmapFileUtilities;
  }

  public static void injectContactPreferences(NavigationDrawerActivity instance,
      ContactPreferences contactPreferences) {
    instance.contactPreferences = contactPreferences;
  }

  public static void injectUserProfileViewModelFactory(NavigationDrawerActivity instance,
      ViewModelFactory<UserProfileViewModel> userProfileViewModelFactory) {
    instance.userProfileViewModelFactory = userProfileViewModelFactory;
  }

  /**
   * Last of the nine single-field setters, matching the final assignment in injectMembers.
   */
  public static void injectEventReporter(NavigationDrawerActivity instance,
      EventReporter eventReporter) {
    instance.eventReporter = eventReporter;
  }
}
