/*
 * Stores the choices of a property as Couchbase Lite documents with ids of "choices" + uid and
 * docType "property". A map-only view indexes each such document under "property-uid-" plus its
 * property uid, so getByProperty can query the choices of one property.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.data.Entity;
import ch.renlevio.jo.data.models.ChoiceModel;
import ch.renlevio.jo.data.storages.PropertyChoiceStorage;

import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.Mapper;
import com.couchbase.lite.Query;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Store a list of choices for a property.
 */
public class CouchPropertyChoiceStorage extends CouchStorageLegacy<ChoiceModel> implements PropertyChoiceStorage {

    private static final String TAG = "CouchbaseChoices";

    private static final String VIEW_CHOICES = "choices";

    public CouchPropertyChoiceStorage(CouchDatabase parentController) {
        super(parentController);
    }

    @Override
    void createViews() {
        // No reducer is registered; version "3" must change whenever the map function changes so
        // the index gets rebuilt.
        getDatabase().getView(VIEW_CHOICES).setMap(new Mapper() {

            @Override
            public void map(Map<String, Object> document, Emitter emitter) {
                // Documents lacking propertyUid are left out even when their docType matches.
                if (document.containsKey("docType") && document.get("docType").equals("property")
                        && document.containsKey("propertyUid")) {
                    // The key is a plain string built from the property uid; the value is null.
                    emitter.emit("property-uid-" + document.get("propertyUid"), null);
                }
            }
        }, "3");
    }

    @Override
    protected String getDocumentId(ChoiceModel entity) {
        return entity.documentId;
    }

    @Override
    protected ChoiceModel convertFromDocument(Document document) {
        return ChoiceModel.fromDocument(document);
    }

    @Override
    public String getDocumentIdByUid(String uid) {
        // For example, uid "9" gives document id "choices9".
        return "choices" + uid;
    }

    @Override
    protected void populateEntity(ChoiceModel choice) {
        choice.documentId = getDocumentIdByUid(choice.uid);
    }

    @Override
    protected void populatePropertyMap(ChoiceModel choice, Map<String, Object> properties, Object... params) {
        properties.put("uid", choice.uid);
        properties.put("name", choice.name);
        // The docType written here is the one the map function requires, so every saved choice is
        // indexed.
        properties.put("docType", "property");
        properties.put("propertyUid", choice.propertyUid);
    }

    @Override
    protected List<String> getIncludePropertySet(ChoiceModel entity) {
        return Entity.getChoicesFields();
    }

    @Override
    public List<ChoiceModel> getByProperty(String propertyUid) {
        Query query = getDatabase().getView(VIEW_CHOICES).createQuery();

        List<Object> key = Collections.<Object>singletonList("property-uid-" + propertyUid);
        query.setStartKey(key);
        query.setEndKey(key);
        query.setPrefixMatchLevel(1);

        return getAllByQueryAndFilter(query);
    }

    @Override
    protected String getViewName() {
        return VIEW_CHOICES;
    }

}
