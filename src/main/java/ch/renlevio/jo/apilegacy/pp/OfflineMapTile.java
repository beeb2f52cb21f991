/*
 * Holds one tile record with an id, a uid, a grid position, offsets, a checksum and a download
 * URL, and converts it to and from a JSON object whose keys are the snake_case forms of the field
 * names. setData reads each key into its own nullable field, and getData writes all eight keys
 * back. A key that is missing or null on input therefore comes back as an explicit JSON null. The
 * no-argument constructor starts every field as null, while the JSONObject constructor hands the
 * object to Type.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineMapTile extends Type {
    /**
     * Every field uses a boxed type so that null can stand for a key that was absent or JSON null,
     * kept apart from 0 or an empty string.
     */
    private Integer id;
    private String uid;
    private Integer posX;
    private Integer posY;
    private Integer offsetX;
    private Integer offsetY;
    private String checksum;
    private String downloadUrl;

    public OfflineMapTile() {
        this.init();
    }

    public OfflineMapTile(JSONObject data) throws ServiceException {
        super(data);
    }

    /**
     * Sets each field to null explicitly; only the no-argument constructor calls it, and the
     * JSONObject constructor leaves setup to Type.
     */
    private void init() {
        this.id = null;
        this.uid = null;
        this.posX = null;
        this.posY = null;
        this.offsetX = null;
        this.offsetY = null;
        this.checksum = null;
        this.downloadUrl = null;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return this.uid;
    }

    public void setPosX(Integer posX) {
        this.posX = posX;
    }

    public Integer getPosX() {
        return this.posX;
    }

    public void setPosY(Integer posY) {
        this.posY = posY;
    }

    public Integer getPosY() {
        return this.posY;
    }

    public void setOffsetX(Integer offsetX) {
        this.offsetX = offsetX;
    }

    public Integer getOffsetX() {
        return this.offsetX;
    }

    public void setOffsetY(Integer offsetY) {
        this.offsetY = offsetY;
    }

    public Integer getOffsetY() {
        return this.offsetY;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    protected void setData(JSONObject data) throws ServiceException {
        // isNull is true both for a missing key and for JSON null, so either case gives null.
        // Otherwise optInt converts the value, and a value that is neither a number nor a numeric
        // string gives 0, not null: {"id": "abc"} yields id 0.
        this.id = (data.isNull("id")) ? null : data.optInt("id");
        // optString turns a non-string value into text, so {"uid": 7} yields uid "7".
        this.uid = (data.isNull("uid")) ? null : data.optString("uid");
        this.posX = (data.isNull("pos_x")) ? null : data.optInt("pos_x");
        this.posY = (data.isNull("pos_y")) ? null : data.optInt("pos_y");
        this.offsetX = (data.isNull("offset_x")) ? null : data.optInt("offset_x");
        this.offsetY = (data.isNull("offset_y")) ? null : data.optInt("offset_y");
        // checksum and download_url are kept as the given text; nothing here checks their format.
        this.checksum = (data.isNull("checksum")) ? null : data.optString("checksum");
        this.downloadUrl = (data.isNull("download_url")) ? null : data.optString("download_url");
    }

    protected JSONObject getData() throws ServiceException {
        // A fresh object is built on each call, and every key is written even when its field is
        // null, as JSONObject.NULL, because org.json's put with a Java null removes the key
        // instead.
        JSONObject data = new JSONObject();
        try {
            data.put("id", (this.id == null) ? JSONObject.NULL : this.id);
            data.put("uid", (this.uid == null) ? JSONObject.NULL : this.uid);
            data.put("pos_x", (this.posX == null) ? JSONObject.NULL : this.posX);
            data.put("pos_y", (this.posY == null) ? JSONObject.NULL : this.posY);
            data.put("offset_x", (this.offsetX == null) ? JSONObject.NULL : this.offsetX);
            data.put("offset_y", (this.offsetY == null) ? JSONObject.NULL : this.offsetY);
            data.put("checksum", (this.checksum == null) ? JSONObject.NULL : this.checksum);
            data.put("download_url", (this.downloadUrl == null) ? JSONObject.NULL : this.downloadUrl);
        } catch (JSONException e) {
            throw new ServiceException(e);
        }

        return data;
    }
}
