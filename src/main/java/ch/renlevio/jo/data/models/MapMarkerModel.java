/*
 * Turns a Couchbase Lite Document for a map marker into a MapMarkerModel with public, mutable
 * fields. fromDocument reads the document's property map key by key. A key that is missing or
 * holds null leaves the field's default. Other values are converted with toString and then parsed
 * where the field is numeric or boolean. No "id" key is read, so id stays null after the factory.
 */
package ch.renlevio.jo.data.models;

import com.couchbase.lite.Document;

import java.util.Map;

/**
 * Model class for a map marker in the local db
 */
public class MapMarkerModel {
    public String documentId = null;
    public Integer   id     = null;
    public String uid     = null;
    public String name    = null;
    public boolean isSingle = false;
    public Integer offsetX = 0;
    public Integer offsetY = 0;
    public Integer labelBorderColor = 0;
    /**
     * Holds the parsed value as is; fromDocument does not check it against the LABEL_POSITION
     * codes below, where 0 is center.
     */
    public Integer labelPosition = 0;
    public String checksum = null;

    // label position constants
    public static final int LABEL_POSITION_CENTER = 0;
    public static final int LABEL_POSITION_TOP    = 1;
    public static final int LABEL_POSITION_RIGHT  = 2;
    public static final int LABEL_POSITION_BOTTOM = 3;
    public static final int LABEL_POSITION_LEFT   = 4;


    /**
     * Factory method
     * @param doc a couchbase Document containing a map marker in the database
     * @return MapMarkerModel constructed from the fields of the document
     */
    public static MapMarkerModel fromDocument(Document doc) {
        MapMarkerModel marker = new MapMarkerModel();
        // documentId comes from the document itself rather than from its property map.
        marker.documentId = doc.getId();

        Map<String,Object> properties = doc.getProperties();
        Object tmp_value;

        if (properties.containsKey("uid")) {
            tmp_value = properties.get("uid");
            if (tmp_value != null) {marker.uid = tmp_value.toString(); }
        }

        if (properties.containsKey("name")) {
            tmp_value = properties.get("name");
            if (tmp_value != null) {marker.name = tmp_value.toString(); }
        }

        if (properties.containsKey("isSingle")) {
            tmp_value = properties.get("isSingle");
            // Boolean.parseBoolean yields true only for the text "true" in any letter case, so a
            // stored 1 or "yes" gives false.
            marker.isSingle = Boolean.parseBoolean(tmp_value.toString());
        }

        if (properties.containsKey("offsetX")) {
            tmp_value = properties.get("offsetX");
            // Integer.parseInt on the text form throws NumberFormatException for a value such as
            // 3.5 or "3.0", which aborts the whole factory.
            if (tmp_value != null) {marker.offsetX = Integer.parseInt(tmp_value.toString()); }
        }

        if (properties.containsKey("offsetY")) {
            tmp_value = properties.get("offsetY");
            if (tmp_value != null) {marker.offsetY = Integer.parseInt(tmp_value.toString()); }
        }

        if (properties.containsKey("labelBorderColor")) {
            tmp_value = properties.get("labelBorderColor");
            if (tmp_value != null) {marker.labelBorderColor = Integer.parseInt(tmp_value.toString()); }
        }

        if (properties.containsKey("labelPosition")) {
            tmp_value = properties.get("labelPosition");
            if (tmp_value != null) {marker.labelPosition = Integer.parseInt(tmp_value.toString()); }
        }

        if (properties.containsKey("checksum")) {
            tmp_value = properties.get("checksum");
            if (tmp_value != null) {marker.checksum = tmp_value.toString(); }
        }

        return marker;
    }
}
