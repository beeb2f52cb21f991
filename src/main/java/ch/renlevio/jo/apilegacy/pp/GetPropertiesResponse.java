/*
 * Holds a list of Property items plus an optional State, and converts both between that object
 * model and a JSONObject. setData rebuilds the list from the "properties" array and the state from
 * the "state" object. getData writes the same two keys back, with each nested item serialised
 * through its own getData.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPropertiesResponse extends Type {
	private List<Property> properties;
	private State state;

	public GetPropertiesResponse() {
		super();
		this.init();
	}

	public GetPropertiesResponse(JSONObject data) throws ServiceException {
		super(data);
	}

	private void init() {
		this.properties = new ArrayList<Property>();
		this.state = null;
	}

	// SETTER AND GETTER - BEGIN

	public void setProperties(List<Property> properties) {
		this.properties = properties;
	}

	public List<Property> getProperties() {
		return this.properties;
	}

	public void setState(State state) {
		this.state = state;
	}

	public State getState() {
		return this.state;
	}

	// SETTER AND GETTER - END

	@Override
	protected void setData(JSONObject data) throws ServiceException {
		// properties
		this.properties = new ArrayList<Property>();
		// optJSONArray returns null for a missing or non-array value, which leaves the list empty
		// instead of failing.
		JSONArray propertiesJsonArray = data.optJSONArray("properties");
		if (propertiesJsonArray != null) {
			for (int i = 0; i < propertiesJsonArray.length(); i++) {
				// A JSON null element is kept as a null entry so list positions match the array;
				// e.g. [{…}, null] gives a two-entry list whose second entry is null.
				this.properties.add(propertiesJsonArray.isNull(i) ? null : new Property(propertiesJsonArray.optJSONObject(i)));
			}
		}

		// state
		this.state = (data.isNull("state") ? null : new State(data.optJSONObject("state")));
	}

	@Override
	protected JSONObject getData() throws ServiceException {
		JSONObject data = new JSONObject();
		try {
			// properties
			JSONArray propertiesJsonArray = new JSONArray();
			for (Property item : this.properties) {
				propertiesJsonArray.put(item.getData());
			}
			// The key is written even when the list is empty, as [].
			data.put("properties", propertiesJsonArray);

			// state
			data.put("state", (this.state == null ? JSONObject.NULL : this.state.getData()));

			return data;
		} catch (JSONException e) {
			throw new ServiceException(e);
		}
	}
}
