/*
 * Holds the reply to a set_journal_entry call, a success flag and a nested State. These are read
 * from and written to the JSON keys success and state in the same null-preserving way as the
 * request.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class SetJournalEntryResponse extends Type {
	private Boolean success;
	private State state;

	public SetJournalEntryResponse() {
		super();
		init();
	}

	public SetJournalEntryResponse(JSONObject jsonResponse) throws ServiceException {
		super(jsonResponse);
	}

	private void init() {
		success = null;
		state = null;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public Boolean getSuccess() {
		return this.success;
	}

	public void setState(State state) {
		this.state = state;
	}

	public State getState() {
		return this.state;
	}

	@Override
	protected void setData(JSONObject data) throws ServiceException {
		// A missing or null key gives null rather than false; any other value goes through
		// optBoolean, which yields false for a value it cannot read as a boolean.
		setSuccess(data.isNull("success") ? null : (data.optBoolean("success")));
		setState(data.isNull("state") ? null : new State(data.optJSONObject("state")));
	}

	/*
	 * Gets the data holder
	 */
	@Override
	protected JSONObject getData() throws ServiceException {
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("success", this.success == null ? JSONObject.NULL : this.success);
			// The nested State is written as its own JSON object, or as JSONObject.NULL when
			// absent.
			dataObject.put("state", this.state == null ? JSONObject.NULL : this.state.getData());

		} catch (JSONException e) {
			throw new ServiceException(e);
		}
		return dataObject;
	}

}
