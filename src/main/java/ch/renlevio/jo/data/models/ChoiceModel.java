/*
 * Converts a Couchbase Lite document into a plain choice record. The document id is always copied,
 * and uid, propertyUid and name are filled from the document's properties only when their keys
 * exist; otherwise they stay null.
 */
package ch.renlevio.jo.data.models;

import com.couchbase.lite.Document;

import java.util.Map;

public class ChoiceModel {

    public String documentId;
    public String uid;
    public String propertyUid;
    public String name;

    public static ChoiceModel fromDocument(Document document) {
        ChoiceModel model = new ChoiceModel();
        model.documentId = document.getId();

        Map<String, Object> properties = document.getProperties();

        if (properties.containsKey("uid")) {
            // Precondition: a present uid or propertyUid key must hold a non-null value, since
            // toString is called on it directly. Only name below checks for null.
            model.uid = properties.get("uid").toString();
        }

        if (properties.containsKey("propertyUid")) {
            model.propertyUid = properties.get("propertyUid").toString();
        }

        if (properties.containsKey("name")) {
            Object name = properties.get("name");
            if (name != null) {
                model.name = name.toString();
            }
        }

        return model;
    }

}
