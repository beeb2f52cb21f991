/*
 * Runs one synchronization pass against a legacy journal host: it logs in, optionally uploads
 * local entries of one definition, then downloads property metadata, contacts and journal data.
 * The package-level setters configure credentials, API providers, flags and the listener, and they
 * must all be in place before requestDefinitionAndUploadSync is called. Each pass builds fresh
 * uploader and downloader object graphs from the CouchDatabase singleton's storages. Each graph
 * shares one progress helper that reports to the listener. The outcome is read afterwards through
 * isSuccededResult and the inherited exception field, and a partial wake lock is held around the
 * upload and around the download.
 */
package ch.renlevio.jo.device.legacy.sync;

import android.content.Context;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.R;
import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.app.contact.preference.ContactPreferencesImpl;
import ch.renlevio.jo.app.contact.preference.ContactPreferencesUpdater;
import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoaderImpl;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorageImpl;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilitiesImpl;
import ch.renlevio.jo.data.models.HostModel;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage;
import ch.renlevio.jo.device.common.EntrySyncStateManagerImpl;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.FilePathProviderImpl;
import ch.renlevio.jo.device.common.MediaModelFactoryImpl;
import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.PdfHandlerImpl;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProviderImpl;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.helpers.AppInformationHelper;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.HttpURLConnectionClient;
import ch.renlevio.jo.device.legacy.helpers.SyncState;
import ch.renlevio.jo.device.legacy.sync.download.ContactDownloader;
import ch.renlevio.jo.device.legacy.sync.download.DefinitionDownloaderProgressHelperImpl;
import ch.renlevio.jo.device.legacy.sync.download.DefinitionUpdater;
import ch.renlevio.jo.device.legacy.sync.download.JournalDataDownloader;
import ch.renlevio.jo.device.legacy.sync.download.MultipartUtilityFactory;
import ch.renlevio.jo.device.legacy.sync.download.OfflineMapsDownloader;
import ch.renlevio.jo.device.legacy.sync.download.ProjectsUpdater;
import ch.renlevio.jo.device.legacy.sync.download.PropertyChoicesDownloader;
import ch.renlevio.jo.device.legacy.sync.download.PropertyMetaDataDownloader;
import ch.renlevio.jo.device.legacy.sync.download.ReplyRuleUpdater;
import ch.renlevio.jo.device.legacy.sync.migration.CoordinatesMapperImpl;
import ch.renlevio.jo.device.legacy.sync.migration.CutoutBoundsMapperImpl;
import ch.renlevio.jo.device.legacy.sync.migration.EntryMapMigratorImpl;
import ch.renlevio.jo.device.legacy.sync.migration.LegacyMapsMigrator;
import ch.renlevio.jo.device.legacy.sync.migration.LegacyMapsMigratorImpl;
import ch.renlevio.jo.device.legacy.sync.migration.LegacyMarkerToPlanMarkerMapperImpl;
import ch.renlevio.jo.device.legacy.sync.migration.LegacyPlanWidthProviderImpl;
import ch.renlevio.jo.device.legacy.sync.migration.MigrationTransformParametersProviderImpl;
import ch.renlevio.jo.device.legacy.sync.migration.PlanCutoutSaverImpl;
import ch.renlevio.jo.device.legacy.sync.upload.AttachmentsUploader;
import ch.renlevio.jo.device.legacy.sync.upload.DataUploader;
import ch.renlevio.jo.device.legacy.sync.upload.DataUploaderProgressHelperImpl;
import ch.renlevio.jo.device.legacy.sync.upload.EntriesForUploadGrouperImpl;
import ch.renlevio.jo.device.legacy.sync.upload.EntryDataUploader;
import ch.renlevio.jo.device.legacy.sync.upload.EntryUploadSelection;
import ch.renlevio.jo.device.legacy.sync.upload.MapUploader;
import ch.renlevio.jo.device.legacy.sync.upload.MediaUploadConfig;
import ch.renlevio.jo.device.legacy.sync.upload.MediaUploader;
import ch.renlevio.jo.device.legacy.sync.upload.ResetTransactionTaskFactory;
import ch.renlevio.jo.device.legacy.sync.upload.SaveAllEntitiesAfterSucceededTransactionTaskFactory;
import ch.renlevio.jo.device.legacy.sync.upload.UploadMediaProgressListenerFactory;
import ch.renlevio.jo.device.legacy.sync.upload.UploadTransactionManager;
import ch.renlevio.jo.device.network.api.RenlevioJournalApi;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.network.data.LoginCredentials;
import ch.renlevio.jo.device.network.data.UserLoginData;
import ch.renlevio.jo.device.profile.ProfilePictureNameProviderImpl;
import ch.renlevio.jo.device.sync.OnSynchronizerListener;
import ch.renlevio.jo.device.sync.masterplan.MasterplanDownloader;
import ch.renlevio.jo.device.sync.masterplan.MasterplanFileCleaner;
import ch.renlevio.jo.feature.FeatureToggle;

import timber.log.Timber;

public class DefinitionAndUploadSynchronizer extends AbstractSynchronizer implements SyncState {

    /**
     * Tags handed to the download and upload progress helpers so that each phase's overall
     * progress is reported under its own key.
     */
    private static final String OVERALL_DOWNLOAD_PROGRESS_TAG = "sync-load-data";
    private static final String OVERALL_UPLOAD_PROGRESS_TAG = "sync-upload-data";
    private final FeatureToggle featureToggle;
    private final RenlevioContext renlevioContext;
    private final MultipartUtilityFactory multipartUtilityFactory;
    private final UploadMediaProgressListenerFactory uploadMediaProgressListenerFactory;
    private final ErrorReporter errorReporter;
    /**
     * Tag given to the PowerManager wake lock created in acquireWakeLock.
     */
    private static final String RENLEVIO_TAG = "ch.renlevio.jo:RenleVio";
    /**
     * May stay null; notifySyncronizerStart and notifySyncronizerEnd check it before calling.
     */
    private OnSynchronizerListener listener = null;
    /**
     * Starts false and is reassigned on every exit path of requestDefinitionAndUploadSync that
     * returns normally.
     */
    private boolean succededResult = false;
    private String uploadDefinitionUid;
    /**
     * Upload happens only when this flag is true and uploadDefinitionUid is non-null (see
     * shouldUploadData).
     */
    private boolean uploadEntries = false;
    private DownloadMode downloadMode = DownloadMode.Everything;
    /**
     * A non-null value switches the whole pass to contractor mode: no credential login is made,
     * and this token wins over userAccessToken in getCurrentAccessToken.
     */
    private String contractorAccessToken;
    /**
     * Filled by loginAsRegularUser from the login response; stays null for contractors.
     */
    protected String userAccessToken;
    protected String username;
    protected String password;
    /**
     * Reassigned at the start of each pass; loginAsRegularUser and the upload transaction manager
     * both depend on it.
     */
    private RenlevioJournalApi renlevioJournalApi;
    /**
     * Null until login. For admins it is never set, but admins never reach the upload or download
     * code that uses it.
     */
    private ProjectsApi projectsApi = null;
    private EntryUploadSelection entryUploadSelection = EntryUploadSelection.All;
    private RenlevioApiProvider renlevioApiProvider;
    private RenlevioJournalApiProvider renlevioJournalApiProvider;
    private MobileApiProvider mobileApiProvider;

    /**
     * Only the long-lived collaborators come in here; credentials, providers and per-pass options
     * arrive through the setters below.
     */
    protected DefinitionAndUploadSynchronizer(FeatureToggle featureToggle, RenlevioContext renlevioContext, Context context, HostModel host, MultipartUtilityFactory multipartUtilityFactory,
                                              UploadMediaProgressListenerFactory uploadMediaProgressListenerFactory, ErrorReporter errorReporter) {
        super(context, host);
        this.featureToggle = featureToggle;
        this.renlevioContext = renlevioContext;
        this.multipartUtilityFactory = multipartUtilityFactory;
        this.uploadMediaProgressListenerFactory = uploadMediaProgressListenerFactory;
        this.errorReporter = errorReporter;
    }

    void setUploadDefinitionUid(String uploadDefinitionUid) {
        this.uploadDefinitionUid = uploadDefinitionUid;
    }

    void setEntryUploadSelection(EntryUploadSelection entryUploadSelection) {
        this.entryUploadSelection = entryUploadSelection;
    }

    void setOnSynchronizerListener(OnSynchronizerListener listener) {
        this.listener = listener;
    }

    public void setDownloadMode(DownloadMode downloadMode) {
        this.downloadMode = downloadMode;
    }

    void setUploadEntries(boolean uploadEntries) {
        this.uploadEntries = uploadEntries;
    }

    public void setRenlevioApiProvider(RenlevioApiProvider renlevioApiProvider) {
        this.renlevioApiProvider = renlevioApiProvider;
    }

    public void setRenlevioJournalApiProvider(RenlevioJournalApiProvider renlevioJournalApiProvider) {
        this.renlevioJournalApiProvider = renlevioJournalApiProvider;
    }

    public void setMobileApiProvider(MobileApiProvider mobileApiProvider) {
        this.mobileApiProvider = mobileApiProvider;
    }

    void setContractorAccessToken(String accessToken) {
        this.contractorAccessToken = accessToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Sequence: start notification, API creation, login, token injection, optional upload, then
     * download. A failed upload stops the pass before any download. The listener gets its end
     * notification on each normal return. If no access token can be found, getCurrentAccessToken
     * throws IllegalStateException out of this method. renlevioJournalApiProvider must be set, or
     * the call on it throws NullPointerException.
     */
    @Override
    public void requestDefinitionAndUploadSync() {
        // Here true means "this account should transfer data", not merely "authenticated"; it ends
        // up false for an admin who logged in correctly.
        Boolean loginSuccessful = false;
        notifySyncronizerStart();

        renlevioJournalApi = renlevioJournalApiProvider.provideRenlevioJournalApi(host.url);

        // Contractors skip the login request because their access token was supplied up front
        // through setContractorAccessToken.
        if (isContractor()) {
            Timber.d("contractor %s, host %s", username, host.url);
            projectsApi = renlevioContext.getProjectsApiForContractor(username, contractorAccessToken, host.url);

            loginSuccessful = true;
        } else {
            Timber.d("regular user %s", username);
            UserLoginData loginData = loginAsRegularUser();
            // A null result means the login call threw (see loginAsRegularUser); a non-TRUE
            // success flag means the server refused. Either way the pass ends as failed.
            if (loginData == null || !Boolean.TRUE.equals(loginData.getSuccess())) {
                succededResult = false;
                notifySyncronizerEnd();
                return;
            }

            // Admin accounts get no projectsApi, and the else branch below reports success without
            // transferring anything.
            Boolean admin = loginData.isAdmin();
            if (!admin) {
                projectsApi = renlevioContext.getProjectsApi(username, password, host.url);
            }

            // admins don't sync any data
            loginSuccessful = !admin;
        }

        // The legacy HTTP client behind consumer is shared by the entry, map, offline-map and
        // property-choice transfers, so the token must be injected before any of them are built.
        // For a regular user this is the token just returned by login.
        getLegacyHttpClient().injectAccessToken(host.url, getCurrentAccessToken());

        if (loginSuccessful) {
            // Upload is attempted first so local changes reach the server before the download
            // refreshes local data. If shouldUploadData is false, the pass goes straight to the
            // download.
            if (shouldUploadData() && !uploadData(uploadDefinitionUid)) {
                notifySyncronizerEnd();
                succededResult = false;
                return;
            }

            // The overall result is whatever the journal data download reports; metadata and
            // contact downloads do not affect it.
            boolean downloadSuccessful = downloadData(downloadMode);
            notifySyncronizerEnd();
            succededResult = downloadSuccessful;
        } else {
            // Admin path: the login worked, nothing is transferred, and the pass counts as
            // successful.
            succededResult = true;
            notifySyncronizerEnd();
        }
    }

    /**
     * Returns the server response or null when the call throws. On a throw the error is reported
     * and kept in the inherited exception field. The access token is stored whenever a response
     * arrives, even one whose success flag is false.
     */
    private UserLoginData loginAsRegularUser() {
        UserLoginData loginData = null;
        try {
            loginData = renlevioJournalApi.loginByCredentials(new LoginCredentials(username, password));
            if (loginData != null) {
                userAccessToken = loginData.getAccessToken();
            }
        } catch (Exception e) {
            errorReporter.reportError(e, "login for synchronisation failed");
            exception = e;
        }
        return loginData;
    }

    /**
     * Assumes consumer was built with an HttpURLConnectionClient; any other client type would make
     * this cast throw ClassCastException.
     */
    private HttpURLConnectionClient getLegacyHttpClient() {
        return (HttpURLConnectionClient) consumer.getClient();
    }

    private boolean shouldUploadData() {
        return uploadEntries && uploadDefinitionUid != null;
    }

    public boolean isSuccededResult() {
        return succededResult;
    }

    // region UPLOAD

    private boolean uploadData(String definitionUid) {
        DataUploader dataUploader = createDataUploader();

        String accessToken = getCurrentAccessToken();

        MediaUploadConfig mediaUploadConfig = new MediaUploadConfig(AppInformationHelper.getUserAgent(androidContext),
                AppInformationHelper.getInstallationId(androidContext),
                host,
                accessToken
        );

        PowerManager.WakeLock wakeLock = acquireWakeLock();
        boolean uploadSuccessful = dataUploader.uploadData(definitionUid, isContractor(), entryUploadSelection, mediaUploadConfig);
        wakeLock.release();

        // Copied only when the uploader recorded one, so a previously stored exception is not
        // cleared by a clean upload.
        if (dataUploader.getException() != null) {
            exception = dataUploader.getException();
        }

        return uploadSuccessful;
    }


    /**
     * Contractor mode is defined purely by the presence of the contractor token.
     */
    private boolean isContractor() {
        return contractorAccessToken != null;
    }

    /**
     * Precedence example: contractor token "c" and user token "u" gives "c"; contractor null and
     * user "u" gives "u"; both null throws.
     */
    private String getCurrentAccessToken() {
        String accessToken = contractorAccessToken != null ? contractorAccessToken : userAccessToken;
        if (accessToken == null) {
            throw new IllegalStateException("No acccess token available.");
        }
        return accessToken;
    }

    /**
     * Builds the upload object graph around one shared progress helper. Entry, media, attachment
     * and map uploaders, plus the DataUploader itself, all advance the same overall upload
     * progress under OVERALL_UPLOAD_PROGRESS_TAG. Entry and map uploads go through consumer, while
     * the transaction manager goes through renlevioJournalApi.
     */
    private DataUploader createDataUploader() {
        CouchDatabase db = CouchDatabase.getInstance();

        DataUploaderProgressHelperImpl progressHelper = new DataUploaderProgressHelperImpl(OVERALL_UPLOAD_PROGRESS_TAG, androidContext.getResources(),
                db.getCouchEntryStorageLegacy(),
                db.getCouchMediaStorage(),
                db.getCouchEntryMapStorage(),
                listener);

        EntryDataUploader entryDataUploader = new EntryDataUploader(consumer, db.getCouchEntryStorageLegacy(), db.getEntryPinStorage(), progressHelper, errorReporter);

        MediaUploader mediaUploader = new MediaUploader(progressHelper,
                multipartUtilityFactory,
                uploadMediaProgressListenerFactory,
                errorReporter);

        // Attachments reach the server through the MediaUploader built just above, so they share
        // its multipart and progress-listener factories.
        AttachmentsUploader attachmentsUploader = new AttachmentsUploader(db.getCouchMediaStorage(), mediaUploader, progressHelper);

        MapUploader mapUploader = new MapUploader(consumer,
                db.getCouchEntryMapStorage(),
                db.getCouchEntryMapMarkerStorage(),
                db.getCouchMapMarkerStorage(),
                db.getCouchMapTileStorage(),
                db.getCouchMapStorage(),
                db.getPlanCutoutStorage(),
                progressHelper);

        // Receives a ResetTransactionTaskFactory and the definition storage next to the journal
        // API.
        UploadTransactionManager uploadTransactionManager = new UploadTransactionManager(renlevioJournalApi, db,
                new ResetTransactionTaskFactory(),
                db.getCouchDefinitionStorage(), errorReporter);

        // Handed to DataUploader as the task factory for a succeeded transaction, with the four
        // storages whose records the upload touches.
        SaveAllEntitiesAfterSucceededTransactionTaskFactory onTransactionSucceeded = new SaveAllEntitiesAfterSucceededTransactionTaskFactory(
                db.getCouchEntryStorageLegacy(),
                db.getCouchDefinitionStorage(),
                db.getCouchMediaStorage(),
                db.getCouchEntryMapStorage()
        );

        DataUploader dataUploader = new DataUploader(
                db,
                db.getCouchEntryStorageLegacy(),
                db.getCouchMediaStorage(),
                progressHelper,
                entryDataUploader,
                mapUploader,
                attachmentsUploader,
                errorReporter,
                uploadTransactionManager,
                new EntriesForUploadGrouperImpl(db.getCouchEntryStorageLegacy()),
                onTransactionSucceeded
        );
        return dataUploader;
    }

    // endregion

    // region DOWNLOAD

    private boolean downloadData(DownloadMode downloadMode) {
        JournalDataDownloader journalDataDownloader = createDataDownloader();
        PropertyMetaDataDownloader metaDataDownloader = createPropertyMetaDataDownloader();
        ContactDownloader contactDownloader = createContactDownloader();

        PowerManager.WakeLock wakeLock = acquireWakeLock();
        metaDataDownloader.downloadPropertyMetaData();
        contactDownloader.downloadContacts();
        boolean downloadSuccessful = journalDataDownloader.downloadData(downloadMode);
        wakeLock.release();

        // As with upload, an existing exception is overwritten only when the journal downloader
        // recorded one.
        if (journalDataDownloader.exception != null) {
            exception = journalDataDownloader.exception;
        }

        return downloadSuccessful;
    }

    /**
     * Depends on mobileApiProvider having been set beforehand.
     */
    private PropertyMetaDataDownloader createPropertyMetaDataDownloader() {
        PropertyMetaDataStorage propertyMetaDataStorage = CouchDatabase.getInstance().getPropertyMetaDataStorage();
        return new PropertyMetaDataDownloader(mobileApiProvider, propertyMetaDataStorage, errorReporter);
    }

    private ContactDownloader createContactDownloader() {
        return new ContactDownloader(mobileApiProvider, CouchDatabase.getInstance().getContactStorage(), errorReporter);
    }

    /**
     * Builds the download object graph. Projects, definitions, offline maps and masterplans share
     * one DefinitionDownloaderProgressHelperImpl reporting under OVERALL_DOWNLOAD_PROGRESS_TAG.
     * The legacy projectsApi obtained at login is wrapped by renlevioApiProvider for the
     * masterplan and offline-map downloaders, and it is passed directly to DefinitionUpdater.
     */
    private JournalDataDownloader createDataDownloader() {
        // Breakpoint 800 px with 64 px markers for phones and 128 px for tablets; see
        // calcMarkerSize for how the screen is classified.
        int markerSize = calcMarkerSize(800, 64, 128);
        CouchDatabase db = CouchDatabase.getInstance();
        DefinitionDownloaderProgressHelperImpl progressHelper = new DefinitionDownloaderProgressHelperImpl(
                OVERALL_DOWNLOAD_PROGRESS_TAG,
                androidContext.getResources(),
                listener);
        // File paths depend on the signed-in user, host and contractor flag, and the PDF handler,
        // masterplan downloader and cutout loader all use these paths.
        UserSessionInformationHolder userSessionInformationHolder = new UserSessionInformationHolder(username, host, isContractor());
        FilePathProviderImpl filePathProvider = new FilePathProviderImpl(androidContext, userSessionInformationHolder);
        PdfHandlerImpl pdfHandler = new PdfHandlerImpl(filePathProvider);
        MasterplanDownloader masterplanDownloader = new MasterplanDownloader(renlevioApiProvider.getRenlevioApiForLegacyApi(projectsApi), db.getMasterplanStorage(), pdfHandler);

        // The migrator is handed to OfflineMapsDownloader.
        LegacyMapsMigrator legacyMapsMigrator = makeLegacyMapsMigrator(db, filePathProvider, pdfHandler);

        OfflineMapsDownloader offlineMapsDownloader = new OfflineMapsDownloader(
                featureToggle,
                renlevioApiProvider.getRenlevioApiForLegacyApi(projectsApi),
                consumer,
                progressHelper,
                db.getCouchMapStorage(),
                db.getCouchMapMarkerStorage(),
                db.getCouchMapTileStorage(),
                db.getPlanStorage(),
                legacyMapsMigrator,
                errorReporter);
        ProjectsUpdater projectsUpdater = new ProjectsUpdater(
                db.getCouchProjectStorage(),
                progressHelper
        );
        ContactPreferencesUpdater contactPrefUpdater = new ContactPreferencesUpdater(
                new ContactPreferencesImpl(androidContext));
        PropertyChoicesDownloader propertyChoicesDownloader = new PropertyChoicesDownloader(consumer, errorReporter);
        DefinitionUpdater definitionUpdater = new DefinitionUpdater(
                db,
                db.getCouchDefinitionStorage(),
                db.getCouchEntryStorageLegacy(),
                db.getCouchPropertyStorage(),
                projectsApi,
                offlineMapsDownloader,
                progressHelper,
                propertyChoicesDownloader
        );
        ReplyRuleUpdater replyRuleUpdater = new ReplyRuleUpdater(db.getReplyRuleStorage());
        // This local journal API is a new instance from the provider for the same host and hides
        // the field of the same name.
        RenlevioJournalApi renlevioJournalApi = renlevioJournalApiProvider.provideRenlevioJournalApi(host.url);
        MasterplanFileCleaner masterplanFileCleaner = new MasterplanFileCleaner(db.getMasterplanStorage(), pdfHandler);
        // contractorAccessToken is null here for regular users.
        JournalDataDownloader journalDataDownloader = new JournalDataDownloader(markerSize,
                contractorAccessToken,
                CouchDatabase.getInstance(),
                progressHelper,
                projectsUpdater,
                contactPrefUpdater,
                definitionUpdater,
                replyRuleUpdater,
                masterplanDownloader,
                masterplanFileCleaner,
                renlevioJournalApi,
                errorReporter);
        return journalDataDownloader;
    }

    /**
     * Wires the legacy-map migration chain. One CoordinatesMapperImpl is shared by the
     * cutout-bounds mapper and the marker mapper. One CutoutBitmapLoaderImpl is shared by the
     * transform-parameter provider and the cutout saver. EntryMapMigratorImpl combines these per
     * entry map, and LegacyMapsMigratorImpl drives it over the legacy entries and entry maps.
     */
    private LegacyMapsMigrator makeLegacyMapsMigrator(CouchDatabase db, FilePathProvider filePathprovider, PdfHandler pdfHandler) {
        // The application context must be a JournalApplication, or this cast throws
        // ClassCastException.
        CutoutStorage cutoutStorage = makeCutoutStorage(db, (JournalApplication) androidContext.getApplicationContext());
        CutoutBitmapLoaderImpl cutoutBitmapLoaderImpl = new CutoutBitmapLoaderImpl(androidContext, db.getMasterplanStorage(), pdfHandler, filePathprovider);
        LegacyPlanWidthProviderImpl legacyPlanWidthProviderImpl = new LegacyPlanWidthProviderImpl(db.getCouchMapStorage(), db.getCouchMapTileStorage());
        MigrationTransformParametersProviderImpl migrationTransformParametersProviderImpl = new MigrationTransformParametersProviderImpl(cutoutBitmapLoaderImpl, db.getCouchMapTileStorage(), legacyPlanWidthProviderImpl);
        CoordinatesMapperImpl coordinatesMapperImpl = new CoordinatesMapperImpl();
        CutoutBoundsMapperImpl cutoutBoundsMapperImpl = new CutoutBoundsMapperImpl(coordinatesMapperImpl);
        PlanCutoutSaverImpl planCutoutSaverImpl = new PlanCutoutSaverImpl(cutoutBoundsMapperImpl, cutoutBitmapLoaderImpl,
                db.getPlanCutoutStorage(),
                cutoutStorage,
                db.getPlanMarkerStorage());
        LegacyMarkerToPlanMarkerMapperImpl legacyMarkerToPlanMarkerMapperImpl = new LegacyMarkerToPlanMarkerMapperImpl(db.getCouchMapMarkerStorage(), coordinatesMapperImpl);
        EntryMapMigratorImpl entryMapMigratorImpl = new EntryMapMigratorImpl(db.getCouchEntryMapStorage(), db.getCouchEntryMapMarkerStorage(), migrationTransformParametersProviderImpl, legacyMarkerToPlanMarkerMapperImpl, planCutoutSaverImpl, errorReporter);
        LegacyMapsMigratorImpl legacyMapsMigratorImpl = new LegacyMapsMigratorImpl(db.getCouchEntryStorageLegacy(), db.getCouchEntryMapStorage(), entryMapMigratorImpl);

        return legacyMapsMigratorImpl;
    }

    /**
     * Builds the cutout storage with three marker drawables loaded from resources, plus media,
     * temp-file and bitmap helpers. The bitmap helper is tied to the current user through a
     * CurrentUserProviderImpl built from renlevioContext.
     */
    private CutoutStorage makeCutoutStorage(CouchDatabase db, JournalApplication application) {
        MediaModelFactoryImpl mediaModelFactoryImpl = new MediaModelFactoryImpl();
        TemporaryFileProviderImpl temporaryFileProviderImpl = new TemporaryFileProviderImpl(application);
        CurrentUserProviderImpl currentUserProviderImpl = new CurrentUserProviderImpl(renlevioContext);
        ProfilePictureNameProviderImpl profilePictureNameProviderImpl = new ProfilePictureNameProviderImpl(application, currentUserProviderImpl);
        BitmapFileUtilitiesImpl bitmapFileUtilitiesImpl = new BitmapFileUtilitiesImpl(application, profilePictureNameProviderImpl);
        // Combines the legacy entry, entry-map, media and entry-pin storages.
        EntrySyncStateManagerImpl entrySyncStateManagerImpl = new EntrySyncStateManagerImpl(db.getCouchEntryStorageLegacy(), db.getCouchEntryMapStorage(), db.getCouchMediaStorage(), db.getEntryPinStorage());

        CutoutStorage cutoutStorage = new CutoutStorageImpl(ContextCompat.getDrawable(application, R.drawable.pin_big),
                ContextCompat.getDrawable(application, R.drawable.icon_plan_marker),
                ContextCompat.getDrawable(application, R.drawable.legacy_marker),
                mediaModelFactoryImpl,
                temporaryFileProviderImpl,
                bitmapFileUtilitiesImpl,
                db.getCouchMediaStorage(),
                db.getCouchEntryStorageLegacy(),
                entrySyncStateManagerImpl);
        return cutoutStorage;
    }

    // endregion

    // region private HELPER

    private PowerManager.WakeLock acquireWakeLock() {
        PowerManager powerManager = (PowerManager) androidContext.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, RENLEVIO_TAG);
        wakeLock.acquire();
        return wakeLock;
    }

    private void notifySyncronizerStart() {
        Timber.d("notifySyncronizerStart listener: %s", listener);
        if (listener != null)
            listener.onSynchronizerStart();
    }

    private void notifySyncronizerEnd() {
        Timber.d("notifySyncronizerEnd listener: %s", listener);
        if (listener != null)
            listener.onSynchronizerEnd();
    }

    /**
     * Classifies the screen by its shorter side: tablet when that side is wider than the
     * breakpoint. Example: 1200x1920 has height greater than width and width 1200 above 800, so it
     * returns 128; 720x1280 returns 64. When width equals height, neither condition can hold, so
     * 1000x1000 returns the mobile size 64.
     */
    private int calcMarkerSize(int mobileTabletBreakpoint, int mobileMarkerSize, int tabletMarkerSize) {
        DisplayMetrics displayMetrics = androidContext.getResources().getDisplayMetrics();

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        if ((height > width && width > mobileTabletBreakpoint) ||
                (width > height && height > mobileTabletBreakpoint)) {
            return tabletMarkerSize;
        }

        return mobileMarkerSize;
    }

    // endregion
}
