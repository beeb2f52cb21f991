package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.admin.AdminActivity;
import ch.renlevio.jo.app.bugreport.BugReportActivity;
import ch.renlevio.jo.app.camera.ImageCaptureActivity;
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.contact.ContactsActivity;
import ch.renlevio.jo.app.contact.details.ContactDetailsActivity;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterActivity;
import ch.renlevio.jo.app.contractor.login.ContractorLoginActivity;
import ch.renlevio.jo.app.entries.EntriesActivity;
import ch.renlevio.jo.app.entries.dialog.UploadProgressDialog;
import ch.renlevio.jo.app.entry.EntryActivity;
import ch.renlevio.jo.app.entry.EntryTabFragmentFactory;
import ch.renlevio.jo.app.entry.EntryViewModel;
import ch.renlevio.jo.app.entry.EntryViewModelDelegate;
import ch.renlevio.jo.app.entry.EntryViewState;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModel;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModelDelegate;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewState;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentsFragment;
import ch.renlevio.jo.app.entry.data.EntryDataFragment;
import ch.renlevio.jo.app.entry.data.EntryDataViewModel;
import ch.renlevio.jo.app.entry.data.EntryDataViewModelDelegate;
import ch.renlevio.jo.app.entry.data.EntryDataViewState;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModel;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewState;
import ch.renlevio.jo.app.entry.maps.EntryMapsFragment;
import ch.renlevio.jo.app.entry.pin.EntryPinManager;
import ch.renlevio.jo.app.entry.pin.SelectMasterplanDialogViewState;
import ch.renlevio.jo.app.entrymap.EntryMapActivity;
import ch.renlevio.jo.app.field.date.EntryDateActivity;
import ch.renlevio.jo.app.field.date.FilterDateActivity;
import ch.renlevio.jo.app.field.multichoice.EntryMultiChoiceActivity;
import ch.renlevio.jo.app.field.multichoice.FilterMultiChoiceActivity;
import ch.renlevio.jo.app.field.singlechoice.EntrySingleChoiceActivity;
import ch.renlevio.jo.app.field.text.EntryTextActivity;
import ch.renlevio.jo.app.field.text.FilterTextActivity;
import ch.renlevio.jo.app.filter.FilterActivity;
import ch.renlevio.jo.app.legal.LegalNoticeActivity;
import ch.renlevio.jo.app.legal.PrivacyNoticeActivity;
import ch.renlevio.jo.app.login.LoginActivity;
import ch.renlevio.jo.app.masterplan.MasterplanActivity;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutActivity;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.app.photoedit.PhotoEditActivity;
import ch.renlevio.jo.app.photoview.PhotoViewActivity;
import ch.renlevio.jo.app.pindetail.PinDetailActivity;
import ch.renlevio.jo.app.plan.PlanActivity;
import ch.renlevio.jo.app.profile.ProfileImageEditActivity;
import ch.renlevio.jo.app.projectinfo.FileSizeFormatter;
import ch.renlevio.jo.app.projectinfo.MasterplansListItemStorage;
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity;
import ch.renlevio.jo.app.projects.ProjectsActivity;
import ch.renlevio.jo.app.qrcode.QrCodeScanActivity;
import ch.renlevio.jo.app.report.ReportActivity;
import ch.renlevio.jo.app.report.setup.ReportSetupActivity;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesActivity;
import ch.renlevio.jo.app.settings.CustomerServiceActivity;
import ch.renlevio.jo.app.settings.SettingsActivity;
import ch.renlevio.jo.app.settings.SettingsFragment;
import ch.renlevio.jo.app.start.StartActivity;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.entry.NewEntryStringProvider;
import ch.renlevio.jo.device.entry.attachments.FileCopier;
import ch.renlevio.jo.device.entry.attachments.ShareableMediaPathProvider;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider;
import ch.renlevio.jo.device.legacy.helpers.ImageLoader;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaPlayerController;
import ch.renlevio.jo.device.legacy.helpers.MediaRecorderController;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.legacy.sync.RestSyncService;
import ch.renlevio.jo.device.legacy.sync.SyncService;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;
import ch.renlevio.jo.device.sync.EntryInEditEventPublisher;
import ch.renlevio.jo.feature.FeatureToggle;
import ch.renlevio.jo.feature.FeaturesActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<BindingModule_BindAdminActivity.AdminActivitySubcomponent.Factory> adminActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindBugReportActivity.BugReportActivitySubcomponent.Factory> bugReportActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent.Factory> contactDetailsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContactsActivity.ContactsActivitySubcomponent.Factory> contactsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContractorEntryFilterActivity.ContractorEntryFilterActivitySubcomponent.Factory> contractorEntryFilterActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent.Factory> contractorLoginActivitySubcomponentFactoryProvider;

  private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

  private Provider<BindingModule_BindEntryActivity.EntryActivitySubcomponent.Factory> entryActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent.Factory> imageCaptureActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent.Factory> createCutoutActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent.Factory> customerServiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntriesActivity.EntriesActivitySubcomponent.Factory> entriesActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent.Factory> entryDateActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent.Factory> entryMapActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent.Factory> entryMultiChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent.Factory> entrySingleChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent.Factory> entryTextActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent.Factory> featuresActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterActivity.FilterActivitySubcomponent.Factory> filterActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent.Factory> filterDateActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent.Factory> filterMultiChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent.Factory> filterTextActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent.Factory> legalNoticeActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent.Factory> masterplanActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent.Factory> photoEditActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent.Factory> photoViewActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent.Factory> pinDetailActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPlanActivity.PlanActivitySubcomponent.Factory> planActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent.Factory> privacyNoticeActivitySubcomponentFactoryProvider;

  private final class EntryActivitySubcomponentImpl implements BindingModule_BindEntryActivity.EntryActivitySubcomponent {
    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<MediaPlayerController> provideMediaPlayerControllerProvider;

    private Provider<MediaRecorderController> provideMediaRecorderControllerProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<EntryInEditEventPublisher> provideEntryInEditEventPublisherProvider;

    private Provider<EntryPinManager> provideEntryPinManagerProvider;

    private Provider<EntryViewModelDelegate> provideEntryViewModelDelegateProvider;

    private Provider<EntryViewState> provideEntryViewStateProvider;

    private Provider<SelectMasterplanDialogViewState> provideSelectMasterplanDialogViewStateProvider;

    private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<FileCopier> provideFileCopierProvider;

    private Provider<EntryAttachmentViewModelDelegate> provideEntryAttachmentViewModelDelegateProvider;

    private Provider<EntryAttachmentViewState> provideEntryAttachmentViewStateProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<ShareableMediaPathProvider> provideShareableMediaPathProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<EntryDataViewModelDelegate> provideEntryDataViewModelDelegateProvider;

    private Provider<EntryDataViewState> provideEntryDataViewStateProvider;

    private Provider<NewEntryStringProvider> provideNewEntryStringProvider;

    private Provider<EntryMapListViewModelDelegate> provideEntryMapListViewModelDelegateProvider;

    private Provider<EntryMapListViewState> provideEntryMapListViewStateProvider;

    private Provider<EntryTabFragmentFactory> provideEntryTabFragmentFactoryProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ViewModelFactory<EntryViewModel>> provideEntryViewModelFactoryProvider;

    private Provider<ViewModelFactory<EntryAttachmentViewModel>> provideEntryAttachmentViewModelFactoryProvider;

    private Provider<ViewModelFactory<EntryDataViewModel>> provideEntryDataViewModelFactoryProvider;

    private Provider<ViewModelFactory<EntryMapListViewModel>> provideEntryMapListViewModelFactoryProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<MasterplansListItemStorage> provideMasterplansListItemStorageProvider;

    private Provider<FileSizeFormatter> provideFileSizeFormatterProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<CreateCutoutPreferences> provideCreateCutoutPreferencesProvider;

    private EntryActivitySubcomponentImpl(EntryActivity entryActivity) {
      initialize(entryActivity);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(45).put(RestSyncService.class, (Provider) DaggerAppComponent.this.restSyncServiceSubcomponentFactoryProvider).put(SyncService.class, (Provider) DaggerAppComponent.this.syncServiceSubcomponentFactoryProvider).put(CustomerServiceActivity.class, (Provider) DaggerAppComponent.this.customerServiceActivitySubcomponentFactoryProvider).put(ImageCaptureActivity.class, (Provider) DaggerAppComponent.this.imageCaptureActivitySubcomponentFactoryProvider).put(ProfileImageEditActivity.class, (Provider) DaggerAppComponent.this.profileImageEditActivitySubcomponentFactoryProvider).put(QrCodeScanActivity.class, (Provider) DaggerAppComponent.this.qrCodeScanActivitySubcomponentFactoryProvider).put(StartActivity.class, (Provider) DaggerAppComponent.this.startActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) DaggerAppComponent.this.loginActivitySubcomponentFactoryProvider).put(AdminActivity.class, (Provider) DaggerAppComponent.this.adminActivitySubcomponentFactoryProvider).put(ProjectsActivity.class, (Provider) DaggerAppComponent.this.projectsActivitySubcomponentFactoryProvider).put(ProjectInfoActivity.class, (Provider) DaggerAppComponent.this.projectInfoActivitySubcomponentFactoryProvider).put(EntriesActivity.class, (Provider) DaggerAppComponent.this.entriesActivitySubcomponentFactoryProvider).put(EntryActivity.class, (Provider) DaggerAppComponent.this.entryActivitySubcomponentFactoryProvider).put(EntryMapActivity.class, (Provider) DaggerAppComponent.this.entryMapActivitySubcomponentFactoryProvider).put(PhotoViewActivity.class, (Provider) DaggerAppComponent.this.photoViewActivitySubcomponentFactoryProvider).put(EntryDateActivity.class, (Provider) DaggerAppComponent.this.entryDateActivitySubcomponentFactoryProvider).put(FilterDateActivity.class, (Provider) DaggerAppComponent.this.filterDateActivitySubcomponentFactoryProvider).put(EntryMultiChoiceActivity.class, (Provider) DaggerAppComponent.this.entryMultiChoiceActivitySubcomponentFactoryProvider).put(FilterMultiChoiceActivity.class, (Provider) DaggerAppComponent.this.filterMultiChoiceActivitySubcomponentFactoryProvider).put(EntrySingleChoiceActivity.class, (Provider) DaggerAppComponent.this.entrySingleChoiceActivitySubcomponentFactoryProvider).put(UploadProgressDialog.class, (Provider) DaggerAppComponent.this.uploadProgressDialogSubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) DaggerAppComponent.this.settingsActivitySubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) DaggerAppComponent.this.settingsFragmentSubcomponentFactoryProvider).put(SavedSearchProfilesActivity.class, (Provider) DaggerAppComponent.this.savedSearchProfilesActivitySubcomponentFactoryProvider).put(FilterTextActivity.class, (Provider) DaggerAppComponent.this.filterTextActivitySubcomponentFactoryProvider).put(EntryTextActivity.class, (Provider) DaggerAppComponent.this.entryTextActivitySubcomponentFactoryProvider).put(FilterActivity.class, (Provider) DaggerAppComponent.this.filterActivitySubcomponentFactoryProvider).put(FeaturesActivity.class, (Provider) DaggerAppComponent.this.featuresActivitySubcomponentFactoryProvider).put(PrivacyNoticeActivity.class, (Provider) DaggerAppComponent.this.privacyNoticeActivitySubcomponentFactoryProvider).put(LegalNoticeActivity.class, (Provider) DaggerAppComponent.this.legalNoticeActivitySubcomponentFactoryProvider).put(PhotoEditActivity.class, (Provider) DaggerAppComponent.this.photoEditActivitySubcomponentFactoryProvider).put(MasterplanActivity.class, (Provider) DaggerAppComponent.this.masterplanActivitySubcomponentFactoryProvider).put(PinDetailActivity.class, (Provider) DaggerAppComponent.this.pinDetailActivitySubcomponentFactoryProvider).put(CreateCutoutActivity.class, (Provider) DaggerAppComponent.this.createCutoutActivitySubcomponentFactoryProvider).put(ContractorEntryFilterActivity.class, (Provider) DaggerAppComponent.this.contractorEntryFilterActivitySubcomponentFactoryProvider).put(ContractorLoginActivity.class, (Provider) DaggerAppComponent.this.contractorLoginActivitySubcomponentFactoryProvider).put(BugReportActivity.class, (Provider) DaggerAppComponent.this.bugReportActivitySubcomponentFactoryProvider).put(ContactsActivity.class, (Provider) DaggerAppComponent.this.contactsActivitySubcomponentFactoryProvider).put(ContactDetailsActivity.class, (Provider) DaggerAppComponent.this.contactDetailsActivitySubcomponentFactoryProvider).put(ReportActivity.class, (Provider) DaggerAppComponent.this.reportActivitySubcomponentFactoryProvider).put(ReportSetupActivity.class, (Provider) DaggerAppComponent.this.reportSetupActivitySubcomponentFactoryProvider).put(PlanActivity.class, (Provider) DaggerAppComponent.this.planActivitySubcomponentFactoryProvider).put(EntryDataFragment.class, (Provider) entryDataFragmentSubcomponentFactoryProvider).put(EntryAttachmentsFragment.class, (Provider) entryAttachmentsFragmentSubcomponentFactoryProvider).put(EntryMapsFragment.class, (Provider) entryMapsFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }
  }
}
