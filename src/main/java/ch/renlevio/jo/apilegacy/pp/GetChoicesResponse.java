/*
 * Holds the result of a choices lookup, a list of Choice objects plus a State, and converts both
 * to and from JSON. setData rebuilds the list from the "choices" array, keeping null array slots
 * as null entries, and builds the State only when "state" is present and not null. getData writes
 * both back in the same shape.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetChoicesResponse extends Type {
	private List<Choice> _choices;
	private State _state;
	
	public GetChoicesResponse() {
		super();
		init();
	}
	
	/**
	 * Does not run init, so the choices list stays null until setData or setChoices assigns it.
	 */
	public GetChoicesResponse(JSONObject jsObj) throws ServiceException {
		super(jsObj);
	}

	private void init() {
		_choices = new ArrayList<Choice>();
		_state = null;
	}
	
	public void setChoices(List<Choice> choices) {
		this._choices = choices;
	}
	
	public List<Choice> getChoices() {
		return this._choices;
	}

	public void setState(State state) {
		this._state = state;
	}
	
	public State getState() {
		return this._state;
	}

	protected void setData(JSONObject jsObj) throws ServiceException {
		// A fresh list is built on each call, so earlier choices never carry over into a new read.
		this._choices = new ArrayList<Choice>();
		// A missing or non-array "choices" value leaves the list empty rather than null.
		JSONArray choicesSer = jsObj.optJSONArray("choices"); 
		if (choicesSer != null) {
			for (int i = 0; i < choicesSer.length(); i++)
				this._choices.add(choicesSer.isNull(i) ? null : new Choice(choicesSer.optJSONObject(i)));
		}
		// A missing or JSON-null state stays null. Otherwise the nested object is handed to the
		// State constructor.
		this._state = (jsObj.isNull("state") ? null : new State(jsObj.optJSONObject("state")));
	}
	
	protected JSONObject getData() throws ServiceException {
		JSONObject jsObj = new JSONObject();
		try {
			JSONArray choicesSer = new JSONArray();
			for (Choice val : this._choices)
				choicesSer.put(val.getData());
			jsObj.put("choices", choicesSer);
			// A null state is written as JSON null, so the "state" key is always present.
			jsObj.put("state", (this._state == null ? JSONObject.NULL : this._state.getData()));
		}
		catch (JSONException e) {
			throw new ServiceException(e);
		}
		return jsObj;
	}

}
