/*
 * Runs one Android sync-framework pass for an account. onPerformSync reads the account's
 * credentials from AccountManager and runs a definition-and-upload synchronizer; performSync then
 * checks connectivity, builds the API clients and an EntryDownloader that pulls entries into the
 * Couch database and reports back through the EntryDownloadProgressListener callbacks. Per-run
 * state (the flags, the notifier, the downloader and the projects API) is set in initVars and
 * dropped in freeVars, so the callbacks and the receivers depend on running between those two
 * calls. Local broadcasts announce the start and end of each run, and two receivers on the same UI
 * action feed edited and locked entries into the running downloader.
 */
package ch.renlevio.jo.device.legacy.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.HttpURLConnection;

import ch.renlevio.jo.R;
import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.apilegacy.client.common.LegacyApiException;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;
import ch.renlevio.jo.data.storages.couch.CouchEntryStorageLegacy;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.helpers.EnvHelper;
import ch.renlevio.jo.device.legacy.helpers.ErrorHandlingUtils;
import ch.renlevio.jo.device.legacy.helpers.SyncNotifier;
import ch.renlevio.jo.device.legacy.helpers.SyncState;
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder;
import ch.renlevio.jo.device.legacy.sync.download.EntryAttachmentsDownloader;
import ch.renlevio.jo.device.legacy.sync.download.EntryDownloadProgressListener;
import ch.renlevio.jo.device.legacy.sync.download.EntryDownloader;
import ch.renlevio.jo.device.network.api.MobileApi;
import ch.renlevio.jo.device.network.api.RenlevioApi;
import ch.renlevio.jo.device.network.api.RenlevioJournalApi;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler;
import ch.renlevio.jo.device.sync.masterplan.PinHandler;
import ch.renlevio.jo.feature.FeatureToggle;

import timber.log.Timber;

public class RestSyncAdapter extends AbstractThreadedSyncAdapter implements SyncState, EntryDownloadProgressListener {

    public static final String TAG = "RestSyncAdapter";
    /**
     * Extras of the INTENT_ACTION_SYNC broadcasts: the account name, START or STOP, and on STOP
     * the profile-changed, failed and ignored flags.
     */
    public static final String EXTRA_SYNC_ACCOUNT = "SYNC_ACCOUNT";
    public static final String EXTRA_SYNC_STATUS = "SYNC_STATUS";
    public static final String EXTRA_PROFILE_CHANGED = "SYNC_PROFILE_CHANGED";
    public static final String EXTRA_FAILED = "SYNC_FAILED";
    public static final String EXTRA_IGNORED = "SYNC_IGNORED";
    public static final String INTENT_ACTION_SYNC = "RENLEVIO_SYNC";
    /**
     * Action that both receivers listen on; its UID extra names an entry and its ENABLED extra is
     * a boolean flag for that entry.
     */
    public final static String INTENT_ACTION_SYNC_UI_UPDATED = "ch.renlevio.sync.entry.updated";
    public final static String SYNC_UI_UPDATED_UID = "UID";
    public final static String SYNC_UI_UPDATED_ENABLED = "ENABLED";

    /**
     * Keys in the SHARED_PREFS_NAME preferences: profile-change and mobile-connection-allowed are
     * read at the start of each run, and profile-change is removed after a download finishes.
     */
    public static final String PREF_PROFILE_CHANGE = "profile-change";
    public static final String PREF_PROFILE_CHANGE_FROM_SYNC_SETTINGS = "profile-change-from-sync-settings";
    public static final String PREF_MOBILE_CONNECTION_ALLOWED = "mobile-connection-allowed";
    public static final String SYNC_STATUS_START = "START";
    public static final String SYNC_STATUS_STOP = "STOP";
    public static final String EXTRA_ITEMS_NEW = "ITEMS_NEW";
    public static final String EXTRA_ITEMS_CHANGED = "ITEMS_CHANGED";
    public static final String EXTRA_ITEMS_SYNCED = "ITEMS_SYNCED";
    public static final String EXTRA_ITEMS_TOTAL = "ITEMS_TOTAL";
    public static final String EXTRA_ITEMS_PERCENT = "ITEMS_PERCENT";

    public final static String SHARED_PREFS_NAME = "RestSyncAdapter";

    /**
     * Minimum gap between two progress notification updates, used by
     * onUpdateEntryDownloadProgress.
     */
    private static final long WAIT_FOR_NEXT_NOTIFICATION_IN_MS = 1000;

    private Context context;
    private RenlevioContext renlevioContext;
    private FeatureToggle featureToggle;

    private RenlevioApiProvider renlevioApiProvider;
    private RenlevioJournalApiProvider renlevioJournalApiProvider;
    private MobileApiProvider mobileApiProvider;
    private JournalApiCookieHandler journalApiCookieHandler;

    private EntryDownloader entryDownloader;

    private ProjectsApi api;
    private MobileApi mobileApi;
    private RenlevioApi renlevioApi;
    private RenlevioJournalApi renlevioJournalApi;

    private PinHandler pinHandler;

    /**
     * Per-run flags loaded by initVars; ignored becomes true only when isSyncDisallowed refuses
     * the run, and it is reported in the stop broadcast.
     */
    private boolean profileChanged;
    private boolean mobileConnectionAllowed;
    private boolean ignored;

    private SyncNotifier syncNotifier;
    /**
     * Time in ms of the last progress notification, -1 before the first one; initVars does not
     * reset it, so it carries over between runs.
     */
    private long lastUpdateNotification = -1;

    // Constructor for dependency injection
    public RestSyncAdapter(Context context, boolean autoInitialize, RenlevioContext renlevioContext, FeatureToggle featureToggle,
                           RenlevioApiProvider renlevioApiProvider, RenlevioJournalApiProvider renlevioJournalApiProvider,
                           MobileApiProvider mobileApiProvider, JournalApiCookieHandler journalApiCookieHandler) {
        super(context, autoInitialize);
        Timber.i("RestSyncAdapter constructed");
        this.context = context;
        this.renlevioContext = renlevioContext;
        this.featureToggle = featureToggle;
        this.renlevioApiProvider = renlevioApiProvider;
        this.renlevioJournalApiProvider = renlevioJournalApiProvider;
        this.mobileApiProvider = mobileApiProvider;
        this.journalApiCookieHandler = journalApiCookieHandler;
        // currentEditEntryUidReceiver stays registered for the adapter's whole lifetime, while
        // lockReceiver is registered only during onPerformSync.
        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(currentEditEntryUidReceiver, new IntentFilter(INTENT_ACTION_SYNC_UI_UPDATED));
    }

    // Constructor without dependency injection
    public RestSyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        // Unlike the injected constructor, this one passes allowParallelSyncs through to the
        // framework and sets only the context.
        super(context, autoInitialize, allowParallelSyncs);
        Timber.e("RestSyncAdapter constructed without DI");
        this.context = context;
        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(currentEditEntryUidReceiver, new IntentFilter(INTENT_ACTION_SYNC_UI_UPDATED));
    }

    /**
     * Called at the start of each run that gets past the guards; it creates a fresh SyncNotifier,
     * and each flag defaults to false when its preference is absent.
     */
    private void initVars() {
        syncNotifier = new SyncNotifier(context);
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        profileChanged = prefs.getBoolean(PREF_PROFILE_CHANGE, false);
        mobileConnectionAllowed = prefs.getBoolean(PREF_MOBILE_CONNECTION_ALLOWED, false);
        ignored = false;
    }

    /**
     * Called in the finally block, so both receivers see a null downloader between runs;
     * renlevioApi, renlevioJournalApi and mobileApi keep their last values.
     */
    private void freeVars() {
        entryDownloader = null;
        api = null;
        pinHandler = null;
        syncNotifier = null;
    }

    private void broadcastStartEvent(Account account) {
        Timber.d("broadcastStartEvent %s", account);

        Intent start = new Intent();
        start.setAction(INTENT_ACTION_SYNC);
        start.putExtra(EXTRA_SYNC_ACCOUNT, account.name);
        start.putExtra(EXTRA_SYNC_STATUS, SYNC_STATUS_START);

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(start);
    }

    /**
     * Receives the field values at the time of the finally block, so ignored is true only if
     * isSyncDisallowed ran and refused the run.
     */
    private void broadcastStopEvent(Account account, boolean profileChanged, boolean failed, boolean ignored) {
        Timber.d("broadcastStopEvent %s profileChanged %s failed %s ignored %s", account, profileChanged, failed, ignored);

        Intent start = new Intent();
        start.setAction(INTENT_ACTION_SYNC);
        start.putExtra(EXTRA_SYNC_ACCOUNT, account.name);
        start.putExtra(EXTRA_SYNC_STATUS, SYNC_STATUS_STOP);
        start.putExtra(EXTRA_PROFILE_CHANGED, profileChanged);
        start.putExtra(EXTRA_FAILED, failed);
        start.putExtra(EXTRA_IGNORED, ignored);

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(start);
    }

    /**
     * Replaces any sync notifications on screen with a generic error notification; it needs the
     * syncNotifier set by initVars, so it is only usable inside a run.
     */
    private void notifyException() {
        syncNotifier.removeNotifications();
        syncNotifier.showExceptionNotification(getContext().getString(R.string.general_unexpected_exception));
    }

    @Override
    public void onPerformSync(final Account account, final Bundle extras, final String authority,
                              final ContentProviderClient provider, final SyncResult syncResult) {
        // The framework puts SYNC_EXTRAS_MANUAL into the extras for user-requested syncs; here the
        // flag only feeds the log line.
        boolean manual = extras.containsKey(ContentResolver.SYNC_EXTRAS_MANUAL);

        // Both guards return before initVars, so a skipped run sends no start or stop broadcast
        // and changes no state.
        if (SyncStatusHolder.getInstance().isBlockBackgroundSync()) {
            Timber.w("Sorry, no background sync when initial definition syncing.");
            return;
        }

        if (SyncStatusHolder.getInstance().isSynchronizing()) {
            Timber.w("Sorry, one sync process is working... - periodic sync ignored.");
            return;
        }

        // initVars must come first because the catch blocks and the callbacks use syncNotifier and
        // the flags it sets.
        initVars();
        broadcastSyncStart();

        Timber.i("sync starts for account '%s' is manual? %s", account.name, manual);

        // Registered per run and unregistered in finally, so lock messages are only heard while a
        // run is in progress.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(lockReceiver, new IntentFilter(INTENT_ACTION_SYNC_UI_UPDATED));

        // send broadcast
        broadcastStartEvent(account);

        // Do the sync
        boolean failed = false;
        try {
            AccountManager mgr = AccountManager.get(getContext());

            // A run needs a username, a server URL and either a password or a contractor token; if
            // any of these is missing, the try body does nothing and the run ends not failed, with
            // a normal STOP broadcast.
            String user = mgr.getUserData(account, "USERNAME");
            String url = mgr.getUserData(account, "SERVER_URL");
            String password = mgr.getPassword(account);
            String contractorAccessToken = mgr.getUserData(account, "CONTRACTOR_ACCESS_TOKEN");

            if (user != null && url != null && (password != null || contractorAccessToken != null)) {

                // The definition step is built with entry upload turned off and with
                // JournalDataAndMasterplans download mode; its result decides whether the entry
                // download runs at all.
                DefinitionAndUploadSynchronizer definitionAndUploadSynchronizer = SynchronizerBuilder.getNewInstance(renlevioContext)
                        .setAndroidContext(getContext())
                        .setHostUrl(url)
                        .setUsername(user)
                        .setPassword(password)
                        .setContractorAccessToken(contractorAccessToken)
                        .setUploadEntries(false)
                        .setDownloadMode(DownloadMode.JournalDataAndMasterplans)
                        .setRenlevioApiProvider(renlevioApiProvider)
                        .setRenlevioJournalApiProvider(renlevioJournalApiProvider)
                        .setMobileApiProvider(mobileApiProvider)
                        .setFeatureToggle(featureToggle)
                        .createDefinitionAndUploadSynchronizer();

                definitionAndUploadSynchronizer.requestDefinitionAndUploadSync();

                // Either a recorded error or an unsuccessful result ends the run here, before
                // performSync, and control moves to one of the catch blocks.
                if (definitionAndUploadSynchronizer.getError() != null || !definitionAndUploadSynchronizer.isSuccededResult()) {
                    Exception e = definitionAndUploadSynchronizer.getError();
                    ErrorHandlingUtils.reportError(e, getClass().getName(), "definitionAndUploadSynchronizer has error");
                    throw e;
                }

                performSync(user, password, contractorAccessToken, url);
            }

        } catch (LegacyApiException e) {

            // if project was not found...
            if (e.getCode() == HttpURLConnection.HTTP_NOT_FOUND) {

                // ...stop the periodic sync
                failed = true;
                // A 404 from the legacy API marks the run failed, shows the not-found message and
                // disables periodic sync through the sync manager.
                syncNotifier.removeNotifications();
                syncNotifier.showExceptionNotification(getContext().getString(R.string.sync_error_404));
                renlevioContext.getSyncManager().disablePeriodicSync();

            } else {
                // Any other API error code is reported and shown the same way as any other
                // exception.
                ErrorHandlingUtils.reportError(e, TAG, "api exception in sync");
                failed = true;
                notifyException();
            }

        } catch (Exception e) {
            ErrorHandlingUtils.reportError(e, TAG, "exception in sync");
            failed = true;
            notifyException();
        } finally {

            // broadcast result:
            broadcastStopEvent(account, profileChanged, failed, ignored);

            // The finally order is: stop broadcast, receiver removal, freeVars, then the
            // ACTION_SYNC_STATUS end broadcast. It runs for every run that passed the guards,
            // whether the run failed, was ignored or had no credentials.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(lockReceiver);
            freeVars();
            broadcastSyncEnd();

        }

        Timber.i("sync finished");
    }

    /**
     * Paired with broadcastSyncEnd on a second action that tags the event with the REST sync
     * adapter type; this start event goes out before the account-specific START event.
     */
    private void broadcastSyncStart() {
        // broadcast that the sync starts
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent()
                        .setAction("ch.renlevio.journal.services.ACTION_SYNC_STATUS")
                        .putExtra("ch.renlevio.journal.services.EXTRA_START", true)
                        .putExtra("ch.renlevio.journal.services.EXTRA_TYPE", BroadcastConstants.SyncType.REST_SYNC_ADAPTER));
    }

    /**
     * Sent last in the finally block, after freeVars has already cleared the run state.
     */
    private void broadcastSyncEnd() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent()
                        .setAction("ch.renlevio.journal.services.ACTION_SYNC_STATUS")
                        .putExtra("ch.renlevio.journal.services.EXTRA_START", false)
                        .putExtra("ch.renlevio.journal.services.EXTRA_TYPE", BroadcastConstants.SyncType.REST_SYNC_ADAPTER));
    }

    /**
     * Allow editing of the entry where uid is the currently edited journal UID.
     */
    private BroadcastReceiver currentEditEntryUidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String uid = intent.getStringExtra(SYNC_UI_UPDATED_UID);
            // A missing ENABLED key reads as false, which clears the edited uid on the downloader.
            boolean enabled = intent.getExtras().getBoolean(SYNC_UI_UPDATED_ENABLED);

            Timber.i("currentEditEntryUidReceiver uid: %s enabled: %s", uid, enabled);

            // Between runs the downloader is null, so the message is dropped and does not reach
            // the next run's downloader.
            if (entryDownloader != null) {
                if (enabled) {
                    entryDownloader.setCurrentEditEntryUid(uid);
                } else {
                    entryDownloader.setCurrentEditEntryUid(null);
                }
            }
        }
    };

    /**
     * Lock entry for further editing
     */
    private BroadcastReceiver lockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String uid = intent.getStringExtra(SYNC_UI_UPDATED_UID);
            boolean enabled = intent.getExtras().getBoolean(SYNC_UI_UPDATED_ENABLED);

            Timber.i("lockReceiver uid: %s enabled: %s", uid, enabled);

            // Both receivers get the same broadcast during a run. An enabled message sets the
            // edited uid and also adds the uid to the locked set; a disabled message clears the
            // edited uid but never removes a lock.
            if (enabled && entryDownloader != null) {
                entryDownloader.addLockedEntry(uid);
            }
        }
    };

    private void performSync(String user, String password, String contractorAccessToken, String url) throws Exception {
        Timber.i("performSync - entry download, for user %s server: %s, profile changed? %s", user, url, profileChanged);

        // The shared database is pointed at this user and server before any storage is taken from
        // it.
        CouchDatabase db = CouchDatabase.getInstance();
        db.setUserAndHost(user, url);
        CouchEntryStorageLegacy entryStorage = db.getCouchEntryStorageLegacy();

        // This check comes after the database setup but before any API client is built; a refused
        // run returns normally, so it is reported as ignored, not failed.
        if (isSyncDisallowed()) {
            Timber.d("sync not allowed, abort");
            return;
        }

        // -- do the sync:

        if (profileChanged) {
            // The progress notification is shown only after a profile change, matching the
            // progress and cleanup callbacks.
            syncNotifier.showSyncNotification();
        }

        boolean contractor = false;

        // A contractor token selects the contractor path even when a password is also present.
        if (contractorAccessToken != null) {
            contractor = true;
        }

        initializeAPIDependencies(user, password, contractorAccessToken, url, db, entryStorage, contractor);

        // Uses the projects API that initializeAPIDependencies has just built, so that call must
        // come first.
        EntryAttachmentsDownloader entryAttachmentsDownloader = new EntryAttachmentsDownloader(api, context, db.getCouchMediaStorage());

        // Do the entry download...
        entryDownloader = new EntryDownloader(
                pinHandler,
                api,
                renlevioJournalApi,
                renlevioApi,
                db,
                db.getCouchDefinitionStorage(),
                entryStorage,
                db.getCouchPropertyStorage(),
                db.getCouchProjectStorage(),
                db.getCouchMediaStorage(),
                db.getCouchEntryMapStorage(),
                db.getPlanCutoutStorage(),
                entryAttachmentsDownloader
        );
        // Passes this adapter as the progress listener, so the callbacks below run with this run's
        // flags and notifier.
        entryDownloader.downloadEntries(this, contractor);
    }

    /**
     * Contractors get a token-based projects API, and their token is also set as the cookie named
     * at through journalApiCookieHandler; everyone else gets a password-based projects API. The
     * other clients and the PinHandler are built the same way on both paths.
     */
    private void initializeAPIDependencies(String user, String password, String contractorAccessToken, String url, CouchDatabase db, EntryStorageLegacy entryStorage, boolean contractor) {
        if (contractor) {
            api = renlevioContext.getProjectsApiForContractor(user, contractorAccessToken, url);
            journalApiCookieHandler.injectCookie("at", contractorAccessToken);
        } else {
            api = renlevioContext.getProjectsApi(user, password, url);
        }
        renlevioApi = renlevioApiProvider.getRenlevioApiForLegacyApi(api);
        renlevioJournalApi = renlevioJournalApiProvider.provideRenlevioJournalApi(url);
        mobileApi = mobileApiProvider.provideMobileApi();
        pinHandler = new PinHandler(db.getEntryPinStorage(), entryStorage);
    }

    @Override
    public void onUpdateEntryDownloadProgress(int done, int ofTotal) {

        if (profileChanged) {

            long now = System.currentTimeMillis();

            // Throttles updates: with the last update at 5000 ms, a call at 5800 ms is skipped and
            // a call at 6001 ms updates the notification. The very first call always goes through
            // because the field starts at -1.
            if (lastUpdateNotification < 0 || now > lastUpdateNotification + WAIT_FOR_NEXT_NOTIFICATION_IN_MS) {
                syncNotifier.updateSyncNotification(done, ofTotal);
                lastUpdateNotification = now;
            }
        }
    }

    @Override
    public void onEntryDownloadCleanup() {
        if (profileChanged) {
            syncNotifier.showCleanupNotification();
        }
    }

    @Override
    public void onEntryDownloadFinished(int amountNew, int amountChanged) {
        CouchDatabase db = CouchDatabase.getInstance();
        // Compaction is requested after every finished download, whatever the profile flag says.
        db.compactDatabaseIfNeeded();

        // After a profile change the database is cleaned up and the preference is removed, so the
        // next run's initVars reads false and skips this work.
        if (profileChanged) {
            Timber.d("profileChanged so we are cleanaing the state.");
            db.deleteUnusedDocuments();
            syncNotifier.showOptimizeDatabaseNotification();
            db.doLittleWorkForReindexing();
            context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
                    .edit().remove(PREF_PROFILE_CHANGE).apply();
        }

        // A summary appears when something arrived or after a profile change: 0 new and 3 changed
        // shows it, while 0 and 0 shows it only if the profile changed.
        if (amountNew > 0 || amountChanged > 0 || profileChanged) {
            syncNotifier.showSummaryNotification(amountNew, amountChanged);
        }

        Timber.d("performSync end, new: %d, changed: %d", amountNew, amountChanged);
    }

    private boolean isSyncDisallowed() {

        // ensure that there is a WiFi connection:

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();

        // Refuses a run only when there is no WiFi and none of three exceptions holds: mobile data
        // allowed in preferences, a pending profile change, or running on an emulator. For
        // example, mobile data with the preference off and no profile change is refused.
        if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI) {
            if (!mobileConnectionAllowed && !profileChanged && !EnvHelper.isEmulator()) {
                Timber.i("aborting sync because we have no wifi connection!");
                ignored = true;
                return true;
            }
        }

        return false;
    }
}
