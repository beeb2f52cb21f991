/*
 * Stores project definitions as Couchbase Lite documents and reads them back through one
 * map/reduce view keyed by project and ordinal. Saving goes through the inherited save path, where
 * populateEntity fixes the document id ("definition" plus uid) and populatePropertyMap fills the
 * stored fields. Reads run view queries and turn each document into a model with
 * DefinitionModel.fromDocument. Per-project lists are live queries, so observers see changes, and
 * resetting a transaction also resets that definition's entries in the entry storage.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.data.Entity;
import ch.renlevio.jo.data.dataquery.DataListQuery;
import ch.renlevio.jo.data.dataquery.couch.CouchDefinitionListDataQuery;
import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.device.legacy.helpers.CountReducer;
import ch.renlevio.jo.device.legacy.helpers.MiscUtils;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.LiveQuery;
import com.couchbase.lite.Mapper;
import com.couchbase.lite.Query;
import com.couchbase.lite.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouchDefinitionStorage extends CouchStorageLegacy<DefinitionModel>
        implements DefinitionStorage {

    private static final String TAG = "CouchbaseDefinition";
    private static final String VIEW_DEFINITIONS = "definitions";

    public CouchDefinitionStorage(CouchDatabase database) {
        super(database);
    }

    @Override
    public void createViews() {
        MiscUtils.checkNotMainThread("Argh. Main Thread...", null);

        // Create view ---------------------------------------------------------------------------
        View view = getDatabase().getView(VIEW_DEFINITIONS);
        // Each definition document yields one row keyed [ "project-uid-" + projectUid, ord ] with
        // a null value, so rows sort by project and then by ordinal; projectUid "p1" with ord 3
        // gives ["project-uid-p1", 3]. CountReducer lets a query that keeps the reduce step return
        // a count. The version string "4" must change whenever this map logic changes so Couchbase
        // Lite rebuilds the index.
        view.setMapReduce(new Mapper() {
            @Override
            public void map(Map<String, Object> document, Emitter emitter) {
                // Other document types share the database and are skipped, so only definitions
                // reach this view.
                if (!document.containsKey("docType") || !document.get("docType")
                        .equals("definition")) {
                    return;
                }

                List<Object> keys = new ArrayList<>(2);
                keys.add("project-uid-" + document.get("projectUid"));
                Object ord = document.get("ord"); // ordinal number
                keys.add(ord);
                emitter.emit(keys, null);
            }
        }, new CountReducer(), "4");
    }

    @Override
    protected DefinitionModel convertFromDocument(Document document) {
        return DefinitionModel.fromDocument(document);
    }

    @Override
    public List<DefinitionModel> getAll() {
        // Get all definitions from the view
        Query q = getDatabase().getView(VIEW_DEFINITIONS).createQuery();
        // Map-only returns one row per definition instead of the reduced count.
        q.setMapOnly(true);

        return getAllByQueryAndFilter(q);
    }

    @Override
    public String getDocumentIdByUid(String uid) {
        // Definition document ids are the literal "definition" followed by the uid; delete and
        // hasDefinition rely on this same form.
        return "definition" + uid;
    }

    @Override
    public DataListQuery<DefinitionModel> getAllDefinitionsPerProjectQuery(String uid) {
        // Needs to pass the view that will be observed for data changes.
        return new CouchDefinitionListDataQuery(getLiveQueryByProject(uid));
    }

    @Override
    protected void populateEntity(DefinitionModel model) {
        // Runs before saving so documentId matches getDocumentIdByUid; getDocumentId then simply
        // returns it.
        model.documentId = getDocumentIdByUid(model.uid);
    } //populateEntity

    @Override
    protected String getDocumentId(DefinitionModel model) {
        return model.documentId;
    }

    @Override
    protected void populatePropertyMap(DefinitionModel model,
                                       Map<String, Object> properties,
                                       Object... extras) {
        properties.put("id", model.id);

        properties.put("uid", model.uid);
        properties.put("name", model.name);
        properties.put("projectUid", model.projectUid);
        // The view's map function filters on this docType; without it a saved definition would
        // appear neither in getAll nor in the project live query.
        properties.put("docType", "definition");

        properties.put("titlePropertyUid", model.titlePropertyUid);
        properties.put("titlePattern", model.titlePattern);
        properties.put("subtitlePattern", model.subtitlePattern);
        properties.put("transactionId", model.transactionId);
        properties.put("displayMapTab", model.isMapEnabled);
        properties.put("isOfflineEditEnabled", model.isOfflineEditEnabled);
        properties.put("isDashboardEnabled", model.isDashboardEnabled);

        properties.put("sortPropertyUid", model.sortPropertyUid);
        properties.put("sortDirection", model.sortDirection);

        properties.put("syncProfileUid", model.syncProfileUid);
        // lastUpdate is stamped with the current time on every save, not taken from the model.
        properties.put("lastUpdate", System.currentTimeMillis());
        // ord is the second key element of the view, so it sets the order of definitions within a
        // project.
        properties.put("ord", model.ord);
        properties.put("contractorFilter", model.contractorFilter);
        // Without a reportConfig both report fields are stored as null rather than left out.
        properties.put("reportType",
                       model.reportConfig != null ? model.reportConfig.getType().toString() : null);
        properties.put("reportSecondaryProperty",
                       model.reportConfig != null ? model.reportConfig.getSecondaryPropertyUid()
                                                  : null);
    } //populatePropertyMap

    @Override
    protected List<String> getIncludePropertySet(DefinitionModel model) {
        return Entity.getDefinitionFields();
    }

    @Override
    public void delete(String uid) {

        MiscUtils.checkNotMainThread("Argh. Main Thread...", null);

        // Built the same way as getDocumentIdByUid; delete failures go to handleException instead
        // of being thrown.
        String documentId = "definition" + uid;
        Document doc = getDatabase().getDocument(documentId);
        try {
            doc.delete();
        } catch (CouchbaseLiteException e) {
            handleException(e, TAG, null);
        }
    }

    @Override
    public List<DefinitionModel> getSyncable() {
        List<DefinitionModel> syncable = new ArrayList<>();
        for (DefinitionModel definition : getAll()) {
            // Only definitions with a non-empty syncProfileUid count as syncable; null and "" are
            // skipped.
            if (definition.syncProfileUid != null && definition.syncProfileUid.length() > 0) {
                syncable.add(definition);
            }
        }

        return syncable;
    }

    @Override
    public DefinitionModel resetTransaction(DefinitionModel model) {
        // A model without uid is not saved and is returned as passed. Otherwise transactionId is
        // cleared, and the returned model is rebuilt from the saved document. The entry reset
        // below runs in both cases with whatever uid the model has.
        if (model.uid != null) {
            model.transactionId = null;
            model = DefinitionModel.fromDocument(save(model));
        }

        getCouchDatabase().getCouchEntryStorageLegacy()
                    .resetTransactionByDefinitionUid(model.uid);

        return model;
    } //resetTransaction

    public LiveQuery getLiveQueryByProject(String projectUid) {
        LiveQuery liveQuery = getDatabase().getView(VIEW_DEFINITIONS)
                .createQuery()
                .toLiveQuery();

        List<Object> keys = new ArrayList<>();
        keys.add("project-uid-" + projectUid);

        // At prefix match level 1 the one-element key acts as a prefix, so every row of this
        // project matches whatever its ord, still ordered by ord.
        liveQuery.setPrefixMatchLevel(1);
        liveQuery.setStartKey(keys);
        liveQuery.setEndKey(keys);
        liveQuery.setMapOnly(true);

        return liveQuery;
    }

    @Override
    public DefinitionModel saveModel(DefinitionModel definition) {
        Document document = save(definition);
        return DefinitionModel.fromDocument(document);
    }

    @Override
    public boolean hasDefinition(String definitionUid) {
        // getExistingDocument returns null when nothing is stored under the id, so presence is
        // checked without creating a document.
        return getDatabase().getExistingDocument(getDocumentIdByUid(definitionUid)) != null;
    }

    @Override protected String getViewName() {
        return VIEW_DEFINITIONS;
    }

} //CouchDefinitionStorage
