/*
 * Holds one entry record and converts it to and from a JSON object. The record has an id, a uid,
 * an offline uid, a definition id and uid, an offline number, a timestamp, and lists of meta
 * choices, attachments and pins. setData reads each scalar key, turning an absent or JSON-null key
 * into Java null, and rebuilds all three lists. getData writes every key back, using
 * JSONObject.NULL for null fields and arrays built from each element's own getData. Pins use a
 * private setPins/getPinData pair that follows the same pattern as the other two lists.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Entry extends Type {
	private Integer _id;
	private String _uid;
	private String _offlineUid;
	private Integer _definitionId;
	private String _definitionUid;
	private Integer _offlineNumber;
	private String _timestamp;
	private List<MetaChoice> _metaChoices;
	private List<Attachments> _attachments;
	private List<Pin> _pins;
	
	/**
	 * Runs init so the scalar fields start null and the three lists start empty, which getData
	 * needs because it iterates the lists directly.
	 */
	public Entry() {
		super();
		init();
	}
	
	/**
	 * Skips init, so the lists stay null until setData or a list setter assigns them.
	 */
	public Entry(JSONObject jsObj) throws ServiceException {
		super(jsObj);
	}

	private void init() {
		_id = null;
		_uid = null;
		_offlineUid = null;
		_definitionId = null;
		_definitionUid = null;
		_offlineNumber = null;
		_timestamp = null;
		_metaChoices = new ArrayList<MetaChoice>();
		_attachments = new ArrayList<Attachments>();
		_pins = new ArrayList<Pin>();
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

	public void setOfflineUid(String offlineUid) {
		this._offlineUid = offlineUid;
	}
	
	public String getOfflineUid() {
		return this._offlineUid;
	}

	public void setDefinitionId(Integer definitionId) {
		this._definitionId = definitionId;
	}
	
	public Integer getDefinitionId() {
		return this._definitionId;
	}

	public void setDefinitionUid(String definitionUid) {
		this._definitionUid = definitionUid;
	}
	
	public String getDefinitionUid() {
		return this._definitionUid;
	}

	public void setOfflineNumber(Integer offlineNumber) {
		this._offlineNumber = offlineNumber;
	}
	
	public Integer getOfflineNumber() {
		return this._offlineNumber;
	}

	public void setTimestamp(String timestamp) {
		this._timestamp = timestamp;
	}
	
	public String getTimestamp() {
		return this._timestamp;
	}

	public void setMetaChoices(List<MetaChoice> metaChoices) {
		this._metaChoices = metaChoices;
	}
	
	public List<MetaChoice> getMetaChoices() {
		return this._metaChoices;
	}

	public void setAttachments(List<Attachments> attachments) {
		this._attachments = attachments;
	}
	
	public List<Attachments> getAttachments() {
		return this._attachments;
	}

	public void setPins(List<Pin> pins) {
		this._pins = pins;
	}
	
	protected void setData(JSONObject jsObj) throws ServiceException {
		// isNull is true both for a missing key and for JSON null, so either case gives null. A
		// present non-numeric value makes optInt return 0, and a fractional one is truncated, e.g.
		// 4.9 becomes 4.
		this._id = (jsObj.isNull("id") ? null : jsObj.optInt("id"));
		// optString turns a non-string value into its text, so a numeric uid 17 is stored as "17".
		this._uid = (jsObj.isNull("uid") ? null : jsObj.optString("uid"));
		this._offlineUid = (jsObj.isNull("offline_uid") ? null : jsObj.optString("offline_uid"));
		this._definitionId = (jsObj.isNull("definition_id") ? null : jsObj.optInt("definition_id"));
		this._definitionUid = (jsObj.isNull("definition_uid") ? null : jsObj.optString("definition_uid"));
		this._offlineNumber = (jsObj.isNull("offline_number") ? null : jsObj.optInt("offline_number"));
		this._timestamp = (jsObj.isNull("timestamp") ? null : jsObj.optString("timestamp"));
		// A fresh list replaces whatever was held before, so calling setData twice does not pile
		// up elements.
		this._metaChoices = new ArrayList<MetaChoice>();
		// optJSONArray returns null when the key is missing or not an array, which leaves the list
		// empty. A JSON null element becomes a null list entry, so list positions match the source
		// array.
		JSONArray metaChoicesSer = jsObj.optJSONArray("meta_choices"); 
		if (metaChoicesSer != null) {
			for (int i = 0; i < metaChoicesSer.length(); i++)
				this._metaChoices.add(metaChoicesSer.isNull(i) ? null : new MetaChoice(metaChoicesSer.optJSONObject(i)));
		}
		this._attachments = new ArrayList<Attachments>();
		JSONArray attachmentsSer = jsObj.optJSONArray("attachments"); 
		if (attachmentsSer != null) {
			for (int i = 0; i < attachmentsSer.length(); i++)
				this._attachments.add(attachmentsSer.isNull(i) ? null : new Attachments(attachmentsSer.optJSONObject(i)));
		}
		// Calls the private overload, which takes a JSONObject rather than a List and so does not
		// clash with the public setPins(List).
		setPins(jsObj);
	}

	private void setPins(JSONObject jsObj) throws ServiceException {
		// Same reset-then-fill rule as the other lists: old pins are dropped even when "pins" is
		// missing.
		this._pins = new ArrayList<Pin>();
		JSONArray pinsSer = jsObj.optJSONArray("pins"); 
		if (pinsSer != null) {
			for (int i = 0; i < pinsSer.length(); i++)
				this._pins.add(pinsSer.isNull(i) ? null : new Pin(pinsSer.optJSONObject(i)));
		}
	}
	
	protected JSONObject getData() throws ServiceException {
		JSONObject jsObj = new JSONObject();
		try {
			// Null fields are written as JSONObject.NULL rather than left out, so every key is
			// always present and reads back as null through setData.
			jsObj.put("id", (this._id == null ? JSONObject.NULL : this._id));
			jsObj.put("uid", (this._uid == null ? JSONObject.NULL : this._uid));
			jsObj.put("offline_uid", (this._offlineUid == null ? JSONObject.NULL : this._offlineUid));
			jsObj.put("definition_id", (this._definitionId == null ? JSONObject.NULL : this._definitionId));
			jsObj.put("definition_uid", (this._definitionUid == null ? JSONObject.NULL : this._definitionUid));
			jsObj.put("offline_number", (this._offlineNumber == null ? JSONObject.NULL : this._offlineNumber));
			jsObj.put("timestamp", (this._timestamp == null ? JSONObject.NULL : this._timestamp));
			// Each element adds its own getData result in list order, so an empty list is written
			// as [].
			JSONArray metaChoicesSer = new JSONArray();
			for (MetaChoice val : this._metaChoices)
				metaChoicesSer.put(val.getData());
			jsObj.put("meta_choices", metaChoicesSer);
			JSONArray attachmentsSer = new JSONArray();
			for (Attachments val : this._attachments)
				attachmentsSer.put(val.getData());
			jsObj.put("attachments", attachmentsSer);
			jsObj.put("pins", getPinData());
		}
		catch (JSONException e) {
			// Any JSONException raised by put reaches callers wrapped in a ServiceException.
			throw new ServiceException(e);
		}
		return jsObj;
	}

	private JSONArray getPinData() throws ServiceException {
		// Builds the pins array in list order for getData to place under "pins".
		JSONArray pinsSer = new JSONArray();
		for (Pin val : this._pins)
			pinsSer.put(val.getData());
		return pinsSer;
	}
	
}
