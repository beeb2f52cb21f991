package ch.renlevio.jo.data.models;

import com.couchbase.lite.Document;

import java.util.Map;
import java.util.Objects;

/**
 * Model class for the imported Masterplan tiles.
 */
public class MapTileModel{

    /** Document id */
    public String documentId = null;

    /** tile id */
    public String id = null;

    /** tile uid */
    public String uid = null;

    /** map uid */
    public String mapUid = null;

    /** tile location (x field) */
    public Integer posX = null;

    /** tile location (y field) */
    public Integer posY = null;

    /** offset from x-field of parent */
    public int offsetX = 0;

    /** offset from y-field of parent*/
    public int offsetY = 0;

    /** tile checksum */
    public String checksum = null;


    /**
     * Factory method.
     * @param doc a couchbase Document containing a map tile in the database
     * @return a MapTileModel constructed from the fields of the document
     */
    public static MapTileModel fromDocument(Document doc) {
        // Fields that are missing or null keep their defaults. Strings and positions stay null.
        // The offsets are primitive ints, so they stay 0.
        final MapTileModel mapTile = new MapTileModel();
        mapTile.documentId = doc.getId();
        final Map<String, Object> properties = doc.getProperties();
        Object tmpValue;

        if (properties.containsKey("uid")) {
            tmpValue = properties.get("uid");
            if (tmpValue != null) {mapTile.uid = tmpValue.toString(); }
        }

        if (properties.containsKey("mapUid")) {
            tmpValue = properties.get("mapUid");
            if (tmpValue != null) {mapTile.mapUid = tmpValue.toString(); }
        }

        if (properties.containsKey("posX")) {
            tmpValue = properties.get("posX");
            // The string form must be a plain integer, otherwise NumberFormatException is thrown.
            if (tmpValue != null) {mapTile.posX = Integer.parseInt(tmpValue.toString()); }
        }

        if (properties.containsKey("posY")) {
            tmpValue = properties.get("posY");
            if (tmpValue != null) {mapTile.posY = Integer.parseInt(tmpValue.toString()); }
        }

        if (properties.containsKey("offsetX")) {
            tmpValue = properties.get("offsetX");
            if (tmpValue != null) {mapTile.offsetX = Integer.parseInt(tmpValue.toString()); }
        }

        if (properties.containsKey("offsetY")) {
            tmpValue = properties.get("offsetY");
            if (tmpValue != null) {mapTile.offsetY = Integer.parseInt(tmpValue.toString()); }
        }

        if (properties.containsKey("checksum")) {
            tmpValue = properties.get("checksum");
            if (tmpValue != null) {mapTile.checksum = tmpValue.toString(); }
        }

        return mapTile;
    }


    /**
     * Compares two Masterplan tiles.
     * @param otherTile the tile to compare this tile to.
     * @return true, if all the fields of the two tiles are equal.
     */
    public boolean equals(MapTileModel otherTile) {
        // Overloads rather than overrides Object.equals, so hash-based collections do not use it.
        // otherTile must be non-null, and its checksum, posX and posY must be non-null, or this
        // throws NullPointerException. uid and mapUid are not compared.
        return      otherTile.checksum.equals(this.checksum) &&
                    Objects.equals(otherTile.id, this.id) &&
                    otherTile.posX.equals(this.posX) &&
                    otherTile.posY.equals(this.posY) &&
                    otherTile.offsetX == this.offsetX &&
                    otherTile.offsetY == this.offsetY &&
                    otherTile.checksum.equals(this.checksum);
    }
}
