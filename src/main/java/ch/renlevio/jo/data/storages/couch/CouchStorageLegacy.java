/*
 * Shared base for Couchbase Lite storages: it holds the database handle, registers views once at
 * construction and runs queries through filters into lists, sets, maps, single results or counts.
 * save calls subclass hooks in a fixed order: populateEntity sets the id, getDocumentId locates
 * the document, populatePropertyMap builds the new values, and the include/exclude sets decide
 * whether they differ from what is stored. Only then does saveRevisionIfNeeded merge and write.
 * Query helpers report Couchbase failures through handleException and return an empty result, 0 or
 * null instead of throwing.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryFilter;
import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryMapFilter;
import ch.renlevio.jo.device.legacy.helpers.Filter;
import ch.renlevio.jo.device.legacy.helpers.MiscUtils;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Document;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryEnumerator;
import com.couchbase.lite.QueryRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public abstract class CouchStorageLegacy<T> {

    private CouchDatabase couchDatabase;

    protected CouchDatabase getCouchDatabase() {
        return couchDatabase;
    }

    protected Database getDatabase() {
        return getCouchDatabase().getMainDatabase();
    }

    protected final String tag;

    /**
     * Message passed to MiscUtils.checkNotMainThread by every blocking operation here.
     */
    public static final String ARGH_MAIN_THREAD = "Argh. Main Thread...";


    /**
     * Default filter that accepts every document and converts it with the subclass's
     * convertFromDocument. Used by the one-argument getAllByQueryAndFilter and
     * getFirstByQueryAndFilter.
     */
    protected CouchbaseQueryFilter<Document, T> couchbaseQueryFilter = new CouchbaseQueryFilter<Document, T>() {
        @Override
        public T convert(Document from) {
            return convertFromDocument(from);
        }

        @Override
        public boolean accept(Document from) {
            return true;
        }
    };

    public CouchStorageLegacy(CouchDatabase couchDatabase) {
        // Must be assigned before createViews runs, because subclass view setup reaches the
        // database through getDatabase.
        this.couchDatabase = couchDatabase;
        this.tag = getClass().getSimpleName();
        // Runs during base construction, before any subclass field initialisers, so a createViews
        // override may use only state set up to this point.
        createViews();
    }

    /**
     * A null stored property map (a document never saved) or the override flag forces a write.
     * Otherwise only keys of the new map are checked: keys in excludeSet are skipped first, then
     * keys missing from a non-null includeSet. Any remaining key that is absent from the stored
     * map or has a different value triggers a write. For example, stored {name:"A", ord:1} and new
     * {name:"A", ord:2} return true at "ord". Keys found only in the stored map never matter.
     */
    protected boolean newRevisionNeeded(Map<String, Object> properties, Map<String, Object> newProperties, List<String> includeSet, Set<String> excludeSet, boolean overrideNewRev) {
        if (properties == null || overrideNewRev) {
            return true;
        }

        if (newProperties == null) {
            newProperties = new HashMap<>();
        }


        Set<Map.Entry<String, Object>> newPropsEntrySet = newProperties.entrySet();
        for (Map.Entry<String, Object> newPropEntry : newPropsEntrySet) {
            if (excludeSet != null && excludeSet.contains(newPropEntry.getKey())) {
                continue;
            }

            if (includeSet != null && !includeSet.contains(newPropEntry.getKey())) {
                continue;
            }

            if (!properties.containsKey(newPropEntry.getKey())) {
                return true;
            }

            // MiscUtils.nullsafeEquals handles null on either side, so a new null value can be
            // compared against a stored null.
            if (!MiscUtils.nullsafeEquals(newPropEntry.getValue(), properties.get(newPropEntry.getKey()))) {
                return true;
            }
        }

        return false;
    }

    protected boolean newRevisionNeeded(Map<String, Object> props, Map<String, Object> newProps) {
        return newRevisionNeeded(props, newProps, null, null, false);
    }

    public Document save(T entity) {
        return save(entity, false);
    }

    public Document save(T entity, boolean override, Object... extras) {
        MiscUtils.checkNotMainThread(ARGH_MAIN_THREAD, null);

        // populateEntity has to run before getDocumentId, because subclasses compute the
        // documentId field there.
        populateEntity(entity);
        // getDocument returns a document even when nothing is stored under that id. In that case
        // getProperties is null, and newRevisionNeeded treats null as needing a write.
        Document document = getDatabase().getDocument(getDocumentId(entity));

        Map<String, Object> documentProperties = document.getProperties();
        Map<String, Object> updatedProperties = new HashMap<>();

        populatePropertyMap(entity, updatedProperties, extras);
        boolean needsNewRevision = newRevisionNeeded(documentProperties, updatedProperties, getIncludePropertySet(entity), getExcludePropertySet(entity), override);
        return saveRevisionIfNeeded(needsNewRevision, documentProperties, updatedProperties, document);
    }

    protected Document saveRevisionIfNeeded(boolean needsNewRevision, Map<String, Object> properties, Map<String, Object> updatedProperties, Document document) {
        if (needsNewRevision) {
            try {
                // Stored properties are copied first and the new ones written over them, so fields
                // this storage does not produce survive the write. The copied stored properties
                // also carry the current _rev that Couchbase Lite expects on putProperties.
                Map<String, Object> finalProperties = new HashMap<>();
                if (properties != null) {
                    finalProperties.putAll(properties);
                }
                finalProperties.putAll(updatedProperties);
                document.putProperties(finalProperties);
            } catch (CouchbaseLiteException e) {
                // On a write failure the error is only handed to handleException. The same
                // document object is still returned.
                handleException(e, tag, "cannot write document to database");
            }
        }
        return document;
    }

    protected List<T> getAllByQueryAndFilter(Query query) {
        // Converts every row with the default filter into the storage's own model type.
        return getAllByQueryAndFilter(query, couchbaseQueryFilter);
    }

    @Deprecated
    protected <F> List<F> getAllByQueryAndFilter(Query query, CouchbaseQueryFilter<Document, F> filter) {
        MiscUtils.checkNotMainThread("Argh. Main Thread...", null);
        try {
            QueryEnumerator queryEnumerator = query.run();
            List<F> out = new ArrayList<>(queryEnumerator.getCount());
            while (queryEnumerator.hasNext()) {
                Document document = queryEnumerator.next().getDocument();
                // A null filter rejects every row, so the result is an empty list and not an
                // unfiltered one.
                if (filter != null && filter.accept(document)) {
                    out.add(filter.convert(document));
                }
            }
            return out;
        } catch (CouchbaseLiteException e) {
            handleException(e, tag, null);
        }
        // Reached only after a query failure, so callers cannot tell a failed query from one with
        // no matches.
        return new ArrayList<>();
    }

    /**
     * Same loop as the document variant, but the filter gets the QueryRow itself. Filters can
     * therefore read keys and values without loading the document.
     */
    protected <F> List<F> getAllByQueryAndFilterQueryRowBased(Query query, CouchbaseQueryFilter<QueryRow, F> filter) {
        MiscUtils.checkNotMainThread("Argh. Main Thread...", null);
        try {
            QueryEnumerator queryEnumerator = query.run();
            List<F> out = new ArrayList<>(queryEnumerator.getCount());
            while (queryEnumerator.hasNext()) {
                QueryRow queryRow = queryEnumerator.next();
                if (filter != null && filter.accept(queryRow)) {
                    out.add(filter.convert(queryRow));
                }
            }
            return out;
        } catch (CouchbaseLiteException e) {
            handleException(e, tag, null);
        }
        return new ArrayList<>();
    }

    protected <F, G> Map<G, F> getAllByQueryAndMapFilter(Query query, CouchbaseQueryMapFilter<QueryRow, F, G> filter) {
        MiscUtils.checkNotMainThread("Argh. Main Thread...", null);
        try {
            QueryEnumerator queryEnumerator = query.run();
            Map<G, F> out = new HashMap<>(queryEnumerator.getCount());
            while (queryEnumerator.hasNext()) {
                QueryRow queryRow = queryEnumerator.next();
                if (filter != null && filter.accept(queryRow)) {
                    // Rows that produce the same key overwrite earlier ones, so the last row in
                    // query order wins.
                    out.put(filter.getKey(queryRow), filter.convert(queryRow));
                }
            }
            return out;
        } catch (CouchbaseLiteException e) {
            handleException(e, tag, null);
        }
        return new HashMap<>();
    }

    /**
     * Equal converted values collapse into one entry, so the set can be smaller than the row
     * count.
     */
    protected <F> Set<F> getAllInSetByQueryAndFilter(Query query, CouchbaseQueryFilter<QueryRow, F> filter) {
        MiscUtils.checkNotMainThread("Argh. Main Thread...", null);
        try {
            QueryEnumerator queryEnumerator = query.run();
            Set<F> out = new HashSet<>(queryEnumerator.getCount());
            while (queryEnumerator.hasNext()) {
                QueryRow queryRow = queryEnumerator.next();
                if (filter != null && filter.accept(queryRow)) {
                    out.add(filter.convert(queryRow));
                }
            }
            return out;
        } catch (CouchbaseLiteException e) {
            handleException(e, tag, null);
        }
        return new HashSet<>();
    }

    protected T getFirstByQueryAndFilter(Query query) {
        return getFirstByQueryAndFilter(query, couchbaseQueryFilter);
    }

    @Deprecated
    protected <F> F getFirstByQueryAndFilter(Query query, CouchbaseQueryFilter<Document, F> filter) {
        MiscUtils.checkNotMainThread("Argh. Main Thread...", null);
        try {
            QueryEnumerator queryEnumerator = query.run();
            // Only the first row is examined. If the filter rejects it, null is returned even when
            // later rows would match.
            if (queryEnumerator.hasNext()) {
                Document document = queryEnumerator.next().getDocument();
                if (filter != null && filter.accept(document)) {
                    return filter.convert(document);
                }
            }
        } catch (CouchbaseLiteException e) {
            handleException(e, tag, null);
        }
        return null;
    }

    protected int getCountByQuery(Query query) {
        QueryEnumerator queryEnumerator = null;
        int count = 0;
        MiscUtils.checkNotMainThread("Argh. Main Thread...", null);
        // For a map-only query or a view without a reduce function, the count is the number of
        // rows. Otherwise the first row's value is read as the reduced count and cast to Integer.
        // A failed run or an empty reduced result leaves count at 0.
        if (query.isMapOnly() || query.getView().getReduce() == null) {
            try {
                queryEnumerator = query.run();
            } catch (CouchbaseLiteException e) {
                handleException(e, tag, null);
            }

            if (queryEnumerator != null) {
                return queryEnumerator.getCount();
            }
        } else {
            try {
                queryEnumerator = query.run();
            } catch (CouchbaseLiteException e) {
                handleException(e, tag, null);
            }
            if (queryEnumerator != null && queryEnumerator.getCount() > 0) {
                QueryRow next = queryEnumerator.next();
                return ((Integer) next.getValue());
            }
        }

        return count;
    }

    protected int getCountByQueryAndFilter(Query query, Filter<Document> documentFilter) {
        MiscUtils.checkNotMainThread("Argh. Main Thread...", null);
        try {
            QueryEnumerator queryEnumerator = query.run();
            if (queryEnumerator != null) {
                // With no filter, rows are counted without loading documents. With a filter, each
                // row's document is loaded and tested.
                if (documentFilter == null) {
                    return queryEnumerator.getCount();
                }

                int count = 0;
                while (queryEnumerator.hasNext()) {
                    QueryRow next = queryEnumerator.next();
                    if (documentFilter.accept(next.getDocument())) {
                        count++;
                    }
                }
                return count;
            } else {
                return 0;
            }
        } catch (CouchbaseLiteException e) {
            handleException(e, tag, null);
        }
        return 0;
    }

    /**
     * Called once from the constructor to register each view's map function.
     */
    abstract void createViews();

    protected abstract T convertFromDocument(Document document);

    protected boolean getBooleanFromDocument(Document document, String key, boolean defaultvalue) {
        Map<String, Object> properties = document.getProperties();

        boolean retValue = defaultvalue;
        if (properties != null && properties.containsKey(key)) {
            Object value = properties.get(key);
            if (value != null) {
                // Boolean.parseBoolean yields true only for "true" in any letter case. Any other
                // non-null value, such as "yes" or 1, gives false, while a missing or null value
                // keeps the default.
                retValue = Boolean.parseBoolean(value.toString());
            }
        }
        return retValue;
    }

    protected String getStringFromDocument(Document document, String key, String defaultvalue) {
        Map<String, Object> properties = document.getProperties();

        String retValue = defaultvalue;
        if (properties != null && properties.containsKey(key)) {
            Object value = properties.get(key);
            if (value != null) {
                retValue = value.toString();
            }
        }
        return retValue;
    }

    protected int getIntegerFromDocument(Document document, String key, int defaultvalue) {
        Map<String, Object> properties = document.getProperties();

        int retValue = defaultvalue;
        if (properties != null && properties.containsKey(key)) {
            Object value = properties.get(key);
            if (value != null) {
                // A stored value whose text is not a whole number, such as "1.5", makes
                // Integer.parseInt throw NumberFormatException instead of falling back to the
                // default.
                retValue = Integer.parseInt(value.toString());
            }
        }
        return retValue;
    }

    public T getByUid(String uid) {
        MiscUtils.checkNotMainThread(ARGH_MAIN_THREAD, null);

        // getExistingDocument returns null when no document exists under that id, so an unknown
        // uid yields null.
        Document existingDocument = getDatabase().getExistingDocument(getDocumentIdByUid(uid));
        if (existingDocument != null) {
            return convertFromDocument(existingDocument);
        } else {
            return null;
        }
    }

    public Document getByUidAsDocument(String uid) {
        MiscUtils.checkNotMainThread(ARGH_MAIN_THREAD, null);
        return getDatabase().getExistingDocument(getDocumentIdByUid(uid));
    }

    @Deprecated
    protected void handleException(Throwable couchbaseLiteException, String tag, String message) {
        getCouchDatabase().getCbContext().handleException(couchbaseLiteException, tag, message);
    }

    /**
     * Running any query on a Couchbase Lite view brings its index up to date. Limiting the query
     * to one row keeps the result small while doing that indexing work.
     */
    public void doLittleWorkForReindexing() {
        Timber.d("Little work on View: %s", getViewName());
        Query query = getDatabase().getView(getViewName()).createQuery();

        query.setLimit(1);
        try {
            query.run();
        } catch (CouchbaseLiteException e) {
            handleException(e, tag, null);
        }
    }

    public abstract String getDocumentIdByUid(String uid);

    protected abstract String getDocumentId(T model);

    protected abstract String getViewName();

    protected void populateEntity(T entity) {
    }

    protected void populatePropertyMap(T entity, Map<String, Object> outProperties, Object... extras) {
    }

    protected Set<String> getExcludePropertySet(T entity) {
        return null;
    }

    protected List<String> getIncludePropertySet(T entity) {
        return null;
    }
}
