/*
 * Builds the payload for the set_journal_entry_map call. It carries transaction and offline
 * identifiers for an entry and a map, a position and size given as integers, and a list of
 * EntryOfflineMapMarker objects. setData and getData map each field to its snake_case JSON key,
 * with the markers held in a JSON array whose elements each EntryOfflineMapMarker converts itself.
 * send serializes the current fields, passes them with the operation name to
 * RequestType.sendRequest, and wraps the reply in a SetJournalEntryMapResponse. The Client
 * constructor gives RequestType the client, and the no-argument constructor only runs init.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.Client;
import ch.renlevio.jo.apilegacy.common.RequestType;
import ch.renlevio.jo.apilegacy.common.ServiceException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetJournalEntryMapRequest extends RequestType {
    /**
     * Entry and map are each identified here by a number as well as an id or uid. None of these is
     * required by this class, and each is sent as JSON null when unset.
     */
    private Integer offlineMapNumber;
    private String transactionId;
    private Integer offlineNumber;
    private Integer offlineMapId;
    private String offlineMapUid;
    private String offlineUid;
    private Integer positionX;
    private Integer positionY;
    private Integer width;
    private Integer height;
    /**
     * Starts as an empty list in the no-argument and Client constructors. setMarkers keeps the
     * caller's list object, so adding to that list afterwards changes what send transmits.
     */
    private List<EntryOfflineMapMarker> markers;

    public SetJournalEntryMapRequest(Client client) {
        super(client);
        this.init();
    }

    public SetJournalEntryMapRequest() {
        this.init();
    }

    public SetJournalEntryMapRequest(JSONObject data) throws ServiceException {
        super(data);
    }

    private void init() {
        this.offlineMapNumber = null;
        this.transactionId = null;
        this.offlineNumber = null;
        this.offlineMapId = null;
        this.offlineMapUid = null;
        this.offlineUid = null;
        this.positionX = null;
        this.positionY = null;
        this.width = null;
        this.height = null;
        // markers starts as an empty list rather than null, so getData produces an empty array for
        // a request with no markers added.
        this.markers = new ArrayList<>();
    }

    public void setOfflineMapNumber(Integer offlineMapNumber) {
        this.offlineMapNumber = offlineMapNumber;
    }

    public Integer getOfflineMapNumber() {
        return this.offlineMapNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setOfflineNumber(Integer offlineNumber) {
        this.offlineNumber = offlineNumber;
    }

    public Integer getOfflineNumber() {
        return this.offlineNumber;
    }

    public void setOfflineMapId(Integer offlineMapId) {
        this.offlineMapId = offlineMapId;
    }

    public Integer getOfflineMapId() {
        return this.offlineMapId;
    }

    public void setOfflineMapUid(String offlineMapUid) {
        this.offlineMapUid = offlineMapUid;
    }

    public String getOfflineMapUid() {
        return this.offlineMapUid;
    }

    public void setOfflineUid(String offlineUid) {
        this.offlineUid = offlineUid;
    }

    public String getOfflineUid() {
        return this.offlineUid;
    }

    public void setPositionX(Integer positionX) {
        this.positionX = positionX;
    }

    public Integer getPositionX() {
        return this.positionX;
    }

    public void setPositionY(Integer positionY) {
        this.positionY = positionY;
    }

    public Integer getPositionY() {
        return this.positionY;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getWidth() {
        return this.width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getHeight() {
        return this.height;
    }

    public void setMarkers(List<EntryOfflineMapMarker> markers) {
        this.markers = markers;
    }

    public List<EntryOfflineMapMarker> getMarkers() {
        return this.markers;
    }

    protected void setData(JSONObject data) throws ServiceException {
        // Each scalar key reads as null when it is missing or JSON null. An integer key holding a
        // non-numeric value reads as 0: {"width": "wide"} gives width 0.
        this.offlineMapNumber = (data.isNull("offline_map_number")) ? null : data.optInt("offline_map_number");
        this.transactionId = (data.isNull("transaction_id")) ? null : data.optString("transaction_id");
        this.offlineNumber = (data.isNull("offline_number")) ? null : data.optInt("offline_number");
        this.offlineMapId = (data.isNull("offline_map_id")) ? null : data.optInt("offline_map_id");
        this.offlineMapUid = (data.isNull("offline_map_uid")) ? null : data.optString("offline_map_uid");
        this.offlineUid = (data.isNull("offline_uid")) ? null : data.optString("offline_uid");
        this.positionX = (data.isNull("position_x")) ? null : data.optInt("position_x");
        this.positionY = (data.isNull("position_y")) ? null : data.optInt("position_y");
        this.width = (data.isNull("width")) ? null : data.optInt("width");
        this.height = (data.isNull("height")) ? null : data.optInt("height");
        // markers is replaced, not appended to, so calling setData again drops earlier markers. A
        // missing or non-array "markers" leaves the list empty.
        this.markers = new ArrayList<>();
        JSONArray optarr = data.optJSONArray("markers");
        if (optarr != null) {
            for (int i = 0; i < optarr.length(); i++) {
                // A JSON null element becomes a null list entry, keeping the index positions: [m0,
                // null, m2] gives three entries with the middle one null.
                this.markers.add((optarr.isNull(i)) ? null : new EntryOfflineMapMarker(optarr.optJSONObject(i)));
            }
        }
    }

    protected JSONObject getData() throws ServiceException {
        JSONObject data = new JSONObject();
        try {
            data.put("offline_map_number", (this.offlineMapNumber == null) ? JSONObject.NULL : this.offlineMapNumber);
            data.put("transaction_id", (this.transactionId == null) ? JSONObject.NULL : this.transactionId);
            data.put("offline_number", (this.offlineNumber == null) ? JSONObject.NULL : this.offlineNumber);
            data.put("offline_map_id", (this.offlineMapId == null) ? JSONObject.NULL : this.offlineMapId);
            data.put("offline_map_uid", (this.offlineMapUid == null) ? JSONObject.NULL : this.offlineMapUid);
            data.put("offline_uid", (this.offlineUid == null) ? JSONObject.NULL : this.offlineUid);
            data.put("position_x", (this.positionX == null) ? JSONObject.NULL : this.positionX);
            data.put("position_y", (this.positionY == null) ? JSONObject.NULL : this.positionY);
            data.put("width", (this.width == null) ? JSONObject.NULL : this.width);
            data.put("height", (this.height == null) ? JSONObject.NULL : this.height);

            // Markers are written in list order as nested objects taken from each marker's
            // getData. The key is always an array, never JSON null.
            JSONArray optarr = new JSONArray();
            for (EntryOfflineMapMarker opt : this.markers) {
                optarr.put(opt.getData());
            }
            data.put("markers", optarr);
        } catch (JSONException e) {
            throw new ServiceException(e);
        }

        return data;
    }

    public SetJournalEntryMapResponse send() throws ServiceException {
        // The operation name is fixed here. getData is evaluated before sendRequest is entered, so
        // a ServiceException from building the payload is thrown before any request goes out.
        JSONObject responseData = super.sendRequest("set_journal_entry_map", this.getData());

        return new SetJournalEntryMapResponse(responseData);
    }
}
