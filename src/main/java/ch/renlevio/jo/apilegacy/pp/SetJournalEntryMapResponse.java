/*
 * Holds the outcome of set_journal_entry_map as a success flag and a nested State, read from and
 * written to JSON under the keys success and state. SetJournalEntryMapRequest.send creates it from
 * the reply JSON.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class SetJournalEntryMapResponse extends Type {
    private Boolean success;
    private State state;

    public SetJournalEntryMapResponse() {
        this.init();
    }

    public SetJournalEntryMapResponse(JSONObject data) throws ServiceException {
        super(data);
    }

    private void init() {
        this.success = null;
        this.state = null;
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

    protected void setData(JSONObject data) throws ServiceException {
        // optBoolean turns a JSON boolean or a "true"/"false" string into a value. A missing or
        // JSON-null key gives null rather than false, so callers must handle three outcomes.
        this.success = (data.isNull("success")) ? null : data.optBoolean("success");
        this.state = (data.isNull("state")) ? null : new State(data.optJSONObject("state"));
    }

    protected JSONObject getData() throws ServiceException {
        JSONObject data = new JSONObject();
        try {
            data.put("success", (this.success == null) ? JSONObject.NULL : this.success);
            // A null state is written as JSON null; otherwise State.getData supplies the nested
            // object.
            data.put("state", (this.state == null) ? JSONObject.NULL : this.state.getData());
        } catch (JSONException e) {
            throw new ServiceException(e);
        }

        return data;
    }
}
