/*
 * Builds the login_by_credentials call from a username and password. getData puts both values
 * under their own keys, with JSON null for unset ones, and send() posts that object through the
 * inherited sendRequest and wraps the reply in a LoginByCredentialsResponse. setData performs the
 * reverse mapping.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.Client;
import ch.renlevio.jo.apilegacy.common.RequestType;
import ch.renlevio.jo.apilegacy.common.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LoginByCredentialsRequest extends RequestType {
	private String username;
	private String password;

	public LoginByCredentialsRequest(Client client) {
		super(client);
		this.init();
	}

	public LoginByCredentialsRequest() {
		this.init();
	}

	public LoginByCredentialsRequest(JSONObject data) throws ServiceException {
		super(data);
	}

	private void init() {
		this.username = null;
		this.password = null;
	}

	// SETTER AND GETTER - BEGIN

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return this.username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return this.password;
	}

	// SETTER AND GETTER - END

	@Override
	protected void setData(JSONObject data) throws ServiceException {
		// username
		this.username = (data.isNull("username") ? null : data.optString("username"));

		// password
		this.password = (data.isNull("password") ? null : data.optString("password"));
	}

	@Override
	protected JSONObject getData() throws ServiceException {
		JSONObject data = new JSONObject();
		try {
			// username
			data.put("username", (this.username == null ? JSONObject.NULL : this.username));

			// password
			data.put("password", (this.password == null ? JSONObject.NULL : this.password));

			return data;
		} catch (JSONException e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Fields are serialised at the moment of the call, so setters must run before send(). Any
	 * checked failure from sending or from building the response reaches the caller as
	 * ServiceException.
	 */
	public LoginByCredentialsResponse send() throws ServiceException {
		return new LoginByCredentialsResponse(super.sendRequest("login_by_credentials", this.getData()));
	}
}
