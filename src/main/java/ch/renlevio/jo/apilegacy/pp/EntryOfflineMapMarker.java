/*
 * Holds one offline map marker placement record and converts it to and from JSON. The record has
 * an id, a uid, the marker's id and uid, float x and y coordinates, and integer effective width
 * and height. setData reads each key and treats a missing or JSON-null key as Java null. getData
 * writes all eight keys back, using JSONObject.NULL for unset fields, so a round trip keeps track
 * of which fields were null.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class EntryOfflineMapMarker extends Type {
	private Integer _id;
	private String _uid;
	private Integer _offlineMapMarkerId;
	private String _offlineMapMarkerUid;
	private Float _x;
	private Float _y;
	private Integer _effectiveWidth;
	private Integer _effectiveHeight;
	
	/**
	 * Runs init so every field starts null and getData writes all eight keys as JSON null.
	 */
	public EntryOfflineMapMarker() {
		super();
		init();
	}
	
	/**
	 * Skips init, but every field is a reference type that already defaults to null, so nothing is
	 * left uninitialised.
	 */
	public EntryOfflineMapMarker(JSONObject jsObj) throws ServiceException {
		super(jsObj);
	}

	private void init() {
		_id = null;
		_uid = null;
		_offlineMapMarkerId = null;
		_offlineMapMarkerUid = null;
		_x = null;
		_y = null;
		_effectiveWidth = null;
		_effectiveHeight = null;
	}
	
	public void setId(Integer id) {
		this._id = id;
	}
	
	public Integer getId() {
		return this._id;
	}

	public void setUid(String uid) {
		this._uid = uid;
	}
	
	public String getUid() {
		return this._uid;
	}

	public void setOfflineMapMarkerId(Integer offlineMapMarkerId) {
		this._offlineMapMarkerId = offlineMapMarkerId;
	}
	
	public Integer getOfflineMapMarkerId() {
		return this._offlineMapMarkerId;
	}

	public void setOfflineMapMarkerUid(String offlineMapMarkerUid) {
		this._offlineMapMarkerUid = offlineMapMarkerUid;
	}
	
	public String getOfflineMapMarkerUid() {
		return this._offlineMapMarkerUid;
	}

	public void setX(Float x) {
		this._x = x;
	}
	
	public Float getX() {
		return this._x;
	}

	public void setY(Float y) {
		this._y = y;
	}
	
	public Float getY() {
		return this._y;
	}

	public void setEffectiveWidth(Integer effectiveWidth) {
		this._effectiveWidth = effectiveWidth;
	}
	
	public Integer getEffectiveWidth() {
		return this._effectiveWidth;
	}

	public void setEffectiveHeight(Integer effectiveHeight) {
		this._effectiveHeight = effectiveHeight;
	}
	
	public Integer getEffectiveHeight() {
		return this._effectiveHeight;
	}

	protected void setData(JSONObject jsObj) throws ServiceException {
		this._id = (jsObj.isNull("id") ? null : jsObj.optInt("id"));
		this._uid = (jsObj.isNull("uid") ? null : jsObj.optString("uid"));
		// The same isNull/optInt rule as "id": an absent or null key gives null, a non-numeric
		// value gives 0.
		this._offlineMapMarkerId = (jsObj.isNull("offline_map_marker_id") ? null : jsObj.optInt("offline_map_marker_id"));
		this._offlineMapMarkerUid = (jsObj.isNull("offline_map_marker_uid") ? null : jsObj.optString("offline_map_marker_uid"));
		// The coordinate is read as text and parsed with Float.valueOf, so the JSON number 12.5
		// becomes "12.5" and then 12.5f. A non-numeric string such as "abc" throws
		// NumberFormatException, which is not a ServiceException.
		this._x = (jsObj.isNull("x") ? null : Float.valueOf(jsObj.optString("x")));
		this._y = (jsObj.isNull("y") ? null : Float.valueOf(jsObj.optString("y")));
		// optInt truncates, so 256.0 becomes 256, and a non-numeric value becomes 0.
		this._effectiveWidth = (jsObj.isNull("effective_width") ? null : jsObj.optInt("effective_width"));
		this._effectiveHeight = (jsObj.isNull("effective_height") ? null : jsObj.optInt("effective_height"));
	}
	
	protected JSONObject getData() throws ServiceException {
		JSONObject jsObj = new JSONObject();
		try {
			jsObj.put("id", (this._id == null ? JSONObject.NULL : this._id));
			jsObj.put("uid", (this._uid == null ? JSONObject.NULL : this._uid));
			jsObj.put("offline_map_marker_id", (this._offlineMapMarkerId == null ? JSONObject.NULL : this._offlineMapMarkerId));
			jsObj.put("offline_map_marker_uid", (this._offlineMapMarkerUid == null ? JSONObject.NULL : this._offlineMapMarkerUid));
			// The Float is stored as a JSON number, which setData can read back through optString
			// and Float.valueOf.
			jsObj.put("x", (this._x == null ? JSONObject.NULL : this._x));
			jsObj.put("y", (this._y == null ? JSONObject.NULL : this._y));
			jsObj.put("effective_width", (this._effectiveWidth == null ? JSONObject.NULL : this._effectiveWidth));
			jsObj.put("effective_height", (this._effectiveHeight == null ? JSONObject.NULL : this._effectiveHeight));
		}
		catch (JSONException e) {
			// Wraps any JSONException from put so callers only deal with ServiceException.
			throw new ServiceException(e);
		}
		return jsObj;
	}

}
