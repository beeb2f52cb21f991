/*
 * Persists filter documents in Couchbase Lite and finds them again by definition uid and filter
 * type. A map view indexes every document whose docType is "filter" under a combined
 * type-and-definition key. getByDefinition and getOrCreateByDefinition query that view, and the
 * second one saves a new filter when none is found. save builds the document's properties itself
 * rather than through populatePropertyMap, and it defaults a missing type to List in the same way
 * the view does, so saved and looked-up keys agree.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.data.Entity;
import ch.renlevio.jo.data.models.FilterModel;
import ch.renlevio.jo.data.models.FilterType;
import ch.renlevio.jo.data.storages.EntitySaver;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;

import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.Mapper;
import com.couchbase.lite.Query;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CouchFilterStorageLegacy extends CouchStorageLegacy<FilterModel> implements FilterStorageLegacy, EntitySaver<FilterModel> {
    public static final String VIEW_FILTERS = "filters";
    /**
     * Couchbase Lite rebuilds a view's index only when the version string passed with its map
     * function changes, so this must be raised whenever the mapper below changes.
     */
    public static final String VIEW_VERSION = "5";

    public CouchFilterStorageLegacy(CouchDatabase couchDatabase) {
        super(couchDatabase);
    }

    @Override
    protected void createViews() {
        getDatabase().getView(VIEW_FILTERS).setMap(new Mapper() {
            @Override
            public void map(Map<String, Object> stringObjectMap, Emitter emitter) {
                if(stringObjectMap.containsKey("docType")) {
                    if (stringObjectMap.get("docType").equals("filter")) {

                        Object type = stringObjectMap.get("type");
                        // Filters saved without a type are indexed as List, so
                        // getByDefinition(uid, List) still finds them.
                        if(type==null) {
                            type = FilterType.List.toString();
                        }

                        emitter.emit(
                                getViewKey(stringObjectMap.get("definitionUid"),type),
                                null);
                    }
                }
            }
        }, VIEW_VERSION);
    }

    @Override
    protected FilterModel convertFromDocument(Document doc) {
        return FilterModel.fromDocument(doc);
    }

    /**
     * The start and end keys are both the exact view key, so only rows with that key match, and
     * the base class picks the first of them.
     */
    @Deprecated
    @Override
    public FilterModel getByDefinition(String definitionUid, FilterType type) {
        final com.couchbase.lite.View view = getDatabase().getView(VIEW_FILTERS);
        Query query = view.createQuery();
        String viewKey = getViewKey(definitionUid,type.toString());
        query.setStartKey(viewKey);
        query.setEndKey(viewKey);

        return getFirstByQueryAndFilter(query);
    }

    /**
     * Type comes first, then the definition uid: type T and uid "abc" give "T-abc". The mapper and
     * getByDefinition must both build keys here so the two stay identical.
     */
    private String getViewKey(Object definitionUid, Object type) {
        return String.format("%s-%s", type, definitionUid);
    }

    @Deprecated
    @Override
    public FilterModel getOrCreateByDefinition(String definitionUid, FilterType type) {
        FilterModel filter = getByDefinition(definitionUid,type);

        // A new filter gets no document id here, so save creates a fresh document, and the
        // returned model is rebuilt from that stored document rather than from the local object.
        if (filter == null) {
            filter = new FilterModel();
            filter.definitionUid = definitionUid;
            filter.type = type;
            Document document = save(filter);
            filter = FilterModel.fromDocument(document);
        }

        return filter;
    }

    /**
     * Filters are addressed only by definition and type, so every uid-based lookup throws.
     */
    @Override
    public FilterModel getByUid(String uid) {
        throw new RuntimeException("filter don't have any uid.");
    }

    @Override
    public String getDocumentIdByUid(String uid) {
        throw new RuntimeException("filter don't have any uid.");
    }

    @Override
    protected String getDocumentId(FilterModel entity) {
        return entity.documentId;
    }

    @Override
    public FilterModel saveModel(FilterModel item) {
        return FilterModel.fromDocument(this.save(item));
    }

    @Override
    public Document save(FilterModel entity, boolean force, Object... savingData) {
        // The entity's documentId selects the stored document, and without a match a new one is
        // created.
        Document doc = getDatabase().getExistingDocument(getDocumentId(entity));

        Map<String, Object> properties;

        if (doc == null) {
            doc = getDatabase().createDocument();
            // An empty map stands for the previous state, so every new property differs from it
            // when the revision check runs.
            properties = Collections.emptyMap();
        } else {
            properties = doc.getProperties();
        }

        Map<String, Object> propertiesAfter = new HashMap<>();

        propertiesAfter.put("docType", "filter");
        propertiesAfter.put("definitionUid", entity.definitionUid);
        propertiesAfter.put("filterMap", entity.filterMap);
        // The same List default as the view, so a filter saved without a type is indexed under the
        // List key.
        propertiesAfter.put("type", entity.type==null ? FilterType.List : entity.type);

        // The force flag and the filter field list are passed through to the base class, which
        // decides whether a new revision is written.
        boolean needsNewRevision = newRevisionNeeded(properties, propertiesAfter, Entity.getFilterFields(), null, force);

        return saveRevisionIfNeeded(needsNewRevision, properties, propertiesAfter, doc);
    }

    @Override
    public void saveFilter(FilterModel item) {
        // Saves without forcing, so the base class's change check decides whether anything is
        // written.
        save(item,false);
    }

    @Override
    protected String getViewName() {
        return VIEW_FILTERS;
    }
}
