/*
 * Sends a transaction id and a journal Entry as a call named set_journal_entry and wraps the reply
 * in a SetJournalEntryResponse. The two fields map one to one onto the JSON keys transaction_id
 * and entry. setData reads them from JSON, getData writes them back, and send() passes getData's
 * result to the base sendRequest.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.Client;
import ch.renlevio.jo.apilegacy.common.RequestType;
import ch.renlevio.jo.apilegacy.common.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class SetJournalEntryRequest extends RequestType {
	private String transactionId;
	private Entry entry;

	public SetJournalEntryRequest(Client client) {
		super(client);
		init();
	}

	public SetJournalEntryRequest() {
		super();
		init();
	}

	/**
	 * Unlike the other two constructors, this one does not call init().
	 */
	public SetJournalEntryRequest(JSONObject jsonRequest) throws ServiceException {
		super(jsonRequest);
	}

	private void init() {
		transactionId = null;
		entry = null;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getTransactionId() {
		return this.transactionId;
	}

	public void setEntry(Entry entry) {
		this.entry = entry;
	}

	public Entry getEntry() {
		return this.entry;
	}

	@Override
	protected void setData(JSONObject data) throws ServiceException {
		// A missing key and an explicit JSON null both give null; any other value is read through
		// optString.
		setTransactionId(data.isNull("transaction_id") ? null : (data.optString("transaction_id")));
		setEntry(data.isNull("entry") ? null : new Entry(data.optJSONObject("entry")));
	}

	/*
	 * Gets the data holder
	 */
	@Override
	protected JSONObject getData() throws ServiceException  {
		JSONObject dataObject = new JSONObject();
		try {
			// Null fields are written as JSONObject.NULL so that each key is always present in the
			// payload, with an explicit null value.
			dataObject.put("transaction_id", this.transactionId == null ? JSONObject.NULL : this.transactionId);
			dataObject.put("entry", this.entry == null ? JSONObject.NULL : this.entry.getData());

		} catch (JSONException e) {
			throw new ServiceException(e);
		}
		return dataObject;
	}

	public SetJournalEntryResponse send() throws ServiceException {
		// getData builds the JSON body, sendRequest sends it under set_journal_entry, and the
		// response constructor takes the returned JSON object.
		return new SetJournalEntryResponse(super.sendRequest("set_journal_entry", getData()));
	}

}
