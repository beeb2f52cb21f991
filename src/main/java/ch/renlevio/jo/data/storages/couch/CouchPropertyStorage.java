/*
 * Stores property records as Couchbase Lite documents whose ids are "property" followed by the
 * uid, and answers per-definition lookups through one view. The map in createViews indexes only
 * active documents of type "property", keyed by definition, ord, ptype and encoded name, so every
 * query from getByDefinitionQuery sees the active properties of one definition ordered by ord.
 * Some reads load full documents; the light and uid-to-type forms read only the row key. Writes go
 * through the inherited save, which calls populateEntity, populatePropertyMap and
 * getIncludePropertySet in that order.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.data.Entity;
import ch.renlevio.jo.data.dataquery.DataListQuery;
import ch.renlevio.jo.data.dataquery.couch.CouchPropertyListDataQuery;
import ch.renlevio.jo.data.models.LwPropertyModel;
import ch.renlevio.jo.data.models.PropertyModel;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryFilter;
import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryMapFilter;
import ch.renlevio.jo.device.legacy.helpers.EntryFlagHelper;
import ch.renlevio.jo.device.legacy.helpers.MiscUtils;

import com.couchbase.lite.Database;
import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.Mapper;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryRow;
import com.couchbase.lite.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CouchPropertyStorage
        extends CouchStorageLegacy<PropertyModel>
        implements PropertyStorage {

    private static final String TAG = "CouchbaseProperty";

    public CouchPropertyStorage(CouchDatabase couchDatabase) {
        super(couchDatabase);
    }


    @Override
    protected void createViews() {
        // Rows are emitted only while isActive is exactly Boolean.TRUE, so disabled properties
        // vanish from every query that uses this view. The "8" passed to setMap is the map
        // version, and Couchbase Lite rebuilds the index only when that string changes, so any
        // edit to the map body needs a new version.
        View view = getDatabase().getView(VIEW_PROPERTIES);
        view.setMap(new Mapper() {
            @Override
            public void map(Map<String, Object> document, Emitter emitter) {
                String docType = "property";
                if(document.containsKey("docType")
                        && document.get("docType").equals(docType)
                        && document.containsKey("isActive")
                        && document.get("isActive").equals(Boolean.TRUE)) {
                    // Key layout, relied on by index lookups below: [0] "definition-uid-" plus
                    // definitionUid, [1] ord as Integer, [2] ptype, [3] encoded stripped name. For
                    // example, definition "d1", ord 3, ptype 5 and name "Color" give
                    // ["definition-uid-d1", 3, 5, encoded "Color"].
                    List<Object> emitData = new ArrayList<>(3);
                    emitData.add("definition-uid-" + document.get("definitionUid"));
                    // Going through toString lets ord arrive as either a stored number or a
                    // numeric string.
                    emitData.add(Integer.valueOf(document.get("ord").toString()));
                    emitData.add(document.get("ptype"));
                    emitData.add(MiscUtils.encode(MiscUtils.strip((String) document.get("name"))));
                    emitter.emit(emitData, null);
                }
            }
        }, "8");
    }

    public static final String VIEW_PROPERTIES = "properties";

    @Override
    protected PropertyModel convertFromDocument(Document document) {
        return PropertyModel.fromDocument(document, false);
    }

    @Override
    public String getDocumentIdByUid(String uid) {
        // The uid is appended directly with no separator, so uid "abc" gives "property" followed
        // by "abc". Several lookups recover the uid by cutting off "property".length() characters
        // from the document id.
        StringBuilder sb = new StringBuilder().append("property").append(uid);
        return sb.toString();
    }

    @Override
    protected void populateEntity(PropertyModel property) {
        // Runs first in save, because getDocumentId below only reads the documentId set here.
        property.documentId = getDocumentIdByUid(property.uid);
    }

    @Override
    protected String getDocumentId(PropertyModel model) {
        return model.documentId;
    }

    @Override
    protected void populatePropertyMap(PropertyModel property, Map<String, Object> map, Object... extras) {
        map.put("uid", property.uid);
        map.put("name", property.name);
        map.put("docType", "property");
        map.put("definitionUid", property.definitionUid);
        map.put("ptype", property.type);
        map.put("required", property.required);
        map.put("ord", property.ord);
        map.put("isAutocomplete", property.isAutocomplete);
        map.put("autocompleteAfterChars", property.autocompleteAfterChars);
        map.put("isActive", property.isActive);
        map.put("choices", property.choices);
        map.put("choicesOrder", property.choicesOrder);
        map.put("isVisibleForContractor", property.isVisibleForContractor);

        // Written only when present, so a null id leaves any id already stored in the document
        // untouched, since saveRevisionIfNeeded merges new values over the old properties.
        if (property.id != null) {
            map.put("id", property.id);
        }
    }

    @Override
    protected List<String> getIncludePropertySet(PropertyModel property) {
        // Only the keys in this list are compared when save decides whether a new revision is
        // needed. Other keys are still written whenever a revision is made.
        return Entity.getPropertyFields();
    }

    @Override
    public PropertyModel getByUid(String propertyUid, final boolean loadChoices) {
        // With loadChoices false, the inherited getByUid uses convertFromDocument, which passes
        // false to PropertyModel.fromDocument. With true, the document is read directly and
        // converted with true.
        if (loadChoices) {
            Document document = getByUidAsDocument(propertyUid);
            if (document != null) {
                return PropertyModel.fromDocument(document, true);
            } else {
                return null;
            }
        }

        return getByUid(propertyUid);
    }

    @Override
    public Map<String, PropertyModel> getUidMapByDefinition(String definitionUid, final boolean loadChoicesOnlyForSingleAndMulti) {
        // Keys are the uids cut from the document ids, so each property appears once. Values come
        // from loading each row's full document.
        return getAllByQueryAndMapFilter(getByDefinitionQuery(definitionUid), new MyCouchbaseQueryMapFilter(loadChoicesOnlyForSingleAndMulti));
    }

    @Override
    public Map<String, Integer> getUidTypeMapByDefinition(String definitionUid) {
        return getAllByQueryAndMapFilter(getByDefinitionQuery(definitionUid), new CouchbaseQueryMapFilter<QueryRow, Integer, String>() {
            @Override
            public String getKey(QueryRow from) {
                // Strips the "property" prefix that getDocumentIdByUid adds, turning a document id
                // back into a uid.
                return from.getSourceDocumentId().substring("property".length());
            }

            @Override
            public Integer convert(QueryRow from) {
                // Index 2 of the emitted key is ptype, so the type is read from the index without
                // loading the document. The 0 is passed as the fallback argument.
                return (Integer) EntryFlagHelper.getKeyAtIndex(from, 2, 0);
            }

            @Override
            public boolean accept(QueryRow from) {
                return true;
            }
        });
    }

    @Override
    public List<PropertyModel> getByDefinition(String definitionUid, final boolean loadChoicesOnlyForSingleAndMulti) {
        Query query = getByDefinitionQuery(definitionUid);
        // When the flag is false, the shared filter built on convertFromDocument is used, so
        // choices are not loaded. When it is true, each document is converted with true.
        if (!loadChoicesOnlyForSingleAndMulti) {
            return getAllByQueryAndFilter(query);
        } else {
            return getAllByQueryAndFilter(query, new CouchbaseQueryFilter<Document, PropertyModel>() {
                @Override
                public PropertyModel convert(Document from) {
                    return PropertyModel.fromDocument(from, true);
                }

                @Override
                public boolean accept(Document from) {
                    return true;
                }
            });
        }
    }

    @Override
    public List<LwPropertyModel> getLwByDefinition(String definitionUid) {
        return getAllByQueryAndFilterQueryRowBased(getByDefinitionQuery(definitionUid), new CouchbaseQueryFilter<QueryRow, LwPropertyModel>() {
            @Override
            public LwPropertyModel convert(QueryRow from) {
                // Builds the light model only from the row's document id and key, so no document
                // body is loaded.
                String uid = from.getSourceDocumentId().substring("property".length());

                // Key index 3 holds the name that the map stripped and passed through
                // MiscUtils.encode, so this decodes the stripped form and not the raw stored name.
                String name = MiscUtils.decode((String) EntryFlagHelper.getKeyAtIndex(from, 3, null));

                int propertyType = (Integer) EntryFlagHelper.getKeyAtIndex(from, 2, 0);
                return new LwPropertyModel(uid, name, propertyType);
            }

            @Override
            public boolean accept(QueryRow from) {
                return true;
            }
        });
    }

    public Query getByDefinitionQuery(String definitionUid) {
        Database database = getDatabase();
        View view = database.getView(VIEW_PROPERTIES);
        Query query = view.createQuery();

        // A start and end key of the one-element list, together with prefix match level 1, select
        // every row whose first key element equals this definition. The remaining elements (ord,
        // ptype, name) then order the rows.
        List<Object> key = Collections.<Object>singletonList("definition-uid-" + definitionUid);
        query.setStartKey(key);
        query.setEndKey(key);
        query.setPrefixMatchLevel(1);
        return query;
    }

    @Override
    public DataListQuery<PropertyModel> getByDefinitionDataQuery(String definitionUid) {
        // Wraps a live query over the same per-definition key range, so the result follows later
        // changes to the view.
        return new CouchPropertyListDataQuery(getByDefinitionQuery(definitionUid).toLiveQuery());
    }


    @Override
    protected String getViewName() {
        return VIEW_PROPERTIES;
    }

    @Override
    public void disableByDefinitionExcludes(String definitionUid, final Collection<String> excludeUids) {
        // Only active properties are fetched, because the view skips inactive ones. Every property
        // of the definition whose uid is not in excludeUids is selected, so an empty collection
        // disables all of them.
        List<PropertyModel> removedProperties = getAllByQueryAndFilter(getByDefinitionQuery(definitionUid), new CouchbaseQueryFilter<Document, PropertyModel>() {
            @Override
            public boolean accept(Document from) {
                return !excludeUids.contains((String) from.getProperty("uid"));
            }

            @Override
            public PropertyModel convert(Document from) {
                return convertFromDocument(from);
            }
        });

        for (PropertyModel removedProperty : removedProperties) {
            // Saving with isActive false makes the map stop emitting the document, so it leaves
            // all later per-definition queries.
            removedProperty.isActive = false;
            save(removedProperty);
        }
    }

    /**
     * Map filter for getUidMapByDefinition that accepts every row, keys it by uid and converts the
     * full document with the caller's choices flag.
     */
    private static class MyCouchbaseQueryMapFilter
            implements CouchbaseQueryMapFilter<QueryRow, PropertyModel, String> {

        final boolean loadChoicesOnlyForSingleAndMulti;

        private MyCouchbaseQueryMapFilter(boolean loadChoicesOnlyForSingleAndMulti) {
            this.loadChoicesOnlyForSingleAndMulti = loadChoicesOnlyForSingleAndMulti;
        }

        @Override
        public PropertyModel convert(QueryRow from) {
            return PropertyModel.fromDocument(from.getDocument(), loadChoicesOnlyForSingleAndMulti);
        }

        @Override
        public String getKey(QueryRow from) {
            return from.getSourceDocumentId().substring("property".length());
        }

        @Override
        public boolean accept(QueryRow from) {
            return true;
        }
    }

}
