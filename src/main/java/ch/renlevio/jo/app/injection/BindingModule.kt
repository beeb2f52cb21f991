/*
 * Registers a Dagger-generated subcomponent and injector factory for each Android class below, and
 * AndroidSupportInjectionModule's maps collect them for the application component. When such a
 * class injects itself, a fresh subcomponent is built for that one instance from the listed
 * modules. The method's scope annotation becomes that subcomponent's scope, so scoped bindings
 * live only as long as that subcomponent. Scoped providers in a listed module must carry the same
 * annotation, or the graph fails to compile. Each subcomponent declared here is a direct child of
 * the application graph, so no two entries share scoped objects.
 */
package ch.renlevio.jo.app.injection

import ch.renlevio.jo.app.admin.AdminActivity
import ch.renlevio.jo.app.bugreport.BugReportActivity
import ch.renlevio.jo.app.camera.ImageCaptureActivity
import ch.renlevio.jo.app.contact.ContactsActivity
import ch.renlevio.jo.app.contact.details.ContactDetailsActivity
import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterActivity
import ch.renlevio.jo.app.contractor.login.ContractorLoginActivity
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.entries.dialog.UploadProgressDialog
import ch.renlevio.jo.app.entry.EntryActivity
import ch.renlevio.jo.app.entrymap.EntryMapActivity
import ch.renlevio.jo.app.field.date.EntryDateActivity
import ch.renlevio.jo.app.field.date.FilterDateActivity
import ch.renlevio.jo.app.field.multichoice.EntryMultiChoiceActivity
import ch.renlevio.jo.app.field.multichoice.FilterMultiChoiceActivity
import ch.renlevio.jo.app.field.singlechoice.EntrySingleChoiceActivity
import ch.renlevio.jo.app.field.text.EntryTextActivity
import ch.renlevio.jo.app.field.text.FilterTextActivity
import ch.renlevio.jo.app.filter.FilterActivity
import ch.renlevio.jo.app.injection.annotations.AdminActivityScope
import ch.renlevio.jo.app.injection.annotations.BugReportActivityScope
import ch.renlevio.jo.app.injection.annotations.ContactDetailsActivityScope
import ch.renlevio.jo.app.injection.annotations.ContactsActivityScope
import ch.renlevio.jo.app.injection.annotations.ContractorEntryFilterActivityScope
import ch.renlevio.jo.app.injection.annotations.ContractorLoginActivityScope
import ch.renlevio.jo.app.injection.annotations.CreateCutoutActivityScope
import ch.renlevio.jo.app.injection.annotations.EntriesActivityScope
import ch.renlevio.jo.app.injection.annotations.EntryActivityScope
import ch.renlevio.jo.app.injection.annotations.EntryDateActivityScope
import ch.renlevio.jo.app.injection.annotations.EntryMapActivityScope
import ch.renlevio.jo.app.injection.annotations.EntryMultiChoiceActivityScope
import ch.renlevio.jo.app.injection.annotations.EntrySingleChoiceActivityScope
import ch.renlevio.jo.app.injection.annotations.EntryTextActivityScope
import ch.renlevio.jo.app.injection.annotations.FeaturesActivityScope
import ch.renlevio.jo.app.injection.annotations.FilterActivityScope
import ch.renlevio.jo.app.injection.annotations.FilterDateActivityScope
import ch.renlevio.jo.app.injection.annotations.FilterMultiChoiceActivityScope
import ch.renlevio.jo.app.injection.annotations.FilterTextActivityScope
import ch.renlevio.jo.app.injection.annotations.ImageCaptureActivityScope
import ch.renlevio.jo.app.injection.annotations.LegalNoticeActivityScope
import ch.renlevio.jo.app.injection.annotations.LoginActivityScope
import ch.renlevio.jo.app.injection.annotations.MasterplanActivityScope
import ch.renlevio.jo.app.injection.annotations.PhotoEditActivityScope
import ch.renlevio.jo.app.injection.annotations.PhotoViewActivityScope
import ch.renlevio.jo.app.injection.annotations.PinDetailActivityScope
import ch.renlevio.jo.app.injection.annotations.PlanActivityScope
import ch.renlevio.jo.app.injection.annotations.PrivacyNoticeActivityScope
import ch.renlevio.jo.app.injection.annotations.ProfileImageEditActivityScope
import ch.renlevio.jo.app.injection.annotations.ProjectInfoActivityScope
import ch.renlevio.jo.app.injection.annotations.ProjectsActivityScope
import ch.renlevio.jo.app.injection.annotations.QrCodeScanScope
import ch.renlevio.jo.app.injection.annotations.ReportActivityScope
import ch.renlevio.jo.app.injection.annotations.SavedSearchProfilesActivityScope
import ch.renlevio.jo.app.injection.annotations.SettingsActivityScope
import ch.renlevio.jo.app.injection.annotations.StartActivityScope
import ch.renlevio.jo.app.legal.LegalNoticeActivity
import ch.renlevio.jo.app.legal.PrivacyNoticeActivity
import ch.renlevio.jo.app.login.LoginActivity
import ch.renlevio.jo.app.masterplan.MasterplanActivity
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutActivity
import ch.renlevio.jo.app.photoedit.PhotoEditActivity
import ch.renlevio.jo.app.photoview.PhotoViewActivity
import ch.renlevio.jo.app.pindetail.PinDetailActivity
import ch.renlevio.jo.app.plan.PlanActivity
import ch.renlevio.jo.app.profile.ProfileImageEditActivity
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity
import ch.renlevio.jo.app.projects.ProjectsActivity
import ch.renlevio.jo.app.qrcode.QrCodeScanActivity
import ch.renlevio.jo.app.report.ReportActivity
import ch.renlevio.jo.app.report.setup.ReportSetupActivity
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesActivity
import ch.renlevio.jo.app.settings.CustomerServiceActivity
import ch.renlevio.jo.app.settings.SettingsActivity
import ch.renlevio.jo.app.settings.SettingsFragment
import ch.renlevio.jo.app.start.StartActivity
import ch.renlevio.jo.device.legacy.sync.RestSyncService
import ch.renlevio.jo.device.legacy.sync.SyncService
import ch.renlevio.jo.feature.FeaturesActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Binding module which is used to create links to *all* activities and services which must be injected by dagger.
 */
@Module
abstract class BindingModule {

    /**
     * Matches the AdminActivityScope on every AdminActivityModule provider, so the admin helpers
     * and ViewModel factory are built once per injected AdminActivity.
     */
    @AdminActivityScope
    @ContributesAndroidInjector(modules = [AdminActivityModule::class])
    abstract fun bindAdminActivity(): AdminActivity

    /**
     * The abstract body is never called; Dagger's processor reads only the annotations and the
     * return type to generate the subcomponent and its factory.
     */
    @BugReportActivityScope
    @ContributesAndroidInjector(modules = [BugReportActivityModule::class])
    abstract fun bindBugReportActivity(): BugReportActivity

    @ContactDetailsActivityScope
    @ContributesAndroidInjector(modules = [ContactDetailsActivityModule::class])
    abstract fun bindContactDetailsActivity(): ContactDetailsActivity

    @ContactsActivityScope
    @ContributesAndroidInjector(modules = [ContactsActivityModule::class])
    abstract fun bindContactsActivity(): ContactsActivity

    @ContractorEntryFilterActivityScope
    @ContributesAndroidInjector(modules = [ContractorEntryFilterActivityModule::class])
    abstract fun bindContractorEntryFilterActivity(): ContractorEntryFilterActivity


    @ContractorLoginActivityScope
    @ContributesAndroidInjector(modules = [ContractorLoginActivityModule::class])
    abstract fun bindContractorLoginActivity(): ContractorLoginActivity

    @CreateCutoutActivityScope
    @ContributesAndroidInjector(modules = [CreateCutoutActivityModule::class])
    abstract fun bindCreateCutoutActivity(): CreateCutoutActivity

    /**
     * With no scope and no modules, this subcomponent only passes on the application graph and
     * cannot hold any scoped binding.
     */
    @ContributesAndroidInjector()
    abstract fun bindCustomerServiceActivity() : CustomerServiceActivity

    /**
     * EntriesActivityModule is also installed for UploadProgressDialog at the end of this class,
     * so changing its bindings affects both.
     */
    @EntriesActivityScope
    @ContributesAndroidInjector(modules = [EntriesActivityModule::class])
    abstract fun bindEntriesActivity(): EntriesActivity

    /**
     * EntryActivityFragmentsBindingModule sits in the same subcomponent as EntryActivityModule, so
     * whatever it contributes resolves inside the EntryActivity graph and can use its
     * EntryActivityScope bindings.
     */
    @EntryActivityScope
    @ContributesAndroidInjector(modules = [EntryActivityModule::class, EntryActivityFragmentsBindingModule::class])
    abstract fun bindEntryActivity(): EntryActivity

    /**
     * Each Entry and Filter editor has its own scope and module, so an entry editor and the
     * matching filter editor never share scoped state, even for the same kind of field.
     */
    @EntryDateActivityScope
    @ContributesAndroidInjector(modules = [EntryDateActivityModule::class])
    abstract fun bindEntryDateActivity(): EntryDateActivity

    @EntryMapActivityScope
    @ContributesAndroidInjector(modules = [EntryMapActivityModule::class])
    abstract fun bindEntryMapActivity(): EntryMapActivity

    @EntryMultiChoiceActivityScope
    @ContributesAndroidInjector(modules = [EntryMultiChoiceActivityModule::class])
    abstract fun bindEntryMultiChoiceActivity(): EntryMultiChoiceActivity

    @EntrySingleChoiceActivityScope
    @ContributesAndroidInjector(modules = [EntrySingleChoiceActivityModule::class])
    abstract fun bindEntrySingleChoiceActivity(): EntrySingleChoiceActivity

    @EntryTextActivityScope
    @ContributesAndroidInjector(modules = [EntryTextActivityModule::class])
    abstract fun bindEntryTextActivity(): EntryTextActivity

    /**
     * Scoped but with no modules, so the only objects held once per injection are classes that
     * carry FeaturesActivityScope themselves; everything else comes from the application graph.
     */
    @FeaturesActivityScope
    @ContributesAndroidInjector()
    abstract fun bindFeaturesActivity(): FeaturesActivity

    @FilterActivityScope
    @ContributesAndroidInjector(modules = [FilterActivityModule::class])
    abstract fun bindFilterActivity(): FilterActivity

    @FilterDateActivityScope
    @ContributesAndroidInjector(modules = [FilterDateActivityModule::class])
    abstract fun bindFilterDateActivity(): FilterDateActivity

    @FilterMultiChoiceActivityScope
    @ContributesAndroidInjector(modules = [FilterMultiChoiceActivityModule::class])
    abstract fun bindFilterMultiChoiceActivity(): FilterMultiChoiceActivity

    @FilterTextActivityScope
    @ContributesAndroidInjector(modules = [FilterTextActivityModule::class])
    abstract fun bindFilterTextActivity(): FilterTextActivity

    @ImageCaptureActivityScope
    @ContributesAndroidInjector(modules = [ImageCaptureActivityModule::class])
    abstract fun bindImageCaptureActivity(): ImageCaptureActivity

    @LegalNoticeActivityScope
    @ContributesAndroidInjector(modules = [LegalNoticeActivityModule::class])
    abstract fun bindLegalNoticeActivity(): LegalNoticeActivity

    @LoginActivityScope
    @ContributesAndroidInjector(modules = [LoginActivityModule::class])
    abstract fun bindLoginActivity(): LoginActivity

    @MasterplanActivityScope
    @ContributesAndroidInjector(modules = [MasterplanActivityModule::class])
    abstract fun bindMasterplanActivity(): MasterplanActivity

    @PhotoEditActivityScope
    @ContributesAndroidInjector(modules = [PhotoEditActivityModule::class])
    abstract fun bindPhotoEditActivity(): PhotoEditActivity

    @PhotoViewActivityScope
    @ContributesAndroidInjector(modules = [PhotoViewActivityModule::class])
    abstract fun bindPhotoViewActivity(): PhotoViewActivity

    @PinDetailActivityScope
    @ContributesAndroidInjector(modules = [PinDetailActivityModule::class])
    abstract fun bindPinDetailActivity(): PinDetailActivity

    @PlanActivityScope
    @ContributesAndroidInjector(modules = [PlanActivityModule::class])
    abstract fun bindPlanActivity(): PlanActivity

    @PrivacyNoticeActivityScope
    @ContributesAndroidInjector(modules = [PrivacyNoticeActivityModule::class])
    abstract fun bindPrivacyNoticeActivity(): PrivacyNoticeActivity

    @ProfileImageEditActivityScope
    @ContributesAndroidInjector(modules = [ProfileImageEditActivityModule::class])
    abstract fun bindProfileImageEditActivity(): ProfileImageEditActivity

    @ProjectInfoActivityScope
    @ContributesAndroidInjector(modules = [ProjectInfoActivityModule::class])
    abstract fun bindProjectInfoActivity(): ProjectInfoActivity

    @ProjectsActivityScope
    @ContributesAndroidInjector(modules = [ProjectsActivityModule::class])
    abstract fun bindProjectsActivity(): ProjectsActivity

    /**
     * The scope name breaks the ActivityScope naming pattern used elsewhere, but any scoped
     * provider in QrCodeScanActivityModule must still use this same annotation.
     */
    @QrCodeScanScope
    @ContributesAndroidInjector(modules = [QrCodeScanActivityModule::class])
    abstract fun bindQrCodeScanActivity(): QrCodeScanActivity

    @ReportActivityScope
    @ContributesAndroidInjector(modules = [ReportActivityModule::class])
    abstract fun bindReportActivity(): ReportActivity

    /**
     * Reuses both ReportActivityScope and ReportActivityModule but gets a separate subcomponent,
     * so ReportActivity and ReportSetupActivity each build their own copies of every scoped
     * binding from that module.
     */
    @ReportActivityScope
    @ContributesAndroidInjector(modules = [ReportActivityModule::class])
    abstract fun bindReportSetupActivity(): ReportSetupActivity

    /**
     * Unscoped and module-less like CustomerServiceActivity, so the service sees only
     * application-graph bindings; its injector factory goes into the same injector maps as the
     * activities.
     */
    @ContributesAndroidInjector()
    abstract fun bindRestSyncService(): RestSyncService

    @SavedSearchProfilesActivityScope
    @ContributesAndroidInjector(modules = [SavedSearchProfilesActivityModule::class])
    abstract fun bindSavedSearchProfilesActivity(): SavedSearchProfilesActivity

    /**
     * Has the scope but no module; SettingsFragment below repeats the same scope with
     * SettingsFragmentModule.
     */
    @SettingsActivityScope
    @ContributesAndroidInjector()
    abstract fun bindSettingsActivity(): SettingsActivity

    /**
     * Declared here rather than inside the activity's subcomponent, so the fragment's graph is a
     * sibling of SettingsActivity's: its SettingsActivityScope bindings are separate instances,
     * and it cannot see anything bound only for the activity.
     */
    @SettingsActivityScope
    @ContributesAndroidInjector(modules = [SettingsFragmentModule::class])
    abstract fun bindSettingsFragment(): SettingsFragment

    @StartActivityScope
    @ContributesAndroidInjector(modules = [StartActivityModule::class])
    abstract fun bindStartActivity(): StartActivity

    /**
     * Unscoped and module-less like RestSyncService, so only application-graph bindings reach this
     * service.
     */
    @ContributesAndroidInjector()
    abstract fun bindSyncService(): SyncService

    /**
     * Borrows EntriesActivityScope and EntriesActivityModule but gets its own subcomponent, so
     * each injected dialog builds fresh copies of that module's scoped bindings instead of reusing
     * the EntriesActivity ones.
     */
    @EntriesActivityScope
    @ContributesAndroidInjector(modules = [EntriesActivityModule::class])
    abstract fun bindSynchronizeDialog(): UploadProgressDialog
}
