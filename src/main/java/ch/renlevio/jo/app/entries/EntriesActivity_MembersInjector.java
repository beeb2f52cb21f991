/*
 * Fills the dependency fields of an EntriesActivity from twenty-one providers, following Dagger's
 * MembersInjector contract. The providers are stored at construction and read only when
 * injectMembers runs, with exactly one get per provider per call. Values are assigned in three
 * groups: four go through the DaggerAppCompatActivity, DefaultActivity and DefaultHeaderActivity
 * injectors, and nine go through NavigationDrawerActivity_MembersInjector's static setters. The
 * remaining eight are written by this class's own static setters, each a single field assignment
 * on the activity. A provider that throws stops the sequence, leaving later fields unset.
 */
package ch.renlevio.jo.app.entries;

import ch.renlevio.jo.app.common.AnimationToggle;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.InternetConnectionViewModel;
import ch.renlevio.jo.app.common.NavigationDrawerActivity_MembersInjector;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.entries.search.EntryUidToEntryDisplayDataMapper;
import ch.renlevio.jo.app.login.UserProfileViewModel;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.field.KeyboardHandler;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class EntriesActivity_MembersInjector implements MembersInjector<EntriesActivity> {
  /**
   * These first four providers feed the same base-class setters that the contractor screens use.
   * The rest are specific to this activity and its navigation drawer.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;

  /**
   * From this provider through eventReporterProvider, every value is handed to
   * NavigationDrawerActivity_MembersInjector rather than to a setter in this class.
   */
  private final Provider<FeatureToggle> featureToggleProvider;

  private final Provider<BuildInformation> buildInformationProvider;

  private final Provider<PermissionsDelegate> permissionsDelegateProvider;

  /**
   * Despite its name, this field is the javax Provider that wraps a MediaIntentProvider;
   * injectMembers calls get on it to obtain the MediaIntentProvider itself.
   */
  private final Provider<MediaIntentProvider> mediaIntentProvider;

  private final Provider<CaptureImageFileHandler> captureImageFileHandlerProvider;

  private final Provider<BitmapFileUtilities> bitmapFileUtilitiesProvider;

  private final Provider<ContactPreferences> contactPreferencesProvider;

  private final Provider<ViewModelFactory<UserProfileViewModel>> userProfileViewModelFactoryProvider;

  private final Provider<EventReporter> eventReporterProvider;

  /**
   * From here down, the providers feed this class's own setters. Four of them supply
   * ViewModelFactory instances, one for each view model type the activity builds.
   */
  private final Provider<ViewModelFactory<EntriesViewModel>> entriesViewModelFactoryProvider;

  private final Provider<ViewModelFactory<LoadedDefinitionViewModel>> loadedDefinitionViewModelFactoryProvider;

  private final Provider<ViewModelFactory<InternetConnectionViewModel>> internetConnectionViewModelFactoryProvider;

  private final Provider<ViewModelFactory<SortOptionsViewModel>> sortOptionsViewModelFactoryProvider;

  /**
   * Supplies a RelativeEntryDateFormatter, which is stored in the activity field named
   * entryDateFormatter.
   */
  private final Provider<RelativeEntryDateFormatter> entryDateFormatterProvider;

  private final Provider<EntryUidToEntryDisplayDataMapper> entryUidToEntryDisplayDataMapperProvider;

  private final Provider<AnimationToggle> animationToggleProvider;

  private final Provider<KeyboardHandler> keyboardHandlerProvider;

  /**
   * Twenty-one providers, all of distinct types. Even the five ViewModelFactory providers differ
   * in their type argument, so passing two of them in swapped positions fails to compile instead
   * of injecting the wrong factory.
   */
  public EntriesActivity_MembersInjector(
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
      Provider<ViewModelFactory<EntriesViewModel>> entriesViewModelFactoryProvider,
      Provider<ViewModelFactory<LoadedDefinitionViewModel>> loadedDefinitionViewModelFactoryProvider,
      Provider<ViewModelFactory<InternetConnectionViewModel>> internetConnectionViewModelFactoryProvider,
      Provider<ViewModelFactory<SortOptionsViewModel>> sortOptionsViewModelFactoryProvider,
      Provider<RelativeEntryDateFormatter> entryDateFormatterProvider,
      Provider<EntryUidToEntryDisplayDataMapper> entryUidToEntryDisplayDataMapperProvider,
      Provider<AnimationToggle> animationToggleProvider,
      Provider<KeyboardHandler> keyboardHandlerProvider) {
    // Assignments only. No provider is called or null-checked here, so a null one is detected only
    // when injectMembers reaches its get.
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
    this.entriesViewModelFactoryProvider = entriesViewModelFactoryProvider;
    this.loadedDefinitionViewModelFactoryProvider = loadedDefinitionViewModelFactoryProvider;
    this.internetConnectionViewModelFactoryProvider = internetConnectionViewModelFactoryProvider;
    this.sortOptionsViewModelFactoryProvider = sortOptionsViewModelFactoryProvider;
    this.entryDateFormatterProvider = entryDateFormatterProvider;
    this.entryUidToEntryDisplayDataMapperProvider = entryUidToEntryDisplayDataMapperProvider;
    this.animationToggleProvider = animationToggleProvider;
    this.keyboardHandlerProvider = keyboardHandlerProvider;
  }

  /**
   * Static counterpart of the constructor. It forwards all twenty-one providers positionally, in
   * the constructor's parameter order.
   */
  public static MembersInjector<EntriesActivity> create(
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
      Provider<ViewModelFactory<EntriesViewModel>> entriesViewModelFactoryProvider,
      Provider<ViewModelFactory<LoadedDefinitionViewModel>> loadedDefinitionViewModelFactoryProvider,
      Provider<ViewModelFactory<InternetConnectionViewModel>> internetConnectionViewModelFactoryProvider,
      Provider<ViewModelFactory<SortOptionsViewModel>> sortOptionsViewModelFactoryProvider,
      Provider<RelativeEntryDateFormatter> entryDateFormatterProvider,
      Provider<EntryUidToEntryDisplayDataMapper> entryUidToEntryDisplayDataMapperProvider,
      Provider<AnimationToggle> animationToggleProvider,
      Provider<KeyboardHandler> keyboardHandlerProvider) {
    return new EntriesActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, featureToggleProvider, buildInformationProvider, permissionsDelegateProvider, mediaIntentProvider, captureImageFileHandlerProvider, bitmapFileUtilitiesProvider, contactPreferencesProvider, userProfileViewModelFactoryProvider, eventReporterProvider, entriesViewModelFactoryProvider, loadedDefinitionViewModelFactoryProvider, internetConnectionViewModelFactoryProvider, sortOptionsViewModelFactoryProvider, entryDateFormatterProvider, entryUidToEntryDisplayDataMapperProvider, animationToggleProvider, keyboardHandlerProvider);
  }

  @Override
  public void injectMembers(EntriesActivity instance) {
    // These four base-class fields are set first, through the same shared injectors that the
    // contractor screens use, before any drawer-specific or entries-specific field is written.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, processDeathHandlerProvider.get());
    DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, defaultHeaderViewModelFactoryProvider.get());
    // Nine navigation drawer dependencies are set through
    // NavigationDrawerActivity_MembersInjector. mediaIntentProvider.get() below yields a
    // MediaIntentProvider, not another Provider.
    NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance, featureToggleProvider.get());
    NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance, buildInformationProvider.get());
    NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance, permissionsDelegateProvider.get());
    NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance, mediaIntentProvider.get());
    NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance, captureImageFileHandlerProvider.get());
    NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance, bitmapFileUtilitiesProvider.get());
    NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance, contactPreferencesProvider.get());
    NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance, userProfileViewModelFactoryProvider.get());
    NavigationDrawerActivity_MembersInjector.injectEventReporter(instance, eventReporterProvider.get());
    // The eight remaining lines use this class's own setters. Each setter writes one distinct
    // field, so these eight lines do not depend on one another's order.
    injectEntriesViewModelFactory(instance, entriesViewModelFactoryProvider.get());
    injectLoadedDefinitionViewModelFactory(instance, loadedDefinitionViewModelFactoryProvider.get());
    injectInternetConnectionViewModelFactory(instance, internetConnectionViewModelFactoryProvider.get());
    injectSortOptionsViewModelFactory(instance, sortOptionsViewModelFactoryProvider.get());
    injectEntryDateFormatter(instance, entryDateFormatterProvider.get());
    injectEntryUidToEntryDisplayDataMapper(instance, entryUidToEntryDisplayDataMapperProvider.get());
    injectAnimationToggle(instance, animationToggleProvider.get());
    injectKeyboardHandler(instance, keyboardHandlerProvider.get());
  }

  /**
   * Every setter below follows one pattern: it is public and static, it does a direct field write
   * with no null check, and a repeated call overwrites the previous value. As a result, each
   * target field must be at least package-private in EntriesActivity.
   */
  public static void injectEntriesViewModelFactory(EntriesActivity instance,
      ViewModelFactory<EntriesViewModel> entriesViewModelFactory) {
    instance.entriesViewModelFactory = entriesViewModelFactory;
  }

  /**
   * Takes a factory typed to LoadedDefinitionViewModel. The generic type keeps it from being
   * confused with the entries or sort options factories, even though all four are ViewModelFactory
   * instances.
   */
  public static void injectLoadedDefinitionViewModelFactory(EntriesActivity instance,
      ViewModelFactory<LoadedDefinitionViewModel> loadedDefinitionViewModelFactory) {
    instance.loadedDefinitionViewModelFactory = loadedDefinitionViewModelFactory;
  }

  /**
   * Stores the factory for InternetConnectionViewModel. A null value is kept as given, and any
   * failure appears only where the activity later uses the field.
   */
  public static void injectInternetConnectionViewModelFactory(EntriesActivity instance,
      ViewModelFactory<InternetConnectionViewModel> internetConnectionViewModelFactory) {
    instance.internetConnectionViewModelFactory = internetConnectionViewModelFactory;
  }

  /**
   * Stores the factory for SortOptionsViewModel in the field of the same name.
   */
  public static void injectSortOptionsViewModelFactory(EntriesActivity instance,
      ViewModelFactory<SortOptionsViewModel> sortOptionsViewModelFactory) {
    instance.sortOptionsViewModelFactory = sortOptionsViewModelFactory;
  }

  /**
   * The parameter type is RelativeEntryDateFormatter, while the activity field is named
   * entryDateFormatter; the field must accept that type for this assignment to compile.
   */
  public static void injectEntryDateFormatter(EntriesActivity instance,
      RelativeEntryDateFormatter entryDateFormatter) {
    instance.entryDateFormatter = entryDateFormatter;
  }

  /**
   * Stores the EntryUidToEntryDisplayDataMapper. Its type is imported from the entries.search
   * package, while this class sits in the entries package.
   */
  public static void injectEntryUidToEntryDisplayDataMapper(EntriesActivity instance,
      EntryUidToEntryDisplayDataMapper entryUidToEntryDisplayDataMapper) {
    instance.entryUidToEntryDisplayDataMapper = entryUidToEntryDisplayDataMapper;
  }

  /**
   * Stores the AnimationToggle as given. Calling this directly, outside injectMembers, lets a
   * caller replace the instance without going through a provider.
   */
  public static void injectAnimationToggle(EntriesActivity instance,
      AnimationToggle animationToggle) {
    instance.animationToggle = animationToggle;
  }

  /**
   * Last setter called by injectMembers. Once it returns, all twenty-one dependencies handled by
   * this injector have been assigned.
   */
  public static void injectKeyboardHandler(EntriesActivity instance,
      KeyboardHandler keyboardHandler) {
    instance.keyboardHandler = keyboardHandler;
  }
}
