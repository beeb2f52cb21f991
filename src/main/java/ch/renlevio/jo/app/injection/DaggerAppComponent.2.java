package ch.renlevio.jo.app.injection;
import ch.renlevio.jo.app.admin.AdminActivity;
import ch.renlevio.jo.app.bugreport.BugReportActivity;
import ch.renlevio.jo.app.camera.ImageCaptureActivity;
import ch.renlevio.jo.app.common.AnimationToggle;
import ch.renlevio.jo.app.contact.ContactsActivity;
import ch.renlevio.jo.app.contact.details.ContactDetailsActivity;
import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterActivity;
import ch.renlevio.jo.app.contractor.login.ContractorLoginActivity;
import ch.renlevio.jo.app.entries.EntriesActivity;
import ch.renlevio.jo.app.entries.dialog.UploadProgressDialog;
import ch.renlevio.jo.app.entry.EntryActivity;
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
import ch.renlevio.jo.app.photoedit.PhotoEditActivity;
import ch.renlevio.jo.app.photoview.PhotoViewActivity;
import ch.renlevio.jo.app.pindetail.PinDetailActivity;
import ch.renlevio.jo.app.plan.PlanActivity;
import ch.renlevio.jo.app.profile.ProfileImageEditActivity;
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
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.sync.RestSyncService;
import ch.renlevio.jo.device.legacy.sync.SyncService;
import ch.renlevio.jo.feature.FeaturesActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

// Generated AppComponent implementation: holds the per-activity and per-service
// subcomponent factory providers, the map of injector factories keyed by class,
// and helpers that build the dispatching injector, the Renlevio context and the
// animation toggle.
public final class DaggerAppComponent implements AppComponent {
  private Provider<BindingModule_BindLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindAdminActivity.AdminActivitySubcomponent.Factory> adminActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent.Factory> projectInfoActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntriesActivity.EntriesActivitySubcomponent.Factory> entriesActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryActivity.EntryActivitySubcomponent.Factory> entryActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent.Factory> entryMapActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent.Factory> entryTextActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent.Factory> entryDateActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent.Factory> filterDateActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent.Factory> entryMultiChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent.Factory> entrySingleChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent.Factory> filterTextActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterActivity.FilterActivitySubcomponent.Factory> filterActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent.Factory> privacyNoticeActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent.Factory> legalNoticeActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent.Factory> photoEditActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent.Factory> filterMultiChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent.Factory> createCutoutActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContractorEntryFilterActivity.ContractorEntryFilterActivitySubcomponent.Factory> contractorEntryFilterActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent.Factory> contractorLoginActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent.Factory> imageCaptureActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindBugReportActivity.BugReportActivitySubcomponent.Factory> bugReportActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContactsActivity.ContactsActivitySubcomponent.Factory> contactsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent.Factory> contactDetailsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent.Factory> featuresActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent.Factory> customerServiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent.Factory> photoViewActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent.Factory> masterplanActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent.Factory> pinDetailActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPlanActivity.PlanActivitySubcomponent.Factory> planActivitySubcomponentFactoryProvider;

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(42).put(RestSyncService.class, restSyncServiceSubcomponentFactoryProvider).put(SyncService.class, syncServiceSubcomponentFactoryProvider).put(CustomerServiceActivity.class, customerServiceActivitySubcomponentFactoryProvider).put(ImageCaptureActivity.class, imageCaptureActivitySubcomponentFactoryProvider).put(ProfileImageEditActivity.class, profileImageEditActivitySubcomponentFactoryProvider).put(QrCodeScanActivity.class, qrCodeScanActivitySubcomponentFactoryProvider).put(StartActivity.class, startActivitySubcomponentFactoryProvider).put(LoginActivity.class, loginActivitySubcomponentFactoryProvider).put(AdminActivity.class, adminActivitySubcomponentFactoryProvider).put(ProjectsActivity.class, projectsActivitySubcomponentFactoryProvider).put(ProjectInfoActivity.class, projectInfoActivitySubcomponentFactoryProvider).put(EntriesActivity.class, entriesActivitySubcomponentFactoryProvider).put(EntryActivity.class, entryActivitySubcomponentFactoryProvider).put(EntryMapActivity.class, entryMapActivitySubcomponentFactoryProvider).put(PhotoViewActivity.class, photoViewActivitySubcomponentFactoryProvider).put(EntryDateActivity.class, entryDateActivitySubcomponentFactoryProvider).put(FilterDateActivity.class, filterDateActivitySubcomponentFactoryProvider).put(EntryMultiChoiceActivity.class, entryMultiChoiceActivitySubcomponentFactoryProvider).put(FilterMultiChoiceActivity.class, filterMultiChoiceActivitySubcomponentFactoryProvider).put(EntrySingleChoiceActivity.class, entrySingleChoiceActivitySubcomponentFactoryProvider).put(UploadProgressDialog.class, uploadProgressDialogSubcomponentFactoryProvider).put(SettingsActivity.class, settingsActivitySubcomponentFactoryProvider).put(SettingsFragment.class, settingsFragmentSubcomponentFactoryProvider).put(SavedSearchProfilesActivity.class, savedSearchProfilesActivitySubcomponentFactoryProvider).put(FilterTextActivity.class, filterTextActivitySubcomponentFactoryProvider).put(EntryTextActivity.class, entryTextActivitySubcomponentFactoryProvider).put(FilterActivity.class, filterActivitySubcomponentFactoryProvider).put(FeaturesActivity.class, featuresActivitySubcomponentFactoryProvider).put(PrivacyNoticeActivity.class, privacyNoticeActivitySubcomponentFactoryProvider).put(LegalNoticeActivity.class, legalNoticeActivitySubcomponentFactoryProvider).put(PhotoEditActivity.class, photoEditActivitySubcomponentFactoryProvider).put(MasterplanActivity.class, masterplanActivitySubcomponentFactoryProvider).put(PinDetailActivity.class, pinDetailActivitySubcomponentFactoryProvider).put(CreateCutoutActivity.class, createCutoutActivitySubcomponentFactoryProvider).put(ContractorEntryFilterActivity.class, contractorEntryFilterActivitySubcomponentFactoryProvider).put(ContractorLoginActivity.class, contractorLoginActivitySubcomponentFactoryProvider).put(BugReportActivity.class, bugReportActivitySubcomponentFactoryProvider).put(ContactsActivity.class, contactsActivitySubcomponentFactoryProvider).put(ContactDetailsActivity.class, contactDetailsActivitySubcomponentFactoryProvider).put(ReportActivity.class, reportActivitySubcomponentFactoryProvider).put(ReportSetupActivity.class, reportSetupActivitySubcomponentFactoryProvider).put(PlanActivity.class, planActivitySubcomponentFactoryProvider).build();
  }

  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private RenlevioContext getRenlevioContext() {
    return AppModule_ProvideRenlevioContextFactory.provideRenlevioContext(seedInstance, provideHostsRepositoryProvider.get());
  }

  private AnimationToggle getAnimationToggle() {
    return AppModule_ProvideAnimationToggleFactory.provideAnimationToggle(seedInstance);
  }

}
