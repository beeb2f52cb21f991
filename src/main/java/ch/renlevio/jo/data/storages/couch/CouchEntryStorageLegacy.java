/*
 * Stores entry documents in a Couchbase Lite database and answers lookups, counts and live
 * listings over them. One map/reduce view emits each active entry three times: under a
 * definition-uid, a project-uid and an entry-uid prefix, each followed by a sort part, a flag
 * integer, the number and the offline uid. Inactive entries are emitted once under the plain
 * "deleted" key. Most lookups open one prefix with prefix match level 1, post-filter rows by
 * decoding the flag through EntryFlagHelper, and turn document ids back into uids by stripping the
 * "entry" prefix that getDocumentIdByUid adds. Filtered listings use a separate view per
 * definition and filter type, built lazily from FilterMapper, and a nested listener keeps a live
 * query's sort direction matched to its definition document.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.app.entries.EntryDisplayData;
import ch.renlevio.jo.data.Entity;
import ch.renlevio.jo.data.dataquery.DataCountQuery;
import ch.renlevio.jo.data.dataquery.DataEnumerationQuery;
import ch.renlevio.jo.data.dataquery.couch.CouchDataCountQuery;
import ch.renlevio.jo.data.dataquery.couch.CouchDataEnumerationQuery;
import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.models.EntryDataModel;
import ch.renlevio.jo.data.models.EntryMapModel;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.FilterModel;
import ch.renlevio.jo.data.models.FilterType;
import ch.renlevio.jo.data.models.MediaModel;
import ch.renlevio.jo.data.models.PropertyModel;
import ch.renlevio.jo.data.models.TemplateModel;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.TemplateStorage;
import ch.renlevio.jo.device.entries.EntryModelToEntryDueStatusMapper;
import ch.renlevio.jo.device.entries.EntryModelToEntryDueStatusMapperImpl;
import ch.renlevio.jo.device.entries.QueryRowToEntryDisplayDataMapper;
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider;
import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryFilter;
import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryMapFilter;
import ch.renlevio.jo.device.legacy.helpers.CountReducer;
import ch.renlevio.jo.device.legacy.helpers.EntryDataHelper;
import ch.renlevio.jo.device.legacy.helpers.EntryFlagHelper;
import ch.renlevio.jo.device.legacy.helpers.ErrorHandlingUtils;
import ch.renlevio.jo.device.legacy.helpers.FilterMapper;
import ch.renlevio.jo.device.legacy.helpers.MiscUtils;
import ch.renlevio.jo.device.legacy.helpers.SyncState;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.LiveQuery;
import com.couchbase.lite.Mapper;
import com.couchbase.lite.Predicate;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryEnumerator;
import com.couchbase.lite.QueryRow;
import com.couchbase.lite.UnsavedRevision;
import com.couchbase.lite.View;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Supplies the entry-specific parts of CouchStorageLegacy: the view, the document-id scheme,
 * conversion from documents and the property map written on save.
 */
public class CouchEntryStorageLegacy extends CouchStorageLegacy<EntryModel> implements EntryStorageLegacy, SyncState {

    private static final String TAG = "CouchbaseEntry";

    /**
     * Key emitted for inactive entries; getQueryForDeletedEntries reads exactly this key to find
     * them.
     */
    private static final String DELETED = "deleted";
    private static final String VIEW_ENTRIES = "entries";
    /**
     * Passed as the view version to setMapReduce. Couchbase Lite rebuilds the index when this
     * string changes, so raise it whenever the map function or the key layout changes, or old rows
     * keep the old layout.
     */
    private static final String VIEW_ENTRIES_VERSION = "15";
    /**
     * Positions inside the emitted key list; index 0 is the prefixed uid and index 1 the sort
     * part. Row readers pass these to EntryFlagHelper.getKeyAtIndex, so they must stay in step
     * with createKeyForActiveEntry.
     */
    public static final int VIEW_KEY_INDEX_FLAG = 2;
    public static final int VIEW_KEY_INDEX_NUMBER = 3;
    public static final int VIEW_KEY_INDEX_OFFLINE_UID = 4;

    // sync states "modified" (3) and "created" (1)
    private static final List CREATED_MODIFIED_SYNC_STATE_LIST =
            Arrays.asList(3, 1);

    public CouchEntryStorageLegacy(CouchDatabase database) {
        super(database);
    }

    @Override
    protected void createViews() {
        // Registers the single view that backs almost every query in this class; its key layout is
        // what the VIEW_KEY_INDEX_* constants point into.
        View view = getDatabase().getView(VIEW_ENTRIES);
        view.setMapReduce(new Mapper() {
            @Override
            public void map(Map<String, Object> document, Emitter emitter) {
                if (isDocumentAnEntry(document)) {
                    if (isEntryActive(document)) {
                        // The same list is emitted three times with only element 0 replaced. For
                        // definitionUid "d1", projectUid "p2" and uid "u7", the emitted keys are
                        // ["definition-uid-d1", sort, flag, number, offlineUid], then
                        // ["project-uid-p2", ...], then ["entry-uid-u7", ...], so each active
                        // entry can be found by any of the three uids.
                        List<Object> key = createKeyForActiveEntry(document);
                        emitter.emit(key, null);
                        key.set(0, "project-uid-" + document.get("projectUid"));
                        emitter.emit(key, null);
                        key.set(0, "entry-uid-" + document.get("uid"));
                        emitter.emit(key, null);
                    } else {
                        // A plain string key, not a list, so inactive entries never fall into the
                        // list-keyed prefix ranges that the other queries read.
                        emitter.emit(DELETED, null);
                    }
                }
            }

            private boolean isEntryActive(Map<String, Object> document) {
                // Compares against Boolean true, so a string "true" or a number 1 does not count
                // as active.
                return document.get("isActive").equals(true);
            }

            private boolean isDocumentAnEntry(Map<String, Object> document) {
                // containsKey is checked first so that documents without a docType are skipped
                // instead of calling equals on null.
                return document.containsKey("docType") && document.get("docType").equals("entry");
            }

            private List<Object> createKeyForActiveEntry(Map<String, Object> document) {
                // Element order fixes the meaning of the VIEW_KEY_INDEX_* constants: flag at 2,
                // number at 3, offline uid at 4.
                List<Object> key = new ArrayList<>(5); // arbitrary initialCapacity
                key.add("definition-uid-" + document.get("definitionUid")); // string [KEY]
                // Index 1 orders rows within one prefix by entry number first and by creation time
                // second.
                key.add(getSortKeyPart(document)); // complex
                key.add(EntryFlagHelper.calcFlag(document)); // integer [KEY]
                key.add(document.get("number")); // decimal [KEY]
                key.add(document.get("offlineUid")); // string [KEY]
                return key;
            }

            // Builds [number, createdAt as string], for example [5, "1234"] for number 5 and
            // createdAt 1234. Rows without createdAt get "0", so the part always has two elements.
            // Because the time is a string, ties on number are ordered as strings rather than
            // numerically.
            private List<Object> getSortKeyPart(Map<String, Object> document) {
                List<Object> sortKeyPart = new ArrayList<>(2); // arbitrary initialCapacity
                sortKeyPart.add(document.get("number"));
                Object createdAt = document.get("createdAt");
                if (createdAt != null) {
                    sortKeyPart.add(createdAt.toString());
                } else {
                    sortKeyPart.add("0");
                }
                return sortKeyPart;
            }
        }, new CountReducer(), VIEW_ENTRIES_VERSION);
    }

    public LiveQuery getEntriesLiveQuery() {
        Query query = getDatabase().getView(VIEW_ENTRIES).createQuery();
        query.setStartKey(Collections.singletonList("entry-uid-"));
        query.setEndKey(Collections.singletonList("entry-uid-\uffff"));
        query.setPrefixMatchLevel(1);
        return query.toLiveQuery();
    }

    @Override
    public DataCountQuery getAllDataCountQuery() {
        // Counting over the entry-uid range yields the number of active entries, with no double
        // counting from the definition and project emissions.
        return new CouchDataCountQuery(getEntriesLiveQuery());
    }

    @Override
    protected EntryModel convertFromDocument(Document document) {
        return EntryModel.fromDocument(document);
    }

    @Override
    public EntryModel getByDefinitionUidAndNrAndSyncState(String definitionUid,
                                                          final int number, final int syncState)
            throws Exception {
        // Reads sync state from the flag and the number from key index 3, using -1 when absent, so
        // no document is loaded to test a row; getFirstByQueryAndFilter returns the first row that
        // passes.
        Query query = getQueryByDefinitionUid(definitionUid);
        query.setMapOnly(true);
        query.setPostFilter(new Predicate<QueryRow>() {
            @Override
            public boolean apply(QueryRow row) {
                int flag = EntryFlagHelper.getFlag(row);

                int stateFromRow = EntryFlagHelper.checkSyncStateInFlag(flag);
                int numberFromRow = (Integer) EntryFlagHelper.getKeyAtIndex(row, VIEW_KEY_INDEX_NUMBER, -1);

                return stateFromRow == syncState && numberFromRow == number;
            }
        });
        return getFirstByQueryAndFilter(query);
    }

    @Override
    public EntryModel getByDefinitionUidAndOfflineUidAndSyncState(String definitionUid,
                                                                  final String offlineUid,
                                                                  final int syncState)
            throws Exception {
        // Same scheme as the number lookup, but it matches the offline uid at key index 4.
        // nullsafeEquals lets a null offlineUid match entries stored without one.
        Query query = getQueryByDefinitionUid(definitionUid);
        query.setMapOnly(true);
        query.setPostFilter(new Predicate<QueryRow>() {
            @Override
            public boolean apply(QueryRow row) {
                int flag = EntryFlagHelper.getFlag(row);

                int stateFromRow = EntryFlagHelper.checkSyncStateInFlag(flag);
                Object objectOfflineUid =
                        EntryFlagHelper.getKeyAtIndex(row, VIEW_KEY_INDEX_OFFLINE_UID, null);

                String stringOfflineUid = (String) objectOfflineUid;

                return stateFromRow == syncState &&
                        MiscUtils.nullsafeEquals(stringOfflineUid, offlineUid);
            }
        });
        return getFirstByQueryAndFilter(query);
    }

    @Override
    public EntryModel create(DefinitionModel definition, boolean needsNumber, JSONObject data) {
        EntryModel model = new EntryModel();
        model.uid = MiscUtils.generate_uid();
        model.offlineUid = UUID.randomUUID().toString();
        model.definitionUid = definition.uid;
        model.projectUid = definition.projectUid;

        // provide empty json
        model.data = new JSONObject();
        model.backupData = new JSONObject();

        // set created at
        model.createdAt = new Date().getTime();

        // An empty creator; the field is left as an empty string rather than null.
        model.createdBy = "";

        // not synchronized at all
        model.revision = 0;

        // mark whole document as being created by user and
        // needing full synchronization with the server
        model.syncState = 1;

        if (needsNumber) {
            // for the local document set guessed number for continuous numbering support
            model.number = getMaxEntryNumberByDefinitionUid(definition.uid) + 1;
        }

        if (data != null) {
            model.data = data;
        }
        model.isSaved = false;

        return model;
    }

    @Override
    public Document saveAsTemplate(EntryModel entry) {
        // Keeps one template per definition: the existing one is reused, otherwise a new one is
        // made for the entry's definition.
        TemplateStorage couchTemplates = getCouchDatabase().getCouchTemplateStorage();

        TemplateModel template = couchTemplates.getByDefinitionUid(entry.definitionUid);
        if (template == null) {
            template = new TemplateModel();
            template.definitionUid = entry.definitionUid;
        }

        // The template now refers to the same JSONObject as entry.data; the data is not copied
        // here.
        template.data = entry.data;
        return couchTemplates.save(template);
    }

    /**
     * Resets every synchronized entry of a definition. The post-filter keeps only rows whose flag
     * has the synchronized bit set.
     */
    public void resetTransactionByDefinitionUid(String definitionUid) {
        Query query = getQueryByDefinitionUid(definitionUid);

        query.setMapOnly(true);
        query.setPostFilter(new Predicate<QueryRow>() {
            @Override
            public boolean apply(QueryRow row) {
                int flag = EntryFlagHelper.getFlag(row);

                return EntryFlagHelper.checkFlag(EntryFlagHelper.IndexFlag.ENTRY_INDEX_FLAG_IS_SYNCHRONIZED, flag);
            }
        });
        getAllByQueryAndFilter(query, new CouchbaseQueryFilter<Document, Void>() {
            @Override
            public boolean accept(Document document) {
                EntryModel entry = EntryModel.fromDocument(document);
                CouchEntryStorageLegacy.this.resetTransaction(entry);
                return false;
            }

            @Override
            public Void convert(Document document) {
                return null; //will not be used
            }
        });
    }

    @Override
    public void resetTransaction(EntryModel entry) {
        if (entry.isSynchronized) {
            entry.isSynchronized = false;
            save(entry, false);

            CouchDatabase db = getCouchDatabase();

            // set all related entities to complete reset state
            List<MediaModel> media = db.getCouchMediaStorage().getByEntryUid(entry.uid);
            for (MediaModel m : media) {
                // An IOException on one media item is logged, and the loop goes on with the
                // remaining items.
                try {
                    db.getCouchMediaStorage().resetTransaction(m);
                } catch (IOException e) {
                    handleException(e, TAG, "ignored exception: ");
                }
            }

            List<EntryMapModel> maps = db.getCouchEntryMapStorage().getAllByEntryUid(entry.uid);
            for (EntryMapModel entryMapModel : maps) {
                db.getCouchEntryMapStorage().resetTransaction(entryMapModel);
            }
        }
    }

    @Override
    public void updateIsActiveByUid(final String entryUid, final boolean active) {
        String documentId = getDocumentIdByUid(entryUid);
        final Document document = getDatabase().getDocument(documentId);

        Timber.i("updateIsActiveByUid %s active: %s", entryUid, active);
        try {
            document.update(new Document.DocumentUpdater() {
                @Override
                public boolean update(UnsavedRevision newRevision) {
                    Timber.i("updateIsActiveByUid#update %s active: %s", entryUid, active);
                    // Starts from the current user properties so every other field is kept, and
                    // then overwrites just isActive.
                    Map<String, Object> props = newRevision.getUserProperties();
                    props.put("isActive", active);
                    newRevision.setUserProperties(props);
                    Timber.i("updateIsActiveByUid#update2 %s active: %s", entryUid, active);
                    // Returning true tells the updater to save the new revision.
                    return true;
                }
            });
            Timber.i("updateIsActiveByUid end  %s active: %s", entryUid, active);
        } catch (CouchbaseLiteException e) {
            // A failed update is logged and not rethrown, so callers get no signal that isActive
            // stayed unchanged.
            handleException(e, TAG, "ignored exception(updateIsActiveByUid): ");
        }
    }

    /**
     * Returns uids of entries in a definition whose flag carries the saved bit. A document id such
     * as "entryab12" becomes "ab12", and the set removes repeats.
     */
    public Set<String> getSavedUidsByDefinitionUid(String definitionUid) {
        Query query = getDatabase().getView(VIEW_ENTRIES).createQuery();

        List<Object> startKey = Collections.singletonList("definition-uid-" + definitionUid);

        // With equal start and end keys and prefix match level 1, every row whose first key
        // element equals "definition-uid-" plus the uid matches, whatever follows it.
        query.setStartKey(startKey);
        query.setEndKey(startKey);
        query.setPrefixMatchLevel(1); // not descending -> "cut off" entry-specific [KEY]s
        query.setMapOnly(true);
        query.setPostFilter(new Predicate<QueryRow>() {
            @Override
            public boolean apply(QueryRow row) {
                int flag = EntryFlagHelper.getFlag(row);
                return EntryFlagHelper.checkFlag(EntryFlagHelper.IndexFlag.ENTRY_INDEX_FLAG_IS_SAVED, flag);
            }
        });

        return getAllInSetByQueryAndFilter(query, new CouchbaseQueryFilter<QueryRow, String>() {
            @Override
            public String convert(QueryRow row) {
                String id = row.getSourceDocumentId();
                return id.substring("entry".length());
            }

            @Override
            public boolean accept(QueryRow row) {
                return true;
            }
        });
    }

    @Override
    public Set<String> getUidsByDefinitionUid(String definitionUid) {

        Query query = getDatabase().getView(VIEW_ENTRIES).createQuery();

        List<Object> startKey = Collections.singletonList("definition-uid-" + definitionUid);

        query.setStartKey(startKey);
        query.setEndKey(startKey);
        query.setPrefixMatchLevel(1); // not descending -> "cut off" entry-specific [KEY]s
        query.setMapOnly(true);

        return getAllInSetByQueryAndFilter(query, new CouchbaseQueryFilter<QueryRow, String>() {
            @Override
            public String convert(QueryRow row) {
                String id = row.getSourceDocumentId();
                return id.substring("entry".length());
            }

            @Override
            public boolean accept(QueryRow row) {
                return true;
            }
        });
    }

    @Override
    public Map<String, Integer> getUidsWithSyncStateByDefinitionUid(String definitionUid) {
        Query query = getDatabase().getView(VIEW_ENTRIES).createQuery();

        List<Object> startKey = Collections.singletonList("definition-uid-" + definitionUid);

        query.setStartKey(startKey);
        query.setEndKey(startKey);
        query.setPrefixMatchLevel(1); // not descending -> "cut off" entry-specific [KEY]s
        query.setMapOnly(true);

        return getAllByQueryAndMapFilter(query, new CouchbaseQueryMapFilter<QueryRow, Integer, String>() {
            @Override
            public String getKey(QueryRow row) {
                String id = row.getSourceDocumentId();
                return id.substring("entry".length());
            }

            @Override
            public Integer convert(QueryRow row) {
                int flag = EntryFlagHelper.getFlag(row);
                return EntryFlagHelper.checkSyncStateInFlag(flag);
            }

            @Override
            public boolean accept(QueryRow row) {
                return true;
            }
        });
    }

    @Override
    public List<EntryModel> getByDefinitionUid(String definitionUid) {
        return getByDefinitionUid(definitionUid, couchbaseQueryFilter);
    }

    @Deprecated
    private Query getQueryByDefinitionUid(String definitionUid) {
        Query query = getDatabase().getView(VIEW_ENTRIES).createQuery();

        List<Object> startKey = Collections.singletonList("definition-uid-" + definitionUid);

        query.setStartKey(startKey);
        query.setEndKey(startKey);
        query.setPrefixMatchLevel(1); // not descending -> "cut off" entry-specific [KEY]s
        query.setMapOnly(true);

        return query;
    }

    private List<EntryModel> getByDefinitionUid(String definitionUid,
                                                CouchbaseQueryFilter<Document, EntryModel> queryFilter) {
        Query query = getQueryByDefinitionUid(definitionUid);
        return getAllByQueryAndFilter(query, queryFilter);
    }

    @Override
    public int getCountByDefinitionAndConflict(String definitionUid, final boolean isConflict) {
        Query query = getQueryByDefinitionUid(definitionUid);
        query.setMapOnly(true);
        query.setPostFilter(new Predicate<QueryRow>() {
            @Override
            public boolean apply(QueryRow row) {
                int flag = EntryFlagHelper.getFlag(row);

                return EntryFlagHelper.checkFlag(EntryFlagHelper.IndexFlag.ENTRY_INDEX_FLAG_IS_CONFLICT, flag)
                        == isConflict;
            }
        });

        return getCountByQuery(query);
    }

    @Override
    public List<String> getStringValueFromTextPropertyByDefintionCreatedModifiedSyncStateAndProperty(String definitionUid,
                                                                                                     final String propertyUid) {
        Query query = getQueryByDefinitionUid(definitionUid);
        query.setMapOnly(true);
        query.setPostFilter(new Predicate<QueryRow>() {
            @Override
            public boolean apply(QueryRow row) {
                int flag = EntryFlagHelper.getFlag(row);

                int stateFromRow = EntryFlagHelper.checkSyncStateInFlag(flag);
                return CREATED_MODIFIED_SYNC_STATE_LIST.contains(stateFromRow);
            }
        });
        return getAllByQueryAndFilter(query, new CouchbaseQueryFilter<Document, String>() {
            @Override
            public String convert(Document document) {
                String text = null;
                Map<String, Object> map = document.getProperties();
                if (map != null && map.containsKey("data")) {
                    // populatePropertyMap stores data as a JSON string, so it has to be parsed
                    // again here.
                    String data = map.get("data").toString();
                    try {
                        JSONObject jsonData = new JSONObject(data);
                        if (jsonData.has(propertyUid)) {
                            JSONArray titleValues = jsonData.getJSONArray(propertyUid);
                            if (titleValues != null && titleValues.length() > 0) {
                                text = titleValues.getString(0);
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure is logged and the entry contributes null to the list
                        // instead of stopping the whole lookup.
                        CouchEntryStorageLegacy.this.handleException(e, TAG, null);
                    }
                }
                return text;
            }

            @Override
            public boolean accept(Document document) {
                return true;
            }
        });
    }

    @Deprecated
    private Query getEntriesWithGivenEntryUid(String entryUid) {
        Query query = getDatabase().getView(VIEW_ENTRIES).createQuery();

        List<Object> startKey = Collections.singletonList("entry-uid-" + entryUid);

        query.setStartKey(startKey);
        query.setEndKey(startKey);
        query.setPrefixMatchLevel(1); // not descending -> "cut off" entry-specific [KEY]s
        query.setMapOnly(true);

        return query;
    }

    /**
     * Builds a new due-status mapper on each call from the entry, property and property-metadata
     * storages of the same database.
     */
    private EntryModelToEntryDueStatusMapper getQueryRowToEntryDueStatusMapper() {
        return new EntryModelToEntryDueStatusMapperImpl(getCouchDatabase().getCouchEntryStorageLegacy(),
                getCouchDatabase().getCouchPropertyStorage(), getCouchDatabase().getPropertyMetaDataStorage());
    }

    @Override
    public EntryDisplayData mapEntryUidToEntryDisplayData(DefinitionModel definitionModel,
                                                          String entryUid,
                                                          EntryTitlesProvider entryTitlesProvider) {
        Query queryWithMatchedRows = getEntriesWithGivenEntryUid(entryUid);

        QueryRowToEntryDisplayDataMapper rowMapper = new QueryRowToEntryDisplayDataMapper(definitionModel,
                entryTitlesProvider,
                getQueryRowToEntryDueStatusMapper());

        QueryEnumerator queryResults = getQueryResults(queryWithMatchedRows);
        if (queryResults.getCount() != 1) {
            throw new IllegalStateException("Unexpected number of rows matched the query 1 != "
                    + queryResults.getCount());
        } else {
            return rowMapper.map(queryResults.iterator().next());
        }
    }

    @Deprecated
    private QueryEnumerator getQueryResults(Query query) {
        try {
            return query.run();
        } catch (CouchbaseLiteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getCountByDefinitionAndSyncStates(String definitionUid, final List<Integer> syncStates) {
        Query query = getQueryByDefinitionUid(definitionUid);
        query.setMapOnly(true);
        query.setPostFilter(new Predicate<QueryRow>() {
            @Override
            public boolean apply(QueryRow row) {
                int flag = EntryFlagHelper.getFlag(row);

                int entryState = EntryFlagHelper.checkSyncStateInFlag(flag);
                return syncStates.contains(entryState);
            }
        });
        return getCountByQuery(query);
    }

    @Override
    public List<String> getUidsByDefinitionAndSyncStates(String definitionUid, final List<Integer> syncStates) {
        Query query = getQueryByDefinitionUid(definitionUid);
        query.setPostFilter(new Predicate<QueryRow>() {
            @Override
            public boolean apply(QueryRow row) {
                int flag = EntryFlagHelper.getFlag(row);

                int entryState = EntryFlagHelper.checkSyncStateInFlag(flag);
                return syncStates.contains(entryState);
            }
        });
        return getAllByQueryAndFilterQueryRowBased(query, new CouchbaseQueryFilter<QueryRow, String>() {
            @Override
            public String convert(QueryRow row) {
                String id = row.getSourceDocumentId();
                return id.substring("entry".length());
            }

            @Override
            public boolean accept(QueryRow row) {
                return true;
            }
        });
    }

    @Override
    public List<Integer> getNumbersByDefinitionAndSyncStates(String definitionUid,
                                                             final List<Integer> syncStates) {
        Query query = getQueryByDefinitionUid(definitionUid);
        query.setPostFilter(new Predicate<QueryRow>() {
            @Override
            public boolean apply(QueryRow row) {
                int flag = EntryFlagHelper.getFlag(row);

                int entryState = EntryFlagHelper.checkSyncStateInFlag(flag);
                return syncStates.contains(entryState);
            }
        });
        return getAllByQueryAndFilterQueryRowBased(query, new CouchbaseQueryFilter<QueryRow, Integer>() {
            @Override
            public Integer convert(QueryRow row) {
                return (Integer) EntryFlagHelper.getKeyAtIndex(row, VIEW_KEY_INDEX_NUMBER, -1);
            }

            @Override
            public boolean accept(QueryRow row) {
                return true;
            }
        });
    }

    @Override
    public List<EntryModel> getByDefinitionAndIsSynchronized(String definitionUid, final boolean isSynchronized) {
        Query query = getQueryByDefinitionUid(definitionUid);
        query.setPostFilter(new Predicate<QueryRow>() {
            @Override
            public boolean apply(QueryRow row) {
                int flag = EntryFlagHelper.getFlag(row);

                return EntryFlagHelper.checkFlag(EntryFlagHelper.IndexFlag.ENTRY_INDEX_FLAG_IS_SYNCHRONIZED, flag)
                        == isSynchronized;
            }
        });
        return getAllByQueryAndFilter(query);
    }

    @Override
    public Integer getCountByProject(String projectUid) {
        Query query = getDatabase().getView(VIEW_ENTRIES).createQuery();

        List<Object> startKey = Collections.singletonList("project-uid-" + projectUid);

        query.setStartKey(startKey);
        query.setEndKey(startKey);
        query.setDescending(true);
        query.setPrefixMatchLevel(1);
        query.setMapOnly(false);

        return getCountByQuery(query);
    }

    /**
     * Reads numbers straight from key index 3, so no document is loaded. An empty definition gives
     * 0; rows without a number give -1 and never raise the maximum above a real number.
     */
    private int getMaxEntryNumberByDefinitionUid(String definitionUid) {
        Query query = getQueryByDefinitionUid(definitionUid);
        List<Integer> numbers = getAllByQueryAndFilterQueryRowBased(query,
                new CouchbaseQueryFilter<QueryRow, Integer>() {
                    @Override
                    public Integer convert(QueryRow queryRow) {
                        return (Integer) EntryFlagHelper.getKeyAtIndex(queryRow, VIEW_KEY_INDEX_NUMBER, -1);
                    }

                    @Override
                    public boolean accept(QueryRow queryRow) {
                        return true;
                    }
                });

        return numbers.isEmpty() ? 0 : Collections.max(numbers);
    }

    @Override
    public Integer getCountByDefinition(String definitionUid) {
        Query query = getDatabase().getView(VIEW_ENTRIES).createQuery();

        List<Object> startKey = Collections.singletonList("definition-uid-" + definitionUid);

        query.setStartKey(startKey);
        query.setEndKey(startKey);
        query.setDescending(true);
        query.setPrefixMatchLevel(1);
        query.setMapOnly(false);

        return getCountByQuery(query);
    }

    @Override
    protected String getViewName() {
        return VIEW_ENTRIES;
    }

    @Override
    public String getDocumentIdByUid(String uid) {
        return "entry" + uid;
    }

    @Override
    protected void populateEntity(EntryModel entry) {
        if (entry.uid == null) {
            entry.uid = MiscUtils.generate_uid();
        }
        if (entry.title == null) {
            entry.title = "";
        }
        if (entry.name == null) {
            entry.name = "";
        }

        entry.documentId = getDocumentIdByUid(entry.uid);
    }

    @Override
    protected String getDocumentId(EntryModel entityModel) {
        return entityModel.documentId;
    }

    @Override
    protected void populatePropertyMap(EntryModel entry, Map<String, Object> properties, Object... options) {
        properties.put("docType", "entry");
        properties.put("uid", entry.uid);
        properties.put("definitionUid", entry.definitionUid);
        properties.put("projectUid", entry.projectUid);
        properties.put("name", entry.name);

        properties.put("data", entry.data.toString()); // [KEY]
        properties.put("backupData", entry.backupData.toString());
        // Records whether the backup is empty, so that readers can tell without parsing
        // backupData.
        properties.put("emptyBackupData", entry.backupData == null || entry.backupData.length() == 0);
        // insert createdAt as complex [KEY]
        properties.put("createdAt", entry.createdAt); // [KEY]

        properties.put("number", entry.number); // [KEY]
        properties.put("revision", entry.revision);
        properties.put("created_by", entry.createdBy);

        properties.put("subject", entry.subject); // [KEY]
        properties.put("title", entry.title); // [KEY]
        properties.put("subtitle", entry.subtitle); // [KEY]
        properties.put("titlesLanguages", entry.titlesLanguage);

        // persist local flags
        properties.put("isSaved", entry.isSaved);
        properties.put("isUneditable", entry.isSynchronized);
        properties.put("isConflict", entry.isConflict);
        properties.put("hasAttachments", entry.hasAttachments);
        properties.put("hasMasterplanPin", entry.hasMasterplanPin);
        properties.put("hasPinConflict", entry.hasPinConflict);
        properties.put("syncState", entry.syncState); // [KEY]

        // Every save stamps lastUpdate with the current time, whether or not any field changed.
        properties.put("lastUpdate",
                System.currentTimeMillis());


        /* offline mode */
        properties.put("isActive", entry.isActive);
        properties.put("offlineUid", entry.offlineUid); // [KEY]
        properties.put("downloadDate", entry.downloadDate);
        properties.put("uploadDate", entry.uploadDate);
        properties.put("contractorUid", entry.contractorUid);
        properties.put("creatorUid", entry.creatorUid);

        // generate helper properties
        DefinitionModel definition = options.length > 0 ? (DefinitionModel) options[0] :
                getCouchDatabase().getCouchDefinitionStorage().getByUid(entry.definitionUid);

        Map<String, PropertyModel> propMap = null;
        if (options.length > 1) {
            propMap = (Map<String, PropertyModel>) options[1];
        }
        EntryDataHelper dataHelper = EntryDataHelper.getInstance(getCouchDatabase().getCouchPropertyStorage(),
                propMap, getCouchDatabase().getCbContext());

        Locale currentLanguage = getCouchDatabase().getCbContext().getCurrentLocale();
        // Titles are worked out again on every save and replace the subject, title and subtitle
        // put above. With titles ["S", "T"], subject is "S", title is "T" and subtitle is "".
        List<String> titles = dataHelper.solveTitlesFromEntry(definition.titlePropertyUid,
                definition.titlePattern, definition.subtitlePattern, entry, currentLanguage);
        properties.put("subject", titles.size() > 0 ? titles.get(0) : "");
        properties.put("title", titles.size() > 1 ? titles.get(1) : "");
        properties.put("subtitle", titles.size() > 2 ? titles.get(2) : "");
        properties.put("patternHash", definition.patternHash);
        // The stored language is the current locale's, because the titles above were worked out
        // for that locale, and it replaces the titlesLanguage put earlier.
        properties.put("titlesLanguages", currentLanguage.getLanguage());
    }

    @Override
    protected List<String> getIncludePropertySet(EntryModel entityModel) {
        return Entity.getEntryFields();
    }

    @Override
    public void remove(String documentId) {
        Document document = getDatabase().getDocument(documentId);

        remove(document);
    }

    protected void remove(Document document) {
        // Deletes only documents that have a revision. Deletion leaves a tombstone, and errors are
        // logged and not rethrown.
        if (document.getCurrentRevision() != null) {
            try {
                document.delete();
            } catch (CouchbaseLiteException e) {
                handleException(e, TAG, null);
            }
        }
    }

    @Override
    public void rollbackChanges(EntryModel entry) {
        // only modified entries (sync state 3) can be rolled back
        if (entry.syncState != 3) {
            return;
        }

        try {
            entry.data = new JSONObject(entry.backupData.toString());
        } catch (JSONException e) {
            handleException(e, TAG, null);
        }

        // After the rollback the entry is in sync state 2, conflict flags are cleared, and the
        // attachment and pin flags are worked out again from the stores before saving.
        entry.syncState = 2;
        entry.isConflict = false;
        entry.hasPinConflict = false;
        entry.hasAttachments = hasAttachements(entry.uid);
        entry.hasMasterplanPin = hasPins(entry.uid);

        save(entry, false);
    }

    @Deprecated
    protected synchronized Query getFilteredByDefinitionQuery(DefinitionModel definition,
                                                              FilterModel filter) {
        View view = getDatabase().getView(getFilteredViewName(definition.uid, filter.type));
        if (view.getMap() == null) {
            view.setMapReduce(new FilterMapper(definition, filter), new CountReducer(), "4");
        }
        return view.createQuery();
    }

    public static String getFilteredViewName(String definitionUid, FilterType type) {
        // The name is "filter-", then the filter type's string form, then the definition uid, so
        // each definition and filter type gets its own view.
        return "filter-" + type + definitionUid;
    }

    public LiveQuery getReducedLiveQueryFilteredByDefinition(DefinitionModel definition,
                                                             FilterModel filter) {
        LiveQuery query = getLiveQueryFilteredByDefinition(definition, filter);
        query.setDescending(false);
        query.setMapOnly(false);
        return query;
    }

    @Override
    public DataCountQuery getFilteredCountByDefinitionQuery(DefinitionModel definitionModel,
                                                            FilterModel filterModel) {
        return new CouchDataCountQuery(getReducedLiveQueryFilteredByDefinition(definitionModel, filterModel));
    }

    public LiveQuery getLiveQueryFilteredByDefinition(DefinitionModel definition,
                                                      FilterModel filter) {
        Query query = getFilteredByDefinitionQuery(definition, filter);

        LiveQuery liveQuery = query.toLiveQuery();
        liveQuery.setDescending(definition.sortDirection.equals("DESC"));

        List<Object> startKey = Collections.singletonList("entry");

        liveQuery.setStartKey(startKey);
        liveQuery.setEndKey(startKey);
        liveQuery.setPrefixMatchLevel(1);
        liveQuery.setMapOnly(true);

        return liveQuery;
    }

    public Query getQueryPossibleChoices(DefinitionModel definition, FilterModel filter,
                                         PropertyModel property) {
        Query query = getFilteredByDefinitionQuery(definition, filter);

        query.setMapOnly(true);

        List<Object> startKey = new ArrayList<Object>();
        startKey.add("choice");
        startKey.add(property.uid);

        query.setStartKey(startKey);
        query.setEndKey(startKey);

        return query;
    }

    @Override
    public Set<String> getPossibleChoices(DefinitionModel definition, FilterModel filter,
                                          PropertyModel property) {
        Query query = getQueryPossibleChoices(definition, filter, property);
        // String.valueOf turns a null row value into "null"; the set removes repeated choices.
        return getAllInSetByQueryAndFilter(query, new CouchbaseQueryFilter<QueryRow, String>() {
            @Override
            public String convert(QueryRow queryRow) {
                return String.valueOf(queryRow.getValue());
            }

            @Override
            public boolean accept(QueryRow queryRow) {
                return true;
            }
        });
    }

    @Override
    public EntryDataModel getByEntryAndPropertyUid(String entryUid, JSONObject properties,
                                                   String uid) {
        return EntryDataHelper.getByEntryAndPropertyUid(entryUid, properties, uid);
    }

    /**
     * True when the entry has at least one media item or at least one entry map.
     */
    private boolean hasAttachements(String uid) {
        boolean hasMedia = getCouchDatabase().getCouchMediaStorage().getCountByEntryUid(uid) > 0;
        boolean hasMaps = getCouchDatabase().getCouchEntryMapStorage().countByEntry(uid) > 0;
        return hasMedia || hasMaps;
    }

    private boolean hasPins(String uid) {
        return !getCouchDatabase().getEntryPinStorage().getByEntryUid(uid).isEmpty();
    }

    @Override
    public EntryModel updateHasAttachmentsFlagAndSave(EntryModel entry) {

        boolean hasAttachements = hasAttachements(entry.uid);

        if (hasAttachements != entry.hasAttachments) {
            entry.hasAttachments = !entry.hasAttachments;

            return EntryModel.fromDocument(save(entry));
        }

        return getByUid(entry.uid);
    }

    @Override
    public EntryModel saveModel(EntryModel entry) {
        return EntryModel.fromDocument(save(entry));
    }

    @Override
    public EntryModel saveModel(EntryModel entry, boolean overwrite) {
        return EntryModel.fromDocument(save(entry, overwrite));
    }

    @Override
    public DataEnumerationQuery getEnumerationFilteredByDefinition(DefinitionModel definition,
                                                                   FilterModel filter, EntryTitlesProvider entryTitlesProvider) {
        LiveQuery liveQuery = getLiveQueryFilteredByDefinition(definition, filter);
        liveQuery.setPrefetch(true);
        QueryRowToEntryDisplayDataMapper rowMapper = new QueryRowToEntryDisplayDataMapper(definition,
                entryTitlesProvider,
                getQueryRowToEntryDueStatusMapper());
        return new CouchDataEnumerationQuery(liveQuery, getDatabase(), rowMapper);
    }

    @Override
    public DataEnumerationQuery getEnumerationQueryByDefinitionWithoutPins(DefinitionModel model,
                                                                           FilterModel filter,
                                                                           EntryTitlesProvider entryTitlesProvider) {
        LiveQuery liveQuery = getLiveQueryFilteredByDefinition(model, filter);
        filterOnlyEntriesWithoutPin(liveQuery);
        liveQuery.setPrefetch(true);
        QueryRowToEntryDisplayDataMapper rowMapper = new QueryRowToEntryDisplayDataMapper(model,
                entryTitlesProvider,
                getQueryRowToEntryDueStatusMapper());
        return new CouchDataEnumerationQuery(liveQuery, getDatabase(), rowMapper);
    }

    /**
     * The rows come from the filtered view, so the flag is read with getFlagFromFilteredEntryView;
     * rows with the masterplan-pin bit are dropped.
     */
    private void filterOnlyEntriesWithoutPin(LiveQuery liveQuery) {
        liveQuery.setPostFilter(queryRow -> {
            int flag = EntryFlagHelper.getFlagFromFilteredEntryView(queryRow);
            return !EntryFlagHelper.checkFlag(EntryFlagHelper.IndexFlag.ENTRY_INDEX_FLAG_HAS_MASTERPLAN_PIN, flag);
        });
    }

    @Override
    public DataCountQuery getNonActiveCountEnumeration(DefinitionModel definition,
                                                       EntryTitlesProvider entryTitlesProvider) {
        LiveQuery liveQuery = getNonActiveCountQuery();
        return new CouchDataCountQuery(liveQuery);
    }

    @Override
    public Map<String, Integer[]> getStateAndNumberByUidMap(String definitionUid) {
        Query query = getDatabase().getView(VIEW_ENTRIES).createQuery();

        List<Object> startKey = Collections.singletonList("definition-uid-" + definitionUid);

        query.setStartKey(startKey);
        query.setEndKey(startKey);
        query.setPrefixMatchLevel(1); // not descending -> "cut off" entry-specific [KEY]s
        query.setMapOnly(true);

        return getAllByQueryAndMapFilter(query, new CouchbaseQueryMapFilter<QueryRow, Integer[], String>() {
            @Override
            public String getKey(QueryRow queryRow) {
                String id = queryRow.getSourceDocumentId();
                return id.substring("entry".length());
            }

            @Override
            public Integer[] convert(QueryRow row) {
                int flag = EntryFlagHelper.getFlag(row);

                int syncState = EntryFlagHelper.checkSyncStateInFlag(flag);
                int number = (Integer) EntryFlagHelper.getKeyAtIndex(row, VIEW_KEY_INDEX_NUMBER, -1);

                return new Integer[]{syncState, number};
            }

            @Override
            public boolean accept(QueryRow row) {
                return true;
            }
        });
    }

    /**
     * Purges each inactive entry, which removes the document locally with no tombstone, and
     * returns the uids purged. If the query fails, the error is logged and the uids collected up
     * to then are returned.
     */
    List<String> deleteUnused() {
        Timber.d("deleteUnused");
        List<String> uids = new ArrayList<>();
        Query query = getQueryForDeletedEntries();
        try {
            QueryEnumerator enumerator = query.run();
            while (enumerator.hasNext()) {
                QueryRow next = enumerator.next();
                Document document = next.getDocument();
                uids.add(document.getId().substring("entry".length()));
                Timber.d("Purge entry %s", document.getId());
                document.purge();
            }
        } catch (CouchbaseLiteException e) {
            handleException(e, TAG, null);
        }
        return uids;
    }

    /**
     * Read-only counterpart of deleteUnused: it lists the uids under the "deleted" key and purges
     * nothing, and query errors reach the caller.
     */
    public List<String> retrieveInactiveEntryUids() throws CouchbaseLiteException {
        List<String> uids = new ArrayList<>();
        QueryEnumerator enumerator = getQueryForDeletedEntries().run();
        while (enumerator.hasNext()) {
            QueryRow next = enumerator.next();
            uids.add(next.getDocumentId().substring("entry".length()));
        }
        return uids;
    }

    private Query getQueryForDeletedEntries() {
        // Start and end key are both the plain "deleted" string, so the query picks only inactive
        // entries.
        Query query = getDatabase().getView(VIEW_ENTRIES).createQuery();
        query.setStartKey(DELETED);
        query.setEndKey(DELETED);
        query.setPrefixMatchLevel(1);
        query.setMapOnly(true);
        return query;
    }

    private LiveQuery getNonActiveCountQuery() {
        Query query = getQueryForDeletedEntries();
        // Turns reduce back on so the live query returns the CountReducer total of inactive
        // entries.
        query.setMapOnly(false);
        return query.toLiveQuery();
    }

    @Override
    public EntryModel getEntryByDocumentId(String documentId) {
        // getExistingDocument, unlike getDocument, does not create a document object for an id
        // that is not stored.
        final Document deletedDoc = getDatabase().getExistingDocument(documentId);
        return EntryModel.fromDocument(deletedDoc);
    }

    /**
     * Follows a definition document and flips the live query's direction when the definition's
     * sortDirection changes. The query is held weakly, so this listener does not keep it alive.
     */
    public static class SortingDocumentChangeListener implements Document.ChangeListener {
        private WeakReference<LiveQuery> weakliveQuery;

        public SortingDocumentChangeListener(LiveQuery liveQuery) {
            this.weakliveQuery = new WeakReference<LiveQuery>(liveQuery);
        }

        @Override
        public void changed(Document.ChangeEvent event) {
            if (event.getSource() != null && event.getSource().getProperties() != null) {
                DefinitionModel currentDefinition =
                        DefinitionModel.fromDocument(event.getSource());
                // Once the live query has been garbage collected the reference is null and the
                // change is ignored.
                LiveQuery liveQuery = weakliveQuery.get();
                if (liveQuery != null) {
                    boolean liveQueryDescending = liveQuery.isDescending();
                    boolean definitionDescending = currentDefinition.sortDirection.equals("DESC");
                    // The direction is set only when it differs, so a definition change that
                    // leaves the direction the same does not change the live query.
                    if (liveQueryDescending != definitionDescending) {
                        liveQuery.setDescending(definitionDescending);
                    }
                }
            } else {
                // A change event without a document or properties cannot be read as a definition,
                // so it is reported instead.
                ErrorHandlingUtils.reportError(new Exception("document or properties are null"), TAG, "");
            }
        }
    }
}
