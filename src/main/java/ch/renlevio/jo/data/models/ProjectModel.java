package ch.renlevio.jo.data.models;

import com.couchbase.lite.Document;

import java.util.Map;

/**
 * Model class for a project in the local db
 */
public class ProjectModel {
    public String documentId = null;
    public Integer id = 0;
    public String uid = null;
    public String name = "";
    public String location = "";
    public Boolean isContactDirectoryEnabled = false;

    /**
     * Factory method
     * @param doc a couchbase Document containing a project in the database
     * @return ProjectModel constructed from the fields of the document
     */
    public static ProjectModel fromDocument(Document doc) {
        ProjectModel project = new ProjectModel();
        project.documentId = doc.getId();

        Map<String, Object> properties = doc.getProperties();
        // A key that is present must hold a non-null value, or toString throws
        // NullPointerException.
        if (properties.containsKey("uid")) {
            project.uid = properties.get("uid").toString();
        }
        if (properties.containsKey("name")) {
            project.name = properties.get("name").toString();
        }
        if (properties.containsKey("location")) {
            project.location = properties.get("location").toString();
        }
        if (properties.containsKey("is_contact_directory_enabled")) {
            // A cast is used, so the value must be stored as a boolean. A string such as "true"
            // throws ClassCastException, and a stored null sets the field to null.
            project.isContactDirectoryEnabled = (Boolean) properties.get("is_contact_directory_enabled");
        }

        return project;
    }
}
