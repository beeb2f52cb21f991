/*
 * Maps a host record with a name, a URL and a development-server flag to and from a JSONObject
 * using snake_case keys. An absent or JSON-null key reads as a null field, and a null field is
 * written as an explicit JSON null, so every key appears in the output.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class Host extends Type {
	private String name;
	private String url;
	/**
	 * Read with optBoolean, so the strings "true" and "false" in any letter case are also
	 * accepted. Any other non-null value, such as 1, yields false rather than null.
	 */
	private Boolean isDevelopmentServer;

	public Host() {
		super();
		this.init();
	}

	public Host(JSONObject data) throws ServiceException {
		super(data);
	}

	private void init() {
		this.name = null;
		this.url = null;
		this.isDevelopmentServer = null;
	}

	// SETTER AND GETTER - BEGIN

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}

	public void setIsDevelopmentServer(Boolean isDevelopmentServer) {
		this.isDevelopmentServer = isDevelopmentServer;
	}

	public Boolean getIsDevelopmentServer() {
		return this.isDevelopmentServer;
	}

	// SETTER AND GETTER - END

	@Override
	protected void setData(JSONObject data) throws ServiceException {
		// name
		this.name = (data.isNull("name") ? null : data.optString("name"));

		// url
		this.url = (data.isNull("url") ? null : data.optString("url"));

		// is_development_server
		this.isDevelopmentServer = (data.isNull("is_development_server") ? null : (Boolean) data.optBoolean("is_development_server"));
	}

	@Override
	protected JSONObject getData() throws ServiceException {
		JSONObject data = new JSONObject();
		// A JSONException from put is rethrown wrapped in ServiceException, the only checked
		// exception getData declares.
		try {
			// name
			data.put("name", (this.name == null ? JSONObject.NULL : this.name));

			// url
			data.put("url", (this.url == null ? JSONObject.NULL : this.url));

			// is_development_server
			data.put("is_development_server", (this.isDevelopmentServer == null ? JSONObject.NULL : this.isDevelopmentServer));

			return data;
		} catch (JSONException e) {
			throw new ServiceException(e);
		}
	}
}
