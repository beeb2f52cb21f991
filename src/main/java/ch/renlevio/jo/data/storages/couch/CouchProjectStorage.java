/*
 * Stores projects as Couchbase Lite documents with ids of "project" + uid and indexes them in a
 * view keyed by their trimmed, lower-cased name, so list and live queries return projects in name
 * order. The same view, through its CountReducer, gives the project count when the reducer is left
 * on.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.data.Entity;
import ch.renlevio.jo.data.dataquery.DataListQuery;
import ch.renlevio.jo.data.dataquery.couch.CouchProjectListDataQuery;
import ch.renlevio.jo.data.models.ProjectModel;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.device.legacy.helpers.CountReducer;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.LiveQuery;
import com.couchbase.lite.Mapper;
import com.couchbase.lite.Query;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Save projects.
 */
public class CouchProjectStorage extends CouchStorageLegacy<ProjectModel> implements ProjectStorage {

    private static final String TAG = "CouchbaseProject";

    private final static String VIEW_PROJECTS = "projects";

    /**
     * Couchbase Lite rebuilds the index only when this version string changes, so an edit to the
     * map function needs a new value.
     */
    private final static String VIEW_VERSION = "6";

    public CouchProjectStorage(CouchDatabase parentController) {
        super(parentController);
    }

    /**
     * Create couchbase view.
     */
    @Override
    public void createViews() {

        getDatabase().getView(VIEW_PROJECTS).setMapReduce(new Mapper() {
            @Override
            public void map(Map<String, Object> document, Emitter emitter) {
                // Only documents with docType "project" are indexed.
                if (document.containsKey("docType") && document.get("docType").equals("project")) {

                    // The value is null; the key exists only for sorting.
                    emitter.emit(getProjectNameForSorting(document), null);
                }
            }
        }, new CountReducer(), VIEW_VERSION);
    }

    private String getProjectNameForSorting(Map<String, Object> document) {
        String projectName = (String) document.get("name");
        if (projectName == null) {
            projectName = "";
        }
        // For example, "  Alpha " becomes "alpha", and a missing name becomes "", which sorts
        // before any other name; lower-casing uses the device's default locale.
        return projectName.trim().toLowerCase(Locale.getDefault());
    }

    @Override
    protected ProjectModel convertFromDocument(Document document) {
        return ProjectModel.fromDocument(document);
    }

    @Override
    public List<ProjectModel> getAll() {
        return getAllByQueryAndFilter(getAllProjectsQuery());
    }

    private Query getAllProjectsQuery() {
        Query query = getDatabase().getView(VIEW_PROJECTS).createQuery();
        // Map-only returns one row per project, and ascending order follows the sort key.
        query.setMapOnly(true);
        query.setDescending(false);
        return query;
    }

    public LiveQuery getAllLiveQuery() {
        return getAllProjectsQuery().toLiveQuery();
    }

    @Override
    public DataListQuery<ProjectModel> getAllDataQuery() {
        return new CouchProjectListDataQuery(getAllLiveQuery());
    }

    @Override
    public Integer getAllCount() {
        Query query = getDatabase().getView(VIEW_PROJECTS).createQuery();
        // With the reducer on, the query yields a count instead of rows.
        query.setMapOnly(false);
        return getCountByQuery(query);
    }

    @Override
    public String getDocumentIdByUid(String uid) {
        // For example, uid "5" gives document id "project5".
        return "project" + uid;
    }

    @Override
    protected void populateEntity(ProjectModel project) {
        project.documentId = getDocumentIdByUid(project.uid);
    }

    @Override
    protected String getDocumentId(ProjectModel entity) {
        return entity.documentId;
    }

    @Override
    protected void populatePropertyMap(ProjectModel project, Map<String, Object> properties, Object... params) {
        properties.put("id", project.id);
        properties.put("uid", project.uid);
        properties.put("docType", "project");
        properties.put("name", project.name);
        properties.put("location", project.location);
        // The contact directory flag is stored under a snake_case key.
        properties.put("is_contact_directory_enabled", project.isContactDirectoryEnabled);
    }

    @Override
    protected List<String> getIncludePropertySet(ProjectModel entity) {
        return Entity.getProjectFields();
    }

    @Override
    public void delete(String uid) {
        String documentId = getDocumentIdByUid(uid);
        Document doc = getDatabase().getDocument(documentId);

        try {
            // The document is deleted but not purged, unlike media documents.
            doc.delete();
        } catch (CouchbaseLiteException e) {
            handleException(e, TAG, null);
        }
    }

    @Override
    protected String getViewName() {
        return VIEW_PROJECTS;
    }
}
