/*
 * Converts a Couchbase Lite document into the record that places an entry on a map. It holds the
 * linking uids, a position and scale, an optional cropped rectangle, sync flags and tile
 * coordinates. fromDocument reads each property only when its key exists and, for most keys, only
 * when its value is non-null; otherwise the declared default stays. The cropped rectangle comes
 * from a nested JSON string, and a failure there is reported without stopping the rest of the
 * conversion.
 */
package ch.renlevio.jo.data.models;

import android.graphics.RectF;

import ch.renlevio.jo.device.legacy.helpers.ErrorHandlingUtils;

import com.couchbase.lite.Document;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EntryMapModel {

    /**
     * Values for status. New models start at STATUS_NEW until a stored status is read.
     */
    public static final int STATUS_NEW = 1;
    public static final int STATUS_SYNCED = 2;
    public static final int STATUS_DELETED = 3;

    public String documentId;
    public String uid = null;
    public String entryUid = null;
    public String mapUid = null;
    public String definitionUid = null;
    /**
     * Boxed, but they start at 0f rather than null, so a missing value reads as 0.
     */
    public Float left = 0f;
    public Float top = 0f;
    public Float scale = 0f;
    /**
     * Stays null unless entryMapExtract is present and parses fully.
     */
    public RectF croppedRectangle;
    /**
     * Filled from the document key isUneditable.
     */
    public boolean isSynchronized = false;
    public boolean isSaved = false;
    /**
     * Epoch milliseconds; null when absent or null in the document.
     */
    public Long modifiedAt = null;

    public Integer tilePosX = null;
    public Integer tilePosY = null;

    public Integer status = STATUS_NEW;

    public String offlineUid = null;

    public static EntryMapModel fromDocument(Document document) {
        EntryMapModel model = new EntryMapModel();
        model.documentId = document.getId();

        Map<String, Object> properties = document.getProperties();

        if (properties.containsKey("uid")) {
            Object uid = properties.get("uid");
            if (uid != null) {
                model.uid = uid.toString();
            }
        }

        if (properties.containsKey("entryUid")) {
            Object entryUid = properties.get("entryUid");
            if (entryUid != null) {
                model.entryUid = entryUid.toString();
            }
        }

        if (properties.containsKey("definitionUid")) {
            // Read from the key definitionUid.
            Object masterplanDefinitionUid = properties.get("definitionUid");
            if (masterplanDefinitionUid != null) {
                model.definitionUid = masterplanDefinitionUid.toString();
            }
        }

        if (properties.containsKey("mapUid")) {
            Object mapUid = properties.get("mapUid");
            if (mapUid != null) {
                model.mapUid = mapUid.toString();
            }
        }

        if (properties.containsKey("left")) {
            Object left = properties.get("left");
            if (left != null) {
                model.left = Float.parseFloat(left.toString());
            }
        }

        if (properties.containsKey("top")) {
            Object top = properties.get("top");
            if (top != null) {
                model.top = Float.parseFloat(top.toString());
            }
        }

        if (properties.containsKey("scale")) {
            Object scale = properties.get("scale");
            if (scale != null) {
                model.scale = Float.parseFloat(scale.toString());
            }
        }

        // The stored value is a JSON string. RectF takes left, top, right and bottom, so extractW
        // and extractH fill the right and bottom slots. For example, extractX 10, extractY 20,
        // extractW 100 and extractH 50 give right 100 and bottom 50.
        if (properties.containsKey("entryMapExtract")) {
            JSONObject entryMapExtract;

            try {
                entryMapExtract = new JSONObject(properties.get("entryMapExtract").toString());
                model.croppedRectangle = new RectF(
                        entryMapExtract.getInt("extractX"),
                        entryMapExtract.getInt("extractY"),
                        entryMapExtract.getInt("extractW"),
                        entryMapExtract.getInt("extractH")
                );
            } catch (JSONException e) {
                // Invalid JSON or a missing extract key ends up here. The error is reported,
                // croppedRectangle stays null, and the remaining properties are still read.
                ErrorHandlingUtils.reportError(e, EntryMapModel.class.getSimpleName(), null);
            }
        }

        if (properties.containsKey("isUneditable")) {
            model.isSynchronized = Boolean.parseBoolean(properties.get("isUneditable").toString());
        }

        if (properties.containsKey("isSaved")) {
            model.isSaved = Boolean.parseBoolean(properties.get("isSaved").toString());
        }

        if (properties.containsKey("modifiedAt")) {
            Object modifiedAt = properties.get("modifiedAt");
            // Accepts either a Date, converted to epoch milliseconds, or a value whose text is a
            // whole number of milliseconds.
            if (modifiedAt instanceof Date) {
                model.modifiedAt = ((Date)modifiedAt).getTime();
            } else if (modifiedAt != null) {
                model.modifiedAt = Long.parseLong(modifiedAt.toString());
            }
        }

        if (properties.containsKey("tilePosX")) {
            Object tilePosX = properties.get("tilePosX");
            if (tilePosX != null) {
                model.tilePosX = Integer.parseInt(tilePosX.toString());
            }
        }

        if (properties.containsKey("tilePosY")) {
            Object tilePosY = properties.get("tilePosY");
            if (tilePosY != null) {
                model.tilePosY = Integer.parseInt(tilePosY.toString());
            }
        }

        if (properties.containsKey("status")) {
            Object status = properties.get("status");
            if (status != null) {
                // Parsed as an integer and not checked against the STATUS_ constants.
                model.status = Integer.parseInt(status.toString());
            }
        }

        if (properties.containsKey("offlineUid")) {
            Object offlineUid = properties.get("offlineUid");
            if (offlineUid != null) {
                model.offlineUid = offlineUid.toString();
            }
        }

        return model;
    }

}
