/*
 * Maps a Couchbase Lite Document for a site plan into a MapModel and compares two plans field by
 * field. fromDocument reads most properties only when the key is present and the value is
 * non-null. It converts numbers from their text form with Integer.parseInt, so a missing key
 * leaves the field null or false. equals then checks the parsed values, so models built from
 * documents with the same content compare equal even when their document ids differ.
 */
package ch.renlevio.jo.data.models;

import com.couchbase.lite.Document;

import java.util.Map;
import java.util.Objects;

/**
 * Model class for a site plan in the local db
 */
public class MapModel {
    public String documentId = null;
    public Integer   id     = null;
    public String uid     = null;
    public String definitionUid    = null;
    public String name    = null;
    public String description    = null;
    public boolean    isActive  = false;
    public String checksum    = null;
    /**
     * Each Integer field stays null when its key is absent, unlike MapMarkerModel, whose offsets
     * default to 0.
     */
    public Integer width = null;
    public Integer height = null;
    public Integer position = null;
    public Integer tileCountX = null;
    public Integer tileCountY = null;


    /**
     * Factory method
     * @param doc a couchbase Document containing a site plan in the database
     * @return MapModel constructed from the fields of the document
     */
    public static MapModel fromDocument(Document doc) {
        MapModel siteplan = new MapModel();
        siteplan.documentId = doc.getId();

        Map<String,Object> properties = doc.getProperties();
        Object tmp_value;

        if (properties.containsKey("id")) {
            tmp_value = properties.get("id");
            // Numeric fields accept any value whose toString is a plain integer, such as 12 or
            // "12"; a value such as 12.0 makes parseInt throw NumberFormatException and the
            // factory fails.
            if (tmp_value != null) {siteplan.id = Integer.parseInt(tmp_value.toString()); }
        }

        if (properties.containsKey("uid")) {
            tmp_value = properties.get("uid");
            if (tmp_value != null) {siteplan.uid = tmp_value.toString(); }
        }

        if (properties.containsKey("definitionUid")) {
            tmp_value = properties.get("definitionUid");
            if (tmp_value != null) {siteplan.definitionUid = tmp_value.toString(); }
        }

        if (properties.containsKey("name")) {
            tmp_value = properties.get("name");
            if (tmp_value != null) {siteplan.name = tmp_value.toString(); }
        }

        if (properties.containsKey("description")) {
            tmp_value = properties.get("description");
            if (tmp_value != null) {siteplan.description = tmp_value.toString(); }
        }

        if (properties.containsKey("isActive")) {
            tmp_value = properties.get("isActive");
            // isActive is stored as an integer flag: "1" gives true, any other integer such as 0
            // or 2 gives false, and text like "true" throws NumberFormatException.
            siteplan.isActive = false;
            if (Integer.parseInt(tmp_value.toString()) == 1) {
                siteplan.isActive = true;
            }
        }

        if (properties.containsKey("checksum")) {
            tmp_value = properties.get("checksum");
            if (tmp_value != null) {siteplan.checksum = tmp_value.toString(); }
        }

        if (properties.containsKey("position")) {
            tmp_value = properties.get("position");
            if (tmp_value != null) {siteplan.position = Integer.parseInt(tmp_value.toString()); }
        }

        if (properties.containsKey("width")) {
            tmp_value = properties.get("width");
            if (tmp_value != null) {siteplan.width = Integer.parseInt(tmp_value.toString()); }
        }

        if (properties.containsKey("height")) {
            tmp_value = properties.get("height");
            if (tmp_value != null) {siteplan.height = Integer.parseInt(tmp_value.toString()); }
        }

        if (properties.containsKey("tileCountX")) {
            tmp_value = properties.get("tileCountX");
            if (tmp_value != null) {siteplan.tileCountX = Integer.parseInt(tmp_value.toString()); }
        }

        if (properties.containsKey("tileCountY")) {
            tmp_value = properties.get("tileCountY");
            if (tmp_value != null) {siteplan.tileCountY = Integer.parseInt(tmp_value.toString()); }
        }

        return siteplan;
    }


    /**
     * Overloads equals for MapModel arguments and uses Objects.equals, so two null fields count as
     * equal. documentId, definitionUid and position are not compared, so plans that differ only in
     * position are equal here; a null otherPlan throws NullPointerException.
     */
    public boolean equals(MapModel otherPlan) {
        return      Objects.equals(otherPlan.id, this.id)
                &&  Objects.equals(otherPlan.uid, this.uid)
                &&  Objects.equals(otherPlan.name, this.name)
                &&  Objects.equals(otherPlan.description, this.description)
                &&  (otherPlan.isActive == this.isActive)
                &&  Objects.equals(otherPlan.checksum, this.checksum)
                &&  Objects.equals(otherPlan.width, this.width)
                &&  Objects.equals(otherPlan.height, this.height)
                &&  Objects.equals(otherPlan.tileCountX, this.tileCountX)
                &&  Objects.equals(otherPlan.tileCountY, this.tileCountY);
    }
}
