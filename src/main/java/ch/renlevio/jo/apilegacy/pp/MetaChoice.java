/*
 * Represents one choice tied to a property, identified by a numeric id and a string uid, and
 * pointing at its property through both property_id and property_uid. It maps those five fields to
 * and from a JSONObject. Missing or JSON-null keys read as null, and null fields are written as
 * explicit JSON null.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaChoice extends Type {
	/**
	 * Read with optInt, which also parses numeric strings, so "42" gives 42 while a non-numeric
	 * value such as "abc" gives 0 rather than null. Only an absent or JSON-null id stays null.
	 */
	private Integer id;
	private String uid;
	/**
	 * Follows the same optInt rules as id. Nothing here checks that it agrees with propertyUid.
	 */
	private Integer propertyId;
	private String propertyUid;
	/**
	 * optString turns any non-null value into text, so a number 5 under "choice" is stored as "5".
	 */
	private String choice;

	public MetaChoice() {
		super();
		this.init();
	}

	public MetaChoice(JSONObject data) throws ServiceException {
		super(data);
	}

	private void init() {
		this.id = null;
		this.uid = null;
		this.propertyId = null;
		this.propertyUid = null;
		this.choice = null;
	}

	// SETTER AND GETTER - BEGIN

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

	public void setPropertyId(Integer propertyId) {
		this.propertyId = propertyId;
	}

	public Integer getPropertyId() {
		return this.propertyId;
	}

	public void setPropertyUid(String propertyUid) {
		this.propertyUid = propertyUid;
	}

	public String getPropertyUid() {
		return this.propertyUid;
	}

	public void setChoice(String choice) {
		this.choice = choice;
	}

	public String getChoice() {
		return this.choice;
	}

	// SETTER AND GETTER - END

	@Override
	protected void setData(JSONObject data) throws ServiceException {
		// id
		this.id = (data.isNull("id") ? null : (Integer) data.optInt("id"));

		// uid
		this.uid = (data.isNull("uid") ? null : data.optString("uid"));

		// property_id
		this.propertyId = (data.isNull("property_id") ? null : (Integer) data.optInt("property_id"));

		// property_uid
		this.propertyUid = (data.isNull("property_uid") ? null : data.optString("property_uid"));

		// choice
		this.choice = (data.isNull("choice") ? null : data.optString("choice"));
	}

	@Override
	protected JSONObject getData() throws ServiceException {
		// Keys are written whatever their value, so a round trip through setData and getData keeps
		// null fields as JSON null instead of dropping them.
		JSONObject data = new JSONObject();
		try {
			// id
			data.put("id", (this.id == null ? JSONObject.NULL : this.id));

			// uid
			data.put("uid", (this.uid == null ? JSONObject.NULL : this.uid));

			// property_id
			data.put("property_id", (this.propertyId == null ? JSONObject.NULL : this.propertyId));

			// property_uid
			data.put("property_uid", (this.propertyUid == null ? JSONObject.NULL : this.propertyUid));

			// choice
			data.put("choice", (this.choice == null ? JSONObject.NULL : this.choice));

			return data;
		} catch (JSONException e) {
			throw new ServiceException(e);
		}
	}
}
