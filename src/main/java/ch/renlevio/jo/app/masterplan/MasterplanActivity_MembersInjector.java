/*
 * Fills the injected fields of a MasterplanActivity from nineteen Providers captured when the
 * injector is built. Each injectMembers call reads every provider once and writes the results in
 * layers. First come the dispatching Android injector and the fields handled by the
 * DefaultActivity and DefaultHeaderActivity injectors. Next come nine fields written through
 * NavigationDrawerActivity's injector. Last come six fields set by the static methods at the end
 * of this class, which, being public and static, other injectors can call in the same way this
 * class calls NavigationDrawerActivity's.
 */
package ch.renlevio.jo.app.masterplan;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.NavigationDrawerActivity_MembersInjector;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter;
import ch.renlevio.jo.app.login.UserProfileViewModel;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewProvider;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.field.KeyboardHandler;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ImageLoader;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Holds nothing but final provider references, so a single instance can be reused for many
 * activities and nothing is cached between calls.
 */
public final class MasterplanActivity_MembersInjector implements MembersInjector<MasterplanActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  /**
   * This provider is the first of nine, ending with eventReporterProvider, whose values are
   * written through NavigationDrawerActivity's injector.
   */
  private final Provider<FeatureToggle> featureToggleProvider;

  /**
   * Here build information is handed to NavigationDrawerActivity's injector, whereas the login
   * injector writes its buildInformation field with its own method.
   */
  private final Provider<BuildInformation> buildInformationProvider;

  private final Provider<PermissionsDelegate> permissionsDelegateProvider;

  /**
   * Unlike the other fields, the name carries no extra Provider suffix because the supplied type
   * is itself called MediaIntentProvider; the field is still a javax Provider that yields that
   * type.
   */
  private final Provider<MediaIntentProvider> mediaIntentProvider;

  private final Provider<CaptureImageFileHandler> captureImageFileHandlerProvider;

  private final Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider;

  private final Provider<ContactPreferences> contactPreferencesProvider;

  private final Provider<ViewModelFactory<UserProfileViewModel>> userProfileViewModelFactoryProvider;

  private final Provider<EventReporter> eventReporterProvider;

  /**
   * From this provider on, the six providers feed the static inject methods of this class.
   */
  private final Provider<ViewModelFactory<MasterplanViewModel>> masterplanViewModelFactoryProvider;

  /**
   * Named the same way as mediaIntentProvider: it is a javax Provider whose value has the type
   * PdfViewProvider.
   */
  private final Provider<PdfViewProvider> pdfViewProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RelativeEntryDateFormatter> relativeEntryDateFormatterProvider;

  private final Provider<KeyboardHandler> keyboardHandlerProvider;

  /**
   * Keeps all nineteen providers as given without invoking any of them, so no dependency is
   * obtained until injectMembers runs, and a null provider fails only then.
   */
  public MasterplanActivity_MembersInjector(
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
      Provider<EventReporter> eventReporterProvider,
      Provider<ViewModelFactory<MasterplanViewModel>> masterplanViewModelFactoryProvider,
      Provider<PdfViewProvider> pdfViewProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RelativeEntryDateFormatter> relativeEntryDateFormatterProvider,
      Provider<KeyboardHandler> keyboardHandlerProvider) {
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
    this.masterplanViewModelFactoryProvider = masterplanViewModelFactoryProvider;
    this.pdfViewProvider = pdfViewProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.relativeEntryDateFormatterProvider = relativeEntryDateFormatterProvider;
    this.keyboardHandlerProvider = keyboardHandlerProvider;
  }

  /**
   * Returns the injector behind the MembersInjector interface. The single constructor call
   * forwards all nineteen arguments by position, so its argument order has to follow the
   * constructor's parameter order whenever a dependency is added or removed.
   */
  public static MembersInjector<MasterplanActivity> create(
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
      Provider<EventReporter> eventReporterProvider,
      Provider<ViewModelFactory<MasterplanViewModel>> masterplanViewModelFactoryProvider,
      Provider<PdfViewProvider> pdfViewProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RelativeEntryDateFormatter> relativeEntryDateFormatterProvider,
      Provider<KeyboardHandler> keyboardHandlerProvider) {
    return new MasterplanActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, featureToggleProvider, buildInformationProvider, permissionsDelegateProvider, mediaIntentProvider, captureImageFileHandlerProvider, bitmapFileUtilitiesProvider, contactPreferencesProvider, userProfileViewModelFactoryProvider, eventReporterProvider, masterplanViewModelFactoryProvider, pdfViewProvider, imageLoaderProvider, appPreferencesProvider, relativeEntryDateFormatterProvider, keyboardHandlerProvider);
  }

  /**
   * Makes nineteen get calls per injection, one per provider, in the order the fields are
   * declared, moving from the most general activity fields to the masterplan ones. If a provider
   * throws, the method stops there: fields written before it stay set, and those after it keep
   * their previous values.
   */
  @Override
  public void injectMembers(MasterplanActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    // These nine calls fill the fields known to NavigationDrawerActivity's injector, each with a
    // value requested from its provider at this moment.
    NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance, featureToggleProvider.get());
    NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance, buildInformationProvider.get());
    NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance, permissionsDelegateProvider.get());
    NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance, mediaIntentProvider.get());
    NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance, captureImageFileHandlerProvider.get());
    NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance, bitmapFileUtilitiesProvider.get());
    NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance, contactPreferencesProvider.get());
    NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance, userProfileViewModelFactoryProvider.get());
    NavigationDrawerActivity_MembersInjector.injectEventReporter(instance, eventReporterProvider.get());
    // The remaining six writes use this class's own static methods.
    injectMasterplanViewModelFactory(instance, masterplanViewModelFactoryProvider.get());
    injectPdfViewProvider(instance, pdfViewProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRelativeEntryDateFormatter(instance, relativeEntryDateFormatterProvider.get());
    injectKeyboardHandler(instance, keyboardHandlerProvider.get());
  }

  /**
   * Assigns the field directly, so it must be reachable from this package; a null argument is
   * stored without complaint.
   */
  public static void injectMasterplanViewModelFactory(MasterplanActivity instance,
      ViewModelFactory<MasterplanViewModel> masterplanViewModelFactory) {
    instance.masterplanViewModelFactory = masterplanViewModelFactory;
  }

  /**
   * The parameter shares its name with this class's provider field, but here it is the
   * PdfViewProvider object itself, not a javax Provider.
   */
  public static void injectPdfViewProvider(MasterplanActivity instance,
      PdfViewProvider pdfViewProvider) {
    instance.pdfViewProvider = pdfViewProvider;
  }

  /**
   * Overwrites any image loader the activity already held.
   */
  public static void injectImageLoader(MasterplanActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Stores the given preferences object on the activity as it is passed in.
   */
  public static void injectAppPreferences(MasterplanActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * A plain field assignment with no check on the argument.
   */
  public static void injectRelativeEntryDateFormatter(MasterplanActivity instance,
      RelativeEntryDateFormatter relativeEntryDateFormatter) {
    instance.relativeEntryDateFormatter = relativeEntryDateFormatter;
  }

  /**
   * The last write of injectMembers, so once it returns every injected field of the activity has
   * been set.
   */
  public static void injectKeyboardHandler(MasterplanActivity instance,
      KeyboardHandler keyboardHandler) {
    instance.keyboardHandler = keyboardHandler;
  }
}
