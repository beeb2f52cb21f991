/*
 * Builds a marker-placement record from a Couchbase Lite document. It links an entry map uid to a
 * map marker uid and stores a left and top position. Each property is read only when its key
 * exists and its value is non-null. Absent strings stay null and absent coordinates stay 0.
 */
package ch.renlevio.jo.data.models;

import com.couchbase.lite.Document;

import java.util.Map;

public class EntryMapMarkerModel implements Cloneable {

    public String documentId;
    public String uid = null;
    public String entryMapUid = null;
    public String mapMarkerUid = null;
    /**
     * These are primitive floats, so a missing left or top reads as 0 rather than null and cannot
     * be told apart from a stored 0.
     */
    public float left;
    public float top;

    public static EntryMapMarkerModel fromDocument(Document document) {
        EntryMapMarkerModel emm = new EntryMapMarkerModel();
        emm.documentId = document.getId();

        Map<String, Object> properties = document.getProperties();

        if (properties.containsKey("uid")) {
            Object uid = properties.get("uid");
            if (uid != null) {
                emm.uid = uid.toString();
            }
        }

        if (properties.containsKey("entryMapUid")) {
            Object entryMapUid = properties.get("entryMapUid");
            if (entryMapUid != null) {
                emm.entryMapUid = entryMapUid.toString();
            }
        }

        if (properties.containsKey("mapMarkerUid")) {
            Object mapMarkerUid = properties.get("mapMarkerUid");
            if (mapMarkerUid != null) {
                emm.mapMarkerUid = mapMarkerUid.toString();
            }
        }

        if (properties.containsKey("left")) {
            Object left = properties.get("left");
            if (left != null) {
                // Parsed from the string form, so a stored 12 or "12" both give 12.0f. A
                // non-numeric string throws NumberFormatException out of fromDocument.
                emm.left = Float.parseFloat(left.toString());
            }
        }

        if (properties.containsKey("top")) {
            Object top = properties.get("top");
            if (top != null) {
                emm.top = Float.parseFloat(top.toString());
            }
        }

        return emm;
    }

}
