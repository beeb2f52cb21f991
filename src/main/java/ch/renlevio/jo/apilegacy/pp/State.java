/*
 * Holds a numeric result code and an optional message, mapped to the JSON keys code and message;
 * SetJournalEntryResponse embeds it under the key state.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder of error/exception information
 */
@Deprecated
public class State extends Type {
	/**
	 * Known values for code; neither setCode nor setData limits code to these three.
	 */
	public static final int CODE_OK = 0;
	public static final int CODE_NO_ACCESS = 1;
	public static final int CODE_ERROR = 100;
	private Integer code;
	private String message;

	public State() {
		super();
		init();
	}

	public State(JSONObject jsonResponse) throws ServiceException {
		super(jsonResponse);
	}

	private void init() {
		code = null;
		message = null;
	}

	/*
	 * OK = 0; NO_ACCESS = 1; ERROR = 100
	 */
	public void setCode(Integer code) {
		this.code = code;
	}

	public Integer getCode() {
		return this.code;
	}

	/*
	 * Additional information
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}

	@Override
	protected void setData(JSONObject data) throws ServiceException {
		// A null or missing code stays null, which differs from CODE_OK; a numeric string such as
		// "100" is read by optInt as 100.
		setCode(data.isNull("code") ? null : (data.optInt("code")));
		setMessage(data.isNull("message") ? null : (data.optString("message")));
	}

	/*
	 * Gets the data holder
	 */
	@Override
	protected JSONObject getData() throws ServiceException {
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("code", this.code == null ? JSONObject.NULL : this.code);
			// A null message is written as JSONObject.NULL so the key is kept in the output.
			dataObject.put("message", this.message == null ? JSONObject.NULL : this.message);

		} catch (JSONException e) {
			throw new ServiceException(e);
		}
		return dataObject;
	}

}
