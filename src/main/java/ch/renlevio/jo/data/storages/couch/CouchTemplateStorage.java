/*
 * Keeps one reusable template per definition as a Couchbase Lite document of type "template",
 * found through a view keyed by "definition-uid-" plus the definition uid. saveEntryAsTemplate
 * looks that template up, copies the entry's data into it and writes it through the inherited
 * save. populateEntity and populatePropertyMap supply the id and stored fields for that save.
 * remove deletes the document only if it has ever been saved.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.TemplateModel;
import ch.renlevio.jo.data.storages.TemplateStorage;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.Mapper;
import com.couchbase.lite.Query;
import com.couchbase.lite.View;

import java.util.Map;
import java.util.UUID;

public class CouchTemplateStorage extends CouchStorageLegacy<TemplateModel> implements TemplateStorage {

    public static final String TAG = "CouchTemplateStorage";
    private static final String VIEW_TEMPLATES = "templates";

    public CouchTemplateStorage(CouchDatabase couchDatabase) {
        super(couchDatabase);
    }

    @Override
    void createViews() {
        View view = getDatabase().getView(VIEW_TEMPLATES);
        // The view key is a plain string, not a list, so lookups use that same string as both
        // start and end key. The version "1" must change whenever this map body changes for the
        // index to be rebuilt.
        view.setMap(new Mapper() {
            @Override
            public void map(Map<String, Object> document, Emitter emitter) {
                String docType = "template";
                if(document.containsKey("docType")
                        && document.get("docType").equals(docType)) {
                    emitter.emit("definition-uid-" + document.get("definitionUid"), null);
                }
            }
        }, "1");
    }

    @Override
    protected TemplateModel convertFromDocument(Document document) {
        return TemplateModel.fromDocument(document);
    }


    @Override
    protected String getViewName() {
        return VIEW_TEMPLATES;
    }

    @Override
    public TemplateModel getByDefinitionUid(String definitionUid) {
        Database database = getDatabase();
        View view = database.getView(VIEW_TEMPLATES);
        String key = "definition-uid-" + definitionUid;

        Query query = view.createQuery();
        // Equal start and end keys select only rows for exactly this definition.
        // getFirstByQueryAndFilter then returns the first row's template, or null if none exists.
        query.setStartKey(key);
        query.setEndKey(key);

        return getFirstByQueryAndFilter(query);
    }

    @Override
    public void remove(TemplateModel entryTemplateModel) {
        // getDocument returns a document even for an unsaved id. A null current revision means
        // nothing was ever stored, so there is nothing to delete.
        Document doc = getDatabase().getDocument(getDocumentId(entryTemplateModel));
        if (doc.getCurrentRevision() != null) {
            try {
                doc.delete();
            } catch (CouchbaseLiteException e) {
                handleException(e, TAG, null);
            }
        }
    }

    @Override
    public String getDocumentIdByUid(String uid) {
        StringBuilder sb = new StringBuilder().append("template").append(uid);
        return sb.toString();
    }

    @Override
    protected String getDocumentId(TemplateModel model) {
        return model.documentId;
    }

    @Override
    protected void populateEntity(TemplateModel model) {
        // A template without a uid gets a random UUID here, so a new template becomes a new
        // document on its first save.
        if (model.uid == null) {
            model.uid = UUID.randomUUID().toString();
        }

        // The "template" prefix is passed in and getDocumentIdByUid adds it again, so uid "u1"
        // gives the id "templatetemplate" followed by "u1". Lookups by id must use this same form.
        model.documentId = getDocumentIdByUid("template" + model.uid);
    }

    @Override
    protected void populatePropertyMap(TemplateModel model, Map<String, Object> map, Object... extras) {
        map.put("docType", "template");
        map.put("uid", model.uid);
        map.put("definitionUid", model.definitionUid);
        // data is stored as its toString form, so data must be non-null when saving.
        map.put("data", model.data.toString());
    }

    @Override
    public TemplateModel saveEntryAsTemplate(EntryModel entryModel) {
        // Reusing the existing template for the definition means a later save overwrites that
        // template instead of adding a second one.
        TemplateModel templateModel = getByDefinitionUid(entryModel.definitionUid);
        if (templateModel == null) {
            templateModel = new TemplateModel();
            templateModel.definitionUid = entryModel.definitionUid;
        }
        templateModel.data = entryModel.data;
        // save returns the written document, which is converted back so the caller gets the model
        // as stored.
        return TemplateModel.fromDocument(save(templateModel));
    }

}
