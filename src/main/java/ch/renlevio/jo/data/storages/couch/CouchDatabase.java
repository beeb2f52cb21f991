/*
 * Holds the app's single Couchbase Lite Manager and the main database of the current user and
 * host, and hands out the storage objects that read and write it. init or reset must run before
 * getInstance, and setUserAndHost sets the name prefix the main database is opened under.
 * Switching user, host or database closes the old database and rebuilds every cached storage;
 * between switches each storage is created lazily by its getter with this instance and kept in a
 * field. Maintenance helpers delete unused documents in one transaction, compact at most every two
 * hours, and nudge existing storages to reindex.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.data.DatabaseTaskExecutor;
import ch.renlevio.jo.data.storages.ContactStorage;
import ch.renlevio.jo.data.storages.CutoutTransformParametersStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.LastPlanStorage;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.data.storages.PlanCutoutStorage;
import ch.renlevio.jo.data.storages.PlanMarkerStorage;
import ch.renlevio.jo.data.storages.PlanStorage;
import ch.renlevio.jo.data.storages.ReplyRuleStorage;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporterImpl;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Manager;
import com.couchbase.lite.ManagerOptions;
import com.couchbase.lite.TransactionalTask;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class CouchDatabase implements DatabaseTaskExecutor {

    /**
     * Passed as the class name when a compaction failure is reported.
     */
    private static final String TAG = "CouchbaseUtils";

    /**
     * Die Klasse CouchbaseTimestampHolder stellt sicher, dass die Couchbase-Datenbank nicht zu oft
     * compact-iert wird.
     */
    private static class TimestampHolder {

        /**
         * Zero means no compaction has been granted yet; otherwise it holds the
         * System.currentTimeMillis() value of the last granted one.
         */
        private long timestamp = 0;

        /**
         * Setting it back to zero lets the very next checkAndSetTimestamp return true regardless
         * of elapsed time.
         */
        public synchronized void reset() {
            timestamp = 0;
        }

        /**
         * Schaut ob bereits zu viel Zeit seit vergangenem compact vergangen ist und gibt dementsprechend
         * true oder false zurueck.
         */
        public synchronized boolean checkAndSetTimestamp() {
            final long currentTimeMillis = System.currentTimeMillis();
            // The interval is 1000 * 60 * 60 * 2 = 7,200,000 ms, two hours. Example: after a grant
            // at time T, a call at T + 1 h returns false and leaves the timestamp alone, while a
            // call at T + 2 h returns true and moves the timestamp to that time. Check and update
            // share one lock, so of two concurrent callers only one gets true.
            if (timestamp == 0 || currentTimeMillis >= (timestamp + 1000 * 60 * 60 * 2)) {
                timestamp = currentTimeMillis;
                return true;
            }
            return false;
        }

    }

    /**
     * Static, so the two-hour window is shared by all CouchDatabase instances and outlives reset()
     * and init().
     */
    private static final TimestampHolder timestampHolder = new TimestampHolder();

    /**
     * The singleton set by init or reset and returned by getInstance.
     */
    private static CouchDatabase instance;

    private CouchDatabaseContext cbContext;

    /**
     * Stays null if creating the Manager throws IOException; the error then only goes to the
     * context's handler.
     */
    private Manager manager;

    /**
     * The user and host last applied by setUserAndHost, compared there to skip repeated calls with
     * the same values.
     */
    private String user;
    private String host;
    /**
     * Name prefix built by getDbPrefix; the main database is opened as dbPrefix + "main".
     */
    private String dbPrefix;

    /**
     * Cached handle to the current main database, opened by getMainDatabase or setMainDatabase and
     * replaced on every user, host or database switch.
     */
    private Database mainDatabase;
    /**
     * Storage caches, each filled by its getter on first use and cleared and rebuilt together by
     * resetStorages.
     */
    private CouchProjectStorage couchProjectStorage;
    private CouchDefinitionStorage couchDefinitionStorage;
    private CouchEntryStorageLegacy couchEntryStorageLegacy;
    private CouchEntryStorage couchEntryStorage;
    private CouchPropertyStorage couchPropertyStorage;
    private CouchMediaStorage couchMediaStorage;
    private CouchFilterStorageLegacy couchFilterStorageLegacy;
    private CouchFilterStorage couchFilterStorage;
    private CouchMapStorage couchMapStorage;
    private CouchEntryMapStorage couchEntryMapStorage;
    private CouchMapTileStorage couchMapTileStorage;
    private CouchMapMarkerStorage couchMapMarkerStorage;
    private CouchEntryMapMarkerStorage couchEntryMapMarkerStorage;
    private CouchTemplateStorage couchTemplateStorage;
    private CouchPropertyChoiceStorage couchPropertyChoiceStorage;
    private MasterplanStorage masterplanStorage;
    private EntryPinStorage entryPinStorage;
    private ReplyRuleStorage replyRuleStorage;
    private PropertyMetaDataStorage propertyMetaDataStorage;
    private ContactStorage contactStorage;
    private PlanStorage planStorage;
    private PlanCutoutStorage planCutoutStorage;
    private PlanMarkerStorage planMarkerStorage;
    private LastPlanStorage lastPlanStorage;
    private CutoutTransformParametersStorage cutoutTransformParametersStorage;

    private CouchDatabase(CouchDatabaseContext cbContext) {
        this.cbContext = cbContext;
        try {
            final ManagerOptions options = new ManagerOptions();
            options.setExecutorThreadPoolSize(5);
            // The Couchbase Lite context comes from the supplied CouchDatabaseContext; with
            // AppCouchDatabaseContext it is an AndroidContext around the app's Context. The
            // Manager's executor gets five threads.
            manager = new Manager(cbContext.getCouchbaseContext(), options);
        } catch (IOException e) {
            cbContext.handleException(e, this.getClass().getSimpleName(), null);
        }
    }

    static public void init(CouchDatabaseContext cbContext) {
        // Replaces any earlier instance without closing its Manager; reset is the variant that
        // closes it first.
        instance = new CouchDatabase(cbContext);
    }

    static public void reset(CouchDatabaseContext cbContext) {
        if (instance != null) {
            // The old Manager is closed before the new instance is built; the static compaction
            // timestamp is left as it is.
            instance.getManager().close();
            instance = null;
        }
        init(cbContext);
    }

    static public CouchDatabase getInstance() {
        if (instance == null) {
            // Callers reach the database only through this method, so init or reset must have run
            // first.
            throw new RuntimeException("This signleton must be initialized before anything else");
        }
        return instance;
    }

    public void setUserAndHost(final String user, final String host) {
        // Both arguments must be non-null, since equals is called on them. On the first call
        // this.user is null, so the comparison fails and the switch runs.
        if (user.equals(this.user) && host.equals(this.host)) {
            // keine Änderung -> nichts tun
            return;
        }
        this.user = user;
        this.host = host;

        // The context drops its cached media storage here, so media lookups follow the same
        // account as the database.
        this.cbContext.updateUsernameAndHost(user, host);

        // The prefix is computed before the old database is closed and reopened, because
        // getMainDatabase builds the name from it.
        this.dbPrefix = getDbPrefix(user, host);
        if (mainDatabase != null) {
            // isOpen and close run under the old database object's monitor, so another block
            // synchronized on that object cannot run between them.
            synchronized (mainDatabase) {
                if (mainDatabase.isOpen()) {
                    mainDatabase.close();
                }
            }
        }
        // Clearing the field forces getMainDatabase to open the database under the new prefix
        // instead of returning the old handle.
        mainDatabase = null;
        getMainDatabase();
        // Storages are rebuilt only after mainDatabase points at the new database.
        resetStorages();
    }

    public static String getDbPrefix(final String user, final String host) {
        // Every character outside ASCII letters and digits is stripped from user and host. The two
        // are then joined with dashes and lowercased with Locale.US, so the result does not depend
        // on the device locale. Example: user "Ab_1" and host "X.y:80" give "ab1-xy80-", and the
        // main database becomes "ab1-xy80-main"; a user made only of symbols gives "-xy80-".
        return (user.replaceAll("([^a-zA-Z0-9])", "") + "-" + host.replaceAll(
                "([^a-zA-Z0-9])", "") + "-").toLowerCase(Locale.US);
    }

    private void resetStorages() {
        // Each field is nulled and its getter called at once, so all storages exist again on
        // return. Order matters where a getter pulls in another storage: the filter and entry-pin
        // storages are built from the legacy filter and legacy entry storages recreated earlier in
        // this sequence.
        this.couchProjectStorage = null;
        getCouchProjectStorage();
        this.couchDefinitionStorage = null;
        getCouchDefinitionStorage();
        this.couchPropertyStorage = null;
        getCouchPropertyStorage();
        this.couchEntryStorageLegacy = null;
        getCouchEntryStorageLegacy();
        this.couchEntryStorage = null;
        getCouchEntryStorage();
        this.couchMediaStorage = null;
        getCouchMediaStorage();
        this.couchFilterStorageLegacy = null;
        getCouchFilterStorageLegacy();
        this.couchFilterStorage = null;
        getCouchFilterStorage();
        this.couchMapStorage = null;
        getCouchMapStorage();
        this.couchEntryMapStorage = null;
        getCouchEntryMapStorage();
        this.couchMapTileStorage = null;
        getCouchMapTileStorage();
        this.couchMapMarkerStorage = null;
        getCouchMapMarkerStorage();
        this.couchEntryMapMarkerStorage = null;
        getCouchEntryMapMarkerStorage();
        this.couchTemplateStorage = null;
        getCouchTemplateStorage();
        this.couchPropertyChoiceStorage = null;
        getCouchPropertyChoiceStorage();
        this.masterplanStorage = null;
        getMasterplanStorage();
        this.entryPinStorage = null;
        getEntryPinStorage();
        this.replyRuleStorage = null;
        getReplyRuleStorage();
        this.propertyMetaDataStorage = null;
        getPropertyMetaDataStorage();
        this.contactStorage = null;
        getContactStorage();
        this.planStorage = null;
        getPlanStorage();
        this.planCutoutStorage = null;
        getPlanCutoutStorage();
        this.planMarkerStorage = null;
        getPlanMarkerStorage();
        this.lastPlanStorage = null;
        getLastPlanStorage();
        this.cutoutTransformParametersStorage = null;
        getCutoutTransformParametersStorage();
    }

    public Manager getManager() {
        return manager;
    }

    public Database getMainDatabase() {
        // Opens the main database on first use; Couchbase Lite's Manager.getDatabase creates it
        // when it does not exist yet. If setUserAndHost has not run, dbPrefix is null and string
        // concatenation makes the name "nullmain".
        if (mainDatabase == null) {
            synchronized (this) {
                try {
                    mainDatabase = getManager().getDatabase(dbPrefix + "main");
                    mainDatabase.setMaxRevTreeDepth(0);
                } catch (CouchbaseLiteException e) {
                    cbContext.handleException(e, this.getClass().getSimpleName(), null);
                }
            }
        }
        return mainDatabase;
    }

    public void setMainDatabase(final String newMainDbName) {
        // A null name leaves the database and storages unchanged.
        if (newMainDbName != null) {
            if (mainDatabase != null) {
                synchronized (mainDatabase) {
                    if (mainDatabase.isOpen()) {
                        mainDatabase.close();
                    }
                }
            }
            try {
                // Unlike getMainDatabase, the name is used as given, with no user and host prefix.
                mainDatabase = getManager().getDatabase(newMainDbName);
            } catch (CouchbaseLiteException e) {
                cbContext.handleException(e, this.getClass().getSimpleName(), null);
            }
            // Storages are rebuilt after the new database is in place, as in setUserAndHost.
            resetStorages();
        }
    }

    public CouchProjectStorage getCouchProjectStorage() {
        if (couchProjectStorage == null) {
            couchProjectStorage = new CouchProjectStorage(this);
        }
        return couchProjectStorage;
    }

    public CouchDefinitionStorage getCouchDefinitionStorage() {
        if (couchDefinitionStorage == null) {
            couchDefinitionStorage = new CouchDefinitionStorage(this);
        }
        return couchDefinitionStorage;
    }

    public CouchEntryStorageLegacy getCouchEntryStorageLegacy() {
        if (couchEntryStorageLegacy == null) {
            couchEntryStorageLegacy = new CouchEntryStorageLegacy(this);
        }
        return couchEntryStorageLegacy;
    }

    public CouchEntryStorage getCouchEntryStorage() {
        if (couchEntryStorage == null) {
            couchEntryStorage = new CouchEntryStorage(this, new ErrorReporterImpl());
        }
        return couchEntryStorage;
    }

    public CouchPropertyStorage getCouchPropertyStorage() {
        if (couchPropertyStorage == null) {
            couchPropertyStorage = new CouchPropertyStorage(this);
        }
        return couchPropertyStorage;
    }

    public CouchPropertyChoiceStorage getCouchPropertyChoiceStorage() {
        if (couchPropertyChoiceStorage == null) {
            couchPropertyChoiceStorage = new CouchPropertyChoiceStorage(this);
        }
        return couchPropertyChoiceStorage;
    }

    public CouchMediaStorage getCouchMediaStorage() {
        if (couchMediaStorage == null) {
            couchMediaStorage = new CouchMediaStorage(this);
        }
        return couchMediaStorage;
    }

    public CouchFilterStorageLegacy getCouchFilterStorageLegacy() {
        if (couchFilterStorageLegacy == null) {
            couchFilterStorageLegacy = new CouchFilterStorageLegacy(this);
        }
        return couchFilterStorageLegacy;
    }

    public CouchFilterStorage getCouchFilterStorage() {
        if (couchFilterStorage == null) {
            // The new filter storage wraps the legacy filter storage obtained through its getter,
            // which creates that one first if needed.
            couchFilterStorage = new CouchFilterStorage(getCouchFilterStorageLegacy(), this,
                    new ErrorReporterImpl());
        }
        return couchFilterStorage;
    }

    public CouchMapStorage getCouchMapStorage() {
        if (couchMapStorage == null) {
            couchMapStorage = new CouchMapStorage(this);
        }
        return couchMapStorage;
    }

    public CouchEntryMapStorage getCouchEntryMapStorage() {
        if (couchEntryMapStorage == null) {
            couchEntryMapStorage = new CouchEntryMapStorage(this);
        }
        return couchEntryMapStorage;
    }

    public CouchMapTileStorage getCouchMapTileStorage() {
        if (couchMapTileStorage == null) {
            couchMapTileStorage = new CouchMapTileStorage(this);
        }
        return couchMapTileStorage;
    }

    public CouchMapMarkerStorage getCouchMapMarkerStorage() {
        if (couchMapMarkerStorage == null) {
            couchMapMarkerStorage = new CouchMapMarkerStorage(this);
        }
        return couchMapMarkerStorage;
    }

    public CouchEntryMapMarkerStorage getCouchEntryMapMarkerStorage() {
        if (couchEntryMapMarkerStorage == null) {
            couchEntryMapMarkerStorage = new CouchEntryMapMarkerStorage(this);
        }
        return couchEntryMapMarkerStorage;
    }

    public CouchTemplateStorage getCouchTemplateStorage() {
        if (couchTemplateStorage == null) {
            couchTemplateStorage = new CouchTemplateStorage(this);
        }
        return couchTemplateStorage;
    }

    public MasterplanStorage getMasterplanStorage() {
        if (masterplanStorage == null) {
            // Built with its own Gson instance and error reporter; this field and the ones below
            // are typed by their storage interfaces.
            masterplanStorage = new CouchMasterplanStorage(this, new Gson(), new ErrorReporterImpl());
        }
        return masterplanStorage;
    }

    public EntryPinStorage getEntryPinStorage() {
        if (entryPinStorage == null) {
            // Receives the legacy entry storage, creating it first if needed.
            entryPinStorage = new CouchEntryPinStorage(this, getCouchEntryStorageLegacy());
        }
        return entryPinStorage;
    }

    public ReplyRuleStorage getReplyRuleStorage() {
        if (replyRuleStorage == null) {
            replyRuleStorage = new CouchReplyRuleStorage(this);
        }
        return replyRuleStorage;
    }

    public PropertyMetaDataStorage getPropertyMetaDataStorage() {
        if (propertyMetaDataStorage == null) {
            propertyMetaDataStorage = new CouchPropertyMetaDataStorage(this);
        }
        return propertyMetaDataStorage;
    }

    public ContactStorage getContactStorage() {
        if (contactStorage == null) {
            contactStorage = new CouchContactStorage(this);
        }
        return contactStorage;
    }

    public PlanStorage getPlanStorage() {
        if (planStorage == null) {
            planStorage = new CouchPlanStorage(this);
        }
        return planStorage;
    }

    public PlanCutoutStorage getPlanCutoutStorage() {
        if (planCutoutStorage == null) {
            // Pulls in three other storages through their getters, so any of them not yet created
            // is created first.
            planCutoutStorage = new CouchPlanCutoutStorage(this, getPlanMarkerStorage(), getCouchMediaStorage(), getCutoutTransformParametersStorage());
        }
        return planCutoutStorage;
    }

    public PlanMarkerStorage getPlanMarkerStorage() {
        if (planMarkerStorage == null) {
            planMarkerStorage = new CouchPlanMarkerStorage(this);
        }

        return planMarkerStorage;
    }

    public LastPlanStorage getLastPlanStorage() {
        if (lastPlanStorage == null) {
            lastPlanStorage = new CouchLastPlanStorage(this);
        }
        return lastPlanStorage;
    }

    public CutoutTransformParametersStorage getCutoutTransformParametersStorage() {
        if (cutoutTransformParametersStorage == null) {
            cutoutTransformParametersStorage = new CouchCutoutTransformParametersStorage(this);
        }

        return cutoutTransformParametersStorage;
    }

    /**
     * Löscht nicht mehr verwendete Einträge samt zugehörigen Medien, Pins und Planausschnitten
     * in einer Transaktion.
     */
    public void deleteUnusedDocuments() {
        // Returning true from run lets Couchbase Lite commit the transaction.
        TransactionalTask transaction = new TransactionalTask() {
            @Override
            public boolean run() {
                Timber.d("deleteUnusedDocuments");
                // Counted before deletion so the final log can report how many documents were
                // removed.
                final int documentCount = getMainDatabase().getDocumentCount();

                // The uids of the removed entries drive the next two deletions, so media and pins
                // of those entries go in the same transaction.
                final List<String> removedEntryUids = getCouchEntryStorageLegacy().deleteUnused();
                Timber.d("removedEntryUids %s", removedEntryUids);
                getCouchMediaStorage().deleteUnusedByEntryUids(removedEntryUids);
                getEntryPinStorage().deleteByEntryUids(removedEntryUids);

                // Independently of the removed entries, media no longer marked active is deleted.
                getCouchMediaStorage().deleteNonactiveMedia();

                // Cutouts of removed entries are marked inactive first, so that the following
                // deleteInactivePlanCutouts removes them together with any cutouts that were
                // already inactive.
                for (String entryUid : removedEntryUids) {
                    getPlanCutoutStorage().markAllCutoutsForEntryAsInactive(entryUid);
                }
                getPlanCutoutStorage().deleteInactivePlanCutouts();

                // Example: 120 documents before and 95 after logs "25 of 120 deleted".
                Timber.d("Couchbase Documents %d of %d deleted.", documentCount
                        - getMainDatabase().getDocumentCount(), documentCount);
                return true;
            }
        };
        Timber.d("deleteUnusedDocuments before run in transaction");
        // All steps above run in one transaction on the main database.
        getMainDatabase().runInTransaction(transaction);
        Timber.d("deleteUnusedDocuments after run in transaction");
    }

    /**
     * Fuehrt hoechstens alle zwei Stunden ein compact aus
     */
    public void compactDatabaseIfNeeded() {
        // The timestamp is set before compacting, so even a compaction that throws blocks the next
        // attempt for two hours.
        if (timestampHolder.checkAndSetTimestamp()) {
            try {
                // totalDataSize is logged before and after to show how much space compaction
                // freed.
                Timber.d("Couchbase diskspace (before): %s", getMainDatabase().totalDataSize());
                getMainDatabase().compact();
                Timber.d("Couchbase diskspace (after): %s", getMainDatabase().totalDataSize());
            } catch (CouchbaseLiteException e) {
                cbContext.handleException(e, TAG, "Couchbase diskspace (after): execption...");
            }
        }
    }

    public void doLittleWorkForReindexing() {
        // Only storages that already exist are asked to do a step of reindexing; this method never
        // creates one. The twelve checked here are covered; the newer entry and filter storages,
        // the property-choice storage and the interface-typed storages are not called.
        if (couchProjectStorage != null) {
            couchProjectStorage.doLittleWorkForReindexing();
        }
        if (couchDefinitionStorage != null) {
            couchDefinitionStorage.doLittleWorkForReindexing();
        }
        if (couchEntryStorageLegacy != null) {
            couchEntryStorageLegacy.doLittleWorkForReindexing();
        }
        if (couchPropertyStorage != null) {
            couchPropertyStorage.doLittleWorkForReindexing();
        }
        if (couchMediaStorage != null) {
            couchMediaStorage.doLittleWorkForReindexing();
        }
        if (couchFilterStorageLegacy != null) {
            couchFilterStorageLegacy.doLittleWorkForReindexing();
        }
        if (couchMapStorage != null) {
            couchMapStorage.doLittleWorkForReindexing();
        }
        if (couchEntryMapStorage != null) {
            couchEntryMapStorage.doLittleWorkForReindexing();
        }
        if (couchMapTileStorage != null) {
            couchMapTileStorage.doLittleWorkForReindexing();
        }
        if (couchMapMarkerStorage != null) {
            couchMapMarkerStorage.doLittleWorkForReindexing();
        }
        if (couchEntryMapMarkerStorage != null) {
            couchEntryMapMarkerStorage.doLittleWorkForReindexing();
        }
        if (couchTemplateStorage != null) {
            couchTemplateStorage.doLittleWorkForReindexing();
        }
    }

    protected CouchDatabaseContext getCbContext() {
        return cbContext;
    }

    @Override
    public void executeInDatabaseTransaction(final TransactionalTask transactionalTask) {
        // Implements DatabaseTaskExecutor by running the task in a transaction on the current main
        // database, opening it first if needed.
        getMainDatabase().runInTransaction(transactionalTask);
    }
}
