package ch.renlevio.jo.app.injection;

import android.hardware.camera2.CameraManager;
import android.view.ScaleGestureDetector;

import androidx.preference.PreferenceManager;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.JournalApplication_MembersInjector;
import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.app.admin.AdminActivity;
import ch.renlevio.jo.app.admin.AdminActivity_MembersInjector;
import ch.renlevio.jo.app.admin.AdminViewModel;
import ch.renlevio.jo.app.bugreport.BugReportActivity;
import ch.renlevio.jo.app.bugreport.BugReportActivity_MembersInjector;
import ch.renlevio.jo.app.bugreport.BugReportFileHelper;
import ch.renlevio.jo.app.bugreport.BugReportViewModel;
import ch.renlevio.jo.app.camera.AspectRatioViewModel;
import ch.renlevio.jo.app.camera.CameraPreviewScaleListener;
import ch.renlevio.jo.app.camera.ImageCaptureActivity;
import ch.renlevio.jo.app.camera.ImageCaptureActivity_MembersInjector;
import ch.renlevio.jo.app.camera.ImageCaptureViewModel;
import ch.renlevio.jo.app.common.AnimationToggle;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;
import ch.renlevio.jo.app.common.InternetConnectionViewModel;
import ch.renlevio.jo.app.common.NavigationDrawerActivity_MembersInjector;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.common.replyrule.AttachmentRuleResolver;
import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider;
import ch.renlevio.jo.app.contact.ContactRowsProvider;
import ch.renlevio.jo.app.contact.ContactsActivity;
import ch.renlevio.jo.app.contact.ContactsActivity_MembersInjector;
import ch.renlevio.jo.app.contact.ContactsViewModel;
import ch.renlevio.jo.app.contact.details.AppAvailabilityChecker;
import ch.renlevio.jo.app.contact.details.ContactDetailsActivity;
import ch.renlevio.jo.app.contact.details.ContactDetailsActivity_MembersInjector;
import ch.renlevio.jo.app.contact.details.ContactDetailsProvider;
import ch.renlevio.jo.app.contact.details.ContactDetailsViewModel;
import ch.renlevio.jo.app.contact.details.ContactValueToDisplayedValueMapper;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.contact.recent.ContactUpdater;
import ch.renlevio.jo.app.contact.search.ContactsSearchHandler;
import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterActivity;
import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterActivity_MembersInjector;
import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterViewModel;
import ch.renlevio.jo.app.contractor.filter.FilterOptionLabelProvider;
import ch.renlevio.jo.app.contractor.login.ContractorLoginActivity;
import ch.renlevio.jo.app.contractor.login.ContractorLoginActivity_MembersInjector;
import ch.renlevio.jo.app.contractor.login.ContractorLoginViewModel;
import ch.renlevio.jo.app.contractor.login.ContractorManualLoginManager;
import ch.renlevio.jo.app.contractor.login.EmailValidator;
import ch.renlevio.jo.app.entries.EntriesActivity;
import ch.renlevio.jo.app.entries.EntriesActivity_MembersInjector;
import ch.renlevio.jo.app.entries.EntriesSynchronizationDelegate;
import ch.renlevio.jo.app.entries.EntriesSynchronizationViewState;
import ch.renlevio.jo.app.entries.EntriesViewModel;
import ch.renlevio.jo.app.entries.LoadedDefinitionViewModel;
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter;
import ch.renlevio.jo.app.entries.SortOptionsViewModel;
import ch.renlevio.jo.app.entries.dialog.UploadProgressDialog;
import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRowsProvider;
import ch.renlevio.jo.app.entries.search.EntryUidToEntryDisplayDataMapper;
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProvider;
import ch.renlevio.jo.app.entries.search.SuggestionsRepository;
import ch.renlevio.jo.app.entry.EntryActivity;
import ch.renlevio.jo.app.entry.EntryActivity_MembersInjector;
import ch.renlevio.jo.app.entry.EntryTabFragmentFactory;
import ch.renlevio.jo.app.entry.EntryViewModel;
import ch.renlevio.jo.app.entry.EntryViewModelDelegate;
import ch.renlevio.jo.app.entry.EntryViewState;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModel;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModelDelegate;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewState;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentsFragment;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentsFragment_MembersInjector;
import ch.renlevio.jo.app.entry.data.EntryDataFragment;
import ch.renlevio.jo.app.entry.data.EntryDataFragment_MembersInjector;
import ch.renlevio.jo.app.entry.data.EntryDataViewModel;
import ch.renlevio.jo.app.entry.data.EntryDataViewModelDelegate;
import ch.renlevio.jo.app.entry.data.EntryDataViewState;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModel;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewState;
import ch.renlevio.jo.app.entry.maps.EntryMapsFragment;
import ch.renlevio.jo.app.entry.maps.EntryMapsFragment_MembersInjector;
import ch.renlevio.jo.app.entry.pin.EntryPinManager;
import ch.renlevio.jo.app.entry.pin.SelectMasterplanDialogViewState;
import ch.renlevio.jo.app.entrymap.EntryMapActivity;
import ch.renlevio.jo.app.entrymap.EntryMapActivity_MembersInjector;
import ch.renlevio.jo.app.entrymap.EntryMapDetailViewModel;
import ch.renlevio.jo.app.entrymap.MapViewMarkerFactory;
import ch.renlevio.jo.app.field.BaseEntryViewModel;
import ch.renlevio.jo.app.field.BaseFilterViewModel;
import ch.renlevio.jo.app.field.ChoiceViewModel;
import ch.renlevio.jo.app.field.EntryBaseActivity_MembersInjector;
import ch.renlevio.jo.app.field.FilterBaseActivity_MembersInjector;
import ch.renlevio.jo.app.field.date.DateViewModel;
import ch.renlevio.jo.app.field.date.EntryDateActivity;
import ch.renlevio.jo.app.field.date.EntryDateActivity_MembersInjector;
import ch.renlevio.jo.app.field.date.FilterDateActivity;
import ch.renlevio.jo.app.field.date.FilterDateActivity_MembersInjector;
import ch.renlevio.jo.app.field.date.FilterDateViewModel;
import ch.renlevio.jo.app.field.multichoice.EntryMultiChoiceActivity;
import ch.renlevio.jo.app.field.multichoice.EntryMultiChoiceActivity_MembersInjector;
import ch.renlevio.jo.app.field.multichoice.FilterMultiChoiceActivity;
import ch.renlevio.jo.app.field.multichoice.FilterMultiChoiceActivity_MembersInjector;
import ch.renlevio.jo.app.field.singlechoice.EntrySingleChoiceActivity;
import ch.renlevio.jo.app.field.singlechoice.EntrySingleChoiceActivity_MembersInjector;
import ch.renlevio.jo.app.field.text.EntryTextActivity;
import ch.renlevio.jo.app.field.text.EntryTextActivity_MembersInjector;
import ch.renlevio.jo.app.field.text.EntryTextViewModel;
import ch.renlevio.jo.app.field.text.FilterTextActivity;
import ch.renlevio.jo.app.field.text.FilterTextActivity_MembersInjector;
import ch.renlevio.jo.app.field.text.FilterTextViewModel;
import ch.renlevio.jo.app.filter.FilterActivity;
import ch.renlevio.jo.app.filter.FilterActivity_MembersInjector;
import ch.renlevio.jo.app.filter.FilterViewModel;
import ch.renlevio.jo.app.filter.UseIndeterminateProgressBarFlag;
import ch.renlevio.jo.app.legal.LegalNoticeActivity;
import ch.renlevio.jo.app.legal.LegalNoticeActivity_MembersInjector;
import ch.renlevio.jo.app.legal.PdfDocumentDisplayHelper;
import ch.renlevio.jo.app.legal.PdfFileUriProvider;
import ch.renlevio.jo.app.legal.PrivacyNoticeActivity;
import ch.renlevio.jo.app.legal.PrivacyNoticeActivity_MembersInjector;
import ch.renlevio.jo.app.login.DeveloperModeViewModel;
import ch.renlevio.jo.app.login.LoginActivity;
import ch.renlevio.jo.app.login.LoginActivity_MembersInjector;
import ch.renlevio.jo.app.login.LoginViewModel;
import ch.renlevio.jo.app.login.UserProfileViewModel;
import ch.renlevio.jo.app.masterplan.EntryPinEditor;
import ch.renlevio.jo.app.masterplan.LinkEntryViewModelDelegate;
import ch.renlevio.jo.app.masterplan.MasterplanActivity;
import ch.renlevio.jo.app.masterplan.MasterplanActivity_MembersInjector;
import ch.renlevio.jo.app.masterplan.MasterplanViewModel;
import ch.renlevio.jo.app.masterplan.MasterplanViewState;
import ch.renlevio.jo.app.masterplan.PinColorProvider;
import ch.renlevio.jo.app.masterplan.PinDrawableProvider;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutActivity;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutActivity_MembersInjector;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoader;
import ch.renlevio.jo.app.masterplan.cutout.CutoutHandler;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformHandlerFactory;
import ch.renlevio.jo.app.masterplan.cutout.CutoutViewModel;
import ch.renlevio.jo.app.masterplan.minimap.MinimapBitmapLoader;
import ch.renlevio.jo.app.masterplan.minimap.MinimapDelegate;
import ch.renlevio.jo.app.masterplan.minimap.MinimapHandler;
import ch.renlevio.jo.app.masterplan.search.MasterplanSearchHandler;
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentLoadedListener;
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentZoomedListener;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinProvider;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinsHolder;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewProvider;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PinChipStyle;
import ch.renlevio.jo.app.photoedit.PhotoEditActivity;
import ch.renlevio.jo.app.photoedit.PhotoEditActivity_MembersInjector;
import ch.renlevio.jo.app.photoedit.PhotoEditViewModel;
import ch.renlevio.jo.app.photoedit.PhotoEditor;
import ch.renlevio.jo.app.photoedit.operation.PaintSettingsForToolProvider;
import ch.renlevio.jo.app.photoedit.utilities.common.DefaultDrawingColorProvider;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditor;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.app.photoedit.utilities.file.DrawingBitmapRenderer;
import ch.renlevio.jo.app.photoedit.utilities.file.EditedPhotoFileHandler;
import ch.renlevio.jo.app.photoedit.utilities.file.ExifHandler;
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoader;
import ch.renlevio.jo.app.photoedit.utilities.toolbar.ToolbarManager;
import ch.renlevio.jo.app.photoview.PhotoViewActivity;
import ch.renlevio.jo.app.photoview.PhotoViewActivity_MembersInjector;
import ch.renlevio.jo.app.photoview.PhotoViewModel;
import ch.renlevio.jo.app.pindetail.PinConflictHandler;
import ch.renlevio.jo.app.pindetail.PinDetailActivity;
import ch.renlevio.jo.app.pindetail.PinDetailActivity_MembersInjector;
import ch.renlevio.jo.app.pindetail.PinDetailViewModel;
import ch.renlevio.jo.app.pindetail.PinDetailViewState;
import ch.renlevio.jo.app.plan.PlanActivity;
import ch.renlevio.jo.app.plan.PlanActivity_MembersInjector;
import ch.renlevio.jo.app.plan.PlanViewModel;
import ch.renlevio.jo.app.profile.ProfileImageEditActivity;
import ch.renlevio.jo.app.profile.ProfileImageEditActivity_MembersInjector;
import ch.renlevio.jo.app.profile.ProfileImageViewModel;
import ch.renlevio.jo.app.projectinfo.DefinitionsViewModelDelegate;
import ch.renlevio.jo.app.projectinfo.DefinitionsViewState;
import ch.renlevio.jo.app.projectinfo.FileSizeFormatter;
import ch.renlevio.jo.app.projectinfo.MasterplansListItemStorage;
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity;
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity_MembersInjector;
import ch.renlevio.jo.app.projectinfo.ProjectInfoViewModel;
import ch.renlevio.jo.app.projects.ProjectsActivity;
import ch.renlevio.jo.app.projects.ProjectsActivity_MembersInjector;
import ch.renlevio.jo.app.projects.ProjectsNavigationViewModel;
import ch.renlevio.jo.app.projects.ProjectsViewModel;
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate;
import ch.renlevio.jo.app.qrcode.QrCodeScanActivity;
import ch.renlevio.jo.app.qrcode.QrCodeScanActivity_MembersInjector;
import ch.renlevio.jo.app.report.ReportActivity;
import ch.renlevio.jo.app.report.ReportActivity_MembersInjector;
import ch.renlevio.jo.app.report.ReportGenerator;
import ch.renlevio.jo.app.report.ReportLegendProvider;
import ch.renlevio.jo.app.report.ReportPdfGenerator;
import ch.renlevio.jo.app.report.ReportViewModel;
import ch.renlevio.jo.app.report.setup.PropertyInfoProvider;
import ch.renlevio.jo.app.report.setup.ReportFilterManager;
import ch.renlevio.jo.app.report.setup.ReportSetupActivity;
import ch.renlevio.jo.app.report.setup.ReportSetupActivity_MembersInjector;
import ch.renlevio.jo.app.report.setup.ReportSetupViewModel;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfileRemover;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesActivity;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesActivity_MembersInjector;
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesViewModel;
import ch.renlevio.jo.app.settings.CustomerServiceActivity;
import ch.renlevio.jo.app.settings.SettingsActivity;
import ch.renlevio.jo.app.settings.SettingsFragment;
import ch.renlevio.jo.app.settings.SettingsFragment_MembersInjector;
import ch.renlevio.jo.app.settings.SettingsViewModel;
import ch.renlevio.jo.app.start.LoginEvent;
import ch.renlevio.jo.app.start.RenlevioUriParser;
import ch.renlevio.jo.app.start.StartActivity;
import ch.renlevio.jo.app.start.StartActivity_MembersInjector;
import ch.renlevio.jo.app.start.StartIntentsProvider;
import ch.renlevio.jo.app.start.StartViewModel;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.UserModel;
import ch.renlevio.jo.data.storages.ContactStorage;
import ch.renlevio.jo.data.storages.DatabaseNamesProvider;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorage;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.data.storages.LastPlanStorage;
import ch.renlevio.jo.data.storages.MapMarkerStorage;
import ch.renlevio.jo.data.storages.MapStorage;
import ch.renlevio.jo.data.storages.MapTileStorage;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.PlanCutoutStorage;
import ch.renlevio.jo.data.storages.PlanMarkerStorage;
import ch.renlevio.jo.data.storages.PlanStorage;
import ch.renlevio.jo.data.storages.ProfileSyncStateStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.ReplyRuleStorage;
import ch.renlevio.jo.data.storages.TemplateStorage;
import ch.renlevio.jo.data.storages.couch.GlobalStorage;
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.ConnectivityMonitor;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.DiskInformation;
import ch.renlevio.jo.device.admin.EmailIntentFactory;
import ch.renlevio.jo.device.camera.CameraInformationProvider;
import ch.renlevio.jo.device.camera.CameraUtilities;
import ch.renlevio.jo.device.camera.CameraZoomRectProvider;
import ch.renlevio.jo.device.camera.WindowInformation;
import ch.renlevio.jo.device.common.DisplayInformationProvider;
import ch.renlevio.jo.device.common.EntrySyncStateManager;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.MediaModelFactory;
import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.PlanHandler;
import ch.renlevio.jo.device.common.session.CurrentUserRepository;
import ch.renlevio.jo.device.common.session.LastInitialDownloadRepository;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.common.session.UserSessionManager;
import ch.renlevio.jo.device.entries.sort.SortOptionsNameProvider;
import ch.renlevio.jo.device.entries.sort.SortOptionsProvider;
import ch.renlevio.jo.device.entries.titles.DocumentToModelMapper;
import ch.renlevio.jo.device.entries.titles.EntryDataHelperProvider;
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider;
import ch.renlevio.jo.device.entries.titles.SystemLanguage;
import ch.renlevio.jo.device.entries.titles.TitlesInformationStorage;
import ch.renlevio.jo.device.entry.NewEntryStringProvider;
import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactory;
import ch.renlevio.jo.device.entry.attachments.FileCopier;
import ch.renlevio.jo.device.entry.attachments.ShareableMediaPathProvider;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper;
import ch.renlevio.jo.device.field.JsonSerializer;
import ch.renlevio.jo.device.field.JsonStringDeserializer;
import ch.renlevio.jo.device.field.KeyboardHandler;
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.helpers.BackupFilesHelper;
import ch.renlevio.jo.device.legacy.helpers.BackupPathsProvider;
import ch.renlevio.jo.device.legacy.helpers.BitmapHelper;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.DatabaseResetHelper;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider;
import ch.renlevio.jo.device.legacy.helpers.FilterHelper;
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler;
import ch.renlevio.jo.device.legacy.helpers.ImageLoader;
import ch.renlevio.jo.device.legacy.helpers.MapBitmapProvider;
import ch.renlevio.jo.device.legacy.helpers.MarkerBitmapProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaPlayerController;
import ch.renlevio.jo.device.legacy.helpers.MediaRecorderController;
import ch.renlevio.jo.device.legacy.helpers.PhotoBitmapProvider;
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.legacy.host.HostsRepository;
import ch.renlevio.jo.device.legacy.sync.RestSyncService;
import ch.renlevio.jo.device.legacy.sync.RestSyncService_MembersInjector;
import ch.renlevio.jo.device.legacy.sync.SyncManager;
import ch.renlevio.jo.device.legacy.sync.SyncService;
import ch.renlevio.jo.device.legacy.sync.SyncService_MembersInjector;
import ch.renlevio.jo.device.location.DeviceLocationProvider;
import ch.renlevio.jo.device.login.LoginService;
import ch.renlevio.jo.device.login.VersionNameProvider;
import ch.renlevio.jo.device.network.HttpClientFactory;
import ch.renlevio.jo.device.network.api.ContractorEntryValidator;
import ch.renlevio.jo.device.network.api.HostsInformationApi;
import ch.renlevio.jo.device.network.api.ItemValidator;
import ch.renlevio.jo.device.network.api.MasterplanItemValidator;
import ch.renlevio.jo.device.network.api.http.HostsInformationHttpApi;
import ch.renlevio.jo.device.network.api.http.RenlevioOauthAuthenticator;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalHttpApiProvider;
import ch.renlevio.jo.device.network.api.validation.ContactValidator;
import ch.renlevio.jo.device.network.api.validation.PropertyMetaDataValidator;
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler;
import ch.renlevio.jo.device.photoview.ImageCaptureCamera;
import ch.renlevio.jo.device.profile.ProfileImageSaver;
import ch.renlevio.jo.device.profile.ProfilePictureNameProvider;
import ch.renlevio.jo.device.qrcode.QrCodeScanCamera;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;
import ch.renlevio.jo.device.reporting.UserLoginEventFactory;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;
import ch.renlevio.jo.device.sharedpreferences.EntrySyncPreferences;
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences;
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory;
import ch.renlevio.jo.device.start.BackgroundSyncInProgressGuard;
import ch.renlevio.jo.device.start.ContractorLoginManager;
import ch.renlevio.jo.device.start.DefinitionAndUploadSynchronizerFactory;
import ch.renlevio.jo.device.start.EntryDownloaderFactory;
import ch.renlevio.jo.device.start.IntentVerifier;
import ch.renlevio.jo.device.start.LoginManager;
import ch.renlevio.jo.device.start.LoginSynchronizerListener;
import ch.renlevio.jo.device.start.RenlevioAlertParametersProvider;
import ch.renlevio.jo.device.start.SimpleEventsStream;
import ch.renlevio.jo.device.start.UrlVerifier;
import ch.renlevio.jo.device.sync.EntryInEditEventPublisher;
import ch.renlevio.jo.device.sync.SynchronizeEventsManager;
import ch.renlevio.jo.device.sync.entry.DefinitionAndEntriesDownloadManager;
import ch.renlevio.jo.device.sync.entry.EntriesUploadManager;
import ch.renlevio.jo.feature.AppVersion;
import ch.renlevio.jo.feature.FeatureToggle;
import ch.renlevio.jo.feature.FeatureToggleRepository;
import ch.renlevio.jo.feature.FeaturesActivity;
import ch.renlevio.jo.feature.FeaturesActivity_MembersInjector;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dependency injection component of the application. It holds the provider fields for the
 * app's bindings, a private constructor that stores the seed application and runs the setup
 * steps, and the static entry point that creates a builder.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // Assigned only in initialize, which the constructor runs, and never reassigned. Each holds an
  // anonymous provider with no caching: every get() returns a new subcomponent factory, and every
  // factory call creates a new subcomponent, so no two injected instances share a subcomponent.
  private Provider<BindingModule_BindSyncService.SyncServiceSubcomponent.Factory>
      syncServiceSubcomponentFactoryProvider;

  private Provider<BindingModule_BindRestSyncService.RestSyncServiceSubcomponent.Factory>
      restSyncServiceSubcomponentFactoryProvider;

  private Provider<BindingModule_BindStartActivity.StartActivitySubcomponent.Factory>
      startActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindLoginActivity.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent
          .Factory>
      contractorLoginActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindAdminActivity.AdminActivitySubcomponent.Factory>
      adminActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent.Factory>
      projectsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent.Factory>
      masterplanActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent.Factory>
      featuresActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindReportActivity.ReportActivitySubcomponent.Factory>
      reportActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent.Factory>
      reportSetupActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPlanActivity.PlanActivitySubcomponent.Factory>
      planActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent.Factory>
      entryMapActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent.Factory>
      projectInfoActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory>
      settingsFragmentSubcomponentFactoryProvider;

  private Provider<BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent.Factory>
      uploadProgressDialogSubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntriesActivity.EntriesActivitySubcomponent.Factory>
      entriesActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryActivity.EntryActivitySubcomponent.Factory>
      entryActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent.Factory>
      entryTextActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent.Factory>
      entryDateActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContractorEntryFilterActivity
          .ContractorEntryFilterActivitySubcomponent
          .Factory>
      contractorEntryFilterActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent.Factory>
      photoViewActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent.Factory>
      photoEditActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent
          .Factory>
      profileImageEditActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent
          .Factory>
      privacyNoticeActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent.Factory>
      legalNoticeActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent.Factory>
      qrCodeScanActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent.Factory>
      createCutoutActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory>
      settingsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContactsActivity.ContactsActivitySubcomponent.Factory>
      contactsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent
          .Factory>
      contactDetailsActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent.Factory>
      imageCaptureActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterActivity.FilterActivitySubcomponent.Factory>
      filterActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent.Factory>
      filterTextActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent.Factory>
      filterDateActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent
          .Factory>
      filterMultiChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent.Factory>
      pinDetailActivitySubcomponentFactoryProvider;

  private Provider<
          BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent
              .Factory>
      savedSearchProfilesActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent
          .Factory>
      entryMultiChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent
          .Factory>
      entrySingleChoiceActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindBugReportActivity.BugReportActivitySubcomponent.Factory>
      bugReportActivitySubcomponentFactoryProvider;

  private Provider<BindingModule_BindCustomerServiceActivity
          .CustomerServiceActivitySubcomponent
          .Factory>
      customerServiceActivitySubcomponentFactoryProvider;

  // Wraps the application passed to the builder. Every get() returns that same object, so every
  // binding that takes a context sees the one application instance.
  private Provider<JournalApplication> seedInstanceProvider;

  // Application-level bindings. How a value is cached depends on how initialize wraps its factory.
  // DoubleCheck caches with locking, SingleCheck caches without a lock, and a bare factory calls
  // the module method again on every get().
  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<EntryDataResultToJsonMapper> provideEntryDataResultToJsonMapperProvider;

  private Provider<MediaModelFactory> provideMediaModelFactoryProvider;

  private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

  private Provider<MediaStorage> provideMediaStorageProvider;

  private Provider<DisplayInformationProvider> provideDisplayInformationProvider;

  private Provider<PropertyMetaDataStorage> providePropertyMetaDataStorageProvider;

  private Provider<ProfilePictureNameProvider> provideProfilePictureNameProvider;

  private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

  private Provider<EntrySyncStateManager> provideEntrySyncStateManagerProvider;

  private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

  private Provider<AppVersion> provideAppVersionProvider;

  private Provider<TemplateStorage> provideTemplateStorageProvider;

  private Provider<CurrentUserProvider> provideCurrentUserProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<FilterPropertyNameProvider> provideFilterPropertyNameProvider;

  private Provider<FilterMapperUpdateHandler> provideFilterMapperUpdateHandlerProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<JournalApiCookieHandler> provideJournalApiCookieHandlerProvider;

  private Provider<PropertyEditRuleResolverProvider> providePropertyEditRuleResolverProvider;

  private Provider<HttpClientFactory> provideHttpClientFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<CurrentUserRepository> provideCurrentUserRepositoryProvider;

  private Provider<RenlevioOauthAuthenticator> provideRenlevioOauthAuthenticatorProvider;

  private Provider<HostsRepository> provideHostsRepositoryProvider;

  private Provider<RenlevioContext> provideRenlevioContextProvider;

  private Provider<AppPreferences> provideAppPreferencesProvider;

  private Provider<ContractorEntryValidator> provideContractorEntryValidatorProvider;

  private Provider<EntryStorageLegacy> provideEntryStorageLegacyProvider;

  private Provider<EntryStorage> provideEntryStorageProvider;

  private Provider<FilterStorageLegacy> provideFilterStorageLegacyProvider;

  private Provider<FilterStorage> provideFilterStorageProvider;

  private Provider<LastPlanStorage> provideLastPlanStorageProvider;

  private Provider<FilterHelper> filterHelperProvider;

  private Provider<ViewModelFactory<UserProfileViewModel>>
      provideUserProfileViewModelFactoryProvider;

  private Provider<UserSessionInformation> provideUserSessionInformationProvider;

  private Provider<DefinitionStorage> provideDefinitionsStorageProvider;

  private Provider<ReplyRuleStorage> provideReplyRuleStorageProvider;

  private Provider<HostsInformationApi> provideHostsInformationApiProvider;

  private Provider<HostsInformationHttpApi> provideHttpHostsInformationApiProvider;

  private Provider<RenlevioJournalApiProvider> provideRenlevioJournalApiProvider;

  private Provider<ConnectivityMonitor> provideConnectivityMonitorProvider;

  private Provider<UserSessionManager> provideUserSessionManagerProvider;

  private Provider<ProjectsApi> provideProjectsApiProvider;

  private Provider<ProjectStorage> provideProjectStorageProvider;

  private Provider<RenlevioJournalHttpApiProvider> provideRenlevioJournalHttpApiProvider;

  private Provider<SyncManager> provideSyncManagerProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>>
      provideDefaultHeaderViewModelFactoryProvider;

  private Provider<ViewModelFactory<InternetConnectionViewModel>>
      provideInternetConnectionViewModelFactoryProvider;

  private Provider<ViewModelFactory<BaseEntryViewModel>> provideBaseEntryViewModelFactoryProvider;

  private Provider<ViewModelFactory<BaseFilterViewModel>>
      provideBaseFilterViewModelFactoryProvider;

  private Provider<PropertyStorage> providePropertyStorageProvider;

  private Provider<PlanMarkerStorage> providePlanMarkerStorageProvider;

  private Provider<MapStorage> provideMapStorageProvider;

  private Provider<MapMarkerStorage> provideMapMarkerStorageProvider;

  private Provider<CutoutStorage> provideCutoutStorageProvider;

  private Provider<MasterplanStorage> provideMasterplanStorageProvider;

  private Provider<PlanStorage> providePlanStorageProvider;

  private Provider<PlanCutoutStorage> providePlanCutoutStorageProvider;

  private Provider<ContactStorage> provideContactStorageProvider;

  private Provider<GlobalStorage> provideGlobalStorageProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<MapTileStorage> provideMapTileStorageProvider;

  private Provider<DatabaseNamesProvider> provideDatabaseNamesProvider;

  private Provider<EntryMapMarkerStorage> provideEntryMapMarkerStorageProvider;

  private Provider<EntryPinStorage> provideEntryPinStorageProvider;

  private Provider<EntryMapStorage> provideEntryMapStorageProvider;

  // Kept alongside seedInstanceProvider because getRenlevioContext and getAnimationToggle call
  // module methods with the application directly, after construction.
  private final JournalApplication seedInstance;

  // Stores the application, then runs the two setup halves in order.
  private DaggerAppComponent(JournalApplication seedInstanceParam) {
    this.seedInstance = seedInstanceParam;
    initialize(seedInstanceParam);
    // Must run after initialize. initialize2 passes providers that initialize assigns, such as
    // provideEntryStorageLegacyProvider, provideProjectStorageProvider and
    // providePropertyEditRuleResolverProvider, and these would be captured as null if still
    // unassigned.
    initialize2(seedInstanceParam);
  }

  // Entry point: call seedInstance with the application, then build.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Maps each activity, service, fragment or dialog class to the provider of its subcomponent
  // factory. There are 42 entries, equal to the size hint given to newMapBuilder, and a new
  // binding should raise that number with it. The map is rebuilt on every call, and every
  // injection of an Android type makes one call. The three EntryActivity tab fragments are not
  // keyed here; only EntryActivitySubcomponentImpl's map has them.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(42).put(RestSyncService.class, (Provider) restSyncServiceSubcomponentFactoryProvider).put(SyncService.class, (Provider) syncServiceSubcomponentFactoryProvider).put(CustomerServiceActivity.class, (Provider) customerServiceActivitySubcomponentFactoryProvider).put(ImageCaptureActivity.class, (Provider) imageCaptureActivitySubcomponentFactoryProvider).put(ProfileImageEditActivity.class, (Provider) profileImageEditActivitySubcomponentFactoryProvider).put(QrCodeScanActivity.class, (Provider) qrCodeScanActivitySubcomponentFactoryProvider).put(StartActivity.class, (Provider) startActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider).put(ProjectsActivity.class, (Provider) projectsActivitySubcomponentFactoryProvider).put(ProjectInfoActivity.class, (Provider) projectInfoActivitySubcomponentFactoryProvider).put(EntriesActivity.class, (Provider) entriesActivitySubcomponentFactoryProvider).put(EntryActivity.class, (Provider) entryActivitySubcomponentFactoryProvider).put(EntryMapActivity.class, (Provider) entryMapActivitySubcomponentFactoryProvider).put(PhotoViewActivity.class, (Provider) photoViewActivitySubcomponentFactoryProvider).put(EntryDateActivity.class, (Provider) entryDateActivitySubcomponentFactoryProvider).put(FilterDateActivity.class, (Provider) filterDateActivitySubcomponentFactoryProvider).put(EntryMultiChoiceActivity.class, (Provider) entryMultiChoiceActivitySubcomponentFactoryProvider).put(FilterMultiChoiceActivity.class, (Provider) filterMultiChoiceActivitySubcomponentFactoryProvider).put(EntrySingleChoiceActivity.class, (Provider) entrySingleChoiceActivitySubcomponentFactoryProvider).put(UploadProgressDialog.class, (Provider) uploadProgressDialogSubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(SavedSearchProfilesActivity.class, (Provider) savedSearchProfilesActivitySubcomponentFactoryProvider).put(FilterTextActivity.class, (Provider) filterTextActivitySubcomponentFactoryProvider).put(EntryTextActivity.class, (Provider) entryTextActivitySubcomponentFactoryProvider).put(FilterActivity.class, (Provider) filterActivitySubcomponentFactoryProvider).put(FeaturesActivity.class, (Provider) featuresActivitySubcomponentFactoryProvider).put(PrivacyNoticeActivity.class, (Provider) privacyNoticeActivitySubcomponentFactoryProvider).put(LegalNoticeActivity.class, (Provider) legalNoticeActivitySubcomponentFactoryProvider).put(PhotoEditActivity.class, (Provider) photoEditActivitySubcomponentFactoryProvider).put(MasterplanActivity.class, (Provider) masterplanActivitySubcomponentFactoryProvider).put(PinDetailActivity.class, (Provider) pinDetailActivitySubcomponentFactoryProvider).put(CreateCutoutActivity.class, (Provider) createCutoutActivitySubcomponentFactoryProvider).put(ContractorEntryFilterActivity.class, (Provider) contractorEntryFilterActivitySubcomponentFactoryProvider).put(ContractorLoginActivity.class, (Provider) contractorLoginActivitySubcomponentFactoryProvider).put(BugReportActivity.class, (Provider) bugReportActivitySubcomponentFactoryProvider).put(ContactsActivity.class, (Provider) contactsActivitySubcomponentFactoryProvider).put(ContactDetailsActivity.class, (Provider) contactDetailsActivitySubcomponentFactoryProvider).put(ReportActivity.class, (Provider) reportActivitySubcomponentFactoryProvider).put(ReportSetupActivity.class, (Provider) reportSetupActivitySubcomponentFactoryProvider).put(PlanActivity.class, (Provider) planActivitySubcomponentFactoryProvider).build();
  }

  // Wraps a freshly built class-keyed map in a new DispatchingAndroidInjector on each call. The
  // string-keyed map is empty, so lookups rely only on the class keys; an instance whose exact
  // class has no key cannot be injected through it.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Not cached: each call runs the module method again with the application and the current
  // HostsRepository. SyncService and RestSyncService take their RenlevioContext from here.
  private RenlevioContext getRenlevioContext() {
    return AppModule_ProvideRenlevioContextFactory.provideRenlevioContext(seedInstance, provideHostsRepositoryProvider.get());
  }

  // Not cached: each ReportActivity or EntriesActivity injection asks the module again.
  private AnimationToggle getAnimationToggle() {
    return AppModule_ProvideAnimationToggleFactory.provideAnimationToggle(seedInstance);
  }

  // Factories capture the provider objects passed to create() at the moment of the call. Every
  // field must therefore be assigned before any line that passes it; a field passed before its
  // assignment is captured as null. The order below follows the dependencies. For example, the
  // network chain runs BuildInformation and authenticator, then HttpClientFactory, OkHttpClient,
  // Retrofit, hosts API and HostsRepository.
  @SuppressWarnings("rawtypes")
  private void initialize(JournalApplication application) {
    // No caching here: each get() returns a new factory.
    this.restSyncServiceSubcomponentFactoryProvider = new Provider<BindingModule_BindRestSyncService.RestSyncServiceSubcomponent.Factory>() {
      @Override
      public BindingModule_BindRestSyncService.RestSyncServiceSubcomponent.Factory get() {
        return new RestSyncServiceSubcomponentFactory();
      }
    };
    this.syncServiceSubcomponentFactoryProvider = new Provider<BindingModule_BindSyncService.SyncServiceSubcomponent.Factory>() {
      @Override
      public BindingModule_BindSyncService.SyncServiceSubcomponent.Factory get() {
        return new SyncServiceSubcomponentFactory();
      }
    };
    this.customerServiceActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent.Factory get() {
        return new CustomerServiceActivitySubcomponentFactory();
      }
    };
    this.imageCaptureActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent.Factory get() {
        return new ImageCaptureActivitySubcomponentFactory();
      }
    };
    this.profileImageEditActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent.Factory get() {
        return new ProfileImageEditActivitySubcomponentFactory();
      }
    };
    this.qrCodeScanActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent.Factory get() {
        return new QrCodeScanActivitySubcomponentFactory();
      }
    };
    this.startActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindStartActivity.StartActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindStartActivity.StartActivitySubcomponent.Factory get() {
        return new StartActivitySubcomponentFactory();
      }
    };
    this.loginActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindLoginActivity.LoginActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindLoginActivity.LoginActivitySubcomponent.Factory get() {
        return new LoginActivitySubcomponentFactory();
      }
    };
    this.adminActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindAdminActivity.AdminActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindAdminActivity.AdminActivitySubcomponent.Factory get() {
        return new AdminActivitySubcomponentFactory();
      }
    };
    this.projectsActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent.Factory get() {
        return new ProjectsActivitySubcomponentFactory();
      }
    };
    this.projectInfoActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent.Factory get() {
        return new ProjectInfoActivitySubcomponentFactory();
      }
    };
    this.entriesActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntriesActivity.EntriesActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntriesActivity.EntriesActivitySubcomponent.Factory get() {
        return new EntriesActivitySubcomponentFactory();
      }
    };
    this.entryActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntryActivity.EntryActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntryActivity.EntryActivitySubcomponent.Factory get() {
        return new EntryActivitySubcomponentFactory();
      }
    };
    this.entryMapActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent.Factory get() {
        return new EntryMapActivitySubcomponentFactory();
      }
    };
    this.photoViewActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent.Factory get() {
        return new PhotoViewActivitySubcomponentFactory();
      }
    };
    this.entryDateActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent.Factory get() {
        return new EntryDateActivitySubcomponentFactory();
      }
    };
    this.filterDateActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent.Factory get() {
        return new FilterDateActivitySubcomponentFactory();
      }
    };
    this.entryMultiChoiceActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent.Factory get() {
        return new EntryMultiChoiceActivitySubcomponentFactory();
      }
    };
    this.filterMultiChoiceActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent.Factory get() {
        return new FilterMultiChoiceActivitySubcomponentFactory();
      }
    };
    this.entrySingleChoiceActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent.Factory get() {
        return new EntrySingleChoiceActivitySubcomponentFactory();
      }
    };
    this.uploadProgressDialogSubcomponentFactoryProvider = new Provider<BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent.Factory>() {
      @Override
      public BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent.Factory get() {
        return new UploadProgressDialogSubcomponentFactory();
      }
    };
    this.settingsActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory get() {
        return new SettingsActivitySubcomponentFactory();
      }
    };
    this.settingsFragmentSubcomponentFactoryProvider = new Provider<BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
      @Override
      public BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
        return new SettingsFragmentSubcomponentFactory();
      }
    };
    this.savedSearchProfilesActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent.Factory get() {
        return new SavedSearchProfilesActivitySubcomponentFactory();
      }
    };
    this.filterTextActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent.Factory get() {
        return new FilterTextActivitySubcomponentFactory();
      }
    };
    this.entryTextActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent.Factory get() {
        return new EntryTextActivitySubcomponentFactory();
      }
    };
    this.filterActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindFilterActivity.FilterActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindFilterActivity.FilterActivitySubcomponent.Factory get() {
        return new FilterActivitySubcomponentFactory();
      }
    };
    this.featuresActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent.Factory get() {
        return new FeaturesActivitySubcomponentFactory();
      }
    };
    this.privacyNoticeActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent.Factory get() {
        return new PrivacyNoticeActivitySubcomponentFactory();
      }
    };
    this.legalNoticeActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent.Factory get() {
        return new LegalNoticeActivitySubcomponentFactory();
      }
    };
    this.photoEditActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent.Factory get() {
        return new PhotoEditActivitySubcomponentFactory();
      }
    };
    this.masterplanActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent.Factory get() {
        return new MasterplanActivitySubcomponentFactory();
      }
    };
    this.pinDetailActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent.Factory get() {
        return new PinDetailActivitySubcomponentFactory();
      }
    };
    this.createCutoutActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent.Factory get() {
        return new CreateCutoutActivitySubcomponentFactory();
      }
    };
    this.contractorEntryFilterActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindContractorEntryFilterActivity.ContractorEntryFilterActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindContractorEntryFilterActivity.ContractorEntryFilterActivitySubcomponent.Factory get() {
        return new ContractorEntryFilterActivitySubcomponentFactory();
      }
    };
    this.contractorLoginActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent.Factory get() {
        return new ContractorLoginActivitySubcomponentFactory();
      }
    };
    this.bugReportActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindBugReportActivity.BugReportActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindBugReportActivity.BugReportActivitySubcomponent.Factory get() {
        return new BugReportActivitySubcomponentFactory();
      }
    };
    this.contactsActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindContactsActivity.ContactsActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindContactsActivity.ContactsActivitySubcomponent.Factory get() {
        return new ContactsActivitySubcomponentFactory();
      }
    };
    this.contactDetailsActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent.Factory get() {
        return new ContactDetailsActivitySubcomponentFactory();
      }
    };
    this.reportActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindReportActivity.ReportActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindReportActivity.ReportActivitySubcomponent.Factory get() {
        return new ReportActivitySubcomponentFactory();
      }
    };
    this.reportSetupActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent.Factory get() {
        return new ReportSetupActivitySubcomponentFactory();
      }
    };
    this.planActivitySubcomponentFactoryProvider = new Provider<BindingModule_BindPlanActivity.PlanActivitySubcomponent.Factory>() {
      @Override
      public BindingModule_BindPlanActivity.PlanActivitySubcomponent.Factory get() {
        return new PlanActivitySubcomponentFactory();
      }
    };
    // InstanceFactory rejects null; the builder has already checked the application.
    this.seedInstanceProvider = InstanceFactory.create(application);
    // AppVersion is cached with locking and must exist before the feature toggle repository, which
    // captures it.
    this.provideAppVersionProvider = DoubleCheck.provider(AppModule_ProvideAppVersionFactory.create(seedInstanceProvider));
    // SingleCheck caches without a lock. Two threads racing on the first get() may each build a
    // repository. JournalApplication, FeaturesActivity and every FeatureToggle factory read the
    // repository through this provider.
    this.provideFeatureToggleRepositoryProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleRepositoryFactory.create(seedInstanceProvider, provideAppVersionProvider));
    this.provideBuildInformationProvider = SingleCheck.provider(AppModule_ProvideBuildInformationFactory.create());
    // There is one authenticator, HTTP client factory, OkHttpClient and Retrofit per process, all
    // cached with locking. Every RenlevioApiProvider and MobileApiProvider built in the
    // subcomponents wraps this Retrofit.
    this.provideRenlevioOauthAuthenticatorProvider = DoubleCheck.provider(NetworkModule_ProvideRenlevioOauthAuthenticatorFactory.create());
    this.provideHttpClientFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactoryFactory.create(provideBuildInformationProvider, provideRenlevioOauthAuthenticatorProvider));
    this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(provideHttpClientFactoryProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(provideHttpClientProvider));
    this.provideHttpHostsInformationApiProvider = DoubleCheck.provider(NetworkModule_ProvideHttpHostsInformationApiFactory.create(provideRetrofitProvider));
    this.provideHostsInformationApiProvider = DoubleCheck.provider(NetworkModule_ProvideHostsInformationApiFactory.create(provideHttpHostsInformationApiProvider));
    this.provideErrorReporterProvider = SingleCheck.provider(AppModule_ProvideErrorReporterFactory.create());
    // Shared by the application, the RenlevioContext module method, the current user repository,
    // login and the backup and database reset helpers. Its first get() builds the whole network
    // chain above.
    this.provideHostsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideHostsRepositoryFactory.create(provideHostsInformationApiProvider, provideErrorReporterProvider));
    // There is one ProcessDeathFlag for the process. Every subcomponent's ProcessDeathHandler, the
    // StartActivity view model factory and JournalApplication all receive this same instance,
    // which is how they share its state.
    this.provideProcessDeathFlagProvider = DoubleCheck.provider(AppModule_ProvideProcessDeathFlagFactory.create());
    this.provideCurrentUserRepositoryProvider = SingleCheck.provider(AppModule_ProvideCurrentUserRepositoryFactory.create(seedInstanceProvider, provideHostsRepositoryProvider));
    // Unscoped: nothing is cached here, and every get() runs the module method again with the
    // application and the current HostsRepository.
    this.provideRenlevioContextProvider = AppModule_ProvideRenlevioContextFactory.create(seedInstanceProvider, provideHostsRepositoryProvider);
    // One cookie handler, shared by the session manager, the journal HTTP API provider and
    // RestSyncService.
    this.provideJournalApiCookieHandlerProvider = DoubleCheck.provider(NetworkModule_ProvideJournalApiCookieHandlerFactory.create());
    // UserSessionManager and UserSessionInformation are unscoped; each get() runs the module
    // method again. A consumer keeps one value only when its own binding caches it.
    this.provideUserSessionManagerProvider = AppModule_ProvideUserSessionManagerFactory.create(seedInstanceProvider, provideCurrentUserRepositoryProvider, provideRenlevioContextProvider, provideJournalApiCookieHandlerProvider);
    this.provideUserSessionInformationProvider = AppModule_ProvideUserSessionInformationFactory.create(provideUserSessionManagerProvider);
    this.provideRenlevioJournalHttpApiProvider = DoubleCheck.provider(NetworkModule_ProvideRenlevioJournalHttpApiProviderFactory.create(provideBuildInformationProvider, provideJournalApiCookieHandlerProvider));
    this.provideContractorEntryValidatorProvider = SingleCheck.provider(NetworkModule_ProvideContractorEntryValidatorFactory.create());
    // One RenlevioJournalApiProvider, shared by the sync services, StartActivity and
    // ContractorLoginActivity.
    this.provideRenlevioJournalApiProvider = DoubleCheck.provider(NetworkModule_ProvideRenlevioJournalApiProviderFactory.create(provideRenlevioJournalHttpApiProvider, provideContractorEntryValidatorProvider));
    this.provideAppPreferencesProvider = SingleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(seedInstanceProvider));
    this.provideLoginServiceProvider = SingleCheck.provider(AppModule_ProvideLoginServiceFactory.create(provideRenlevioContextProvider, provideHostsRepositoryProvider, provideRenlevioJournalApiProvider, provideAppPreferencesProvider, provideUserSessionManagerProvider));
    // The header view model factory is cached with locking and injected into nearly every
    // activity, so they all share this one instance.
    this.provideDefaultHeaderViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideDefaultHeaderViewModelFactoryFactory.create(provideAppPreferencesProvider, provideLoginServiceProvider));
    // Unscoped: display information is fetched again on every get().
    this.provideDisplayInformationProvider = AppModule_ProvideDisplayInformationProviderFactory.create(seedInstanceProvider);
    // App-level connectivity monitor, used by the internet connection view model factory,
    // EntriesActivity's synchronization delegate and SavedSearchProfilesActivity. StartActivity
    // and LoginActivity build their own monitors instead.
    this.provideConnectivityMonitorProvider = SingleCheck.provider(AppModule_ProvideConnectivityMonitorFactory.create(seedInstanceProvider));
    this.provideInternetConnectionViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideInternetConnectionViewModelFactoryFactory.create(provideConnectivityMonitorProvider));
    // Each storage gets its own DataModule_ProvideCouchDatabaseFactory, and the storage factories
    // are unscoped, so every get() calls the storage module method again. Whether those calls
    // share one database is decided inside DataModule.
    this.provideDatabaseNamesProvider = DataModule_ProvideDatabaseNamesProviderFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    // Cached once at application level. ProjectsActivity and ProfileImageEditActivity build their
    // own CurrentUserProvider from the same RenlevioContext provider.
    this.provideCurrentUserProvider = SingleCheck.provider(NetworkModule_ProvideCurrentUserProviderFactory.create(provideRenlevioContextProvider));
    // The profile picture name provider and bitmap file utilities are cached for the whole
    // application. Drawer activities receive them unless their subcomponent declares a same-named
    // field.
    this.provideProfilePictureNameProvider = SingleCheck.provider(AppModule_ProvideProfilePictureNameProviderFactory.create(seedInstanceProvider, provideCurrentUserProvider));
    this.provideBitmapFileUtilitiesProvider = SingleCheck.provider(AppModule_ProvideBitmapFileUtilitiesFactory.create(seedInstanceProvider, provideProfilePictureNameProvider));
    this.provideUserProfileViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideUserProfileViewModelFactoryFactory.create(provideUserSessionManagerProvider, provideBitmapFileUtilitiesProvider));
    this.provideProjectStorageProvider = DataModule_ProvideProjectStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideEntryStorageLegacyProvider = DataModule_ProvideEntryStorageLegacyFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideDefinitionsStorageProvider = DataModule_ProvideDefinitionsStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideMasterplanStorageProvider = DataModule_ProvideMasterplanStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideEntryPinStorageProvider = DataModule_ProvideEntryPinStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideContactStorageProvider = DataModule_ProvideContactStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.providePropertyStorageProvider = DataModule_ProvidePropertyStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideEntryStorageProvider = DataModule_ProvideEntryStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideFilterStorageProvider = DataModule_ProvideFilterStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideGlobalStorageProvider = DataModule_ProvideGlobalStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideMediaStorageProvider = DataModule_ProvideMediaStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideEntryMapStorageProvider = DataModule_ProvideEntryMapStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideFilterStorageLegacyProvider = DataModule_ProvideFilterStorageLegacyFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    // Cached with locking. The filter helper, report setup, contractor entry filter, filter screen
    // and entries view model all share this one update handler.
    this.provideFilterMapperUpdateHandlerProvider = DoubleCheck.provider(DataModule_ProvideFilterMapperUpdateHandlerFactory.create(DataModule_ProvideCouchDatabaseFactory.create(), provideFilterStorageProvider));
    // Unscoped: each consumer's get() calls the FilterHelper module method again. It needs the
    // legacy filter, legacy entry and definition storages and the update handler, all assigned
    // above.
    this.filterHelperProvider = AppModule_FilterHelperFactory.create(provideFilterStorageLegacyProvider, provideEntryStorageLegacyProvider, provideDefinitionsStorageProvider, provideFilterMapperUpdateHandlerProvider);
    this.provideSyncManagerProvider = AppModule_ProvideSyncManagerFactory.create(provideRenlevioContextProvider);
    this.provideTemplateStorageProvider = DataModule_ProvideTemplateStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.provideMapStorageProvider = DataModule_ProvideMapStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.providePlanStorageProvider = DataModule_ProvidePlanStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    // Unscoped, so each get() runs the module method again. It needs the legacy entry, media,
    // entry map and entry pin storages, which must already be assigned.
    this.provideEntrySyncStateManagerProvider = AppModule_ProvideEntrySyncStateManagerFactory.create(provideEntryStorageLegacyProvider, provideMediaStorageProvider, provideEntryMapStorageProvider, provideEntryPinStorageProvider);
    this.provideMediaModelFactoryProvider = SingleCheck.provider(AppModule_ProvideMediaModelFactoryFactory.create());
    this.provideTemporaryFileProvider = SingleCheck.provider(AppModule_ProvideTemporaryFileProviderFactory.create(seedInstanceProvider));
    // Captures seven earlier providers, including the temporary file provider, bitmap file
    // utilities and entry sync state manager, so it must stay after all of them.
    this.provideCutoutStorageProvider = DataModule_ProvideCutoutStorageFactory.create(seedInstanceProvider, provideMediaModelFactoryProvider, provideTemporaryFileProvider, provideBitmapFileUtilitiesProvider, provideMediaStorageProvider, provideEntryStorageLegacyProvider, provideEntrySyncStateManagerProvider);
    this.provideReplyRuleStorageProvider = DataModule_ProvideReplyRuleStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    this.providePropertyEditRuleResolverProvider = AppModule_ProvidePropertyEditRuleResolverProviderFactory.create(provideUserSessionInformationProvider, provideReplyRuleStorageProvider);
    this.provideEntryMapMarkerStorageProvider = DataModule_ProvideEntryMapMarkerStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
  }

    // Second half of the application-level setup. Everything it passes was assigned in initialize
    // or earlier in this method.
    private void initialize2(final JournalApplication application) {
      providePlanCutoutStorageProvider = DataModule_ProvidePlanCutoutStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
      provideLastPlanStorageProvider = DataModule_ProvideLastPlanStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
      provideMapMarkerStorageProvider = DataModule_ProvideMapMarkerStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
      provideMapTileStorageProvider = DataModule_ProvideMapTileStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
      provideEntryDataResultToJsonMapperProvider = SingleCheck.provider(AppModule_ProvideEntryDataResultToJsonMapperFactory.create());
      // Shared base factories for every EntryBaseActivity and FilterBaseActivity subclass; each is
      // one instance cached with locking.
      provideBaseEntryViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideBaseEntryViewModelFactoryFactory.create(provideEntryDataResultToJsonMapperProvider, provideEntryStorageLegacyProvider, provideDefinitionsStorageProvider, provideProjectStorageProvider, providePropertyStorageProvider, providePropertyEditRuleResolverProvider));
      provideBaseFilterViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideBaseFilterViewModelFactoryFactory.create(provideProjectStorageProvider, provideDefinitionsStorageProvider, provideFilterStorageLegacyProvider, providePropertyStorageProvider, provideEntryStorageLegacyProvider));
      // Unscoped projects API built from RenlevioContext; SavedSearchProfilesActivity is its only
      // user here.
      provideProjectsApiProvider = AppModule_ProvideProjectsApiFactory.create(provideRenlevioContextProvider);
      provideFilterPropertyNameProvider = AppModule_ProvideFilterPropertyNameProviderFactory.create(seedInstanceProvider);
      providePropertyMetaDataStorageProvider = DataModule_ProvidePropertyMetaDataStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
      providePlanMarkerStorageProvider = DataModule_ProvidePlanMarkerStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    }

    // The application passes itself in to have its fields filled.
    @Override
    public void inject(JournalApplication application) {
      injectJournalApplication(application);
    }

    // Reading HostsRepository here builds the authenticator, HTTP client factory, OkHttpClient,
    // Retrofit and hosts API during application injection. The dispatching injector set first is
    // the app-level one, so activities and services look up their factories in the 42-entry map.
    private JournalApplication injectJournalApplication(JournalApplication instance) {
      JournalApplication_MembersInjector.injectDispatchingActivityInjector(instance, getDispatchingAndroidInjectorOfObject());
      JournalApplication_MembersInjector.injectFeatureToggleRepository(instance, provideFeatureToggleRepositoryProvider.get());
      JournalApplication_MembersInjector.injectBuildInformation(instance, provideBuildInformationProvider.get());
      JournalApplication_MembersInjector.injectHostsRepository(instance, provideHostsRepositoryProvider.get());
      JournalApplication_MembersInjector.injectProcessDeathFlag(instance, provideProcessDeathFlagProvider.get());
      return instance;
    }

    // Collects the one required input. seedInstance rejects null, and build throws if seedInstance
    // was never called. Calling seedInstance twice keeps the last value.
    private static final class Builder extends AppComponent.Builder {
        private JournalApplication seedInstance;

        @Override
        public void seedInstance(JournalApplication seedInstance) {
            this.seedInstance = Preconditions.checkNotNull(seedInstance);
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException when no application was supplied.
            Preconditions.checkBuilderRequirement(seedInstance, JournalApplication.class);
            return new DaggerAppComponent(seedInstance);
        }
    }

    // Rejects a null service and otherwise creates a new subcomponent for every service instance.
    private final class SyncServiceSubcomponentFactory implements BindingModule_BindSyncService.SyncServiceSubcomponent.Factory {
        @Override
        public BindingModule_BindSyncService.SyncServiceSubcomponent create(SyncService syncService) {
            Preconditions.checkNotNull(syncService);

            return new SyncServiceSubcomponentImpl(syncService);
        }
    }

  // Graph for SyncService. Validators, file path provider, PDF and plan handlers and API providers
  // are cached without a lock for this subcomponent only; another SyncService injection builds new
  // ones.
  private final class SyncServiceSubcomponentImpl implements BindingModule_BindSyncService.SyncServiceSubcomponent {
    private Provider<ContactValidator> provideContactValidatorProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<ItemValidator> provideItemValidatorProvider;

    private Provider<MasterplanItemValidator> provideMasterplanItemValidatorProvider;

    private Provider<MobileApiProvider> provideMobileApiProvider;

    private Provider<RenlevioApiProvider> provideRenlevioApiProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<PlanHandler> providePlanHandlerProvider;

    private Provider<PropertyMetaDataValidator> providePropertyMetaDataValidatorProvider;

    private SyncServiceSubcomponentImpl(SyncService serviceParam) {

      initialize(serviceParam);
    }

    /**
     * The file path provider must precede the PDF and plan handlers. The validators and handlers
     * must precede RenlevioApiProvider, which captures them.
     */
    private void initialize(final SyncService serviceParam) {
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
      this.provideMasterplanItemValidatorProvider = SingleCheck.provider(NetworkModule_ProvideMasterplanItemValidatorFactory.create());
      this.provideItemValidatorProvider = SingleCheck.provider(NetworkModule_ProvideItemValidatorFactory.create());
      this.provideFilePathProvider = SingleCheck.provider(AppModule_ProvideFilePathProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideUserSessionInformationProvider));
      this.providePdfHandlerProvider = SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
      this.providePlanHandlerProvider = SingleCheck.provider(AppModule_ProvidePlanHandlerFactory.create(provideFilePathProvider));
      this.provideRenlevioApiProvider = SingleCheck.provider(NetworkModule_ProvideRenlevioApiProviderFactory.create(DaggerAppComponent.this.provideRetrofitProvider, provideMasterplanItemValidatorProvider, provideItemValidatorProvider, providePdfHandlerProvider, providePlanHandlerProvider));
      this.providePropertyMetaDataValidatorProvider = SingleCheck.provider(NetworkModule_ProvidePropertyMetaDataValidatorFactory.create());
      this.provideContactValidatorProvider = SingleCheck.provider(NetworkModule_ProvideContactValidatorFactory.create());
      this.provideMobileApiProvider = SingleCheck.provider(NetworkModule_ProvideMobileApiProviderFactory.create(DaggerAppComponent.this.provideRetrofitProvider, DaggerAppComponent.this.provideUserSessionManagerProvider, providePropertyMetaDataValidatorProvider, provideContactValidatorProvider));
    }

    @Override
    public void inject(SyncService service) {
      injectSyncService(service);
    }

    /**
     * RenlevioContext comes from getRenlevioContext at injection time, not from a cached provider.
     * The journal API provider is the application-wide instance.
     */
    private SyncService injectSyncService(SyncService instance) {
      SyncService_MembersInjector.injectRenlevioContext(instance, getRenlevioContext());
      SyncService_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      SyncService_MembersInjector.injectRenlevioApiProvider(instance, provideRenlevioApiProvider.get());
      SyncService_MembersInjector.injectRenlevioJournalApiProvider(instance, DaggerAppComponent.this.provideRenlevioJournalApiProvider.get());
      SyncService_MembersInjector.injectMobileApiProvider(instance, provideMobileApiProvider.get());
      return instance;
    }
  }

    // Rejects a null service and otherwise creates a new subcomponent for every instance.
    private final class RestSyncServiceSubcomponentFactory implements BindingModule_BindRestSyncService.RestSyncServiceSubcomponent.Factory {
        @Override
        public BindingModule_BindRestSyncService.RestSyncServiceSubcomponent create(RestSyncService restSyncService) {
            Preconditions.checkNotNull(restSyncService);

            return new RestSyncServiceSubcomponentImpl(restSyncService);
        }
    }

    // Graph for RestSyncService. It is wired like SyncService, with per-subcomponent API providers
    // over the shared Retrofit.
    private final class RestSyncServiceSubcomponentImpl implements BindingModule_BindRestSyncService.RestSyncServiceSubcomponent {
        private Provider<FilePathProvider> provideFilePathProvider;

        private Provider<FeatureToggle> provideFeatureToggleProvider;

        private Provider<MobileApiProvider> provideMobileApiProvider;

        private Provider<RenlevioApiProvider> provideRenlevioApiProvider;

        private Provider<MasterplanItemValidator> provideMasterplanItemValidatorProvider;

        private Provider<ItemValidator> provideItemValidatorProvider;

        private Provider<PdfHandler> providePdfHandlerProvider;

        private Provider<PlanHandler> providePlanHandlerProvider;

        private Provider<PropertyMetaDataValidator> providePropertyMetaDataValidatorProvider;

        private Provider<ContactValidator> provideContactValidatorProvider;

        private RestSyncServiceSubcomponentImpl(RestSyncService service) {
            initialize(service);
        }

        private void initialize(RestSyncService service) {
            // Names such as provideFeatureToggleRepositoryProvider, seedInstanceProvider and
            // provideRetrofitProvider resolve to the outer component's fields because this class
            // declares no field of that name. Where a subcomponent does declare a field with an
            // outer field's name, an unqualified use means the local one.
            this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(provideFeatureToggleRepositoryProvider));

            this.provideMasterplanItemValidatorProvider = SingleCheck.provider(NetworkModule_ProvideMasterplanItemValidatorFactory.create());

            this.provideItemValidatorProvider = SingleCheck.provider(NetworkModule_ProvideItemValidatorFactory.create());

            this.provideFilePathProvider = SingleCheck.provider(AppModule_ProvideFilePathProviderFactory.create(seedInstanceProvider, provideUserSessionInformationProvider));

            this.providePdfHandlerProvider = SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));

            this.providePlanHandlerProvider = SingleCheck.provider(AppModule_ProvidePlanHandlerFactory.create(provideFilePathProvider));

            this.provideRenlevioApiProvider = SingleCheck.provider(NetworkModule_ProvideRenlevioApiProviderFactory.create(provideRetrofitProvider, provideMasterplanItemValidatorProvider, provideItemValidatorProvider, providePdfHandlerProvider, providePlanHandlerProvider));

            this.providePropertyMetaDataValidatorProvider = SingleCheck.provider(NetworkModule_ProvidePropertyMetaDataValidatorFactory.create());

            this.provideContactValidatorProvider = SingleCheck.provider(NetworkModule_ProvideContactValidatorFactory.create());

            this.provideMobileApiProvider = SingleCheck.provider(NetworkModule_ProvideMobileApiProviderFactory.create(provideRetrofitProvider, provideUserSessionManagerProvider, providePropertyMetaDataValidatorProvider, provideContactValidatorProvider));
        }

        @Override
        public void inject(RestSyncService restSyncService) {
            injectRestSyncService(restSyncService);
        }

        /**
         * Receives the same app-wide journal API provider as SyncService, plus the shared cookie
         * handler.
         */
        private RestSyncService injectRestSyncService(RestSyncService instance) {
            RestSyncService_MembersInjector.injectRenlevioContext(instance, getRenlevioContext());

            RestSyncService_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());

            RestSyncService_MembersInjector.injectRenlevioApiProvider(instance, provideRenlevioApiProvider.get());

            RestSyncService_MembersInjector.injectRenlevioJournalApiProvider(instance, provideRenlevioJournalApiProvider.get());

            RestSyncService_MembersInjector.injectMobileApiProvider(instance, provideMobileApiProvider.get());

            // The same cookie handler the journal HTTP API provider and session manager hold.
            RestSyncService_MembersInjector.injectJournalApiCookieHandler(instance, provideJournalApiCookieHandlerProvider.get());

            return instance;
        }
    }

  // Rejects a null activity and otherwise creates a new subcomponent per StartActivity instance.
  private final class StartActivitySubcomponentFactory
      implements BindingModule_BindStartActivity.StartActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindStartActivity.StartActivitySubcomponent create(StartActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StartActivitySubcomponentImpl(activity);
    }
  }

  // Graph for StartActivity. The login event stream, background sync guard, synchronizer listener
  // and the synchronizer and downloader factories are cached with locking inside this
  // subcomponent. LoginManager, ContractorLoginManager and the view model factory therefore share
  // one instance of each for this activity. Its ConnectivityMonitor is separate from the app-level
  // one.
  private final class StartActivitySubcomponentImpl
      implements BindingModule_BindStartActivity.StartActivitySubcomponent {
    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<SettingsPreferencesStorageFactory>
        provideSettingsPreferencesStorageFactoryProvider;

    private Provider<LoginManager> provideLoginManagerProvider;

    private Provider<PlanHandler> providePlanHandlerProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<StartActivity> arg0Provider;

    private Provider<ViewModelFactory<StartViewModel>> provideStartViewModelFactoryProvider;

    private Provider<DefinitionAndUploadSynchronizerFactory>
        provideDefinitionAndUploadSynchronizerFactoryProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<LastInitialDownloadRepository> provideLastInitialDownloadRepositoryProvider;

    private Provider<RenlevioAlertParametersProvider> provideRenlevioAlertParametersProvider;

    private Provider<StartIntentsProvider> provideStartIntentsProvider;

    private Provider<UserLoginEventFactory> provideUserLoginEventFactoryProvider;

    private Provider<EntryDownloaderFactory> provideEntryDownloaderFactoryProvider;

    private Provider<LoginSynchronizerListener> provideLoginSynchronizerListenerProvider;

    private Provider<ContractorLoginManager> provideContractorLoginManagerProvider;

    private Provider<SimpleEventsStream<LoginEvent>> provideLoginEventsStreamProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<ConnectivityMonitor> provideConnectivityMonitorProvider;

    private Provider<BackgroundSyncInProgressGuard> provideBackgroundSyncInProgressGuardProvider;

    private Provider<RenlevioUriParser> provideRenlevioUriParserProvider;

    private Provider<RenlevioApiProvider> provideRenlevioApiProvider;

    private Provider<MobileApiProvider> provideMobileApiProvider;

    private Provider<PropertyMetaDataValidator> providePropertyMetaDataValidatorProvider;

    private Provider<ContactValidator> provideContactValidatorProvider;

    private Provider<ItemValidator> provideItemValidatorProvider;

    private Provider<MasterplanItemValidator> provideMasterplanItemValidatorProvider;

    private Provider<IntentVerifier> provideIntentVerifierProvider;

    private Provider<UrlVerifier> provideUrlVerifierProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private StartActivitySubcomponentImpl(StartActivity activity) {

      initialize(activity);
    }

    private void initialize(final StartActivity activityParam) {
      // Created first because the settings preferences storage factory captures the activity.
      this.arg0Provider = InstanceFactory.create(activityParam);
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(provideFeatureToggleRepositoryProvider));
      this.provideStartIntentsProvider = DoubleCheck.provider(StartActivityModule_ProvideStartIntentsProviderFactory.create());
      // One login event stream shared by the synchronizer listener, LoginManager and
      // ContractorLoginManager; it must be created before the listener on the next line.
      this.provideLoginEventsStreamProvider = DoubleCheck.provider(StartActivityModule_ProvideLoginEventsStreamFactory.create());
      this.provideLoginSynchronizerListenerProvider = DoubleCheck.provider(StartActivityModule_ProvideLoginSynchronizerListenerFactory.create(seedInstanceProvider, provideLoginEventsStreamProvider));
      // The same guard instance goes to both LoginManager and ContractorLoginManager.
      this.provideBackgroundSyncInProgressGuardProvider = DoubleCheck.provider(StartActivityModule_ProvideBackgroundSyncInProgressGuardFactory.create());
      this.provideMasterplanItemValidatorProvider = SingleCheck.provider(NetworkModule_ProvideMasterplanItemValidatorFactory.create());
      this.provideItemValidatorProvider = SingleCheck.provider(NetworkModule_ProvideItemValidatorFactory.create());
      this.provideFilePathProvider = SingleCheck.provider(AppModule_ProvideFilePathProviderFactory.create(seedInstanceProvider, provideUserSessionInformationProvider));
      this.providePdfHandlerProvider = SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
      this.providePlanHandlerProvider = SingleCheck.provider(AppModule_ProvidePlanHandlerFactory.create(provideFilePathProvider));
      this.provideRenlevioApiProvider = SingleCheck.provider(NetworkModule_ProvideRenlevioApiProviderFactory.create(provideRetrofitProvider, provideMasterplanItemValidatorProvider, provideItemValidatorProvider, providePdfHandlerProvider, providePlanHandlerProvider));
      this.providePropertyMetaDataValidatorProvider = SingleCheck.provider(NetworkModule_ProvidePropertyMetaDataValidatorFactory.create());
      this.provideContactValidatorProvider = SingleCheck.provider(NetworkModule_ProvideContactValidatorFactory.create());
      this.provideMobileApiProvider = SingleCheck.provider(NetworkModule_ProvideMobileApiProviderFactory.create(provideRetrofitProvider, provideUserSessionManagerProvider, providePropertyMetaDataValidatorProvider, provideContactValidatorProvider));
      // Captures the feature toggle, both API providers, the journal API provider, RenlevioContext
      // and the application; all are assigned above or at application level.
      this.provideDefinitionAndUploadSynchronizerFactoryProvider = DoubleCheck.provider(StartActivityModule_ProvideDefinitionAndUploadSynchronizerFactoryFactory.create(provideFeatureToggleProvider, provideRenlevioApiProvider, provideRenlevioJournalApiProvider, provideMobileApiProvider, provideRenlevioContextProvider, seedInstanceProvider));
      // Built from the activity itself rather than the application.
      this.provideSettingsPreferencesStorageFactoryProvider = DoubleCheck.provider(StartActivityModule_ProvideSettingsPreferencesStorageFactoryFactory.create(arg0Provider));
      this.provideLastInitialDownloadRepositoryProvider = DoubleCheck.provider(StartActivityModule_ProvideLastInitialDownloadRepositoryFactory.create(seedInstanceProvider, provideSettingsPreferencesStorageFactoryProvider));
      this.provideConnectivityMonitorProvider = SingleCheck.provider(AppModule_ProvideConnectivityMonitorFactory.create(seedInstanceProvider));
      // LoginManager gets this subcomponent's ConnectivityMonitor from just above, not the
      // application's monitor.
      this.provideLoginManagerProvider = DoubleCheck.provider(StartActivityModule_ProvideLoginManagerFactory.create(seedInstanceProvider, provideRenlevioContextProvider, provideLoginEventsStreamProvider, provideAppPreferencesProvider, provideLoginSynchronizerListenerProvider, provideBackgroundSyncInProgressGuardProvider, provideDefinitionAndUploadSynchronizerFactoryProvider, provideLastInitialDownloadRepositoryProvider, provideConnectivityMonitorProvider));
      this.provideIntentVerifierProvider = DoubleCheck.provider(StartActivityModule_ProvideIntentVerifierFactory.create(seedInstanceProvider));
      this.provideUrlVerifierProvider = DoubleCheck.provider(StartActivityModule_ProvideUrlVerifierFactory.create(provideStartIntentsProvider, provideIntentVerifierProvider));
      this.provideRenlevioAlertParametersProvider = DoubleCheck.provider(StartActivityModule_ProvideRenlevioAlertParametersProviderFactory.create(seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider, provideBuildInformationProvider));
      this.provideUserLoginEventFactoryProvider = DoubleCheck.provider(StartActivityModule_ProvideUserLoginEventFactoryFactory.create(provideRenlevioContextProvider, provideSettingsPreferencesStorageFactoryProvider));
      this.provideEntryDownloaderFactoryProvider = DoubleCheck.provider(StartActivityModule_ProvideEntryDownloaderFactoryFactory.create(provideRenlevioContextProvider, provideRenlevioApiProvider, provideRenlevioJournalApiProvider, seedInstanceProvider));
      this.provideContractorLoginManagerProvider = DoubleCheck.provider(StartActivityModule_ProvideContractorLoginManagerFactory.create(provideRenlevioJournalApiProvider, provideHostsRepositoryProvider, provideUserSessionManagerProvider, provideLoginEventsStreamProvider, provideDefinitionAndUploadSynchronizerFactoryProvider, provideEntryDownloaderFactoryProvider, provideLoginSynchronizerListenerProvider, provideBackgroundSyncInProgressGuardProvider, provideLastInitialDownloadRepositoryProvider, provideConnectivityMonitorProvider));
      // Receives the app-wide ProcessDeathFlag and ErrorReporter alongside this subcomponent's
      // managers.
      this.provideStartViewModelFactoryProvider = DoubleCheck.provider(StartActivityModule_ProvideStartViewModelFactoryFactory.create(provideLoginManagerProvider, provideAppPreferencesProvider, provideUrlVerifierProvider, provideRenlevioAlertParametersProvider, provideErrorReporterProvider, provideEventReporterProvider, provideUserLoginEventFactoryProvider, provideContractorLoginManagerProvider, provideProcessDeathFlagProvider));
      this.provideRenlevioUriParserProvider = DoubleCheck.provider(StartActivityModule_ProvideRenlevioUriParserFactory.create());
    }

    @Override
    public void inject(StartActivity activity) {
      injectStartActivity(activity);
    }

    /**
     * Members are set base class first: DaggerAppCompatActivity, DefaultActivity, then
     * StartActivity's own.
     */
    private StartActivity injectStartActivity(StartActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      StartActivity_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      StartActivity_MembersInjector.injectStartIntentsProvider(instance, provideStartIntentsProvider.get());
      StartActivity_MembersInjector.injectStartViewModelFactory(instance, provideStartViewModelFactoryProvider.get());
      StartActivity_MembersInjector.injectRenlevioUriParser(instance, provideRenlevioUriParserProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class LoginActivitySubcomponentFactory
      implements BindingModule_BindLoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindLoginActivity.LoginActivitySubcomponent create(
        LoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }
  }

  // Graph for LoginActivity. The login view model factory is built on this subcomponent's own
  // ConnectivityMonitor. The internet connection view model factory injected below uses the
  // app-level monitor, so the two reach different monitor instances.
  private final class LoginActivitySubcomponentImpl
      implements BindingModule_BindLoginActivity.LoginActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<ConnectivityMonitor> provideConnectivityMonitorProvider;

    private Provider<VersionNameProvider> provideVersionNameProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<ViewModelFactory<LoginViewModel>> provideLoginViewModelFactoryProvider;

    private Provider<ViewModelFactory<DeveloperModeViewModel>>
        provideDeveloperModeViewModelFactoryProvider;

    private LoginActivitySubcomponentImpl(LoginActivity activity) {

      initialize(activity);
    }

    /**
     * The version name provider and feature toggle must be assigned before the login view model
     * factory captures them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(LoginActivity activity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideConnectivityMonitorProvider =
          SingleCheck.provider(
              AppModule_ProvideConnectivityMonitorFactory.create(seedInstanceProvider));
      this.provideVersionNameProvider =
          DoubleCheck.provider(LoginActivityModule_ProvideVersionNameProviderFactory.create());
      this.provideFeatureToggleProvider =
          SingleCheck.provider(
              AppModule_ProvideFeatureToggleFactory.create(provideFeatureToggleRepositoryProvider));
      this.provideLoginViewModelFactoryProvider =
          DoubleCheck.provider(
              LoginActivityModule_ProvideLoginViewModelFactoryFactory.create(
                  provideLoginServiceProvider,
                  provideConnectivityMonitorProvider,
                  provideAppPreferencesProvider,
                  provideVersionNameProvider,
                  provideCurrentUserRepositoryProvider,
                  provideFeatureToggleProvider));
      this.provideDeveloperModeViewModelFactoryProvider =
          DoubleCheck.provider(
              LoginActivityModule_ProvideDeveloperModeViewModelFactoryFactory.create());
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Injects base class members first, then LoginActivity's own.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(
          instance, provideDefaultHeaderViewModelFactoryProvider.get());
      LoginActivity_MembersInjector.injectBuildInformation(
          instance, provideBuildInformationProvider.get());
      LoginActivity_MembersInjector.injectLoginViewModelFactory(
          instance, provideLoginViewModelFactoryProvider.get());
      LoginActivity_MembersInjector.injectDeveloperModeViewModelFactory(
          instance, provideDeveloperModeViewModelFactoryProvider.get());
      // Built on the app-level ConnectivityMonitor, unlike the login view model factory.
      LoginActivity_MembersInjector.injectInternetConnectionViewModelFactory(
          instance, provideInternetConnectionViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class ContractorLoginActivitySubcomponentFactory
      implements BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent
          .Factory {
    @Override
    public BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent create(
        ContractorLoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ContractorLoginActivitySubcomponentImpl(activity);
    }
  }

  // Graph for ContractorLoginActivity, with its own RenlevioApiProvider over the shared Retrofit.
  private final class ContractorLoginActivitySubcomponentImpl
      implements BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<MasterplanItemValidator> provideMasterplanItemValidatorProvider;

    private Provider<ItemValidator> provideItemValidatorProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<RenlevioApiProvider> provideRenlevioApiProvider;

    private Provider<PlanHandler> providePlanHandlerProvider;

    private Provider<ContractorManualLoginManager> provideContractorManualLoginManagerProvider;

    private Provider<EmailValidator> provideEmailValidatorProvider;

    private Provider<ViewModelFactory<ContractorLoginViewModel>> provideContractorLoginViewModelFactoryProvider;

    private ContractorLoginActivitySubcomponentImpl(ContractorLoginActivity contractorLoginActivity) {
      initialize(contractorLoginActivity);
    }

    /**
     * The file path provider, handlers and validators precede RenlevioApiProvider, which precedes
     * the manual login manager that captures it.
     */
    private void initialize(final ContractorLoginActivity activity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideEmailValidatorProvider =
          DoubleCheck.provider(ContractorLoginActivityModule_ProvideEmailValidatorFactory.create());
      this.provideMasterplanItemValidatorProvider =
          SingleCheck.provider(NetworkModule_ProvideMasterplanItemValidatorFactory.create());
      this.provideItemValidatorProvider =
          SingleCheck.provider(NetworkModule_ProvideItemValidatorFactory.create());
      this.provideFilePathProvider =
          SingleCheck.provider(
              AppModule_ProvideFilePathProviderFactory.create(
                  seedInstanceProvider, provideUserSessionInformationProvider));
      this.providePdfHandlerProvider =
          SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
      this.providePlanHandlerProvider =
          SingleCheck.provider(AppModule_ProvidePlanHandlerFactory.create(provideFilePathProvider));
      this.provideRenlevioApiProvider =
          SingleCheck.provider(
              NetworkModule_ProvideRenlevioApiProviderFactory.create(
                  provideRetrofitProvider,
                  provideMasterplanItemValidatorProvider,
                  provideItemValidatorProvider,
                  providePdfHandlerProvider,
                  providePlanHandlerProvider));
      this.provideContractorManualLoginManagerProvider =
          DoubleCheck.provider(
              ContractorLoginActivityModule_ProvideContractorManualLoginManagerFactory.create(
                  provideRenlevioApiProvider,
                  provideRenlevioJournalApiProvider,
                  provideUserSessionManagerProvider,
                  provideErrorReporterProvider));
      this.provideContractorLoginViewModelFactoryProvider =
          DoubleCheck.provider(
              ContractorLoginActivityModule_ProvideContractorLoginViewModelFactoryFactory.create(
                  provideEmailValidatorProvider,
                  provideContractorManualLoginManagerProvider,
                  provideUserSessionInformationProvider));
    }

    @Override
    public void inject(ContractorLoginActivity activity) {
      injectContractorLoginActivity(activity);
    }

    /**
     * Injects base class members first, then the contractor login view model factory.
     */
    private ContractorLoginActivity injectContractorLoginActivity(
        ContractorLoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector
          .injectDefaultHeaderViewModelFactory(
              instance, provideDefaultHeaderViewModelFactoryProvider.get());
      ContractorLoginActivity_MembersInjector
          .injectViewModelFactory(instance, provideContractorLoginViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class AdminActivitySubcomponentFactory
      implements BindingModule_BindAdminActivity.AdminActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindAdminActivity.AdminActivitySubcomponent create(
        AdminActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AdminActivitySubcomponentImpl(activity);
    }
  }

  // Graph for AdminActivity. The backup helpers and database reset helper both reach the app-wide
  // HostsRepository.
  private final class AdminActivitySubcomponentImpl
      implements BindingModule_BindAdminActivity.AdminActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<BackupPathsProvider> provideBackupPathsProvider;

    private Provider<BackupFilesHelper> provideBackupFilesHelperProvider;

    private Provider<DatabaseResetHelper> provideDatabaseResetHelperProvider;

    private Provider<ViewModelFactory<AdminViewModel>> provideAdminViewModelProvider;

    private Provider<EmailIntentFactory> provideEmailIntentFactoryProvider;

    private AdminActivitySubcomponentImpl(AdminActivity activity) {

      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(AdminActivity activity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideBackupPathsProvider =
          DoubleCheck.provider(
              AdminActivityModule_ProvideBackupPathsProviderFactory.create(seedInstanceProvider));
      this.provideBackupFilesHelperProvider =
          DoubleCheck.provider(
              AdminActivityModule_ProvideBackupFilesHelperFactory.create(
                  provideHostsRepositoryProvider, provideBackupPathsProvider));
      // Cached without a lock, for this subcomponent only.
      this.provideDatabaseResetHelperProvider =
          SingleCheck.provider(
              DataModule_ProvideDatabaseResetHelperFactory.create(
                  seedInstanceProvider, provideHostsRepositoryProvider));
      this.provideAdminViewModelProvider =
          DoubleCheck.provider(
              AdminActivityModule_ProvideAdminViewModelFactory.create(
                  provideDatabaseNamesProvider,
                  provideBackupFilesHelperProvider,
                  provideDatabaseResetHelperProvider,
                  provideErrorReporterProvider));
      this.provideEmailIntentFactoryProvider =
          DoubleCheck.provider(AdminActivityModule_ProvideEmailIntentFactoryFactory.create());
    }

    @Override
    public void inject(AdminActivity activity) {
      injectAdminActivity(activity);
    }

    /**
     * Injects base class members first, then the admin view model factory and e-mail intent
     * factory.
     */
    private AdminActivity injectAdminActivity(AdminActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(
          instance, provideDefaultHeaderViewModelFactoryProvider.get());
      AdminActivity_MembersInjector.injectViewModelFactory(
          instance, provideAdminViewModelProvider.get());
      AdminActivity_MembersInjector.injectEmailIntentFactory(
          instance, provideEmailIntentFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class ProjectsActivitySubcomponentFactory
      implements BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent create(
        ProjectsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProjectsActivitySubcomponentImpl(activity);
    }
  }

  // This subcomponent declares its own CurrentUserProvider, ProfilePictureNameProvider,
  // BitmapFileUtilities and TemporaryFileProvider fields. Unqualified uses below therefore mean
  // these local instances, so this activity's BitmapFileUtilities is not the app-level one that
  // most other drawer activities receive.
  private final class ProjectsActivitySubcomponentImpl implements BindingModule_BindProjectsActivity.ProjectsActivitySubcomponent  {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<CurrentUserProvider> provideCurrentUserProvider;

    private Provider<ProfilePictureNameProvider> provideProfilePictureNameProvider;

    private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<ViewModelFactory<ProjectsViewModel>> provideProjectsViewModelFactoryProvider;

    private Provider<ViewModelFactory<ProjectsNavigationViewModel>> provideProjectsNavigationViewModelFactoryProvider;

    private ProjectsActivitySubcomponentImpl(ProjectsActivity activity)  {
      initialize(activity);
    }

    /**
     * The profile picture name provider needs the local CurrentUserProvider, and the bitmap file
     * utilities need that name provider, so the three stay in this order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ProjectsActivity activity)  {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(provideBuildInformationProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(provideMediaIntentStringProvider, provideFileContentUriProvider));
      this.provideTemporaryFileProvider = SingleCheck.provider(AppModule_ProvideTemporaryFileProviderFactory.create(seedInstanceProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(seedInstanceProvider, provideTemporaryFileProvider, provideErrorReporterProvider));
      this.provideCurrentUserProvider = SingleCheck.provider(NetworkModule_ProvideCurrentUserProviderFactory.create(provideRenlevioContextProvider));
      this.provideProfilePictureNameProvider = SingleCheck.provider(AppModule_ProvideProfilePictureNameProviderFactory.create(seedInstanceProvider, provideCurrentUserProvider));
      this.provideBitmapFileUtilitiesProvider = SingleCheck.provider(AppModule_ProvideBitmapFileUtilitiesFactory.create(seedInstanceProvider, provideProfilePictureNameProvider));
      this.provideContactsPreferencesProvider = SingleCheck.provider(AppModule_ProvideContactsPreferencesFactory.create(seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider, provideBuildInformationProvider));
      this.provideProjectsViewModelFactoryProvider =
          DoubleCheck.provider(
              ProjectsActivityModule_ProvideProjectsViewModelFactoryFactory.create(
                  provideProjectStorageProvider,
                  provideEntryStorageLegacyProvider,
                  provideUserSessionInformationProvider));
      this.provideProjectsNavigationViewModelFactoryProvider =
          DoubleCheck.provider(
              ProjectsActivityModule_ProvideProjectsNavigationViewModelFactoryFactory.create());
    }

    @Override
    public void inject(ProjectsActivity activity)  {
      injectProjectsActivity(activity);
    }

    /**
     * Injects base class members first: DaggerAppCompatActivity, DefaultActivity,
     * DefaultHeaderActivity, NavigationDrawerActivity, then ProjectsActivity.
     */
    private ProjectsActivity injectProjectsActivity(ProjectsActivity instance)  {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance, provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance, providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance, provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance, provideCaptureImageFileHandlerProvider.get());
      // Resolves to this subcomponent's BitmapFileUtilities field, not
      // DaggerAppComponent.this.provideBitmapFileUtilitiesProvider, because the local field
      // shadows the outer one.
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance, provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance, provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance, provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(instance, provideEventReporterProvider.get());
      ProjectsActivity_MembersInjector.injectViewModelFactory(instance, provideProjectsViewModelFactoryProvider.get());
      ProjectsActivity_MembersInjector.injectNavigationViewModelFactory(instance, provideProjectsNavigationViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class MasterplanActivitySubcomponentFactory implements BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent create(
        MasterplanActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MasterplanActivitySubcomponentImpl(activity);
    }
  }

  // Graph for MasterplanActivity. A single MasterplanViewState, cached with locking, is passed to
  // the link, definitions, entry, data, attachment and map list delegates, the minimap delegate,
  // the search handler and the view model factory, so they share one state object. Outer fields
  // are named through DaggerAppComponent.this.
  private final class MasterplanActivitySubcomponentImpl
      implements BindingModule_BindMasterplanActivity.MasterplanActivitySubcomponent {
    private Provider<MasterplanActivity> arg0Provider;

    private Provider<EntryAttachmentViewModelDelegate> provideEntryAttachmentViewModelFactoryProvider;

    private Provider<FileCopier> provideFileCopierProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<ShareableMediaPathProvider> provideShareableMediaPathProvider;

    private Provider<MediaRecorderController> provideMediaRecorderControllerProvider;

    private Provider<MediaPlayerController> provideMediaPlayerControllerProvider;

    private Provider<AudioRecorderFactory> provideAudioRecorderFactoryProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<MasterplanViewState> provideMasterplanViewStateProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<MinimapBitmapLoader> provideMinimapBitmapLoaderProvider;

    private Provider<MinimapHandler> provideMinimapHandlerProvider;

    private Provider<MinimapDelegate> provideMinimapDelegateProvider;

    private Provider<SearchPreferences> provideSearchPreferencesProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<EntryTitlesProvider> provideEntryTitlesProvider;

    private Provider<EntryInEditEventPublisher> provideEntryInEditEventPublisherProvider;

    private Provider<EntryPinEditor> provideEntryPinEditorProvider;

    private Provider<CreateCutoutPreferences> provideCreateCutoutPreferencesProvider;

    private Provider<EntryDataViewModelDelegate> provideEntryDataViewModelDelegateProvider;

    private Provider<EntryDataHelperProvider> provideEntryDataHelperProvider;

    private Provider<SystemLanguage> provideSystemLanguageProvider;

    private Provider<TitlesInformationStorage> provideTitlesInformationStorageProvider;

    private Provider<RelativeEntryDateFormatter> provideRelativeEntryDateFormatterProvider;

    private Provider<PinColorProvider> providePinColorProvider;

    private Provider<AttachmentRuleResolver> provideAttachmentRuleResolverProvider;

    private Provider<DocumentToModelMapper<EntryModel>> provideDocumentToEntryModelMapperProvider;

    private Provider<DefinitionsViewModelDelegate> provideDefinitionsViewModelDelegateProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<NewEntryStringProvider> provideNewEntryStringProvider;

    private Provider<EntryViewModelDelegate> provideEntryViewModelDelegateProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<EntryMapListViewModelDelegate> provideEntryMapListViewModelDelegateProvider;

    private Provider<ViewModelFactory<MasterplanViewModel>> provideMasterplanViewModelFactoryProvider;

    private Provider<PinDrawableProvider> providePinDrawableProvider;

    private Provider<PinChipStyle> provideChipStyleProvider;

    private Provider<DocumentLoadedListener> provideDocumentLoadedListenerProvider;

    private Provider<DocumentZoomedListener> provideDocumentZoomedListenerProvider;

    private Provider<PdfPinsHolder> providePdfPinsHolderProvider;

    private Provider<PdfPinProvider> providePdfPinProvider;

    private Provider<PdfViewProvider> providePdfViewProvider;

    private Provider<FilteredSuggestionsProvider> provideFilteredSuggestionsProvider;

    private Provider<DisplayedSuggestionRowsProvider> provideDisplayedSuggestionRowsProvider;

    private Provider<SuggestionsRepository> provideSuggestionsRepositoryProvider;

    private Provider<MasterplanSearchHandler> provideMasterplanSearchHandlerProvider;

    private Provider<LinkEntryViewModelDelegate> provideLinkEntryViewModelDelegateProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private MasterplanActivitySubcomponentImpl(MasterplanActivity instance) {
      initialize(instance);
    }

    // Each provider is created after the providers it depends on.
    @SuppressWarnings("unchecked")
    private void initialize(MasterplanActivity activity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(
                  DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider =
          SingleCheck.provider(
              AppModule_ProvideFeatureToggleFactory.create(
                  DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider =
          SingleCheck.provider(
              AppModule_ProvidePermissionsDelegateFactory.create(
                  DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideMediaIntentStringProvider =
          SingleCheck.provider(
              AppModule_ProvideMediaIntentStringProviderFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideFileContentUriProvider =
          SingleCheck.provider(
              AppModule_ProvideFileContentUriProviderFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideMediaIntentProvider =
          SingleCheck.provider(
              AppModule_ProvideMediaIntentProviderFactory.create(
                  provideMediaIntentStringProvider, provideFileContentUriProvider));
      this.provideCaptureImageFileHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideCaptureImageFileHandlerFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider,
                  DaggerAppComponent.this.provideTemporaryFileProvider,
                  DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideContactsPreferencesProvider =
          SingleCheck.provider(
              AppModule_ProvideContactsPreferencesFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider =
          SingleCheck.provider(
              AppModule_ProvideFirebaseAnalyticsFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider =
          SingleCheck.provider(
              AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider =
          SingleCheck.provider(
              AppModule_ProvideEventReporterFactory.create(
                  provideFirebaseWrapperProvider, DaggerAppComponent.this.provideBuildInformationProvider));
      // The view state is created before every masterplan delegate because each one captures it.
      this.provideMasterplanViewStateProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvideMasterplanViewStateFactory.create());
      this.provideEntryPinEditorProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryPinEditorFactory.create(
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.provideEntryPinStorageProvider,
                  DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                  DaggerAppComponent.this.provideCutoutStorageProvider));
      this.provideEntryDataHelperProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvideEntryDataHelperProviderFactory.create());
      this.provideDocumentToEntryModelMapperProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideDocumentToEntryModelMapperFactory.create());
      this.provideTitlesInformationStorageProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideTitlesInformationStorageFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider,
                  DaggerAppComponent.this.providePropertyStorageProvider,
                  provideEntryDataHelperProvider,
                  provideDocumentToEntryModelMapperProvider));
      this.provideSystemLanguageProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideSystemLanguageFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideEntryTitlesProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryTitlesProviderFactory.create(
                  provideTitlesInformationStorageProvider, provideSystemLanguageProvider));
      this.provideLinkEntryViewModelDelegateProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideLinkEntryViewModelDelegateFactory.create(
                  provideMasterplanViewStateProvider,
                  provideEntryPinEditorProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  provideEntryTitlesProvider,
                  DaggerAppComponent.this.provideFilterStorageLegacyProvider));
      this.provideDefinitionsViewModelDelegateProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideDefinitionsViewModelDelegateFactory.create(
                  provideMasterplanViewStateProvider,
                  DaggerAppComponent.this.provideProjectStorageProvider,
                  DaggerAppComponent.this.provideDefinitionsStorageProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider));
      this.provideCreateCutoutPreferencesProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideCreateCutoutPreferencesFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider,
                  DaggerAppComponent.this.provideCurrentUserProvider));
      this.provideNewEntryStringProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideNewEntryStringProviderFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideEntryInEditEventPublisherProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryInEditEventPublisherFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.provideEntryViewModelDelegateProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryViewModelDelegateFactory.create(
                  provideMasterplanViewStateProvider,
                  provideCreateCutoutPreferencesProvider,
                  provideNewEntryStringProvider,
                  provideEntryInEditEventPublisherProvider,
                  DaggerAppComponent.this.provideProjectStorageProvider,
                  DaggerAppComponent.this.provideDefinitionsStorageProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.provideTemplateStorageProvider,
                  DaggerAppComponent.this.provideEntryPinStorageProvider,
                  DaggerAppComponent.this.provideCutoutStorageProvider,
                  DaggerAppComponent.this.provideMapStorageProvider,
                  DaggerAppComponent.this.providePlanStorageProvider,
                  DaggerAppComponent.this.provideMasterplanStorageProvider,
                  DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                  DaggerAppComponent.this.provideErrorReporterProvider,
                  provideEventReporterProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider,
                  provideFeatureToggleProvider));
      this.provideExistingValuesForPropertyLocatorProvider =
          SingleCheck.provider(
              AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());
      this.provideEntryDataViewModelDelegateProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryDataViewModelDelegateFactory.create(
                  provideMasterplanViewStateProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.providePropertyStorageProvider,
                  DaggerAppComponent.this.provideTemplateStorageProvider,
                  DaggerAppComponent.this.provideMediaStorageProvider,
                  DaggerAppComponent.this.provideEntryMapStorageProvider,
                  DaggerAppComponent.this.provideEntryPinStorageProvider,
                  DaggerAppComponent.this.filterHelperProvider,
                  provideExistingValuesForPropertyLocatorProvider,
                  DaggerAppComponent.this.providePropertyEditRuleResolverProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider));
      this.provideMediaPlayerControllerProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvideMediaPlayerControllerFactory.create());
      this.provideAudioRecorderFactoryProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideAudioRecorderFactoryFactory.create());
      this.provideMediaRecorderControllerProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideMediaRecorderControllerFactory.create(
                  provideMasterplanViewStateProvider,
                  DaggerAppComponent.this.provideTemporaryFileProvider,
                  provideAudioRecorderFactoryProvider));
      this.provideFileCopierProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvideFileCopierFactory.create());
      this.provideShareableMediaPathProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideShareableMediaPathProviderFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider,
                  DaggerAppComponent.this.provideMediaStorageProvider,
                  provideFileCopierProvider));
      // Gets a new condition matcher factory here instead of a shared field.
      this.provideAttachmentRuleResolverProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideAttachmentRuleResolverFactory.create(
                  DaggerAppComponent.this.provideReplyRuleStorageProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider,
                  AppModule_ProvidePropertyEditConditionMatcherFactory.create()));
      this.provideEntryAttachmentViewModelFactoryProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryAttachmentViewModelFactoryFactory.create(
                  provideMasterplanViewStateProvider,
                  DaggerAppComponent.this.provideMediaStorageProvider,
                  provideMediaPlayerControllerProvider,
                  provideMediaRecorderControllerProvider,
                  DaggerAppComponent.this.provideErrorReporterProvider,
                  provideShareableMediaPathProvider,
                  DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                  DaggerAppComponent.this.provideMediaModelFactoryProvider,
                  provideAttachmentRuleResolverProvider,
                  provideEventReporterProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider));
      this.provideEntryMapListViewModelDelegateProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideEntryMapListViewModelDelegateFactory.create(
                  provideMasterplanViewStateProvider,
                  DaggerAppComponent.this.provideEntryMapStorageProvider,
                  DaggerAppComponent.this.provideMapStorageProvider,
                  DaggerAppComponent.this.provideEntryMapMarkerStorageProvider,
                  DaggerAppComponent.this.providePlanStorageProvider,
                  DaggerAppComponent.this.provideMediaStorageProvider,
                  DaggerAppComponent.this.providePlanCutoutStorageProvider,
                  DaggerAppComponent.this.provideLastPlanStorageProvider,
                  DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider,
                  DaggerAppComponent.this.provideErrorReporterProvider,
                  provideFeatureToggleProvider));
      // The only assignment of arg0Provider. It precedes the minimap bitmap loader, pin drawable
      // provider, document listeners and date formatter, which all capture it; moving any of them
      // above this line would capture null.
      this.arg0Provider = InstanceFactory.create(activity);
      this.provideFilePathProvider =
          SingleCheck.provider(
              AppModule_ProvideFilePathProviderFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider));
      this.providePdfHandlerProvider =
          SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
      this.provideMinimapBitmapLoaderProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideMinimapBitmapLoaderFactory.create(
                  arg0Provider,
                  DaggerAppComponent.this.provideMasterplanStorageProvider,
                  providePdfHandlerProvider));
      this.provideMinimapHandlerProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideMinimapHandlerFactory.create(provideMinimapBitmapLoaderProvider));
      this.provideMinimapDelegateProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideMinimapDelegateFactory.create(
                  provideMasterplanViewStateProvider, provideMinimapHandlerProvider));
      this.provideSuggestionsRepositoryProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideSuggestionsRepositoryFactory.create(
                  DaggerAppComponent.this.providePropertyStorageProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.provideEntryStorageProvider,
                  DaggerAppComponent.this.provideFilterStorageProvider));
      this.provideDisplayedSuggestionRowsProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideDisplayedSuggestionRowsProviderFactory.create(
                  DaggerAppComponent.this.providePropertyStorageProvider));
      this.provideSearchPreferencesProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideSearchPreferencesFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider,
                  DaggerAppComponent.this.provideCurrentUserProvider));
      this.provideFilteredSuggestionsProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideFilteredSuggestionsProviderFactory.create(
                  provideSuggestionsRepositoryProvider,
                  provideDisplayedSuggestionRowsProvider,
                  provideSearchPreferencesProvider));
      this.provideMasterplanSearchHandlerProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideMasterplanSearchHandlerFactory.create(
                  provideFilteredSuggestionsProvider,
                  provideMasterplanViewStateProvider,
                  provideSearchPreferencesProvider,
                  provideEventReporterProvider));
      this.providePinColorProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvidePinColorProviderFactory.create(
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.providePropertyStorageProvider,
                  DaggerAppComponent.this.providePropertyMetaDataStorageProvider));
      // Captures every delegate and handler above together with several app-level storages, so it
      // must stay after all of them.
      this.provideMasterplanViewModelFactoryProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideMasterplanViewModelFactoryFactory.create(
                  provideMasterplanViewStateProvider,
                  provideLinkEntryViewModelDelegateProvider,
                  provideDefinitionsViewModelDelegateProvider,
                  provideEntryViewModelDelegateProvider,
                  provideEntryDataViewModelDelegateProvider,
                  provideEntryAttachmentViewModelFactoryProvider,
                  provideEntryMapListViewModelDelegateProvider,
                  provideMinimapDelegateProvider,
                  provideMasterplanSearchHandlerProvider,
                  providePinColorProvider,
                  DaggerAppComponent.this.provideMasterplanStorageProvider,
                  DaggerAppComponent.this.provideEntryPinStorageProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  provideEntryPinEditorProvider,
                  providePdfHandlerProvider,
                  DaggerAppComponent.this.provideUserSessionInformationProvider));
      this.providePinDrawableProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvidePinDrawableProviderFactory.create(arg0Provider));
      this.provideChipStyleProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideChipStyleFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
      this.providePdfPinsHolderProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvidePdfPinsHolderFactory.create());
      this.providePdfPinProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvidePdfPinProviderFactory.create(
                  providePinDrawableProvider,
                  provideChipStyleProvider,
                  DaggerAppComponent.this.seedInstanceProvider,
                  providePdfPinsHolderProvider));
      this.provideDocumentLoadedListenerProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvideDocumentLoadedListenerFactory.create(arg0Provider));
      this.provideDocumentZoomedListenerProvider =
          DoubleCheck.provider(MasterplanActivityModule_ProvideDocumentZoomedListenerFactory.create(arg0Provider));
      this.providePdfViewProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvidePdfViewProviderFactory.create(
                  providePdfPinProvider,
                  provideDocumentLoadedListenerProvider,
                  provideDocumentZoomedListenerProvider));
      this.provideImageLoaderProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideImageLoaderFactory.create(
                  DaggerAppComponent.this.provideMediaStorageProvider));
      this.provideRelativeEntryDateFormatterProvider =
          DoubleCheck.provider(
              MasterplanActivityModule_ProvideRelativeEntryDateFormatterFactory.create(arg0Provider));
      this.provideKeyboardHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideKeyboardHandlerFactory.create(
                  DaggerAppComponent.this.seedInstanceProvider));
    }

    @Override
    public void inject(MasterplanActivity activity) {
      injectMasterplanActivity(activity);
    }

    /**
     * The bitmap file utilities and user profile view model factory come from the application
     * level, named explicitly through DaggerAppComponent.this.
     */
    private MasterplanActivity injectMasterplanActivity(MasterplanActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance, DaggerAppComponent.this.provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance, providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance, provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance, provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance, DaggerAppComponent.this.provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance, provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance, DaggerAppComponent.this.provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(instance, provideEventReporterProvider.get());
      MasterplanActivity_MembersInjector.injectMasterplanViewModelFactory(instance, provideMasterplanViewModelFactoryProvider.get());
      MasterplanActivity_MembersInjector.injectPdfViewProvider(instance, providePdfViewProvider.get());
      MasterplanActivity_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      MasterplanActivity_MembersInjector.injectAppPreferences(instance, DaggerAppComponent.this.provideAppPreferencesProvider.get());
      MasterplanActivity_MembersInjector.injectRelativeEntryDateFormatter(instance, provideRelativeEntryDateFormatterProvider.get());
      MasterplanActivity_MembersInjector.injectKeyboardHandler(instance, provideKeyboardHandlerProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class FeaturesActivitySubcomponentFactory implements BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent.Factory {
      @Override
      public BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent create(FeaturesActivity activity) {
        Preconditions.checkNotNull(activity);
        return new FeaturesActivitySubcomponentImpl(activity);
      }
    }

// Graph for FeaturesActivity. Only device information and the process death handler are local.
private final class FeaturesActivitySubcomponentImpl implements BindingModule_BindFeaturesActivity.FeaturesActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private FeaturesActivitySubcomponentImpl(FeaturesActivity activity) {
        initialize(activity);
    }

    private void initialize(final FeaturesActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
    }

    @Override
    public void inject(FeaturesActivity activity) {
      injectFeaturesActivity(activity);
    }

    private FeaturesActivity injectFeaturesActivity(FeaturesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      // The same repository instance JournalApplication holds, so toggles read elsewhere see its
      // state.
      FeaturesActivity_MembersInjector.injectFeatureToggleRepository(instance, DaggerAppComponent.this.provideFeatureToggleRepositoryProvider.get());
      return instance;
    }
  }

    // Rejects a null activity and otherwise creates a new subcomponent per instance.
    private final class ReportActivitySubcomponentFactory implements BindingModule_BindReportActivity.ReportActivitySubcomponent.Factory {
      @Override
      public BindingModule_BindReportActivity.ReportActivitySubcomponent create(ReportActivity reportActivity) {
        Preconditions.checkNotNull(reportActivity);
        return new ReportActivitySubcomponentImpl(reportActivity);
      }
    }

    // Graph for ReportActivity. The report generator, legend, PDF generator and view model factory
    // are cached with locking for this activity.
    private final class ReportActivitySubcomponentImpl implements BindingModule_BindReportActivity.ReportActivitySubcomponent {
      private Provider<DeviceInformation> provideDeviceInformationProvider;

      private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

      private Provider<ReportGenerator> provideReportGeneratorProvider;

      private Provider<ReportLegendProvider> provideReportLegendProvider;

      private Provider<ReportPdfGenerator> provideReportPdfGeneratorProvider;

      private Provider<ViewModelFactory<ReportViewModel>> provideReportViewModelFactoryProvider;

      private ReportActivitySubcomponentImpl(ReportActivity reportActivity) {
        initialize(reportActivity);
      }

      /**
       * The generator and legend provider must be assigned before the view model factory captures
       * them.
       */
      private void initialize(final ReportActivity reportActivity) {
        this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
        this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
        this.provideReportGeneratorProvider = DoubleCheck.provider(ReportActivityModule_ProvideReportGeneratorFactory.create(provideDefinitionsStorageProvider, provideEntryStorageProvider, providePropertyStorageProvider, provideFilterStorageProvider, providePropertyMetaDataStorageProvider));
        this.provideReportLegendProvider = DoubleCheck.provider(ReportActivityModule_ProvideReportLegendProviderFactory.create(providePropertyMetaDataStorageProvider, providePropertyStorageProvider, provideDefinitionsStorageProvider));
        this.provideReportPdfGeneratorProvider = DoubleCheck.provider(ReportActivityModule_ProvideReportPdfGeneratorFactory.create(seedInstanceProvider, provideErrorReporterProvider));
        this.provideReportViewModelFactoryProvider = DoubleCheck.provider(ReportActivityModule_ProvideReportViewModelFactoryFactory.create(provideReportGeneratorProvider, provideReportLegendProvider, provideDefinitionsStorageProvider, provideReportPdfGeneratorProvider));
      }

      @Override
      public void inject(ReportActivity reportActivity) {
        injectReportActivity(reportActivity);
      }

      private ReportActivity injectReportActivity(ReportActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
        DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
        DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
        ReportActivity_MembersInjector.injectViewModelFactory(instance, provideReportViewModelFactoryProvider.get());
        // Not cached; getAnimationToggle runs the module method on each injection.
        ReportActivity_MembersInjector.injectAnimationToggle(instance, getAnimationToggle());
        return instance;
      }
    }

    // Rejects a null activity and otherwise creates a new subcomponent per instance.
    private final class ReportSetupActivitySubcomponentFactory implements BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent.Factory {
      @Override
      public BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent create(
          ReportSetupActivity reportSetupActivity) {
        Preconditions.checkNotNull(reportSetupActivity);
        return new ReportSetupActivitySubcomponentImpl(reportSetupActivity);
      }
    }

    // Graph for ReportSetupActivity, built on the app-wide filter update handler.
    private final class ReportSetupActivitySubcomponentImpl implements BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent {
      private Provider<DeviceInformation> provideDeviceInformationProvider;

      private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

      private Provider<PropertyInfoProvider> providePropertyInfoProvider;

      private Provider<ReportFilterManager> provideReportFilterManagerProvider;

      private Provider<ViewModelFactory<ReportSetupViewModel>> provideReportSetupViewModelFactoryProvider;

      private ReportSetupActivitySubcomponentImpl(ReportSetupActivity reportSetupActivity) {
        initialize(reportSetupActivity);
      }

      /**
       * The property info provider and filter manager must precede the view model factory that
       * captures them.
       */
      private void initialize(final ReportSetupActivity reportSetupActivity) {
        this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
        this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
        this.providePropertyInfoProvider = DoubleCheck.provider(ReportActivityModule_ProvidePropertyInfoProviderFactory.create(provideDefinitionsStorageProvider, providePropertyStorageProvider, providePropertyMetaDataStorageProvider));
        this.provideReportFilterManagerProvider = DoubleCheck.provider(ReportActivityModule_ProvideReportFilterManagerFactory.create(provideDefinitionsStorageProvider, provideEntryStorageLegacyProvider, provideFilterStorageProvider, provideFilterStorageLegacyProvider, provideFilterMapperUpdateHandlerProvider));
        this.provideReportSetupViewModelFactoryProvider = DoubleCheck.provider(ReportActivityModule_ProvideReportSetupViewModelFactoryFactory.create(providePropertyInfoProvider, provideFilterPropertyNameProvider, provideReportFilterManagerProvider, provideFilterStorageProvider));
      }

      @Override
      public void inject(ReportSetupActivity reportSetupActivity) {
        injectReportSetupActivity(reportSetupActivity);
      }

      private ReportSetupActivity injectReportSetupActivity(ReportSetupActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
        DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
        DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
        ReportSetupActivity_MembersInjector.injectViewModelFactory(instance, provideReportSetupViewModelFactoryProvider.get());
        return instance;
      }
    }

    // Rejects a null activity and otherwise creates a new subcomponent per instance.
    private final class PlanActivitySubcomponentFactory implements BindingModule_BindPlanActivity.PlanActivitySubcomponent.Factory {
      @Override
      public BindingModule_BindPlanActivity.PlanActivitySubcomponent create(PlanActivity planActivity) {
        Preconditions.checkNotNull(planActivity);
        return new PlanActivitySubcomponentImpl(planActivity);
      }
    }

    // Graph for PlanActivity, wiring the cutout handler from transform, bitmap and storage
    // bindings.
    private final class PlanActivitySubcomponentImpl implements BindingModule_BindPlanActivity.PlanActivitySubcomponent {
      private Provider<DeviceInformation> provideDeviceInformationProvider;

      private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

      private Provider<CutoutTransformHandlerFactory> provideCutoutTransformHandlerFactoryProvider;

      private Provider<FilePathProvider> provideFilePathProvider;

      private Provider<PdfHandler> providePdfHandlerProvider;

      private Provider<CutoutBitmapLoader> provideCutoutBitmapLoaderProvider;

      private Provider<CutoutHandler> provideCutoutHandlerProvider;

      private Provider<PlanActivity> planActivityProvider;

      private Provider<ViewModelFactory<PlanViewModel>> providePlanViewModelFactoryProvider;

      private PlanActivitySubcomponentImpl(PlanActivity planActivity) {

        initialize(planActivity);
      }

      private void initialize(final PlanActivity planActivity) {
        this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
        this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
        this.provideCutoutTransformHandlerFactoryProvider = DoubleCheck.provider(PlanActivityModule_ProvideCutoutTransformHandlerFactoryFactory.create(provideEntryPinStorageProvider));
        // Created before the cutout bitmap loader, which captures it.
        this.planActivityProvider = InstanceFactory.create(planActivity);
        this.provideFilePathProvider = SingleCheck.provider(AppModule_ProvideFilePathProviderFactory.create(seedInstanceProvider, provideUserSessionInformationProvider));
        this.providePdfHandlerProvider = SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
        this.provideCutoutBitmapLoaderProvider = DoubleCheck.provider(PlanActivityModule_ProvideCutoutBitmapLoaderFactory.create(planActivityProvider, provideMasterplanStorageProvider, providePdfHandlerProvider, provideFilePathProvider));
        this.provideCutoutHandlerProvider = DoubleCheck.provider(PlanActivityModule_ProvideCutoutHandlerFactory.create(provideCutoutTransformHandlerFactoryProvider, provideCutoutBitmapLoaderProvider, provideCutoutStorageProvider, providePlanCutoutStorageProvider, providePlanMarkerStorageProvider, provideMediaStorageProvider));
        this.providePlanViewModelFactoryProvider = DoubleCheck.provider(PlanActivityModule_ProvidePlanViewModelFactoryFactory.create(provideCutoutHandlerProvider));
      }

      @Override
      public void inject(PlanActivity planActivity) {
        injectPlanActivity(planActivity);
      }

      private PlanActivity injectPlanActivity(PlanActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
        DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
        DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
        PlanActivity_MembersInjector.injectPlanViewModelFactory(instance, providePlanViewModelFactoryProvider.get());
        return instance;
      }
    }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class EntryMapActivitySubcomponentFactory implements BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent create(EntryMapActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EntryMapActivitySubcomponentImpl(activity);
    }
  }

  // Graph for EntryMapActivity. Marker and map bitmap providers are cached with locking and fed
  // into the detail view model factory.
  private final class EntryMapActivitySubcomponentImpl implements BindingModule_BindEntryMapActivity.EntryMapActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<MarkerBitmapProvider> provideMarkerBitmapProvider;

    private Provider<MapViewMarkerFactory> provideMapViewMarkerFactoryProvider;

    private Provider<MapBitmapProvider> provideMapBitmapProvider;

    private Provider<ViewModelFactory<EntryMapDetailViewModel>> provideEntryMapDetailViewModelFactoryProvider;

    private EntryMapActivitySubcomponentImpl(EntryMapActivity activity) {
       initialize(activity);
    }

    /**
     * The marker bitmap provider must precede the map view marker factory, and both must precede
     * the view model factory.
     */
    private void initialize(final EntryMapActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideMarkerBitmapProvider = DoubleCheck.provider(EntryMapActivityModule_ProvideMarkerBitmapProviderFactory.create(DaggerAppComponent.this.provideMapMarkerStorageProvider));
      this.provideMapViewMarkerFactoryProvider = DoubleCheck.provider(EntryMapActivityModule_ProvideMapViewMarkerFactoryFactory.create(provideMarkerBitmapProvider, DaggerAppComponent.this.seedInstanceProvider));
      this.provideMapBitmapProvider = DoubleCheck.provider(EntryMapActivityModule_ProvideMapBitmapProviderFactory.create(DaggerAppComponent.this.provideMapTileStorageProvider, DaggerAppComponent.this.provideMapStorageProvider));
      this.provideEntryMapDetailViewModelFactoryProvider = DoubleCheck.provider(EntryMapActivityModule_ProvideEntryMapDetailViewModelFactoryFactory.create(DaggerAppComponent.this.provideProjectStorageProvider,
            DaggerAppComponent.this.provideEntryStorageLegacyProvider, DaggerAppComponent.this.provideDefinitionsStorageProvider, DaggerAppComponent.this.provideMapStorageProvider,
            DaggerAppComponent.this.provideEntryMapStorageProvider, DaggerAppComponent.this.provideMapMarkerStorageProvider, DaggerAppComponent.this.provideEntryMapMarkerStorageProvider,
            DaggerAppComponent.this.provideMapTileStorageProvider, provideMapViewMarkerFactoryProvider, provideMapBitmapProvider));
    }

    @Override
    public void inject(EntryMapActivity activity) {
      injectEntryMapActivity(activity);
    }

    private  EntryMapActivity injectEntryMapActivity(EntryMapActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      EntryMapActivity_MembersInjector.injectViewModelFactory(instance, provideEntryMapDetailViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class ProjectInfoActivitySubcomponentFactory implements BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent.Factory  {
    @Override
    public BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent create(ProjectInfoActivity activity)  {
      Preconditions.checkNotNull(activity);
      return new ProjectInfoActivitySubcomponentImpl(activity);
    }
  }

  // Graph for ProjectInfoActivity. It declares its own TemporaryFileProvider but uses the
  // app-level BitmapFileUtilities, having no field of that name.
  private final class ProjectInfoActivitySubcomponentImpl implements BindingModule_BindProjectInfoActivity.ProjectInfoActivitySubcomponent  {
    private Provider<ProjectInfoActivity> activityProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactRowsProvider> provideContactRowsProvider;

    private Provider<ContactUpdater> provideContactUpdaterProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<DefinitionsViewModelDelegate> provideDefinitionsViewModelDelegateProvider;

    private Provider<DefinitionsViewState> provideDefinitionsViewStateProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<FileSizeFormatter> provideFileSizeFormatterProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<MasterplansListItemStorage> provideMasterplansListItemStorageProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<ViewModelFactory<ProjectInfoViewModel>> provideProjectInfoViewModelFactoryProvider;

    private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

    private ProjectInfoActivitySubcomponentImpl(ProjectInfoActivity activity)  {
      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProjectInfoActivity activity)  {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(provideBuildInformationProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(provideMediaIntentStringProvider, provideFileContentUriProvider));
      this.provideTemporaryFileProvider = SingleCheck.provider(AppModule_ProvideTemporaryFileProviderFactory.create(seedInstanceProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(seedInstanceProvider, provideTemporaryFileProvider, provideErrorReporterProvider));
      this.provideContactsPreferencesProvider = SingleCheck.provider(AppModule_ProvideContactsPreferencesFactory.create(seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider, provideBuildInformationProvider));
      // One DefinitionsViewState, shared by the definitions delegate and the project info view
      // model factory.
      this.provideDefinitionsViewStateProvider =
          DoubleCheck.provider(ProjectInfoActivityModule_ProvideDefinitionsViewStateFactory.create());
      this.provideDefinitionsViewModelDelegateProvider =
          DoubleCheck.provider(
              ProjectInfoActivityModule_ProvideDefinitionsViewModelDelegateFactory.create(
                  provideDefinitionsViewStateProvider,
                  provideProjectStorageProvider,
                  provideDefinitionsStorageProvider,
                  provideEntryStorageLegacyProvider,
                  provideUserSessionInformationProvider));
      this.provideFileSizeFormatterProvider =
          DoubleCheck.provider(ProjectInfoActivityModule_ProvideFileSizeFormatterFactory.create());
      this.provideMasterplansListItemStorageProvider =
          DoubleCheck.provider(
              ProjectInfoActivityModule_ProvideMasterplansListItemStorageFactory.create(
                  provideMasterplanStorageProvider,
                  provideFileSizeFormatterProvider,
                  provideEntryPinStorageProvider));
      // Assigned before the contact rows provider, which captures the activity.
      this.activityProvider = InstanceFactory.create(activity);
      this.provideContactRowsProvider =
          DoubleCheck.provider(
              ProjectInfoActivityModule_ProvideContactRowsProviderFactory.create(
                  provideContactStorageProvider, activityProvider));
      this.provideContactUpdaterProvider =
          DoubleCheck.provider(
              ProjectInfoActivityModule_ProvideContactUpdaterFactory.create(
                  provideContactStorageProvider));
      this.provideProjectInfoViewModelFactoryProvider =
          DoubleCheck.provider(
              ProjectInfoActivityModule_ProvideProjectInfoViewModelFactoryFactory.create(
                  provideDefinitionsViewStateProvider,
                  provideDefinitionsViewModelDelegateProvider,
                  provideMasterplanStorageProvider,
                  provideEntryStorageLegacyProvider,
                  provideUserSessionInformationProvider,
                  provideMasterplansListItemStorageProvider,
                  provideContactRowsProvider,
                  provideContactUpdaterProvider,
                  provideFeatureToggleProvider,
                  provideProjectStorageProvider));
    }

    @Override
    public void inject(ProjectInfoActivity activity)  {
      injectProjectInfoActivity(activity);
    }

    /**
     * Injects base class members first, then the project info view model factory.
     */
    private ProjectInfoActivity injectProjectInfoActivity(ProjectInfoActivity instance)  {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance, provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance, providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance, provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance, provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance, provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance, provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance, provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(instance, provideEventReporterProvider.get());
      ProjectInfoActivity_MembersInjector.injectProjectInfoViewModelFactory(instance, provideProjectInfoViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null fragment and otherwise creates a new subcomponent per instance.
  private final class SettingsFragmentSubcomponentFactory
      implements BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory {
    @Override
    public BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent create(
        SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(fragment);
    }
  }

  // Here provideCurrentUserProvider is a Provider<UserModel>, not the outer
  // Provider<CurrentUserProvider>. Because the local field shadows the outer one, the preferences
  // bindings below name DaggerAppComponent.this.provideCurrentUserProvider explicitly.
  private final class SettingsFragmentSubcomponentImpl implements BindingModule_BindSettingsFragment.SettingsFragmentSubcomponent {
    private Provider<CreateCutoutPreferences> provideCreateCutoutPreferencesProvider;

    private Provider<SearchPreferences> provideSearchPreferencesProvider;

    private Provider<UserModel> provideCurrentUserProvider;

    private Provider<ViewModelFactory<SettingsViewModel>>
        provideSettingsViewModelFactoryProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<SettingsPreferencesStorageFactory>
        provideSettingsPreferencesStorageFactoryProvider;

    private Provider<PreferenceManager> providePreferenceManagerProvider;

    private Provider<SettingsFragment> arg0Provider;

    private SettingsFragmentSubcomponentImpl(SettingsFragment fragmentParam) {
      initialize(fragmentParam);
    }

    /**
     * The current user and the fragment instance are set up first, because the view model factory
     * and preference bindings capture them.
     */
    private void initialize(final SettingsFragment fragment) {
      // Cached with locking, so the UserModel is read from RenlevioContext once for this
      // subcomponent and reused.
      this.provideCurrentUserProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideCurrentUserFactory.create(DaggerAppComponent.this.provideRenlevioContextProvider));

      this.arg0Provider = InstanceFactory.create(fragment);
      // Unscoped: the preference manager and its storage factory are worked out from the fragment
      // again on every get().
      this.providePreferenceManagerProvider = SettingsFragmentModule_ProvidePreferenceManagerFactory.create(this.arg0Provider);
      this.provideSettingsPreferencesStorageFactoryProvider = SettingsFragmentModule_ProvideSettingsPreferencesStorageFactoryFactory.create(this.providePreferenceManagerProvider);

      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(this.provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(this.provideFirebaseWrapperProvider, DaggerAppComponent.this.provideBuildInformationProvider));

      this.provideSettingsViewModelFactoryProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideSettingsViewModelFactoryFactory.create(this.provideCurrentUserProvider, this.provideSettingsPreferencesStorageFactoryProvider, this.provideEventReporterProvider));

      // Uses the outer CurrentUserProvider, since the local field of this name holds a UserModel.
      this.provideCreateCutoutPreferencesProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideCreateCutoutPreferencesFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideCurrentUserProvider));

      this.provideSearchPreferencesProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideSearchPreferencesFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideCurrentUserProvider));

      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));

    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // Wrapped as Lazy. The view model factory is built on the fragment's first get() and cached
      // after that, so injection itself does not build it.
      SettingsFragment_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(this.provideSettingsViewModelFactoryProvider));
      // Called directly with no caching; each injection asks the module for a new value.
      SettingsFragment_MembersInjector.injectVersionNameProvider(instance, SettingsFragmentModule_ProvideVersionNameProviderFactory.provideVersionNameProvider());
      SettingsFragment_MembersInjector.injectCreateCutoutPreferences(instance, this.provideCreateCutoutPreferencesProvider.get());
      SettingsFragment_MembersInjector.injectSearchPreferences(instance, this.provideSearchPreferencesProvider.get());
      SettingsFragment_MembersInjector.injectFeatureToggle(instance, this.provideFeatureToggleProvider.get());
      return instance;
    }
  }

  // Rejects a null dialog and otherwise creates a new subcomponent per instance.
  private final class UploadProgressDialogSubcomponentFactory
      implements BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent.Factory {
    @Override
    public BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent create(
        UploadProgressDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new UploadProgressDialogSubcomponentImpl(dialog);
    }
  }

  // Gives the dialog class its entry in the dispatching map; injection sets no members on it.
  private final class UploadProgressDialogSubcomponentImpl
      implements BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent {
    private UploadProgressDialogSubcomponentImpl(UploadProgressDialog dialog) {
    }

    @Override
    public void inject(UploadProgressDialog dialog) {
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class EntriesActivitySubcomponentFactory implements BindingModule_BindEntriesActivity.EntriesActivitySubcomponent.Factory  {
    @Override
    public BindingModule_BindEntriesActivity.EntriesActivitySubcomponent create(EntriesActivity activity)  {
      Preconditions.checkNotNull(activity);
      return new EntriesActivitySubcomponentImpl(activity);
    }
  }

  // Graph for EntriesActivity. With no local ConnectivityMonitor or BitmapFileUtilities field, it
  // uses the app-level ones.
  private final class EntriesActivitySubcomponentImpl
      implements BindingModule_BindEntriesActivity.EntriesActivitySubcomponent {
    private Provider<EntriesActivity> arg0Provider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<DefinitionAndEntriesDownloadManager> provideDefinitionSyncManagerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<DisplayedSuggestionRowsProvider> provideDisplayedSuggestionRowsProvider;

    private Provider<DocumentToModelMapper<EntryModel>> provideDocumentToEntryModelMapperProvider;

    private Provider<EntriesSynchronizationDelegate> provideEntriesSynchronizationDelegateProvider;

    private Provider<EntriesSynchronizationViewState>
        provideEntriesSynchronizationViewStateProvider;

    private Provider<EntriesUploadManager> provideEntriesUploadSyncManagerProvider;

    private Provider<ViewModelFactory<EntriesViewModel>> provideEntriesViewModelFactoryProvider;

    private Provider<EntryDataHelperProvider> provideEntryDataHelperProvider;

    private Provider<EntrySyncPreferences> provideEntryPreferencesProvider;

    private Provider<EntryTitlesProvider> provideEntryTitlesProvider;

    private Provider<EntryUidToEntryDisplayDataMapper>
        provideEntryUidToEntryDisplayDataMapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<FilteredSuggestionsProvider> provideFilteredSuggestionsProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<ViewModelFactory<LoadedDefinitionViewModel>>
        provideLoadedDefinitionViewModelFactoryProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<RelativeEntryDateFormatter> provideRelativeEntryDateFormatterProvider;

    private Provider<SearchPreferences> provideSearchPreferencesProvider;

    private Provider<SortOptionsNameProvider> provideSortOptionsNameProvider;

    private Provider<SortOptionsProvider> provideSortOptionsProvider;

    private Provider<ViewModelFactory<SortOptionsViewModel>>
        provideSortOptionsViewModelFactoryProvider;

    private Provider<SuggestionsRepository> provideSuggestionsRepositoryProvider;

    private Provider<SyncStatusHolder> provideSyncStatusHolderProvider;

    private Provider<SynchronizeEventsManager> provideSynchronizeEventsManagerProvider;

    private Provider<SystemLanguage> provideSystemLanguageProvider;

    private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

    private Provider<TitlesInformationStorage> provideTitlesInformationStorageProvider;

    private EntriesActivitySubcomponentImpl(EntriesActivity entriesActivityParam) {
      initialize(entriesActivityParam);
    }

    /**
     * The suggestion repository, displayed rows and search preferences must precede the filtered
     * suggestions provider. The titles information storage and system language must precede the
     * entry titles provider.
     */
    private void initialize(final EntriesActivity activity) {
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(provideBuildInformationProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(provideMediaIntentStringProvider, provideFileContentUriProvider));
      this.provideTemporaryFileProvider = SingleCheck.provider(AppModule_ProvideTemporaryFileProviderFactory.create(seedInstanceProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(seedInstanceProvider, provideTemporaryFileProvider, provideErrorReporterProvider));
      this.provideContactsPreferencesProvider = SingleCheck.provider(AppModule_ProvideContactsPreferencesFactory.create(seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider, provideBuildInformationProvider));
      this.provideSuggestionsRepositoryProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSuggestionsRepositoryFactory.create(providePropertyStorageProvider, provideEntryStorageLegacyProvider, provideEntryStorageProvider, provideFilterStorageProvider));
      this.provideDisplayedSuggestionRowsProvider = DoubleCheck.provider(EntriesActivityModule_ProvideDisplayedSuggestionRowsProviderFactory.create(providePropertyStorageProvider));
      // Built from the app-level CurrentUserProvider.
      this.provideSearchPreferencesProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSearchPreferencesFactory.create(seedInstanceProvider, provideCurrentUserProvider));
      this.provideFilteredSuggestionsProvider = DoubleCheck.provider(EntriesActivityModule_ProvideFilteredSuggestionsProviderFactory.create(provideSuggestionsRepositoryProvider, provideDisplayedSuggestionRowsProvider, provideSearchPreferencesProvider));
      this.provideEntryDataHelperProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntryDataHelperProviderFactory.create());
      this.provideDocumentToEntryModelMapperProvider = DoubleCheck.provider(EntriesActivityModule_ProvideDocumentToEntryModelMapperFactory.create());
      provideTitlesInformationStorageProvider = DoubleCheck.provider(EntriesActivityModule_ProvideTitlesInformationStorageFactory.create(seedInstanceProvider, providePropertyStorageProvider, provideEntryDataHelperProvider, provideDocumentToEntryModelMapperProvider));
      this.provideSystemLanguageProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSystemLanguageFactory.create(seedInstanceProvider));
      this.provideEntryTitlesProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntryTitlesProviderFactory.create(provideTitlesInformationStorageProvider, provideSystemLanguageProvider));
      // One synchronization view state, shared by the synchronization delegate and the entries
      // view model factory.
      this.provideEntriesSynchronizationViewStateProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntriesSynchronizationViewStateFactory.create());
      // Cached without a lock, for this subcomponent only.
      this.provideSyncStatusHolderProvider = SingleCheck.provider(AppModule_ProvideSyncStatusHolderFactory.create());
      this.provideEntriesUploadSyncManagerProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntriesUploadSyncManagerFactory.create(seedInstanceProvider));
      this.provideEntryPreferencesProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntryPreferencesFactory.create(seedInstanceProvider));
      this.provideDefinitionSyncManagerProvider = DoubleCheck.provider(EntriesActivityModule_ProvideDefinitionSyncManagerFactory.create(seedInstanceProvider, provideSyncManagerProvider, provideEntryPreferencesProvider));
      this.provideSynchronizeEventsManagerProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSynchronizeEventsManagerFactory.create(seedInstanceProvider));
      // Combines the sync status holder, upload and definition managers, events manager,
      // preferences, app-level monitor and legacy entry storage. All of these must be assigned
      // before it.
      this.provideEntriesSynchronizationDelegateProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntriesSynchronizationDelegateFactory.create(provideSyncStatusHolderProvider, provideEntriesUploadSyncManagerProvider, provideDefinitionSyncManagerProvider, provideSynchronizeEventsManagerProvider, provideEntryPreferencesProvider, provideConnectivityMonitorProvider, provideEntryStorageLegacyProvider, provideEntriesSynchronizationViewStateProvider));
      this.provideEntriesViewModelFactoryProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntriesViewModelFactoryFactory.create(provideFeatureToggleProvider, provideFilteredSuggestionsProvider, provideGlobalStorageProvider, provideMediaStorageProvider, provideEntryMapStorageProvider, provideEntryPinStorageProvider, provideFilterStorageLegacyProvider, filterHelperProvider, provideEntryTitlesProvider, provideSearchPreferencesProvider, provideEntryStorageLegacyProvider, provideFilterMapperUpdateHandlerProvider, provideEntriesSynchronizationViewStateProvider, provideEntriesSynchronizationDelegateProvider, provideUserSessionInformationProvider, provideEventReporterProvider));
      this.provideLoadedDefinitionViewModelFactoryProvider = DoubleCheck.provider(EntriesActivityModule_ProvideLoadedDefinitionViewModelFactoryFactory.create(provideProjectStorageProvider, provideDefinitionsStorageProvider, provideErrorReporterProvider));
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideSortOptionsNameProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSortOptionsNameProviderFactory.create(seedInstanceProvider));
      this.provideSortOptionsProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSortOptionsProviderFactory.create(provideSortOptionsNameProvider));
      this.provideSortOptionsViewModelFactoryProvider = DoubleCheck.provider(EntriesActivityModule_ProvideSortOptionsViewModelFactoryFactory.create(provideSortOptionsProvider, providePropertyStorageProvider));
      // Assigned before the relative date formatter, which captures the activity.
      this.arg0Provider = InstanceFactory.create(activity);
      this.provideRelativeEntryDateFormatterProvider = DoubleCheck.provider(EntriesActivityModule_ProvideRelativeEntryDateFormatterFactory.create(arg0Provider));
      this.provideEntryUidToEntryDisplayDataMapperProvider = DoubleCheck.provider(EntriesActivityModule_ProvideEntryUidToEntryDisplayDataMapperFactory.create(provideEntryStorageLegacyProvider, provideEntryTitlesProvider));
      this.provideKeyboardHandlerProvider = SingleCheck.provider(AppModule_ProvideKeyboardHandlerFactory.create(seedInstanceProvider));
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
    }

    @Override
    public void inject(EntriesActivity activity) {
      injectEntriesActivity(activity);
    }

    /**
     * Injects base class members first, then EntriesActivity's own, including an animation toggle
     * fetched on each injection.
     */
    private EntriesActivity injectEntriesActivity(EntriesActivity instance) {
      DaggerAppCompatActivity_MembersInjector
        .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector
        .injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector
        .injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector
        .injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectBuildInformation(instance, provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectPermissionsDelegate(instance, providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectMediaIntentProvider(instance, provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectCaptureImageFileHandler(instance, provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectBitmapFileUtilities(instance, provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectContactPreferences(instance, provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectUserProfileViewModelFactory(instance, provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector
        .injectEventReporter(instance, provideEventReporterProvider.get());
      EntriesActivity_MembersInjector
        .injectEntriesViewModelFactory(instance, provideEntriesViewModelFactoryProvider.get());
      EntriesActivity_MembersInjector
        .injectLoadedDefinitionViewModelFactory(instance, provideLoadedDefinitionViewModelFactoryProvider.get());
      EntriesActivity_MembersInjector
        .injectInternetConnectionViewModelFactory(instance, provideInternetConnectionViewModelFactoryProvider.get());
      EntriesActivity_MembersInjector
        .injectSortOptionsViewModelFactory(instance, provideSortOptionsViewModelFactoryProvider.get());
      EntriesActivity_MembersInjector
        .injectEntryDateFormatter(instance, provideRelativeEntryDateFormatterProvider.get());
      EntriesActivity_MembersInjector
        .injectEntryUidToEntryDisplayDataMapper(instance, provideEntryUidToEntryDisplayDataMapperProvider.get());
      EntriesActivity_MembersInjector.injectAnimationToggle(instance, getAnimationToggle());
      EntriesActivity_MembersInjector
        .injectKeyboardHandler(instance, provideKeyboardHandlerProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class EntryActivitySubcomponentFactory
      implements BindingModule_BindEntryActivity.EntryActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindEntryActivity.EntryActivitySubcomponent create(EntryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EntryActivitySubcomponentImpl(activity);
    }
  }

  // Parent of the three tab fragment subcomponents. Those are inner classes reading this class's
  // fields, so every fragment gets the same DoubleCheck view model factories and view states as
  // the activity for the lifetime of this subcomponent.
  private final class EntryActivitySubcomponentImpl implements BindingModule_BindEntryActivity.EntryActivitySubcomponent {
    private Provider<EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent.Factory> entryDataFragmentSubcomponentFactoryProvider;

    private Provider<EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent.Factory> entryAttachmentsFragmentSubcomponentFactoryProvider;

    private Provider<EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent.Factory> entryMapsFragmentSubcomponentFactoryProvider;

    private Provider<AudioRecorderFactory> provideAudioRecorderFactoryProvider;

    private Provider<AttachmentRuleResolver> provideAttachmentRuleResolverProvider;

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

    /**
     * The 42 application-level entries plus EntryDataFragment, EntryAttachmentsFragment and
     * EntryMapsFragment, for 45 in all, equal to the size hint. Only this map knows the three
     * fragment classes, so they resolve only through an injector obtained from an EntryActivity
     * subcomponent.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(45).put(RestSyncService.class, (Provider) DaggerAppComponent.this.restSyncServiceSubcomponentFactoryProvider).put(SyncService.class, (Provider) DaggerAppComponent.this.syncServiceSubcomponentFactoryProvider).put(CustomerServiceActivity.class, (Provider) DaggerAppComponent.this.customerServiceActivitySubcomponentFactoryProvider).put(ImageCaptureActivity.class, (Provider) DaggerAppComponent.this.imageCaptureActivitySubcomponentFactoryProvider).put(ProfileImageEditActivity.class, (Provider) DaggerAppComponent.this.profileImageEditActivitySubcomponentFactoryProvider).put(QrCodeScanActivity.class, (Provider) DaggerAppComponent.this.qrCodeScanActivitySubcomponentFactoryProvider).put(StartActivity.class, (Provider) DaggerAppComponent.this.startActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) DaggerAppComponent.this.loginActivitySubcomponentFactoryProvider).put(AdminActivity.class, (Provider) DaggerAppComponent.this.adminActivitySubcomponentFactoryProvider).put(ProjectsActivity.class, (Provider) DaggerAppComponent.this.projectsActivitySubcomponentFactoryProvider).put(ProjectInfoActivity.class, (Provider) DaggerAppComponent.this.projectInfoActivitySubcomponentFactoryProvider).put(EntriesActivity.class, (Provider) DaggerAppComponent.this.entriesActivitySubcomponentFactoryProvider).put(EntryActivity.class, (Provider) DaggerAppComponent.this.entryActivitySubcomponentFactoryProvider).put(EntryMapActivity.class, (Provider) DaggerAppComponent.this.entryMapActivitySubcomponentFactoryProvider).put(PhotoViewActivity.class, (Provider) DaggerAppComponent.this.photoViewActivitySubcomponentFactoryProvider).put(EntryDateActivity.class, (Provider) DaggerAppComponent.this.entryDateActivitySubcomponentFactoryProvider).put(FilterDateActivity.class, (Provider) DaggerAppComponent.this.filterDateActivitySubcomponentFactoryProvider).put(EntryMultiChoiceActivity.class, (Provider) DaggerAppComponent.this.entryMultiChoiceActivitySubcomponentFactoryProvider).put(FilterMultiChoiceActivity.class, (Provider) DaggerAppComponent.this.filterMultiChoiceActivitySubcomponentFactoryProvider).put(EntrySingleChoiceActivity.class, (Provider) DaggerAppComponent.this.entrySingleChoiceActivitySubcomponentFactoryProvider).put(UploadProgressDialog.class, (Provider) DaggerAppComponent.this.uploadProgressDialogSubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) DaggerAppComponent.this.settingsActivitySubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) DaggerAppComponent.this.settingsFragmentSubcomponentFactoryProvider).put(SavedSearchProfilesActivity.class, (Provider) DaggerAppComponent.this.savedSearchProfilesActivitySubcomponentFactoryProvider).put(FilterTextActivity.class, (Provider) DaggerAppComponent.this.filterTextActivitySubcomponentFactoryProvider).put(EntryTextActivity.class, (Provider) DaggerAppComponent.this.entryTextActivitySubcomponentFactoryProvider).put(FilterActivity.class, (Provider) DaggerAppComponent.this.filterActivitySubcomponentFactoryProvider).put(FeaturesActivity.class, (Provider) DaggerAppComponent.this.featuresActivitySubcomponentFactoryProvider).put(PrivacyNoticeActivity.class, (Provider) DaggerAppComponent.this.privacyNoticeActivitySubcomponentFactoryProvider).put(LegalNoticeActivity.class, (Provider) DaggerAppComponent.this.legalNoticeActivitySubcomponentFactoryProvider).put(PhotoEditActivity.class, (Provider) DaggerAppComponent.this.photoEditActivitySubcomponentFactoryProvider).put(MasterplanActivity.class, (Provider) DaggerAppComponent.this.masterplanActivitySubcomponentFactoryProvider).put(PinDetailActivity.class, (Provider) DaggerAppComponent.this.pinDetailActivitySubcomponentFactoryProvider).put(CreateCutoutActivity.class, (Provider) DaggerAppComponent.this.createCutoutActivitySubcomponentFactoryProvider).put(ContractorEntryFilterActivity.class, (Provider) DaggerAppComponent.this.contractorEntryFilterActivitySubcomponentFactoryProvider).put(ContractorLoginActivity.class, (Provider) DaggerAppComponent.this.contractorLoginActivitySubcomponentFactoryProvider).put(BugReportActivity.class, (Provider) DaggerAppComponent.this.bugReportActivitySubcomponentFactoryProvider).put(ContactsActivity.class, (Provider) DaggerAppComponent.this.contactsActivitySubcomponentFactoryProvider).put(ContactDetailsActivity.class, (Provider) DaggerAppComponent.this.contactDetailsActivitySubcomponentFactoryProvider).put(ReportActivity.class, (Provider) DaggerAppComponent.this.reportActivitySubcomponentFactoryProvider).put(ReportSetupActivity.class, (Provider) DaggerAppComponent.this.reportSetupActivitySubcomponentFactoryProvider).put(PlanActivity.class, (Provider) DaggerAppComponent.this.planActivitySubcomponentFactoryProvider).put(EntryDataFragment.class, (Provider) entryDataFragmentSubcomponentFactoryProvider).put(EntryAttachmentsFragment.class, (Provider) entryAttachmentsFragmentSubcomponentFactoryProvider).put(EntryMapsFragment.class, (Provider) entryMapsFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Wraps the 45-entry map; the three tab fragments receive this injector.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

        /**
         * The fragment factory providers come first. Like the application-level ones, they return
         * a new factory on each get().
         */
        private void initialize(EntryActivity activity) {
            entryDataFragmentSubcomponentFactoryProvider = new Provider<EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent.Factory>() {
                @Override
                public EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent.Factory get() {
                    return new EntryDataFragmentSubcomponentFactory();
                }
            };
            entryAttachmentsFragmentSubcomponentFactoryProvider = new Provider<EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent.Factory>() {
                @Override
                public EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent.Factory get() {
                    return new EntryAttachmentsFragmentSubcomponentFactory();
                }
            };
            entryMapsFragmentSubcomponentFactoryProvider = new Provider<EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent.Factory>() {
                @Override
                public EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent.Factory get() {
                    return new EntryMapsFragmentSubcomponentFactory();
                }
            };
            provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
            provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
            provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
            providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));
            provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(provideMediaIntentStringProvider,
                    provideFileContentUriProvider));
            provideTemporaryFileProvider = SingleCheck.provider(AppModule_ProvideTemporaryFileProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider,
                    provideTemporaryFileProvider, DaggerAppComponent.this.provideErrorReporterProvider));
            provideContactsPreferencesProvider = SingleCheck.provider(AppModule_ProvideContactsPreferencesFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
            provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider,
                    DaggerAppComponent.this.provideBuildInformationProvider));
            // A single EntryViewState, cached with locking, is handed to the entry, data,
            // attachment and map list delegates, the pin manager and the entry view model factory,
            // so all of them work on one state object.
            provideEntryViewStateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryViewStateFactory.create());
            provideCreateCutoutPreferencesProvider = DoubleCheck.provider(EntryActivityModule_ProvideCreateCutoutPreferencesFactory.create(DaggerAppComponent.this.seedInstanceProvider,
                    DaggerAppComponent.this.provideCurrentUserProvider));
            provideNewEntryStringProvider = DoubleCheck.provider(EntryActivityModule_ProvideNewEntryStringProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideEntryInEditEventPublisherProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryInEditEventPublisherFactory.create(DaggerAppComponent.this.seedInstanceProvider));
            provideEntryViewModelDelegateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryViewModelDelegateFactory.create(provideEntryViewStateProvider,
                    provideCreateCutoutPreferencesProvider, provideNewEntryStringProvider, provideEntryInEditEventPublisherProvider,
                    DaggerAppComponent.this.provideProjectStorageProvider,
                    DaggerAppComponent.this.provideDefinitionsStorageProvider,
                    DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                    DaggerAppComponent.this.provideEntryPinStorageProvider,
                    DaggerAppComponent.this.provideTemplateStorageProvider,
                    DaggerAppComponent.this.provideMapStorageProvider,
                    DaggerAppComponent.this.providePlanStorageProvider,
                    DaggerAppComponent.this.provideMasterplanStorageProvider,
                    DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                    DaggerAppComponent.this.provideCutoutStorageProvider,
                    DaggerAppComponent.this.provideErrorReporterProvider, provideEventReporterProvider,
                    DaggerAppComponent.this.provideUserSessionInformationProvider, provideFeatureToggleProvider));
            provideSelectMasterplanDialogViewStateProvider = DoubleCheck.provider(EntryActivityModule_ProvideSelectMasterplanDialogViewStateFactory.create());
            provideFileSizeFormatterProvider = DoubleCheck.provider(EntryActivityModule_ProvideFileSizeFormatterFactory.create());
            provideMasterplansListItemStorageProvider = DoubleCheck.provider(EntryActivityModule_ProvideMasterplansListItemStorageFactory.create(DaggerAppComponent.this.provideMasterplanStorageProvider,
                    provideFileSizeFormatterProvider, DaggerAppComponent.this.provideEntryPinStorageProvider));
            // Shares the entry view state with the entry delegate and the select-masterplan dialog
            // state with the view model factory.
            provideEntryPinManagerProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryPinManagerFactory.create(provideSelectMasterplanDialogViewStateProvider,
                    provideEntryViewStateProvider, provideMasterplansListItemStorageProvider, DaggerAppComponent.this.provideProjectStorageProvider));
            provideEntryViewModelFactoryProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryViewModelFactoryFactory.create(provideEntryViewStateProvider,
                    provideEntryViewModelDelegateProvider, provideSelectMasterplanDialogViewStateProvider, provideEntryPinManagerProvider));
            provideEntryTabFragmentFactoryProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryTabFragmentFactoryFactory.create());
            provideEntryDataViewStateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryDataViewStateFactory.create());
            provideExistingValuesForPropertyLocatorProvider = SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());
            provideEntryDataViewModelDelegateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryDataViewModelDelegateFactory.create(provideEntryViewStateProvider,
                    provideEntryDataViewStateProvider, DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                    DaggerAppComponent.this.providePropertyStorageProvider,
                    DaggerAppComponent.this.provideTemplateStorageProvider,
                    DaggerAppComponent.this.provideMediaStorageProvider,
                    DaggerAppComponent.this.provideEntryMapStorageProvider,
                    DaggerAppComponent.this.provideEntryPinStorageProvider,
                    DaggerAppComponent.this.filterHelperProvider, provideExistingValuesForPropertyLocatorProvider,
                    DaggerAppComponent.this.providePropertyEditRuleResolverProvider,
                    DaggerAppComponent.this.provideUserSessionInformationProvider));
            provideEntryDataViewModelFactoryProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryDataViewModelFactoryFactory.create(provideEntryDataViewStateProvider,
                    provideEntryDataViewModelDelegateProvider));
            provideEntryAttachmentViewStateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryAttachmentViewStateFactory.create());
            provideMediaPlayerControllerProvider = DoubleCheck.provider(EntryActivityModule_ProvideMediaPlayerControllerFactory.create());
            provideAudioRecorderFactoryProvider = DoubleCheck.provider(EntryActivityModule_ProvideAudioRecorderFactoryFactory.create());
            provideMediaRecorderControllerProvider = DoubleCheck.provider(EntryActivityModule_ProvideMediaRecorderControllerFactory.create(provideEntryAttachmentViewStateProvider,
                    provideTemporaryFileProvider, provideAudioRecorderFactoryProvider));
            provideFileCopierProvider = DoubleCheck.provider(EntryActivityModule_ProvideFileCopierFactory.create());
            provideShareableMediaPathProvider = DoubleCheck.provider(EntryActivityModule_ProvideShareableMediaPathProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider,
                    DaggerAppComponent.this.provideMediaStorageProvider, provideFileCopierProvider));
            provideAttachmentRuleResolverProvider = DoubleCheck.provider(EntryActivityModule_ProvideAttachmentRuleResolverFactory.create(DaggerAppComponent.this.provideReplyRuleStorageProvider,
                    DaggerAppComponent.this.provideUserSessionInformationProvider,
                    AppModule_ProvidePropertyEditConditionMatcherFactory.create()));
            provideEntryAttachmentViewModelDelegateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryAttachmentViewModelDelegateFactory.create(provideEntryViewStateProvider,
                    provideEntryAttachmentViewStateProvider, DaggerAppComponent.this.provideMediaStorageProvider,
                    provideMediaPlayerControllerProvider, provideMediaRecorderControllerProvider,
                    DaggerAppComponent.this.provideErrorReporterProvider, provideShareableMediaPathProvider,
                    DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                    DaggerAppComponent.this.provideMediaModelFactoryProvider, provideAttachmentRuleResolverProvider,
                    provideEventReporterProvider, DaggerAppComponent.this.provideUserSessionInformationProvider));
            provideEntryAttachmentViewModelFactoryProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryAttachmentViewModelFactoryFactory.create(provideEntryAttachmentViewStateProvider,
                    provideEntryAttachmentViewModelDelegateProvider));
            provideImageLoaderProvider = DoubleCheck.provider(EntryActivityModule_ProvideImageLoaderFactory.create(DaggerAppComponent.this.provideMediaStorageProvider));
            provideEntryMapListViewStateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryMapListViewStateFactory.create());
            provideEntryMapListViewModelDelegateProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryMapListViewModelDelegateFactory.create(provideEntryViewStateProvider,
                    provideEntryMapListViewStateProvider, DaggerAppComponent.this.provideEntryMapStorageProvider,
                    DaggerAppComponent.this.provideMapStorageProvider,
                    DaggerAppComponent.this.provideEntryMapMarkerStorageProvider,
                    DaggerAppComponent.this.providePlanStorageProvider,
                    DaggerAppComponent.this.provideMediaStorageProvider,
                    DaggerAppComponent.this.providePlanCutoutStorageProvider,
                    DaggerAppComponent.this.provideLastPlanStorageProvider,
                    DaggerAppComponent.this.provideEntrySyncStateManagerProvider,
                    DaggerAppComponent.this.provideUserSessionInformationProvider, provideFeatureToggleProvider,
                    DaggerAppComponent.this.provideErrorReporterProvider));
            provideEntryMapListViewModelFactoryProvider = DoubleCheck.provider(EntryActivityModule_ProvideEntryMapListViewModelFactoryFactory.create(provideEntryMapListViewStateProvider,
                    provideEntryMapListViewModelDelegateProvider));
        }

        @Override
        public void inject(EntryActivity activity) {
            injectEntryActivity(activity);
        }

    /**
     * Injects base class members first, then the entry view model factory and the tab fragment
     * factory.
     */
    private EntryActivity injectEntryActivity(EntryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(
          instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(
          instance, provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(
          instance, DaggerAppComponent.this.provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(
          instance, providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(
          instance, provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(
          instance, provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(
          instance, DaggerAppComponent.this.provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(
          instance, provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(
          instance, DaggerAppComponent.this.provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(
          instance, provideEventReporterProvider.get());
      EntryActivity_MembersInjector.injectEntryViewModelFactory(
          instance, provideEntryViewModelFactoryProvider.get());
      EntryActivity_MembersInjector.injectFragmentFactory(
          instance, provideEntryTabFragmentFactoryProvider.get());
      return instance;
    }

    /**
     * Rejects a null fragment and otherwise creates a subcomponent that reads the parent
     * activity's providers.
     */
    private final class EntryDataFragmentSubcomponentFactory
        implements EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent.Factory {
      @Override
      public EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent create(
          EntryDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EntryDataFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no bindings of its own; everything comes from the enclosing EntryActivity
     * subcomponent.
     */
    private final class EntryDataFragmentSubcomponentImpl
        implements EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent {
      private EntryDataFragmentSubcomponentImpl(EntryDataFragment entryDataFragmentParam) {}

      @Override
      public void inject(EntryDataFragment fragment) {
        injectEntryDataFragment(fragment);
      }

      /**
       * The fragment receives the EntryActivity injector rather than the application one, so
       * fragments nested in it can also resolve the three tab fragment classes.
       */
      private EntryDataFragment injectEntryDataFragment(EntryDataFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, EntryActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        EntryDataFragment_MembersInjector.injectFeatureToggle(
            instance, provideFeatureToggleProvider.get());
        // Both factories are the parent's instances, cached with locking, so the fragment and the
        // activity use the same view model factories.
        EntryDataFragment_MembersInjector.injectViewModelFactory(
            instance, provideEntryDataViewModelFactoryProvider.get());
        EntryDataFragment_MembersInjector.injectEntryViewModelFactory(
            instance, provideEntryViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null fragment and otherwise creates a subcomponent that reads the parent
     * activity's providers.
     */
    private final class EntryAttachmentsFragmentSubcomponentFactory
        implements EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent.Factory {
      @Override
      public EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent create(
          EntryAttachmentsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EntryAttachmentsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no bindings of its own; the attachment view model factory, image loader and media
     * helpers are the parent's instances.
     */
    private final class EntryAttachmentsFragmentSubcomponentImpl
        implements EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent {
      private EntryAttachmentsFragmentSubcomponentImpl(
          EntryAttachmentsFragment entryAttachmentsFragmentParam) {}

      @Override
      public void inject(EntryAttachmentsFragment fragment) {
        injectEntryAttachmentsFragment(fragment);
      }

      /**
       * App preferences come from the application level; the remaining members come from the
       * parent EntryActivity subcomponent.
       */
      private EntryAttachmentsFragment injectEntryAttachmentsFragment(
          EntryAttachmentsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, EntryActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        EntryAttachmentsFragment_MembersInjector.injectAppPreferences(
            instance, DaggerAppComponent.this.provideAppPreferencesProvider.get());
        EntryAttachmentsFragment_MembersInjector.injectPermissionsDelegate(
            instance, providePermissionsDelegateProvider.get());
        EntryAttachmentsFragment_MembersInjector.injectEntryAttachmentViewModelFactory(
            instance, provideEntryAttachmentViewModelFactoryProvider.get());
        EntryAttachmentsFragment_MembersInjector.injectImageLoader(
            instance, provideImageLoaderProvider.get());
        EntryAttachmentsFragment_MembersInjector.injectMediaIntentProvider(
            instance, provideMediaIntentProvider.get());
        EntryAttachmentsFragment_MembersInjector.injectCaptureImageFileHandler(
            instance, provideCaptureImageFileHandlerProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null fragment and otherwise creates a subcomponent that reads the parent
     * activity's providers.
     */
    private final class EntryMapsFragmentSubcomponentFactory
        implements EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent.Factory {
      @Override
      public EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent create(
          EntryMapsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EntryMapsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no bindings of its own; the map list view model factory and image loader are the
     * parent's instances.
     */
    private final class EntryMapsFragmentSubcomponentImpl
        implements EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent {
      private EntryMapsFragmentSubcomponentImpl(EntryMapsFragment entryMapsFragmentParam) {}

      @Override
      public void inject(EntryMapsFragment fragment) {
        injectEntryMapsFragment(fragment);
      }

      /**
       * Receives the parent's EntryActivity injector, then the shared feature toggle, map list
       * factory and image loader.
       */
      private EntryMapsFragment injectEntryMapsFragment(EntryMapsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, EntryActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        EntryMapsFragment_MembersInjector.injectFeatureToggle(
            instance, provideFeatureToggleProvider.get());
        EntryMapsFragment_MembersInjector.injectEntryMapListViewModelFactory(
            instance, provideEntryMapListViewModelFactoryProvider.get());
        EntryMapsFragment_MembersInjector.injectImageLoader(
            instance, provideImageLoaderProvider.get());
        return instance;
      }
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class EntryTextActivitySubcomponentFactory implements BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent create(
        EntryTextActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EntryTextActivitySubcomponentImpl(instance);
    }
  }

  // Graph for EntryTextActivity, with a QR code handling delegate built from the activity and its
  // permissions delegate.
  private final class EntryTextActivitySubcomponentImpl implements BindingModule_BindEntryTextActivity.EntryTextActivitySubcomponent {
    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<EntryTextActivity> arg0Provider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<QrCodeHandlingDelegate> provideQrCodeHandlingDelegateProvider;

    private Provider<JsonStringDeserializer> provideJsonStringDeserializerProvider;

    private Provider<JsonSerializer> provideJsonSerializerProvider;

    private Provider<ExistingValuesForPropertyLocator>
        provideExistingValuesForPropertyLocatorProvider;

    private Provider<ViewModelFactory<EntryTextViewModel>>
        provideEntryTextViewModelFactoryProvider;

    private EntryTextActivitySubcomponentImpl(EntryTextActivity instance) {
      initialize(instance);
    }

    private void initialize(EntryTextActivity instance) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(
              DaggerAppComponent.this.provideProcessDeathFlagProvider));
      // Assigned before the QR code handling delegate, which captures the activity.
      this.arg0Provider = InstanceFactory.create(instance);
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideQrCodeHandlingDelegateProvider = DoubleCheck.provider(EntryTextActivityModule_ProvideQrCodeHandlingDelegateFactory.create(arg0Provider, providePermissionsDelegateProvider));
      this.provideJsonStringDeserializerProvider =
          SingleCheck.provider(AppModule_ProvideJsonStringDeserializerFactory.create());
      this.provideJsonSerializerProvider =
          SingleCheck.provider(AppModule_ProvideJsonSerializerFactory.create());
      this.provideExistingValuesForPropertyLocatorProvider =
          SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());
      this.provideEntryTextViewModelFactoryProvider =
          DoubleCheck.provider(EntryTextActivityModule_ProvideEntryTextViewModelFactoryFactory.create(
              DaggerAppComponent.this.provideEntryStorageLegacyProvider,
              provideJsonStringDeserializerProvider,
              provideJsonSerializerProvider,
              DaggerAppComponent.this.provideEntryDataResultToJsonMapperProvider,
              provideExistingValuesForPropertyLocatorProvider));
    }

    @Override
    public void inject(EntryTextActivity activity) {
      injectEntryTextActivity(activity);
    }

    /**
     * Injects base class members first, then the QR code delegate and text view model factory.
     */
    private EntryTextActivity injectEntryTextActivity(EntryTextActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      // The shared app-level base entry view model factory.
      EntryBaseActivity_MembersInjector.injectBaseEntryViewModelFactory(instance,
          DaggerAppComponent.this.provideBaseEntryViewModelFactoryProvider.get());
      EntryTextActivity_MembersInjector.injectQrCodeHandlingDelegate(instance,
          provideQrCodeHandlingDelegateProvider.get());
      EntryTextActivity_MembersInjector.injectViewModelFactory(instance,
          provideEntryTextViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class EntryDateActivitySubcomponentFactory implements BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent create(EntryDateActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EntryDateActivitySubcomponentImpl(activity);
    }
  }

  // Graph for EntryDateActivity. Its serializer and property locator are cached without a lock for
  // this subcomponent.
  private final class EntryDateActivitySubcomponentImpl implements BindingModule_BindEntryDateActivity.EntryDateActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<JsonSerializer> provideJsonSerializerProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<ViewModelFactory<DateViewModel>> provideDateViewModelFactoryProvider;

    private EntryDateActivitySubcomponentImpl(EntryDateActivity activity) {
       initialize(activity);
    }

    private void initialize(final EntryDateActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideJsonSerializerProvider = SingleCheck.provider(AppModule_ProvideJsonSerializerFactory.create());
      this.provideExistingValuesForPropertyLocatorProvider = SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());
      // Captures the local serializer and locator plus the app-level result-to-JSON mapper.
      this.provideDateViewModelFactoryProvider = DoubleCheck.provider(EntryDateActivityModule_ProvideDateViewModelFactoryFactory.create(provideJsonSerializerProvider,
            DaggerAppComponent.this.provideEntryDataResultToJsonMapperProvider, provideExistingValuesForPropertyLocatorProvider));
    }

    @Override
    public void inject(EntryDateActivity activity) {
      injectEntryDateActivity(activity);
    }

    private  EntryDateActivity injectEntryDateActivity(EntryDateActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      EntryBaseActivity_MembersInjector.injectBaseEntryViewModelFactory(instance, provideBaseEntryViewModelFactoryProvider.get());
      EntryDateActivity_MembersInjector.injectDateViewModelFactory(instance, provideDateViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class ContractorEntryFilterActivitySubcomponentFactory
      implements BindingModule_BindContractorEntryFilterActivity
          .ContractorEntryFilterActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindContractorEntryFilterActivity.ContractorEntryFilterActivitySubcomponent
        create(ContractorEntryFilterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ContractorEntryFilterActivitySubcomponentImpl(activity);
    }
  }

  // Graph for ContractorEntryFilterActivity, built on the app-wide filter update handler.
  private final class ContractorEntryFilterActivitySubcomponentImpl
      implements BindingModule_BindContractorEntryFilterActivity
          .ContractorEntryFilterActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<FilterOptionLabelProvider> provideFilterOptionsLabelProvider;

    private Provider<ViewModelFactory<ContractorEntryFilterViewModel>>
        provideContractorEntryFilterViewModelFactoryProvider;

    private ContractorEntryFilterActivitySubcomponentImpl(ContractorEntryFilterActivity activity) {
      initialize(activity);
    }

    private void initialize(final ContractorEntryFilterActivity activity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideFilterOptionsLabelProvider =
          DoubleCheck.provider(
              ContractorEntryFilterActivityModule_ProvideFilterOptionsLabelProviderFactory.create(
                  seedInstanceProvider));
      // The label provider must be assigned before this factory captures it.
      this.provideContractorEntryFilterViewModelFactoryProvider =
          DoubleCheck.provider(
              ContractorEntryFilterActivityModule_ProvideContractorEntryFilterViewModelFactoryFactory
                  .create(
                      provideFilterOptionsLabelProvider,
                      provideDefinitionsStorageProvider,
                      provideFilterMapperUpdateHandlerProvider));
    }

    @Override
    public void inject(ContractorEntryFilterActivity activity) {
      injectContractorEntryFilterActivity(activity);
    }

    private ContractorEntryFilterActivity injectContractorEntryFilterActivity(
        ContractorEntryFilterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector
          .injectDefaultHeaderViewModelFactory(
              instance, provideDefaultHeaderViewModelFactoryProvider.get());
      ContractorEntryFilterActivity_MembersInjector.injectViewModelFactory(
          instance, provideContractorEntryFilterViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class PhotoViewActivitySubcomponentFactory implements BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent create(PhotoViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PhotoViewActivitySubcomponentImpl(activity);
    }
  }

  // Graph for PhotoViewActivity. The photo bitmap provider is built from media storage, unscoped
  // display information and the application.
  private final class PhotoViewActivitySubcomponentImpl implements BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<BitmapHelper> provideBitmapHelperProvider;

    private Provider<PhotoBitmapProvider> providePhotoBitmapProvider;

    private Provider<ViewModelFactory<PhotoViewModel>> providePhotoViewModelFactoryProvider;

    private PhotoViewActivitySubcomponentImpl(PhotoViewActivity activity) {
       initialize(activity);
    }

    private void initialize(final PhotoViewActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      // Cached without a lock, for this subcomponent only.
      provideBitmapHelperProvider = SingleCheck.provider(AppModule_ProvideBitmapHelperFactory.create());
      this.providePhotoBitmapProvider = DoubleCheck.provider(PhotoViewActivityModule_ProvidePhotoBitmapProviderFactory.create(provideBitmapHelperProvider, DaggerAppComponent.this.provideMediaStorageProvider,
            DaggerAppComponent.this.provideDisplayInformationProvider, DaggerAppComponent.this.seedInstanceProvider));
      this.providePhotoViewModelFactoryProvider = DoubleCheck.provider(PhotoViewActivityModule_ProvidePhotoViewModelFactoryFactory.create(DaggerAppComponent.this.provideMediaStorageProvider,
            providePhotoBitmapProvider, DaggerAppComponent.this.provideUserSessionInformationProvider));
    }

    @Override
    public void inject(PhotoViewActivity activity) {
      injectPhotoViewActivity(activity);
    }

    private  PhotoViewActivity injectPhotoViewActivity(PhotoViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      PhotoViewActivity_MembersInjector.injectViewModelFactory(instance, providePhotoViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class PhotoEditActivitySubcomponentFactory implements BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent create(
        PhotoEditActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PhotoEditActivitySubcomponentImpl(activity);
    }
  }

  // Graph for PhotoEditActivity. It declares no BitmapFileUtilities or TemporaryFileProvider
  // field, so the file handler gets the app-level instances.
  private final class PhotoEditActivitySubcomponentImpl implements BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent {
    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<PaintSettingsForToolProvider> providePaintSettingsForToolProvider;

    private Provider<DrawingBitmapRenderer> provideDrawingBitmapRendererProvider;

    private Provider<BitmapEditor> provideBitmapCropperProvider;

    private Provider<EditedPhotoFileHandler> provideEditedPhotoFileHandlerProvider;

    private Provider<ExifHandler> provideExifHandlerProvider;

    private Provider<PhotoEditor> providePhotoEditorProvider;

    private Provider<DefaultDrawingColorProvider> provideDefaultDrawingColorProvider;

    private Provider<ToolbarManager> provideToolbarManagerProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<ViewModelFactory<PhotoEditViewModel>> providePhotoEditViewModelFactoryProvider;

    private Provider<ViewModelFactory<AspectRatioViewModel>> provideAspectRatioViewModelFactoryProvider;

    private Provider<PhotoEditActivity> arg0Provider;

    private Provider<PhotoEditImageLoader> providePhotoEditImageLoaderProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private PhotoEditActivitySubcomponentImpl(PhotoEditActivity activity) {
      initialize(activity);
    }

    /**
     * Paint settings precede the drawing renderer. The renderer and cropper precede the edited
     * photo file handler, which precedes the photo editor.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PhotoEditActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.providePaintSettingsForToolProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvidePaintSettingsForToolProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideDrawingBitmapRendererProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideDrawingBitmapRendererFactory.create(providePaintSettingsForToolProvider));
      this.provideBitmapCropperProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideBitmapCropperFactory.create());
      // Uses app-level BitmapFileUtilities and TemporaryFileProvider, named explicitly through
      // DaggerAppComponent.this.
      this.provideEditedPhotoFileHandlerProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideEditedPhotoFileHandlerFactory.create(DaggerAppComponent.this.provideBitmapFileUtilitiesProvider, DaggerAppComponent.this.provideTemporaryFileProvider, provideDrawingBitmapRendererProvider, provideBitmapCropperProvider));
      this.provideExifHandlerProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideExifHandlerFactory.create());
      this.providePhotoEditorProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvidePhotoEditorFactory.create(DaggerAppComponent.this.provideMediaStorageProvider, DaggerAppComponent.this.provideEntryStorageLegacyProvider, DaggerAppComponent.this.provideEntrySyncStateManagerProvider, provideEditedPhotoFileHandlerProvider, DaggerAppComponent.this.provideMediaModelFactoryProvider, provideExifHandlerProvider));
      this.provideDefaultDrawingColorProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideDefaultDrawingColorProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideToolbarManagerProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideToolbarManagerFactory.create(provideDefaultDrawingColorProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider, DaggerAppComponent.this.provideBuildInformationProvider));
      this.providePhotoEditViewModelFactoryProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvidePhotoEditViewModelFactoryFactory.create(DaggerAppComponent.this.provideMediaStorageProvider, providePhotoEditorProvider, provideToolbarManagerProvider, provideEventReporterProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideAspectRatioViewModelFactoryProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvideAspectRatioViewModelFactoryFactory.create());
      // Assigned before the image loader, which captures the activity.
      this.arg0Provider = InstanceFactory.create(activity);
      this.providePhotoEditImageLoaderProvider = DoubleCheck.provider(PhotoEditActivityModule_ProvidePhotoEditImageLoaderFactory.create(arg0Provider, DaggerAppComponent.this.provideDisplayInformationProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideTemporaryFileProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(provideMediaIntentStringProvider, provideFileContentUriProvider));
    }

    @Override
    public void inject(PhotoEditActivity activity) {
      injectPhotoEditActivity(activity);
    }

    /**
     * Injects base class members first, then PhotoEditActivity's own.
     */
    private PhotoEditActivity injectPhotoEditActivity(PhotoEditActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      PhotoEditActivity_MembersInjector.injectViewModelFactory(instance, providePhotoEditViewModelFactoryProvider.get());
      PhotoEditActivity_MembersInjector.injectAspectRatioViewModelFactory(instance, provideAspectRatioViewModelFactoryProvider.get());
      PhotoEditActivity_MembersInjector.injectPaintSettingsForToolProvider(instance, providePaintSettingsForToolProvider.get());
      PhotoEditActivity_MembersInjector.injectPhotoEditImageLoader(instance, providePhotoEditImageLoaderProvider.get());
      PhotoEditActivity_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());
      PhotoEditActivity_MembersInjector.injectCaptureImageFileHandler(instance, provideCaptureImageFileHandlerProvider.get());
      PhotoEditActivity_MembersInjector.injectMediaIntentProvider(instance, provideMediaIntentProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class ProfileImageEditActivitySubcomponentFactory implements BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent create(ProfileImageEditActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProfileImageEditActivitySubcomponentImpl(activity);
    }
  }

  // Graph for ProfileImageEditActivity. It declares its own CurrentUserProvider,
  // ProfilePictureNameProvider and BitmapFileUtilities, separate from the app-level ones.
  private final class ProfileImageEditActivitySubcomponentImpl
      implements BindingModule_BindProfileImageEditActivity.ProfileImageEditActivitySubcomponent {
    private Provider<ProfileImageEditActivity> arg0Provider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<CurrentUserProvider> provideCurrentUserProvider;

    private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

    private Provider<ProfilePictureNameProvider> provideProfilePictureNameProvider;

    private Provider<ProfileImageSaver> provideProfileImageSaverProvider;

    private Provider<BitmapEditor> provideBitmapEditorProvider;

    private Provider<PhotoEditImageLoader> providePhotoEditImageLoaderProvider;

    private Provider<ViewModelFactory<ProfileImageViewModel>>
        provideProfileImageViewModelFactoryProvider;

    private Provider<ProfileImageEditActivity> activityProvider;

    private ProfileImageEditActivitySubcomponentImpl(ProfileImageEditActivity activity) {

      initialize(activity);

    }

    /**
     * The activity is assigned before the image loader. The local user, name provider and file
     * utilities precede the profile image saver, which precedes the view model factory.
     */
    private void initialize(final ProfileImageEditActivity activityParam) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.activityProvider = InstanceFactory.create(activityParam);
      this.providePhotoEditImageLoaderProvider = DoubleCheck.provider(ProfileImageEditActivityModule_ProvidePhotoEditImageLoaderFactory.create(activityProvider, DaggerAppComponent.this.provideDisplayInformationProvider));
      this.provideBitmapEditorProvider = DoubleCheck.provider(ProfileImageEditActivityModule_ProvideBitmapEditorFactory.create());
      this.provideCurrentUserProvider = SingleCheck.provider(NetworkModule_ProvideCurrentUserProviderFactory.create(DaggerAppComponent.this.provideRenlevioContextProvider));
      this.provideProfilePictureNameProvider = SingleCheck.provider(AppModule_ProvideProfilePictureNameProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider, provideCurrentUserProvider));
      // Local instance, built on this subcomponent's name provider rather than the app-level one.
      this.provideBitmapFileUtilitiesProvider = SingleCheck.provider(AppModule_ProvideBitmapFileUtilitiesFactory.create(DaggerAppComponent.this.seedInstanceProvider, provideProfilePictureNameProvider));
      this.provideProfileImageSaverProvider = DoubleCheck.provider(ProfileImageEditActivityModule_ProvideProfileImageSaverFactory.create(provideBitmapEditorProvider, provideProfilePictureNameProvider, provideBitmapFileUtilitiesProvider));
      this.provideProfileImageViewModelFactoryProvider = DoubleCheck.provider(ProfileImageEditActivityModule_ProvideProfileImageViewModelFactoryFactory.create(provideProfileImageSaverProvider));
    }

    @Override
    public void inject(ProfileImageEditActivity activity) {
      injectProfileImageEditActivity(activity);
    }

    private ProfileImageEditActivity injectProfileImageEditActivity(
        ProfileImageEditActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      ProfileImageEditActivity_MembersInjector.injectPhotoEditImageLoader(instance, providePhotoEditImageLoaderProvider.get());
      ProfileImageEditActivity_MembersInjector.injectProfileImageViewModelFactory(instance, provideProfileImageViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class PrivacyNoticeActivitySubcomponentFactory implements BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent.Factory {
      @Override
      public BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent create(PrivacyNoticeActivity activity) {
        Preconditions.checkNotNull(activity);
        return new PrivacyNoticeActivitySubcomponentImpl(activity);
      }
    }

// Graph for PrivacyNoticeActivity: the drawer bindings plus a PDF display helper built on the
// activity.
private final class PrivacyNoticeActivitySubcomponentImpl implements BindingModule_BindPrivacyNoticeActivity.PrivacyNoticeActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<PrivacyNoticeActivity> activityProvider;

    private Provider<PdfFileUriProvider> providePdfFileUriProvider;

    private Provider<PdfDocumentDisplayHelper> providePdfDocumentDisplayHelperProvider;

    private PrivacyNoticeActivitySubcomponentImpl(PrivacyNoticeActivity activity) {
        initialize(activity);
    }

    /**
     * The drawer bindings come first, then the activity, which the PDF bindings capture.
     */
    private void initialize(final PrivacyNoticeActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(this.provideMediaIntentStringProvider, this.provideFileContentUriProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideTemporaryFileProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideContactsPreferencesProvider = SingleCheck.provider(AppModule_ProvideContactsPreferencesFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(this.provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(this.provideFirebaseWrapperProvider, DaggerAppComponent.this.provideBuildInformationProvider));
      // Assigned before the PDF URI provider and display helper, which capture the activity.
      this.activityProvider = InstanceFactory.create(activity);
      this.providePdfFileUriProvider = DoubleCheck.provider(PrivacyNoticeActivityModule_ProvidePdfFileUriProviderFactory.create(activityProvider));
      this.providePdfDocumentDisplayHelperProvider = DoubleCheck.provider(PrivacyNoticeActivityModule_ProvidePdfDocumentDisplayHelperFactory.create(activityProvider, providePdfFileUriProvider));
    }

    @Override
    public void inject(PrivacyNoticeActivity activity) {
      injectPrivacyNoticeActivity(activity);
    }

    /**
     * Injects base class members first, then the PDF display helper. Bitmap utilities and the user
     * profile factory are app-level.
     */
    private PrivacyNoticeActivity injectPrivacyNoticeActivity(PrivacyNoticeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance, this.provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance, DaggerAppComponent.this.provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance, this.providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance, this.provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance, this.provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance, DaggerAppComponent.this.provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance, this.provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance, DaggerAppComponent.this.provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(instance, this.provideEventReporterProvider.get());
      PrivacyNoticeActivity_MembersInjector.injectPdfDocumentDisplayHelper(instance, this.providePdfDocumentDisplayHelperProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class LegalNoticeActivitySubcomponentFactory implements BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent.Factory {
      @Override
      public BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent create(LegalNoticeActivity activity) {
        Preconditions.checkNotNull(activity);
        return new LegalNoticeActivitySubcomponentImpl(activity);
      }
    }

  // Graph for LegalNoticeActivity, wired like PrivacyNoticeActivity with its own module.
  private final class LegalNoticeActivitySubcomponentImpl implements BindingModule_BindLegalNoticeActivity.LegalNoticeActivitySubcomponent {
    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<PdfFileUriProvider> providePdfFileUriProvider;

    private Provider<PdfDocumentDisplayHelper> providePdfDocumentDisplayHelperProvider;

    private Provider<LegalNoticeActivity> arg0Provider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<LegalNoticeActivity> activityProvider;

    private LegalNoticeActivitySubcomponentImpl(LegalNoticeActivity activity) {
      initialize(activity);
    }

    /**
     * The drawer bindings come first, then the activity, which the PDF bindings capture.
     */
    private void initialize(final LegalNoticeActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(AppModule_ProvideMediaIntentStringProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(AppModule_ProvideFileContentUriProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(AppModule_ProvideMediaIntentProviderFactory.create(this.provideMediaIntentStringProvider, this.provideFileContentUriProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideTemporaryFileProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideContactsPreferencesProvider = SingleCheck.provider(AppModule_ProvideContactsPreferencesFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(this.provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(this.provideFirebaseWrapperProvider, DaggerAppComponent.this.provideBuildInformationProvider));
      // Assigned before the PDF URI provider and display helper, which capture the activity.
      this.activityProvider = InstanceFactory.create(activity);
      this.providePdfFileUriProvider = DoubleCheck.provider(LegalNoticeActivityModule_ProvidePdfFileUriProviderFactory.create(activityProvider));
      this.providePdfDocumentDisplayHelperProvider = DoubleCheck.provider(LegalNoticeActivityModule_ProvidePdfDocumentDisplayHelperFactory.create(activityProvider, providePdfFileUriProvider));
    }

    @Override
    public void inject(LegalNoticeActivity activity) {
      injectLegalNoticeActivity(activity);
    }

    private LegalNoticeActivity injectLegalNoticeActivity(LegalNoticeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance, this.provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance, DaggerAppComponent.this.provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance, this.providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance, this.provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance, this.provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance, DaggerAppComponent.this.provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance, this.provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance, DaggerAppComponent.this.provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(instance, this.provideEventReporterProvider.get());
      LegalNoticeActivity_MembersInjector.injectPdfDocumentDisplayHelper(instance, this.providePdfDocumentDisplayHelperProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class QrCodeScanActivitySubcomponentFactory
      implements BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent create(QrCodeScanActivity activity) {
      Preconditions.checkNotNull(activity);
      return new QrCodeScanActivitySubcomponentImpl(activity);
    }
  }

  // Graph for QrCodeScanActivity. Window information leads to camera utilities, which lead to the
  // scan camera.
  private final class QrCodeScanActivitySubcomponentImpl
      implements BindingModule_BindQrCodeScanActivity.QrCodeScanActivitySubcomponent {
    private Provider<QrCodeScanActivity> arg0Provider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<QrCodeScanCamera> provideQrCodeScanCameraProvider;

    private Provider<WindowInformation> provideWindowInformationProvider;

    private Provider<CameraUtilities> provideCameraUtilitiesProvider;

    private QrCodeScanActivitySubcomponentImpl(QrCodeScanActivity activity) {

      initialize(activity);

    }

    private void initialize(final QrCodeScanActivity activity) {
      // Assigned first; window information and the scan camera capture the activity.
      this.arg0Provider = InstanceFactory.create(activity);
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideWindowInformationProvider = DoubleCheck.provider(QrCodeScanActivityModule_ProvideWindowInformationFactory.create(arg0Provider));
      this.provideCameraUtilitiesProvider = DoubleCheck.provider(QrCodeScanActivityModule_ProvideCameraUtilitiesFactory.create(provideWindowInformationProvider));
      this.provideQrCodeScanCameraProvider = DoubleCheck.provider(QrCodeScanActivityModule_ProvideQrCodeScanCameraFactory.create(provideCameraUtilitiesProvider, provideErrorReporterProvider, arg0Provider));
    }

    @Override
    public void inject(QrCodeScanActivity activity) {
      injectQrCodeScanActivity(activity);
    }

    private QrCodeScanActivity injectQrCodeScanActivity(QrCodeScanActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      QrCodeScanActivity_MembersInjector.injectQrCodeScanCamera(instance, provideQrCodeScanCameraProvider.get());
      QrCodeScanActivity_MembersInjector.injectErrorReporter(instance, provideErrorReporterProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class CreateCutoutActivitySubcomponentFactory
      implements BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent create(
        CreateCutoutActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CreateCutoutActivitySubcomponentImpl(activity);
    }
  }

  // Graph for CreateCutoutActivity, wired like PlanActivity with an added event reporter for the
  // view model factory.
  private final class CreateCutoutActivitySubcomponentImpl
      implements BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<CutoutTransformHandlerFactory> provideCutoutTransformHandlerFactoryProvider;

    private Provider<CreateCutoutActivity> arg0Provider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<CutoutBitmapLoader> provideCutoutBitmapLoaderProvider;

    private Provider<CutoutHandler> provideCutoutHandlerProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<ViewModelFactory<CutoutViewModel>> provideCutoutViewModelFactoryProvider;

    private CreateCutoutActivitySubcomponentImpl(CreateCutoutActivity activity) {
      initialize(activity);
    }

    private void initialize(final CreateCutoutActivity activity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideCutoutTransformHandlerFactoryProvider =
          DoubleCheck.provider(
              CreateCutoutActivityModule_ProvideCutoutTransformHandlerFactoryFactory.create(
                  provideEntryPinStorageProvider));
      // Assigned before the cutout bitmap loader, which captures the activity.
      this.arg0Provider = InstanceFactory.create(activity);
      this.provideFilePathProvider =
          SingleCheck.provider(
              AppModule_ProvideFilePathProviderFactory.create(
                  seedInstanceProvider, provideUserSessionInformationProvider));
      this.providePdfHandlerProvider =
          SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
      this.provideCutoutBitmapLoaderProvider =
          DoubleCheck.provider(
              CreateCutoutActivityModule_ProvideCutoutBitmapLoaderFactory.create(
                  arg0Provider,
                  provideMasterplanStorageProvider,
                  providePdfHandlerProvider,
                  provideFilePathProvider));
      this.provideCutoutHandlerProvider =
          DoubleCheck.provider(
              CreateCutoutActivityModule_ProvideCutoutHandlerFactory.create(
                  provideCutoutTransformHandlerFactoryProvider,
                  provideCutoutBitmapLoaderProvider,
                  provideCutoutStorageProvider,
                  providePlanCutoutStorageProvider,
                  providePlanMarkerStorageProvider,
                  provideMediaStorageProvider));
      this.provideFirebaseAnalyticsProvider =
          SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(seedInstanceProvider));
      this.provideFirebaseWrapperProvider =
          SingleCheck.provider(
              AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider =
          SingleCheck.provider(
              AppModule_ProvideEventReporterFactory.create(
                  provideFirebaseWrapperProvider, provideBuildInformationProvider));
      this.provideCutoutViewModelFactoryProvider =
          DoubleCheck.provider(
              CreateCutoutActivityModule_ProvideCutoutViewModelFactoryFactory.create(
                  provideCutoutHandlerProvider, provideEventReporterProvider));
    }

    @Override
    public void inject(CreateCutoutActivity activity) {
      injectCreateCutoutActivity(activity);
    }

    private CreateCutoutActivity injectCreateCutoutActivity(CreateCutoutActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector
          .injectDefaultHeaderViewModelFactory(
              instance, provideDefaultHeaderViewModelFactoryProvider.get());
      CreateCutoutActivity_MembersInjector.injectCutoutViewModelFactory(
          instance, provideCutoutViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class SettingsActivitySubcomponentFactory
      implements BindingModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindSettingsActivity.SettingsActivitySubcomponent create(
        SettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsActivitySubcomponentImpl(activity);
    }
  }

  // Graph for SettingsActivity. Only device information and the process death handler are local.
  private final class SettingsActivitySubcomponentImpl
      implements BindingModule_BindSettingsActivity.SettingsActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private SettingsActivitySubcomponentImpl(SettingsActivity activity) {
      initialize(activity);
    }

    private void initialize(final SettingsActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());

      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));

    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class ContactsActivitySubcomponentFactory
      implements BindingModule_BindContactsActivity.ContactsActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindContactsActivity.ContactsActivitySubcomponent create(
        ContactsActivity contactsActivity) {
      Preconditions.checkNotNull(contactsActivity);
      return new ContactsActivitySubcomponentImpl(contactsActivity);
    }
  }

  // Graph for ContactsActivity: the drawer bindings plus contact rows, updater and search handler
  // over the shared contact storage.
  private final class ContactsActivitySubcomponentImpl
      implements BindingModule_BindContactsActivity.ContactsActivitySubcomponent {
    private Provider<ContactsActivity> activityProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactRowsProvider> provideContactRowsProvider;

    private Provider<ContactUpdater> provideContactUpdaterProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<ContactsSearchHandler> provideContactsSearchHandlerProvider;

    private Provider<ViewModelFactory<ContactsViewModel>> provideContactsViewModelFactoryProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private ContactsActivitySubcomponentImpl(ContactsActivity contactsActivity) {
      initialize(contactsActivity);
    }

    /**
     * Drawer bindings come first, then the activity, which the contact bindings capture.
     */
    private void initialize(final ContactsActivity contactsActivity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(
          AppModule_ProvideProcessDeathHandlerFactory.create(
              DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideFeatureToggleProvider = SingleCheck.provider(
          AppModule_ProvideFeatureToggleFactory.create(
              DaggerAppComponent.this.provideFeatureToggleRepositoryProvider));
      this.providePermissionsDelegateProvider = SingleCheck.provider(
          AppModule_ProvidePermissionsDelegateFactory.create(
              DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideMediaIntentStringProvider = SingleCheck.provider(
          AppModule_ProvideMediaIntentStringProviderFactory.create(
              DaggerAppComponent.this.seedInstanceProvider));
      this.provideFileContentUriProvider = SingleCheck.provider(
          AppModule_ProvideFileContentUriProviderFactory.create(
              DaggerAppComponent.this.seedInstanceProvider));
      this.provideMediaIntentProvider = SingleCheck.provider(
          AppModule_ProvideMediaIntentProviderFactory.create(provideMediaIntentStringProvider,
              provideFileContentUriProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(
          AppModule_ProvideCaptureImageFileHandlerFactory.create(
              DaggerAppComponent.this.seedInstanceProvider,
              DaggerAppComponent.this.provideTemporaryFileProvider,
              DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideContactsPreferencesProvider = SingleCheck.provider(
          AppModule_ProvideContactsPreferencesFactory.create(
              DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(
          AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(
          AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(
          AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider,
              DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideKeyboardHandlerProvider = SingleCheck.provider(
          AppModule_ProvideKeyboardHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      // Assigned before the contact rows provider and search handler, which capture the activity.
      this.activityProvider = InstanceFactory.create(contactsActivity);
      this.provideContactRowsProvider = DoubleCheck.provider(
          ContactsActivityModule_ProvideContactRowsProviderFactory.create(
              DaggerAppComponent.this.provideContactStorageProvider, activityProvider));
      this.provideContactUpdaterProvider = DoubleCheck.provider(
          ContactsActivityModule_ProvideContactUpdaterFactory.create(
              DaggerAppComponent.this.provideContactStorageProvider));
      // Shares the local contact preferences with the view model factory and the drawer injection.
      this.provideContactsSearchHandlerProvider = DoubleCheck.provider(
          ContactsActivityModule_ProvideContactsSearchHandlerFactory.create(
              DaggerAppComponent.this.provideContactStorageProvider,
              provideContactsPreferencesProvider, activityProvider));
      this.provideContactsViewModelFactoryProvider = DoubleCheck.provider(
          ContactsActivityModule_ProvideContactsViewModelFactoryFactory.create(
              provideContactRowsProvider, provideContactUpdaterProvider,
              provideContactsSearchHandlerProvider, provideContactsPreferencesProvider,
              provideEventReporterProvider));
    }

    @Override
    public void inject(ContactsActivity contactsActivity) {
      injectContactsActivity(contactsActivity);
    }

    private ContactsActivity injectContactsActivity(ContactsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(instance,
          this.provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(instance,
          DaggerAppComponent.this.provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(instance,
          this.providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(instance,
          this.provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(instance,
          this.provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(instance,
          DaggerAppComponent.this.provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(instance,
          this.provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(instance,
          DaggerAppComponent.this.provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(instance,
          this.provideEventReporterProvider.get());
      ContactsActivity_MembersInjector.injectKeyboardHandler(instance,
          this.provideKeyboardHandlerProvider.get());
      ContactsActivity_MembersInjector.injectContactsViewModelFactory(instance,
          this.provideContactsViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class ContactDetailsActivitySubcomponentFactory
      implements BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent create(
        ContactDetailsActivity contactDetailsActivity) {
      Preconditions.checkNotNull(contactDetailsActivity);
      return new ContactDetailsActivitySubcomponentImpl(contactDetailsActivity);
    }
  }

    // Graph for ContactDetailsActivity. The value mapper and details provider are built on the
    // activity.
    private final class ContactDetailsActivitySubcomponentImpl implements BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent {
      private Provider<ContactDetailsActivity> arg0Provider;

      private Provider<DeviceInformation> provideDeviceInformationProvider;

      private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

      private Provider<EventReporter> provideEventReporterProvider;

      private Provider<ContactDetailsProvider> provideContactDetailsProvider;

      private Provider<AppAvailabilityChecker> provideAppAvailabilityCheckerProvider;

      private Provider<ContactValueToDisplayedValueMapper> provideContactValueToDisplayedValueMapperProvider;

      private Provider<ViewModelFactory<ContactDetailsViewModel>> provideContactsViewModelFactoryProvider;

    private Provider<ContactDetailsActivity> activityProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private ContactDetailsActivitySubcomponentImpl(ContactDetailsActivity contactDetailsActivity) {
      initialize(contactDetailsActivity);
    }

    /**
     * The activity is assigned before the mapper, details provider and availability checker, which
     * capture it. The mapper precedes the details provider.
     */
    private void initialize(final ContactDetailsActivity contactDetailsActivity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(
          AppModule_ProvideProcessDeathHandlerFactory.create(
              DaggerAppComponent.this.provideProcessDeathFlagProvider));
      // Must precede every contact binding below.
      this.activityProvider = InstanceFactory.create(contactDetailsActivity);
      this.provideContactValueToDisplayedValueMapperProvider = DoubleCheck.provider(
          ContactDetailsActivityModule_ProvideContactValueToDisplayedValueMapperFactory.create(
              activityProvider));
      this.provideContactDetailsProvider = DoubleCheck.provider(
          ContactDetailsActivityModule_ProvideContactDetailsProviderFactory.create(
              DaggerAppComponent.this.provideContactStorageProvider, activityProvider,
              provideContactValueToDisplayedValueMapperProvider));
      this.provideAppAvailabilityCheckerProvider = DoubleCheck.provider(
          ContactDetailsActivityModule_ProvideAppAvailabilityCheckerFactory.create(activityProvider));
      this.provideContactsViewModelFactoryProvider = DoubleCheck.provider(
          ContactDetailsActivityModule_ProvideContactsViewModelFactoryFactory.create(
              provideContactDetailsProvider, provideAppAvailabilityCheckerProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(
          AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(
          AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(
          AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider,
              DaggerAppComponent.this.provideBuildInformationProvider));
    }

    @Override
    public void inject(ContactDetailsActivity contactDetailsActivity) {
      injectContactDetailsActivity(contactDetailsActivity);
    }

    private ContactDetailsActivity injectContactDetailsActivity(ContactDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      ContactDetailsActivity_MembersInjector.injectContactDetailsViewModelFactory(instance,
          this.provideContactsViewModelFactoryProvider.get());
      ContactDetailsActivity_MembersInjector.injectEventReporter(instance,
          this.provideEventReporterProvider.get());
      return instance;
    }
    }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class ImageCaptureActivitySubcomponentFactory implements BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent create(ImageCaptureActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ImageCaptureActivitySubcomponentImpl(activity);
    }
  }

  // Graph for ImageCaptureActivity. It declares its own TemporaryFileProvider, separate from the
  // app-level one.
  private final class ImageCaptureActivitySubcomponentImpl implements
      BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent {
    private Provider<ImageCaptureActivity> activityProvider;

    private Provider<ViewModelFactory<AspectRatioViewModel>> provideAspectRatioViewModelFactoryProvider;

    private Provider<CameraInformationProvider> provideCameraInformationProvider;

    private Provider<CameraManager> provideCameraManagerProvider;

    private Provider<ScaleGestureDetector> provideCameraPreviewScaleGestureDetectorProvider;

    private Provider<CameraPreviewScaleListener> provideCameraPreviewScaleListenerProvider;

    private Provider<CameraUtilities> provideCameraUtilitiesProvider;

    private Provider<CameraZoomRectProvider> provideCameraZoomRectProvider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<DeviceLocationProvider> provideDeviceLocatorProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<ImageCaptureCamera> provideImageCaptureCameraProvider;

    private Provider<ViewModelFactory<ImageCaptureViewModel>> provideImageCaptureViewModelFactoryProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

    private Provider<WindowInformation> provideWindowInformationProvider;

    private ImageCaptureActivitySubcomponentImpl(ImageCaptureActivity activityParam) {

      initialize(activityParam);
    }

    /**
     * The activity is assigned first, then two camera chains that both feed ImageCaptureCamera.
     */
    private void initialize(final ImageCaptureActivity activityParam) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.activityProvider = InstanceFactory.create(activityParam);
      // Window information leads to camera utilities.
      this.provideWindowInformationProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideWindowInformationFactory.create(activityProvider));
      this.provideCameraUtilitiesProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideCameraUtilitiesFactory.create(provideWindowInformationProvider));
      // Camera manager leads to camera information, which leads to the zoom rectangle.
      this.provideCameraManagerProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideCameraManagerFactory.create(activityProvider));
      this.provideCameraInformationProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideCameraInformationProviderFactory.create(provideCameraManagerProvider));
      this.provideCameraZoomRectProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideCameraZoomRectProviderFactory.create(provideCameraInformationProvider));
      this.provideDeviceLocatorProvider = SingleCheck.provider(AppModule_ProvideDeviceLocatorProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideFirebaseAnalyticsProvider = SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideFirebaseWrapperProvider = SingleCheck.provider(AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider = SingleCheck.provider(AppModule_ProvideEventReporterFactory.create(provideFirebaseWrapperProvider, DaggerAppComponent.this.provideBuildInformationProvider));
      // Captures the activity, camera utilities, zoom rectangle, device locator and both
      // reporters, so it follows all of them.
      this.provideImageCaptureCameraProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideImageCaptureCameraFactory.create(activityProvider, provideCameraUtilitiesProvider, provideCameraZoomRectProvider, provideDeviceLocatorProvider, provideEventReporterProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideCameraPreviewScaleListenerProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideCameraPreviewScaleListenerFactory.create(activityProvider));
      this.provideCameraPreviewScaleGestureDetectorProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideCameraPreviewScaleGestureDetectorFactory.create(activityProvider, provideCameraPreviewScaleListenerProvider));
      // Local instance; the capture file handler below uses it instead of the app-level provider.
      this.provideTemporaryFileProvider = SingleCheck.provider(AppModule_ProvideTemporaryFileProviderFactory.create(DaggerAppComponent.this.seedInstanceProvider));
      this.provideCaptureImageFileHandlerProvider = SingleCheck.provider(AppModule_ProvideCaptureImageFileHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider, provideTemporaryFileProvider, DaggerAppComponent.this.provideErrorReporterProvider));
      this.provideImageCaptureViewModelFactoryProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideImageCaptureViewModelFactoryFactory.create(provideCaptureImageFileHandlerProvider));
      this.provideAspectRatioViewModelFactoryProvider = DoubleCheck.provider(ImageCaptureActivityModule_ProvideAspectRatioViewModelFactoryFactory.create());
    }

    @Override
    public void inject(ImageCaptureActivity activity) {
      injectImageCaptureActivity(activity);
    }

    private ImageCaptureActivity injectImageCaptureActivity(ImageCaptureActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      ImageCaptureActivity_MembersInjector.injectImageCaptureCamera(instance, provideImageCaptureCameraProvider.get());
      ImageCaptureActivity_MembersInjector.injectCameraPreviewScaleGestureDetector(instance, provideCameraPreviewScaleGestureDetectorProvider.get());
      ImageCaptureActivity_MembersInjector.injectImageCaptureViewModelFactory(instance, provideImageCaptureViewModelFactoryProvider.get());
      ImageCaptureActivity_MembersInjector.injectAspectRatioViewModelFactory(instance, provideAspectRatioViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class FilterActivitySubcomponentFactory implements BindingModule_BindFilterActivity.FilterActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindFilterActivity.FilterActivitySubcomponent create(
        FilterActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FilterActivitySubcomponentImpl(instance);
    }
  }

// Graph for FilterActivity. The view model factory is built on app-level storages and the shared
// filter update handler.
private final class FilterActivitySubcomponentImpl implements BindingModule_BindFilterActivity.FilterActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<ViewModelFactory<FilterViewModel>> provideFilterViewModelFactoryProvider;

    private Provider<UseIndeterminateProgressBarFlag> provideUseIndeterminateProgressFlagProvider;

    private FilterActivitySubcomponentImpl(FilterActivity activity) {
        initialize(activity);
    }

    /**
     * Device information and the handler are local; the view model factory takes only app-level
     * providers.
     */
    private void initialize(final FilterActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideFilterViewModelFactoryProvider = DoubleCheck.provider(FilterActivityModule_ProvideFilterViewModelFactoryFactory.create(DaggerAppComponent.this.provideProjectStorageProvider, DaggerAppComponent.this.provideDefinitionsStorageProvider, DaggerAppComponent.this.provideEntryStorageLegacyProvider, DaggerAppComponent.this.provideFilterStorageLegacyProvider, DaggerAppComponent.this.providePropertyStorageProvider, DaggerAppComponent.this.provideFilterPropertyNameProvider, DaggerAppComponent.this.provideFilterMapperUpdateHandlerProvider));
      this.provideUseIndeterminateProgressFlagProvider = DoubleCheck.provider(FilterActivityModule_ProvideUseIndeterminateProgressFlagFactory.create());
    }

    @Override
    public void inject(FilterActivity activity) {
      injectFilterActivity(activity);
    }

    private FilterActivity injectFilterActivity(FilterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      FilterActivity_MembersInjector.injectViewModelFactory(instance,
          provideFilterViewModelFactoryProvider.get());
      FilterActivity_MembersInjector.injectUseIndeterminateProgress(instance,
          provideUseIndeterminateProgressFlagProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class FilterTextActivitySubcomponentFactory implements BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent create(
        FilterTextActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FilterTextActivitySubcomponentImpl(instance);
    }
  }

  // Graph for FilterTextActivity, with a QR code handling delegate built from the activity.
  private final class FilterTextActivitySubcomponentImpl implements BindingModule_BindFilterTextActivity.FilterTextActivitySubcomponent {
    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<FilterTextActivity> arg0Provider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<QrCodeHandlingDelegate> provideQrCodeHandlingDelegateProvider;

    private Provider<ViewModelFactory<FilterTextViewModel>>
        provideFilterTextViewModelFactoryProvider;

    private FilterTextActivitySubcomponentImpl(FilterTextActivity instance) {
      initialize(instance);
    }

    /**
     * The activity and permissions delegate are assigned before the QR code delegate captures
     * them.
     */
    private void initialize(FilterTextActivity instance) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(
              DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.arg0Provider = InstanceFactory.create(instance);
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));
      this.provideQrCodeHandlingDelegateProvider = DoubleCheck.provider(FilterTextActivityModule_ProvideQrCodeHandlingDelegateFactory.create(arg0Provider, providePermissionsDelegateProvider));
      this.provideFilterTextViewModelFactoryProvider =
          DoubleCheck.provider(FilterTextActivityModule_ProvideFilterTextViewModelFactoryFactory.create(DaggerAppComponent.this.provideEntryStorageLegacyProvider));
    }

    @Override
    public void inject(FilterTextActivity activity) {
      injectFilterTextActivity(activity);
    }

    private FilterTextActivity injectFilterTextActivity(FilterTextActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      FilterBaseActivity_MembersInjector.injectBaseFilterViewModelFactory(instance,
          DaggerAppComponent.this.provideBaseFilterViewModelFactoryProvider.get());
      FilterTextActivity_MembersInjector.injectQrCodeHandlingDelegate(instance,
          provideQrCodeHandlingDelegateProvider.get());
      FilterTextActivity_MembersInjector.injectFilterTextViewModelFactory(instance,
          provideFilterTextViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class FilterDateActivitySubcomponentFactory implements BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent create(FilterDateActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterDateActivitySubcomponentImpl(activity);
    }
  }

  // Graph for FilterDateActivity. It holds both a date view model factory and a filter date view
  // model factory.
  private final class FilterDateActivitySubcomponentImpl implements BindingModule_BindFilterDateActivity.FilterDateActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<JsonSerializer> provideJsonSerializerProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<ViewModelFactory<DateViewModel>> provideDateViewModelFactoryProvider;

    private Provider<ViewModelFactory<FilterDateViewModel>> provideFilterDateViewModelFactoryProvider;

    private FilterDateActivitySubcomponentImpl(FilterDateActivity activity) {
       initialize(activity);
    }

    private void initialize(final FilterDateActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideJsonSerializerProvider = SingleCheck.provider(AppModule_ProvideJsonSerializerFactory.create());
      this.provideExistingValuesForPropertyLocatorProvider = SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());
      // Captures the local serializer and locator plus the app-level result-to-JSON mapper.
      this.provideDateViewModelFactoryProvider = DoubleCheck.provider(FilterDateActivityModule_ProvideDateViewModelFactoryFactory.create(provideJsonSerializerProvider,
            DaggerAppComponent.this.provideEntryDataResultToJsonMapperProvider, provideExistingValuesForPropertyLocatorProvider));
      this.provideFilterDateViewModelFactoryProvider = DoubleCheck.provider(FilterDateActivityModule_ProvideFilterDateViewModelFactoryFactory.create());
    }

    @Override
    public void inject(FilterDateActivity activity) {
      injectFilterDateActivity(activity);
    }

    private  FilterDateActivity injectFilterDateActivity(FilterDateActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      FilterBaseActivity_MembersInjector.injectBaseFilterViewModelFactory(instance, provideBaseFilterViewModelFactoryProvider.get());
      FilterDateActivity_MembersInjector.injectDateViewModelFactory(instance, provideDateViewModelFactoryProvider.get());
      FilterDateActivity_MembersInjector.injectFilterDateViewModelFactory(instance, provideFilterDateViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class FilterMultiChoiceActivitySubcomponentFactory
      implements BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent create(
        FilterMultiChoiceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterMultiChoiceActivitySubcomponentImpl(activity);
    }
  }

  // Graph for FilterMultiChoiceActivity, with a QR code delegate and a choice view model factory.
  private final class FilterMultiChoiceActivitySubcomponentImpl
      implements BindingModule_BindFilterMultiChoiceActivity.FilterMultiChoiceActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<FilterMultiChoiceActivity> arg0Provider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<QrCodeHandlingDelegate> provideQrCodeHandlingDelegateProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<JsonSerializer> provideJsonSerializerProvider;

    private Provider<ViewModelFactory<ChoiceViewModel>> provideChoiceViewModelFactoryProvider;

    private FilterMultiChoiceActivitySubcomponentImpl(FilterMultiChoiceActivity activity) {
      initialize(activity);
    }

    /**
     * The activity and permissions delegate precede the QR code delegate. The keyboard handler,
     * serializer and locator precede the choice view model factory.
     */
    private void initialize(final FilterMultiChoiceActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());

      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));

      this.arg0Provider = InstanceFactory.create(activity);
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));

      this.provideQrCodeHandlingDelegateProvider = DoubleCheck.provider(FilterMultiChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory.create(arg0Provider, providePermissionsDelegateProvider));

      this.provideKeyboardHandlerProvider = SingleCheck.provider(AppModule_ProvideKeyboardHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider));

      this.provideJsonSerializerProvider = SingleCheck.provider(AppModule_ProvideJsonSerializerFactory.create());

      this.provideExistingValuesForPropertyLocatorProvider = SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());

      this.provideChoiceViewModelFactoryProvider = DoubleCheck.provider(FilterMultiChoiceActivityModule_ProvideChoiceViewModelFactoryFactory.create(this.provideKeyboardHandlerProvider, provideJsonSerializerProvider, provideExistingValuesForPropertyLocatorProvider));

    }

    @Override
    public void inject(FilterMultiChoiceActivity activity) {
      injectFilterMultiChoiceActivity(activity);
    }

    private FilterMultiChoiceActivity injectFilterMultiChoiceActivity(
        FilterMultiChoiceActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      FilterBaseActivity_MembersInjector.injectBaseFilterViewModelFactory(instance, DaggerAppComponent.this.provideBaseFilterViewModelFactoryProvider.get());
      FilterMultiChoiceActivity_MembersInjector.injectQrCodeHandlingDelegate(instance, this.provideQrCodeHandlingDelegateProvider.get());
      FilterMultiChoiceActivity_MembersInjector.injectChoiceViewModelFactory(instance, this.provideChoiceViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class PinDetailActivitySubcomponentFactory
      implements BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent create(
        PinDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PinDetailActivitySubcomponentImpl(instance);
    }
  }

  // Graph for PinDetailActivity. One PinDetailViewState is shared by the minimap delegate and the
  // view model factory. Its EntryPinEditor is separate from MasterplanActivity's.
  private final class PinDetailActivitySubcomponentImpl
      implements BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<PinChipStyle> provideChipStyleProvider;

    private Provider<EntryPinEditor> provideEntryPinEditorProvider;

    private Provider<PinDrawableProvider> providePinDrawableProvider;

    private Provider<PdfPinProvider> providePdfPinProvider;

    private Provider<PinDetailViewState> providePinDetailViewStateProvider;

    private Provider<MinimapDelegate> provideMinimapDelegateProvider;

    private Provider<MinimapHandler> provideMinimapHandlerProvider;

    private Provider<MinimapBitmapLoader> provideMinimapBitmapLoaderProvider;

    private Provider<CreateCutoutPreferences> provideCreateCutoutPreferencesProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<ViewModelFactory<PinDetailViewModel>> providePinDetailViewModelFactoryProvider;

    private Provider<PinDetailActivity> arg0Provider;

    private Provider<DocumentZoomedListener> provideDocumentZoomedListenerProvider;

    private Provider<PdfViewProvider> providePdfViewProvider;

    private Provider<PdfPinsHolder> providePdfPinsHolderProvider;

    private Provider<DocumentLoadedListener> provideMasterplanPdfDocumentListenerProvider;

    private Provider<PinConflictHandler> providePinConflictHandlerProvider;

    private Provider<PinDetailActivity> activityProvider;

    private PinDetailActivitySubcomponentImpl(PinDetailActivity activity) {
      initialize(activity);
    }

    /**
     * The view state and activity come first, then the file path and PDF handlers, which feed the
     * minimap chain.
     */
    private void initialize(final PinDetailActivity instance) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.providePinDetailViewStateProvider =
          DoubleCheck.provider(PinDetailActivityModule_ProvidePinDetailViewStateFactory.create());
      // Assigned before the minimap loader, pin drawable provider and document listeners, which
      // capture the activity.
      this.activityProvider = InstanceFactory.create(instance);
      this.provideFilePathProvider =
          SingleCheck.provider(
              AppModule_ProvideFilePathProviderFactory.create(
                  seedInstanceProvider, provideUserSessionInformationProvider));
      this.providePdfHandlerProvider =
          SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
      this.provideMinimapBitmapLoaderProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideMinimapBitmapLoaderFactory.create(
                  activityProvider, provideMasterplanStorageProvider, providePdfHandlerProvider));
      this.provideMinimapHandlerProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideMinimapHandlerFactory.create(
                  provideMinimapBitmapLoaderProvider));
      this.provideMinimapDelegateProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideMinimapDelegateFactory.create(
                  providePinDetailViewStateProvider, provideMinimapHandlerProvider));
      this.provideFirebaseAnalyticsProvider =
          SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(seedInstanceProvider));
      this.provideFirebaseWrapperProvider =
          SingleCheck.provider(
              AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider =
          SingleCheck.provider(
              AppModule_ProvideEventReporterFactory.create(
                  provideFirebaseWrapperProvider, provideBuildInformationProvider));
      this.providePinConflictHandlerProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvidePinConflictHandlerFactory.create(
                  provideEntryStorageLegacyProvider,
                  provideEntryPinStorageProvider,
                  provideMasterplanStorageProvider,
                  provideCutoutStorageProvider,
                  provideEntrySyncStateManagerProvider,
                  filterHelperProvider,
                  provideEventReporterProvider));
      // Local instance, not shared with any other activity.
      this.provideEntryPinEditorProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideEntryPinEditorFactory.create(
                  provideEntryStorageLegacyProvider,
                  provideEntryPinStorageProvider,
                  provideEntrySyncStateManagerProvider,
                  provideCutoutStorageProvider));
      this.provideCreateCutoutPreferencesProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideCreateCutoutPreferencesFactory.create(
                  seedInstanceProvider, provideCurrentUserProvider));
      // Captures the delegates, handlers and reporters above plus app-level storages, so it must
      // stay after all of them.
      this.providePinDetailViewModelFactoryProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvidePinDetailViewModelFactoryFactory.create(
                  providePinDetailViewStateProvider,
                  provideMinimapDelegateProvider,
                  providePinConflictHandlerProvider,
                  provideEntryPinEditorProvider,
                  provideEntryStorageLegacyProvider,
                  provideEntryPinStorageProvider,
                  provideMasterplanStorageProvider,
                  provideCutoutStorageProvider,
                  providePdfHandlerProvider,
                  provideEventReporterProvider,
                  provideErrorReporterProvider,
                  provideCreateCutoutPreferencesProvider,
                  provideUserSessionInformationProvider));
      this.providePinDrawableProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvidePinDrawableProviderFactory.create(activityProvider));
      this.provideChipStyleProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideChipStyleFactory.create(seedInstanceProvider));
      this.providePdfPinsHolderProvider =
          DoubleCheck.provider(PinDetailActivityModule_ProvidePdfPinsHolderFactory.create());
      this.providePdfPinProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvidePdfPinProviderFactory.create(
                  providePinDrawableProvider,
                  provideChipStyleProvider,
                  seedInstanceProvider,
                  providePdfPinsHolderProvider));
      this.provideMasterplanPdfDocumentListenerProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideMasterplanPdfDocumentListenerFactory.create(
                  activityProvider));
      this.provideDocumentZoomedListenerProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvideDocumentZoomedListenerFactory.create(activityProvider));
      this.providePdfViewProvider =
          DoubleCheck.provider(
              PinDetailActivityModule_ProvidePdfViewProviderFactory.create(
                  providePdfPinProvider,
                  provideMasterplanPdfDocumentListenerProvider,
                  provideDocumentZoomedListenerProvider));
    }

    @Override
    public void inject(PinDetailActivity activity) {
      injectPinDetailActivity(activity);
    }

    private PinDetailActivity injectPinDetailActivity(PinDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(
          instance, provideDefaultHeaderViewModelFactoryProvider.get());
      PinDetailActivity_MembersInjector.injectViewModelFactory(
          instance, providePinDetailViewModelFactoryProvider.get());
      PinDetailActivity_MembersInjector.injectPdfViewProvider(instance, providePdfViewProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class SavedSearchProfilesActivitySubcomponentFactory implements BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent create(
        SavedSearchProfilesActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SavedSearchProfilesActivitySubcomponentImpl(instance);
    }
  }

  // Graph for SavedSearchProfilesActivity. Its SyncStatusHolder is cached per subcomponent, so it
  // is a different instance from the one EntriesActivity builds.
  private final class SavedSearchProfilesActivitySubcomponentImpl implements BindingModule_BindSavedSearchProfilesActivity.SavedSearchProfilesActivitySubcomponent {
    private Provider<SavedSearchProfilesActivity> arg0Provider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<DiskInformation> provideDiskInformationProvider;

    private Provider<ProfileSyncStateStorage> provideProfileSyncStateStorageProvider;

    private Provider<SyncStatusHolder> provideSyncStatusHolderProvider;

    private Provider<SavedSearchProfileRemover> provideSavedSearchProfileRemoverProvider;

    private Provider<ViewModelFactory<SavedSearchProfilesViewModel>>
        provideSavedSearchProfilesViewModelFactoryProvider;

    private SavedSearchProfilesActivitySubcomponentImpl(
        SavedSearchProfilesActivity instance) {
      initialize(instance);
    }

    /**
     * The disk information, sync state storage, sync status holder and profile remover precede the
     * activity provider, and all of them precede the view model factory that captures them.
     */
    private void initialize(SavedSearchProfilesActivity instance) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(
              DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideDiskInformationProvider =
          DoubleCheck.provider(SavedSearchProfilesActivityModule_ProvideDiskInformationFactory.create(
              DaggerAppComponent.this.seedInstanceProvider));
      this.provideProfileSyncStateStorageProvider =
          DoubleCheck.provider(SavedSearchProfilesActivityModule_ProvideProfileSyncStateStorageFactory
              .create(DaggerAppComponent.this.seedInstanceProvider));
      // Cached without a lock, for this subcomponent only.
      this.provideSyncStatusHolderProvider =
          SingleCheck.provider(AppModule_ProvideSyncStatusHolderFactory.create());
      this.provideSavedSearchProfileRemoverProvider =
          DoubleCheck.provider(SavedSearchProfilesActivityModule_ProvideSavedSearchProfileRemoverFactory
              .create(DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.provideDefinitionsStorageProvider));
      // Passed to the view model factory, so it must be assigned before the next statement.
      this.arg0Provider = InstanceFactory.create(instance);
      this.provideSavedSearchProfilesViewModelFactoryProvider =
          DoubleCheck.provider(SavedSearchProfilesActivityModule_ProvideSavedSearchProfilesViewModelFactoryFactory
              .create(DaggerAppComponent.this.provideConnectivityMonitorProvider,
                  DaggerAppComponent.this.provideProjectsApiProvider,
                  provideDiskInformationProvider,
                  DaggerAppComponent.this.provideSyncManagerProvider,
                  provideProfileSyncStateStorageProvider,
                  provideSyncStatusHolderProvider,
                  DaggerAppComponent.this.provideDefinitionsStorageProvider,
                  DaggerAppComponent.this.provideProjectStorageProvider,
                  DaggerAppComponent.this.provideEntryStorageLegacyProvider,
                  DaggerAppComponent.this.provideErrorReporterProvider,
                  provideSavedSearchProfileRemoverProvider, arg0Provider));
    }

    @Override
    public void inject(SavedSearchProfilesActivity activity) {
      injectSavedSearchProfilesActivity(activity);
    }

    private SavedSearchProfilesActivity injectSavedSearchProfilesActivity(
        SavedSearchProfilesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      SavedSearchProfilesActivity_MembersInjector.injectViewModelFactory(instance,
          provideSavedSearchProfilesViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class EntryMultiChoiceActivitySubcomponentFactory implements BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent create(EntryMultiChoiceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EntryMultiChoiceActivitySubcomponentImpl(activity);
    }
  }

  // Graph for EntryMultiChoiceActivity, with a QR code delegate and a choice view model factory.
  private final class EntryMultiChoiceActivitySubcomponentImpl
      implements BindingModule_BindEntryMultiChoiceActivity.EntryMultiChoiceActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<EntryMultiChoiceActivity> arg0Provider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<QrCodeHandlingDelegate> provideQrCodeHandlingDelegateProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<JsonSerializer> provideJsonSerializerProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<ViewModelFactory<ChoiceViewModel>> provideChoiceViewModelFactoryProvider;

    private EntryMultiChoiceActivitySubcomponentImpl(EntryMultiChoiceActivity activity) {
      initialize(activity);
    }

    /**
     * The activity and permissions delegate precede the QR code delegate. The keyboard handler,
     * serializer and locator precede the choice view model factory.
     */
    private void initialize(final EntryMultiChoiceActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());

      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));

      this.arg0Provider = InstanceFactory.create(activity);
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));

      this.provideQrCodeHandlingDelegateProvider = DoubleCheck.provider(EntryMultiChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory.create(arg0Provider, providePermissionsDelegateProvider));

      this.provideKeyboardHandlerProvider = SingleCheck.provider(AppModule_ProvideKeyboardHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider));

      this.provideJsonSerializerProvider = SingleCheck.provider(AppModule_ProvideJsonSerializerFactory.create());

      this.provideExistingValuesForPropertyLocatorProvider = SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());

      this.provideChoiceViewModelFactoryProvider = DoubleCheck.provider(EntryMultiChoiceActivityModule_ProvideChoiceViewModelFactoryFactory.create(this.provideKeyboardHandlerProvider, provideJsonSerializerProvider, provideExistingValuesForPropertyLocatorProvider));

    }

    @Override
    public void inject(EntryMultiChoiceActivity activity) {
      injectEntryMultiChoiceActivity(activity);
    }

    private EntryMultiChoiceActivity injectEntryMultiChoiceActivity(EntryMultiChoiceActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
      EntryBaseActivity_MembersInjector.injectBaseEntryViewModelFactory(instance, provideBaseEntryViewModelFactoryProvider.get());
      EntryMultiChoiceActivity_MembersInjector.injectQrCodeHandlingDelegate(instance, provideQrCodeHandlingDelegateProvider.get());
      EntryMultiChoiceActivity_MembersInjector.injectChoiceViewModelFactory(instance, provideChoiceViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class EntrySingleChoiceActivitySubcomponentFactory
      implements BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent create(
        EntrySingleChoiceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EntrySingleChoiceActivitySubcomponentImpl(activity);
    }
  }

  // Graph for EntrySingleChoiceActivity, wired like the multi-choice screen with its own module.
  private final class EntrySingleChoiceActivitySubcomponentImpl
      implements BindingModule_BindEntrySingleChoiceActivity.EntrySingleChoiceActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<EntrySingleChoiceActivity> arg0Provider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<QrCodeHandlingDelegate> provideQrCodeHandlingDelegateProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<JsonSerializer> provideJsonSerializerProvider;

    private Provider<ExistingValuesForPropertyLocator> provideExistingValuesForPropertyLocatorProvider;

    private Provider<ViewModelFactory<ChoiceViewModel>> provideChoiceViewModelFactoryProvider;

    private EntrySingleChoiceActivitySubcomponentImpl(EntrySingleChoiceActivity activity) {
      initialize(activity);
    }

    /**
     * The activity and permissions delegate precede the QR code delegate. The keyboard handler,
     * serializer and locator precede the choice view model factory.
     */
    private void initialize(final EntrySingleChoiceActivity activity) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());

      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));

      this.arg0Provider = InstanceFactory.create(activity);
      this.providePermissionsDelegateProvider = SingleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(DaggerAppComponent.this.provideBuildInformationProvider));

      this.provideQrCodeHandlingDelegateProvider = DoubleCheck.provider(EntrySingleChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory.create(arg0Provider, providePermissionsDelegateProvider));

      this.provideKeyboardHandlerProvider = SingleCheck.provider(AppModule_ProvideKeyboardHandlerFactory.create(DaggerAppComponent.this.seedInstanceProvider));

      this.provideJsonSerializerProvider = SingleCheck.provider(AppModule_ProvideJsonSerializerFactory.create());

      this.provideExistingValuesForPropertyLocatorProvider = SingleCheck.provider(AppModule_ProvideExistingValuesForPropertyLocatorFactory.create());

      this.provideChoiceViewModelFactoryProvider = DoubleCheck.provider(EntrySingleChoiceActivityModule_ProvideChoiceViewModelFactoryFactory.create(this.provideKeyboardHandlerProvider, provideJsonSerializerProvider, provideExistingValuesForPropertyLocatorProvider));

    }

    @Override
    public void inject(EntrySingleChoiceActivity activity) {
      injectEntrySingleChoiceActivity(activity);
    }

    private EntrySingleChoiceActivity injectEntrySingleChoiceActivity(
        EntrySingleChoiceActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      EntryBaseActivity_MembersInjector.injectBaseEntryViewModelFactory(instance, DaggerAppComponent.this.provideBaseEntryViewModelFactoryProvider.get());
      EntrySingleChoiceActivity_MembersInjector.injectQrCodeHandlingDelegate(instance, this.provideQrCodeHandlingDelegateProvider.get());
      EntrySingleChoiceActivity_MembersInjector.injectChoiceViewModelFactory(instance, this.provideChoiceViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class BugReportActivitySubcomponentFactory
      implements BindingModule_BindBugReportActivity.BugReportActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindBugReportActivity.BugReportActivitySubcomponent create(
        BugReportActivity bugReportActivity) {
      Preconditions.checkNotNull(bugReportActivity);
      return new BugReportActivitySubcomponentImpl(bugReportActivity);
    }
  }

  // Graph for BugReportActivity. Backup paths feed the report file helper, which feeds the view
  // model factory.
  private final class BugReportActivitySubcomponentImpl
      implements BindingModule_BindBugReportActivity.BugReportActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<BackupPathsProvider> provideBackupPathsProvider;

    private Provider<BugReportFileHelper> provideBugReportFileHelperProvider;

    private Provider<ViewModelFactory<BugReportViewModel>> provideBugReportViewModelProvider;

    private BugReportActivitySubcomponentImpl(BugReportActivity bugReportActivity) {
      initialize(bugReportActivity);
    }

    /**
     * Backup paths must precede the file helper, and the file helper must precede the view model
     * factory.
     */
    private void initialize(final BugReportActivity bugReportActivity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(
          AppModule_ProvideProcessDeathHandlerFactory.create(
              DaggerAppComponent.this.provideProcessDeathFlagProvider));
      this.provideBackupPathsProvider = DoubleCheck.provider(
          BugReportActivityModule_ProvideBackupPathsProviderFactory.create(
              DaggerAppComponent.this.seedInstanceProvider));
      this.provideBugReportFileHelperProvider = DoubleCheck.provider(
          BugReportActivityModule_ProvideBugReportFileHelperFactory.create(
              provideBackupPathsProvider, DaggerAppComponent.this.seedInstanceProvider));
      this.provideBugReportViewModelProvider = DoubleCheck.provider(
          BugReportActivityModule_ProvideBugReportViewModelFactory.create(
              DaggerAppComponent.this.provideDatabaseNamesProvider,
              provideBugReportFileHelperProvider,
              DaggerAppComponent.this.provideErrorReporterProvider));
    }

    @Override
    public void inject(BugReportActivity bugReportActivity) {
      injectBugReportActivity(bugReportActivity);
    }

    private BugReportActivity injectBugReportActivity(BugReportActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance,
          this.provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance,
          this.provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance,
          DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      BugReportActivity_MembersInjector.injectViewModelFactory(instance,
          provideBugReportViewModelProvider.get());
      return instance;
    }
  }

  // Rejects a null activity and otherwise creates a new subcomponent per instance.
  private final class CustomerServiceActivitySubcomponentFactory implements BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent create(CustomerServiceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CustomerServiceActivitySubcomponentImpl(activity);
    }
  }

  // Graph for CustomerServiceActivity. Only device information and the process death handler are
  // local.
  private final class CustomerServiceActivitySubcomponentImpl implements
      BindingModule_BindCustomerServiceActivity.CustomerServiceActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private CustomerServiceActivitySubcomponentImpl(CustomerServiceActivity activityParam) {

      initialize(activityParam);
    }

    private void initialize(final CustomerServiceActivity activityParam) {
      this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(DaggerAppComponent.this.provideProcessDeathFlagProvider));
    }

    @Override
    public void inject(CustomerServiceActivity activity) {
      injectCustomerServiceActivity(activity);
    }

    private CustomerServiceActivity injectCustomerServiceActivity(CustomerServiceActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      return instance;
    }
  }
}
