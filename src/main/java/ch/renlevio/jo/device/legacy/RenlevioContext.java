/*
 * Keeps one process-wide session, created by the first getInstance call and restored in the
 * constructor from the stored user. A persisted user gets the full setup of database user and
 * host, sync account with sync manager, and projects API; a non-persisted user keeps only its
 * identity without credentials; with no stored user only the default host is set. logout removes
 * the app's accounts and then strips credentials from the live instance. The instance methods that
 * read or replace session state are synchronized, so other threads see a user and its API swapped
 * together.
 */
package ch.renlevio.jo.device.legacy;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import ch.renlevio.jo.BuildConfig;
import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.apilegacy.client.model.PhoneHomeResult;
import ch.renlevio.jo.data.models.UserModel;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;
import ch.renlevio.jo.device.common.session.CurrentUserRepository;
import ch.renlevio.jo.device.common.session.CurrentUserRepositoryImpl;
import ch.renlevio.jo.device.legacy.host.HostsRepository;
import ch.renlevio.jo.device.legacy.sync.SyncManager;

import timber.log.Timber;

/**
 * Session of the signed-in user: the user and its host, the Android sync account read by the
 * RestSyncAdapter, the sync manager of that account and the API of the /pp/a1 server.
 */
public class RenlevioContext {

    /**
     * Keys of the user data that createOrUpdateAccount stores on the sync account.
     */
    private static final String ACCOUNT_USERNAME = "USERNAME";
    private static final String ACCOUNT_SERVER_URL = "SERVER_URL";
    private static final String ACCOUNT_CONTRACTOR_ACCESS_TOKEN = "CONTRACTOR_ACCESS_TOKEN";

    /**
     * Guarded by the class lock of the static synchronized methods.
     */
    private static RenlevioContext instance;

    private final Context context;
    private final CurrentUserRepository currentUserRepository;
    /**
     * Starts as an empty model, so getUser and isLoggedIn give answers before anyone signs in.
     */
    private UserModel user = new UserModel();
    /**
     * Has no server or user set until setupForUser or clearSession replaces it.
     */
    private ProjectsApi projectsApi = new ProjectsApi();
    /**
     * Null until setupForUser runs; clearSession leaves it as it is.
     */
    private SyncManager syncManager;
    private PhoneHomeResult phoneHomeResult;
    /**
     * Set only when restoring the session fails, and handed out by provideAndCleanStoredException.
     */
    private Exception storedException;

    private RenlevioContext(Context context, HostsRepository hostsRepository) {
        // Keeps the application context, so the long-lived instance holds no activity.
        this.context = context.getApplicationContext();
        this.currentUserRepository = new CurrentUserRepositoryImpl(this.context, hostsRepository);
        try {
            UserModel persistedUser = currentUserRepository.getUser();
            if (persistedUser != null) {
                // Only a user marked persist gets its credentials restored; any other keeps the
                // signed-in identity without them, so isLoggedIn is false.
                if (persistedUser.persist) {
                    setupForUser(persistedUser);
                } else {
                    user = withoutCredentials(persistedUser);
                }
            } else {
                // nobody signed in yet: the session starts on the default host (the contractor login needs one)
                user.host = currentUserRepository.getHost();
            }
        } catch (Exception e) {
            // Construction still completes with whatever state was set before the failure; the
            // exception waits for provideAndCleanStoredException.
            Timber.e(e, "could not restore the session");
            storedException = e;
        }
    }

    /**
     * The arguments matter only on the first call; later calls return the existing instance and
     * ignore them.
     */
    public static synchronized RenlevioContext getInstance(Context ctx, HostsRepository hostsRepository) {
        if (instance == null) {
            instance = new RenlevioContext(ctx, hostsRepository);
        }
        return instance;
    }

    /**
     * Ends the session: removes the sync account and the stored credentials.
     */
    public static synchronized void logout(Context ctx) {
        AccountManager accountManager = AccountManager.get(ctx);
        // Every account of the app's type is removed, not only the one of the current user;
        // removeAccount is called without a callback and does not wait for the removal.
        for (Account account : accountManager.getAccountsByType(BuildConfig.ACCOUNT_TYPE)) {
            accountManager.removeAccount(account, null, null);
        }
        // Without an instance only the accounts are removed.
        if (instance != null) {
            instance.clearSession();
        }
    }

    /**
     * Keeps username, host and roles for the next sign-in, drops credentials and the phone-home
     * result, and installs an API with no user.
     */
    private synchronized void clearSession() {
        currentUserRepository.cleanUserCredentials();
        user = withoutCredentials(user);
        phoneHomeResult = null;
        projectsApi = new ProjectsApi();
        projectsApi.setUser(null, null);
    }

    public synchronized boolean isLoggedIn() {
        // A username plus either a password or an access token counts, so a contractor with only a
        // token is logged in.
        return user.username != null && (user.password != null || user.accessToken != null);
    }

    public synchronized UserModel getUser() {
        return user;
    }

    /**
     * Assigns the user first and then reads its username, host and credentials; host must be set,
     * since its url and name are read here and in createOrUpdateAccount.
     */
    public synchronized void setupForUser(UserModel user) {
        this.user = user;
        CouchDatabase.getInstance().setUserAndHost(user.username, user.host.url);
        syncManager = new SyncManager(createOrUpdateAccount(user), BuildConfig.CONTENT_AUTHORITY);
        // Contractors authenticate with their access token, all other users with username and
        // password.
        projectsApi = user.isContractor
                ? getProjectsApiForContractor(user.username, user.accessToken, user.host.url)
                : getProjectsApi(user.username, user.password, user.host.url);
    }

    private Account createOrUpdateAccount(UserModel user) {
        AccountManager accountManager = AccountManager.get(context);
        // The account name joins username and host name, so user u1 on host H becomes "u1 (H)".
        Account account = new Account(String.format("%s (%s)", user.username, user.host.name), BuildConfig.ACCOUNT_TYPE);
        String password = user.isContractor ? null : user.password;
        // addAccountExplicitly returns false for an existing account, whose password is then
        // overwritten instead.
        if (!accountManager.addAccountExplicitly(account, password, null)) {
            accountManager.setPassword(account, password);
        }
        accountManager.setUserData(account, ACCOUNT_USERNAME, user.username);
        accountManager.setUserData(account, ACCOUNT_SERVER_URL, user.host.url);
        // Non-contractors get this key set to null, so a token stored for an earlier contractor
        // session does not stay on the account.
        accountManager.setUserData(account, ACCOUNT_CONTRACTOR_ACCESS_TOKEN, user.isContractor ? user.accessToken : null);
        return account;
    }

    public synchronized ProjectsApi getProjectsApi() {
        return projectsApi;
    }

    /**
     * Builds a new API from the arguments alone; the session's projectsApi is not changed.
     */
    public ProjectsApi getProjectsApi(String user, String password, String url) {
        ProjectsApi api = new ProjectsApi();
        api.setServer(url);
        api.setUser(user, password);
        return api;
    }

    public ProjectsApi getProjectsApiForContractor(String user, String contractorAccessToken, String url) {
        ProjectsApi api = new ProjectsApi();
        api.setServer(url);
        api.setContractorUser(contractorAccessToken, user);
        return api;
    }

    public synchronized SyncManager getSyncManager() {
        return syncManager;
    }

    /**
     * Only stored here; clearSession resets it to null.
     */
    public synchronized PhoneHomeResult getPhoneHomeResult() {
        return phoneHomeResult;
    }

    public synchronized void setPhoneHomeResult(PhoneHomeResult phoneHomeResult) {
        this.phoneHomeResult = phoneHomeResult;
    }

    /**
     * The exception of restoring the session, if any; it is given out once.
     */
    public synchronized Exception provideAndCleanStoredException() {
        Exception exception = storedException;
        storedException = null;
        return exception;
    }

    /**
     * Copies identity, host and roles into a new model; password, access token and persist are not
     * copied, and the host object is shared, not copied.
     */
    private static UserModel withoutCredentials(UserModel user) {
        UserModel model = new UserModel();
        model.username = user.username;
        model.firstname = user.firstname;
        model.lastname = user.lastname;
        model.host = user.host;
        model.isAdmin = user.isAdmin;
        model.isContractor = user.isContractor;
        return model;
    }
}
